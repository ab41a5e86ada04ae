/*
 * Requests details for a list of medicine ids within a session and passes the medicines list from
 * the response to the caller's callback.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.MedicinesInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetMedicines;
import com.telrira.adherearm.networks.api.response.GetMedicinesResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

import java.util.List;

public class MedicinesInteractorImpl extends BaseServiceInteractor implements MedicinesInteractor {

    @Override
    public void getMedicinsDitail(String lang, String sessionId, List<String> medicineIds, Callback callback) {

        GetMedicines.Params params = new GetMedicines.Params();
        params.sessionId = sessionId;
        // The same list reference is put into the request, with no copying or filtering.
        params.medicinesIds = medicineIds;

        GetMedicines request = new GetMedicines(params);

        // Only onSuccess is overridden, so failures and other events follow BaseApiCallback with
        // the caller's callback.
        getService().getMedicines(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetMedicinesResult>(callback) {
            @Override
            public void onSuccess(GetMedicinesResult response) {
                callback.onSuccess(response.params.medicines);
            }
        });
    }

}
