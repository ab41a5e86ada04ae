/*
 * Shows the medicine consumption history, one row per log model with an icon, a name, a status
 * icon, a date and an optional call button. bind chooses the name text from the model's class and
 * state, and picks the status icon, the date format and the call button's visibility together in
 * one switch on the state. Call button taps come through the view binding to callBtnClick, which
 * forwards to the OnCallBtnClickListener given to the constructor. Both date formatters are built
 * once per adapter with the default locale read at that time and reused for every row.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.helper.PicassoCompat;
import com.telrira.adherearm.models.HistoryMedicineConsumptionLogModel;
import com.telrira.adherearm.networks.api.AdhereService;
import com.telrira.adherearm.utils.CircleTransform;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryCardsHodler> {
    /**
     * Read once when the adapter is built, so a later locale change does not reach this adapter's
     * date formats.
     */
    private final Locale LOCALE = Locale.getDefault();
    /**
     * Accepted or rejected entries show the time of day, for example "5 March 14:30". Other
     * states show only the day, for example "5 March".
     */
    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("d MMMM HH:mm", LOCALE);
    private final SimpleDateFormat DATE_FORMATTER_NO_HOURS = new SimpleDateFormat("d MMMM", LOCALE);
    /**
     * Kept by reference from the constructor.
     */
    private final List<HistoryMedicineConsumptionLogModel> mItems;
    private final int mLangCode;
    private final OnCallBtnClickListener mOnCallBtnClickListener;
    private final LayoutInflater mLayoutInflater;

    public HistoryAdapter(Context context, int langCode, List<HistoryMedicineConsumptionLogModel> items, OnCallBtnClickListener callBtnClickListener) {
        mLayoutInflater = LayoutInflater.from(context);
        mLangCode = langCode;
        mItems = items;
        mOnCallBtnClickListener = callBtnClickListener;
    }

    @Override
    public HistoryCardsHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryCardsHodler(mLayoutInflater.inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryCardsHodler holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    class HistoryCardsHodler extends RecyclerView.ViewHolder {

        AppCompatImageView medicineIconView;
        AppCompatImageView statusIconView;
        CTextView medicineNameView;
        CTextView dateView;
        LinearLayout callBtnContainer;

        HistoryCardsHodler(View root) {
            super(root);
            // Fills the five view fields and wires call_nurse_button to callBtnClick through the
            // view binding.
            ButterKnife.bind(this, root);
        }

        void callBtnClick() {
            // Without a listener the call button does nothing.
            if (mOnCallBtnClickListener != null) {
                mOnCallBtnClickListener.onCallButtonClicked();
            }
        }

        void bind(HistoryMedicineConsumptionLogModel model) {
            // The icon uses the tablet drawable as placeholder and on error, and is cropped round
            // by CircleTransform.
            PicassoCompat.with(itemView.getContext(), AdhereService.ApiConfig.getPhotoPath(model.getMedicineIconUrl()))
                    .placeholder(R.drawable.ic_tablet)
                    .error(R.drawable.ic_tablet)
                    .transform(new CircleTransform())
                    .into(medicineIconView);

            // Group models show a medicine count instead of a name, but only in the uploaded state.
            // Groups in other states fall back to getMedicineName.
            if (model instanceof HistoryMedicineConsumptionLogModel.Group && model.getMedicineState() == HistoryMedicineConsumptionLogModel.STATE_UPLOADED) {

                // The group's count is the only format argument for d_medicines.
                medicineNameView.setText(itemView.getResources().getString(R.string.d_medicines, ((HistoryMedicineConsumptionLogModel.Group) model).getCount()));
            } else {
                medicineNameView.setText(model.getMedicineName());
            }
            // All three are assigned in every branch of the switch below, so each one is set
            // before use.
            int statusIconRes;
            final SimpleDateFormat dateFormatter;
            boolean isCall;

            // Accepted shows the success icon, and rejected shows the failed icon with the call
            // button. Every other value is treated as pending.
            switch (model.getMedicineState()) {
                case HistoryMedicineConsumptionLogModel.STATE_ACCEPTED:
                    statusIconRes = R.drawable.ic_success;
                    isCall = false;
                    dateFormatter = DATE_FORMATTER;
                    break;
                case HistoryMedicineConsumptionLogModel.STATE_REJECTED:
                    statusIconRes = R.drawable.ic_failed;
                    isCall = true;
                    dateFormatter = DATE_FORMATTER;
                    break;
                default:
                    statusIconRes = R.drawable.ic_pending;
                    isCall = false;
                    dateFormatter = DATE_FORMATTER_NO_HOURS;
                    break;
            }
            statusIconView.setImageResource(statusIconRes);
            // SimpleDateFormat.format takes a Date or a Number of epoch milliseconds, so
            // getTimeStamp must return one of these; any other object throws
            // IllegalArgumentException.
            dateView.setText(dateFormatter.format(model.getTimeStamp()));

            // Set on every bind, so a recycled row that last showed a rejected entry does not keep
            // its button; GONE also removes the button's space from the row.
            callBtnContainer.setVisibility(isCall ? View.VISIBLE : View.GONE);

        }
    }

    public interface OnCallBtnClickListener {
        void onCallButtonClicked();
    }
}
