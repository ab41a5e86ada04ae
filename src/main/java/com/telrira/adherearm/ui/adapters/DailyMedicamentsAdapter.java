/*
 * Lists medicine assignments for a day, one row per model with a name, a dose line and a round
 * logo. All rows share one layout, and bind fills each one from its model, loading the logo
 * through PicassoCompat from the photo path built by AdhereService.ApiConfig. A row tap goes to
 * onItemClick, which is empty here, so reacting to taps takes a subclass that overrides it. The
 * list is kept by reference exactly as given to the constructor.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.helper.PicassoCompat;
import com.telrira.adherearm.models.MedicineAssignementModel;
import com.telrira.adherearm.networks.api.AdhereService;
import com.telrira.adherearm.utils.CircleTransform;

import java.util.List;

public class DailyMedicamentsAdapter extends RecyclerView.Adapter<DailyMedicamentsAdapter.ViewHolder>{

    private final List<MedicineAssignementModel> mDailyMedicamentModels;
    private final int mLangCode;
    private final LayoutInflater mLayoutInflater;

    public DailyMedicamentsAdapter(Context context, int langCode, List<MedicineAssignementModel> dailyMedicamentModels) {
        mLayoutInflater = LayoutInflater.from(context);
        mLangCode = langCode;
        mDailyMedicamentModels = dailyMedicamentModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.daily_tablets_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mDailyMedicamentModels.get(position));
    }

    @Override
    public int getItemCount() {
        return mDailyMedicamentModels.size();
    }

    /**
     * Receives the model bound at tap time, so a recycled row reports the item it is currently
     * showing.
     */
    protected void onItemClick(MedicineAssignementModel itemModel){}

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        AppCompatImageView iconView;
        CTextView nameView;
        CTextView quantityCount;

        MedicineAssignementModel model;

        ViewHolder(View root) {
            super(root);
            // The three view fields are filled before the click listener is set; the binding
            // throws if any of those views is missing from daily_tablets_item.
            ButterKnife.bind(this, root);
            root.setOnClickListener(this);
        }

        void bind(MedicineAssignementModel model){
            this.model = model;
            nameView.setText(model.getMedicineName());
            // The dose line is the daily_dose_format string with the count and the milligrams text
            // as its two arguments, so that resource decides their order and wording.
            quantityCount.setText(itemView.getResources().getString(R.string.daily_dose_format, model.getCount(), model.getMilligramsText()));

            // The tablet drawable shows while loading and stays if the load fails; CircleTransform
            // crops the loaded image before it is set on iconView.
            PicassoCompat.with(itemView.getContext(), AdhereService.ApiConfig.getPhotoPath(model.getLogoUrl()))
                    .placeholder(R.drawable.ic_tablet)
                    .error(R.drawable.ic_tablet)
                    .transform(new CircleTransform())
                    .into(iconView);
        }


        @Override
        public void onClick(View v) {
            onItemClick(model);
        }
    }
}
