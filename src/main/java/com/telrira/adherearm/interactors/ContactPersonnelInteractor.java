package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.PersonnelsMapper;
import com.telrira.adherearm.models.PersonnelModel;
import com.telrira.adherearm.networks.api.response.GetContactPersonnelResult;

import java.util.List;

/**
 * Requests the contact personnel for a language and session. Callback pairs the raw Personnel list
 * from the response with a PersonnelsMapper that yields PersonnelModel objects; the base callback
 * applies the mapper.
 */
public interface ContactPersonnelInteractor extends BaseInteractor {
	void getContactPersonnel(String lang, String sessionId, final Callback callback);

	abstract class Callback extends BaseInteractor.SimpleCallbackWithMapper<List<GetContactPersonnelResult.Personnel>, List<PersonnelModel>, PersonnelsMapper> {

		/**
		 * The mapper must be given here.
		 */
		public Callback(PersonnelsMapper mapper) {
			super(mapper);
		}
	}
}
