/*
 * Loads a patient's medicine consumption log for a time range. It fills a request with the
 * session, a mobile flag and the from and to bounds, queues it, and passes the logRecords list to
 * the callback.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.MedicineConsumptionLogForPatientInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetMedicineConsumptionLogForPatient;
import com.telrira.adherearm.networks.api.response.GetMedicineConsumptionLogForPatientResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class MedicineConsumptionLogForPatientInteractorImpl extends BaseServiceInteractor implements MedicineConsumptionLogForPatientInteractor {
    @Override
    public void getMedicineConsumptionLogForPatient(String lang, String sessionId, long from, long to, Callback callback) {

        GetMedicineConsumptionLogForPatient.Params params = new GetMedicineConsumptionLogForPatient.Params();

        // isMobile is always sent as the integer 1.
        params.isMobile = 1;
        params.sessionId = sessionId;

        params.timeRange = new GetMedicineConsumptionLogForPatient.TimeRange();
        // from and to are passed through unchanged, with no check on their order.
        params.timeRange.from = from;
        params.timeRange.to = to;

        GetMedicineConsumptionLogForPatient request = new GetMedicineConsumptionLogForPatient(params);

        // Outcomes other than success are handled by BaseApiCallback, which receives the caller's
        // callback.
        getService().getMedicineConsumptionLogForPatient(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetMedicineConsumptionLogForPatientResult>(callback) {
            @Override
            public void onSuccess(GetMedicineConsumptionLogForPatientResult response) {
                callback.onSuccess(response.params.logRecords);
            }
        });
    }
}
