/*
 * Hosts the medicine details screen. Callers build a launch intent that carries a medicine
 * assignment, and on creation the activity hands that model to a details fragment, or closes
 * itself when the extra is absent. It also supplies the transition style and a toolbar whose back
 * button finishes the activity.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

public class MedicineDetailsActivity extends BaseFragmentActivity {

    private static final String EXTRA_MEDICINE = "medicine";

    /**
     * The model is stored under EXTRA_MEDICINE and read back in onCreate with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static Intent buildIntent(Context context, MedicineAssignementModel medicineAssignementModel) {
        return new Intent(context, MedicineDetailsActivity.class).putExtra(EXTRA_MEDICINE, medicineAssignementModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra there is nothing to show, so the activity finishes rather than loading
        // an empty fragment.
        if (getIntent().hasExtra(EXTRA_MEDICINE)) {
            loadFragment(MedicineDetailsFragment.newInstance((MedicineAssignementModel) getIntent().getSerializableExtra(EXTRA_MEDICINE)));
        } else {
            finish();
        }
    }

    @Override
    protected int getTransition() {
        return TRANSITION_LEFT_RIGHT;
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo().setTitle(getString(R.string.medicament))
                .setActionType(Toolbar.ActionButtonType.BACK)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                });
    }
}
