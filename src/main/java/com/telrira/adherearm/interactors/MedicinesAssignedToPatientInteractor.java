package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.Mapper;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.response.GetMedicinesAssignedToPatientResult;
import com.telrira.adherearm.presenters.BasePresenter;

import java.util.List;

/**
 * Fetches the medicines assigned to the patient of a session. The callback accepts any Mapper from
 * the detail records to MedicineAssignementModel objects, rather than one mapper class, plus a
 * presenter for shared handling.
 */
public interface MedicinesAssignedToPatientInteractor {
	void getMedicinesAssignedToPatient(String lang, String sessionId, Callback callback);

	abstract class Callback extends BaseInteractor.SimpleCallbackWithGeneralHandlerAndMapper<List<GetMedicinesAssignedToPatientResult.MedicineAssignementDetail>, List<MedicineAssignementModel>, Mapper<List<GetMedicinesAssignedToPatientResult.MedicineAssignementDetail>, List<MedicineAssignementModel>>> {

		/**
		 * Protected, so only subclasses and this package can construct it.
		 */
		protected Callback(BasePresenter basePresenter, Mapper<List<GetMedicinesAssignedToPatientResult.MedicineAssignementDetail>, List<MedicineAssignementModel>> mapper) {
			super(basePresenter, mapper);
		}
	}
}
