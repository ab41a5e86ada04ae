package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;
import com.telrira.adherearm.interactors.mappers.HistoryMedicineCunsumptionMapper;
import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult;
import com.telrira.adherearm.presenters.BasePresenter;

import java.util.List;

/**
 * Fetches medicine consumption log records between minDate and maxDate for a session. Callback
 * takes a presenter for shared handling and a mapper that turns the records into
 * HistoryMedicineConsumptionLogModel objects.
 */
public interface MedicineConsumptionLogForPatientInteractor extends BaseInteractor {
	void getMedicineConsumptionLogForPatient(String lang, String sessionId, long minDate, long maxDate, Callback medicineConsumptionLogForPatientInteractorCallback);

	abstract class Callback extends BaseInteractor.SimpleCallbackWithGeneralHandlerAndMapper<List<GetMedicineConsumptionLogForPatientResult.MedicineConsumptionLogRecord>, List<HistoryMedicineConsumptionLogModel>, HistoryMedicineCunsumptionMapper> {

		public Callback(BasePresenter basePresenter, HistoryMedicineCunsumptionMapper mapper) {
			super(basePresenter, mapper);
		}

		/**
		 * Answers the base class hook for an empty result with false; the base class decides what
		 * that answer does.
		 */
		@Override
		protected boolean handleEmptyResult() {
			return false;
		}
	}
}
