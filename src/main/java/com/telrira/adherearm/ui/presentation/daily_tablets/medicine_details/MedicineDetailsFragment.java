/*
 * Shows one medicine assignment. The model arrives through fragment arguments and is passed to the
 * presenter once the view exists. The presenter then calls back onInfoLoaded, which sets the
 * toolbar title, loads the photo and fills in the description. The image and description fields
 * are assigned by MedicineDetailsFragment_ViewBinding and cleared again by its unbind.
 */
package com.telrira.adherearm.ui.presentation.daily_tablets.medicine_details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.helper.PicassoCompat;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.AdhereService;
import com.telrira.adherearm.ui.base.BaseMvpFragment;

public class MedicineDetailsFragment extends BaseMvpFragment<MedicineDetailsContract.View, MedicineDetailsContract.Presenter> implements MedicineDetailsContract.View {
    /**
     * Same key string the activity uses; newInstance stores the model under it and onViewCreated
     * reads it back.
     */
    private static final String EXTRA_MEDICINE = "medicine";

    AppCompatImageView medicineImage;
    CTextView medicineDescription;

    public static MedicineDetailsFragment newInstance(MedicineAssignementModel medicineAssignementModel) {
        MedicineDetailsFragment fragment = new MedicineDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MEDICINE, medicineAssignementModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_medicine_details, true, false);
    }

    @Override
    protected MedicineDetailsContract.Presenter onCreatePresenter() {
        return new MedicineDetailsPresenterImpl();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading waits until onViewCreated so the views are in place before the presenter calls
        // onInfoLoaded; with no model in the arguments the screen stays empty.
        if (getArguments().containsKey(EXTRA_MEDICINE)) {
            MedicineAssignementModel medicineAssignementModel = (MedicineAssignementModel) getArguments().getSerializable(EXTRA_MEDICINE);
            getPresenter().loadItem(medicineAssignementModel);
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onInfoLoaded(String title, String imagePath, String description) {
        // The toolbar may be absent, so the title is set only when one exists.
        if (getToolbar() != null) {
            getToolbar().setTitle(title);
        }
        // The API config turns the image path into a full photo address; the logo drawable shows
        // while loading and also replaces a failed download.
        PicassoCompat.with(medicineImage.getContext(),
                AdhereService.ApiConfig.getPhotoPath(imagePath))
                .placeholder(R.drawable.ic_ncdc_logo)
                .error(R.drawable.ic_ncdc_logo)
                .into(medicineImage);

        // A null or empty description falls back to the no-description string; for example, a
        // description of "" shows that text instead of a blank area.
        medicineDescription.setText(TextUtils.isEmpty(description) ? getString(R.string.no_description) : description);
    }
}
