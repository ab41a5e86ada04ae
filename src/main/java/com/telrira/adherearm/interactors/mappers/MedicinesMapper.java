/*
 * Turns the server's medicine list into a map keyed by medicine id, choosing photo and logo file
 * names for the screen density passed in. When two entries share an id, the later one replaces the
 * earlier in the map.
 */
package com.telrira.adherearm.interactors.mappers;

import com.telrira.adherearm.models.MedicineModel;
import com.telrira.adherearm.networks.api.response.GetMedicinesResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicinesMapper implements Mapper<List<GetMedicinesResult.Medicine>, Map<String, MedicineModel>> {
    /**
     * The density passed to getBasedOnDpi for both the photo and the logo names.
     */
    private final int mDpi;

    public MedicinesMapper(int dpi) {
        mDpi = dpi;
    }

    @Override
    public Map<String, MedicineModel> mapTo(List<GetMedicinesResult.Medicine> inputList) {
        Map<String, MedicineModel> res = new HashMap<>();
        // options, photofileNames and logofileNames are read without null checks, so each medicine
        // must carry all three.
        for (GetMedicinesResult.Medicine input : inputList) {
            MedicineModel model = new MedicineModel(input.medicineId, input.name, input.milligrams,
                    input.photofileNames.getBasedOnDpi(mDpi), input.logofileNames.getBasedOnDpi(mDpi), input.options.description);
            res.put(model.getMedicineId(), model);
        }
        return res;
    }

}
