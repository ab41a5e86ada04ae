package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.MedicinesMapper;
import com.telrira.adherearm.models.MedicineModel;
import com.telrira.adherearm.networks.api.response.GetMedicinesResult;
import com.telrira.adherearm.presenters.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Requests the details of medicines given as a list of ids. MedicinesMapper turns the returned
 * list into a map from String keys to MedicineModel.
 */
public interface MedicinesInteractor {
	void getMedicinsDitail(String lang, String sessionId, List<String> idList, final Callback callback);

	abstract class Callback extends BaseInteractor.SimpleCallbackWithGeneralHandlerAndMapper<List<GetMedicinesResult.Medicine>, Map<String, MedicineModel>, MedicinesMapper> {

		public Callback(BasePresenter basePresenter, MedicinesMapper mapper) {
			super(basePresenter, mapper);
		}
	}
}
