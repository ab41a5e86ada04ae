/*
 * Fetches the medicines assigned to the patient of a session and passes the assignedMedicines list
 * from the response to the callback. The call is queued and answered asynchronously.
 */
package com.telrira.adherearm.interactors.impl;

import com.telrira.adherearm.interactors.MedicinesAssignedToPatientInteractor;
import com.telrira.adherearm.interactors.base.BaseServiceInteractor;
import com.telrira.adherearm.networks.api.request.GetMedicinesAssignedToPatient;
import com.telrira.adherearm.networks.api.response.GetMedicinesAssignedToPatientResult;
import com.telrira.adherearm.networks.callbacks.BaseApiCallback;

public class MedicinesAssignedToPatientInteractorImpl extends BaseServiceInteractor implements MedicinesAssignedToPatientInteractor {
    @Override
    public void getMedicinesAssignedToPatient(String lang, String sessionId, Callback callback) {
        GetMedicinesAssignedToPatient.Params params = new GetMedicinesAssignedToPatient.Params();
        params.sessionId = sessionId;

        GetMedicinesAssignedToPatient request = new GetMedicinesAssignedToPatient(params);

        // The session id goes in the request body and also, with a "Bearer " prefix, as its own
        // argument. Only onSuccess is overridden, leaving other outcomes to BaseApiCallback.
        getService().getMedicinesAssignedToPatient(request, "Bearer " + sessionId, lang).enqueue(new BaseApiCallback<GetMedicinesAssignedToPatientResult>(callback) {
            @Override
            public void onSuccess(GetMedicinesAssignedToPatientResult response) {
                callback.onSuccess(response.params.assignedMedicines);
            }
        });
    }
}
