package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.AppVersionRequirementsMapper;
import com.telrira.adherearm.networks.api.response.GetAppVersionRequirementsResult;

import java.util.List;

/**
 * Asks whether a forced app update is needed. The callback's mapper reduces the list of app
 * versions to one Boolean, which the final onMappingFinished hands to onForceUpdateAvailable.
 */
public interface GetAppVersionRequirementsInteractor {
	void checkIfNeedsForceUpdate(String language, final Callback callback);

	abstract class Callback extends  BaseInteractor.SimpleCallbackWithMapper<List<GetAppVersionRequirementsResult.AppVersion>, Boolean, AppVersionRequirementsMapper> {
		public Callback(AppVersionRequirementsMapper mapper) {
			super(mapper);
		}

		/**
		 * Final, so subclasses implement only onForceUpdateAvailable; the mapper must not yield
		 * null, as unboxing would throw.
		 */
		@Override
		public final void onMappingFinished(Boolean mappedData) {
			onForceUpdateAvailable(mappedData);
		}

		public abstract void onForceUpdateAvailable(boolean force);
	}
}
