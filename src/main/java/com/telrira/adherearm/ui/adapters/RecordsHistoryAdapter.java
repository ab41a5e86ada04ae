/*
 * Shows a list of RecordHistory entries in a RecyclerView, one row per entry, with the record's
 * date and a medicine count. onCreateViewHolder inflates a row and binds its views.
 * onBindViewHolder hands the entry at that position to the holder, which formats and displays both
 * fields.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.models.RecordHistory;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecordsHistoryAdapter extends RecyclerView.Adapter<RecordsHistoryAdapter.ViewHolder> {

    /**
     * Pattern gives for example "5 March 14:30", with the month name in the device's default
     * locale.
     */
    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("d MMMM HH:mm", Locale.getDefault());
    private final LayoutInflater mLayoutInflater;
    private final List<RecordHistory> mItems;

    public RecordsHistoryAdapter(Context context, List<RecordHistory> items) {
        this.mLayoutInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes to it appear after the adapter is notified.
        this.mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the row to parent only for layout params; RecyclerView adds it to
        // the list itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.record_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecordHistory item = mItems.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /*
     **********************************************************************************************
     * View Holder class implementation.
     **********************************************************************************************
     */

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.medicine_quantity)
        CTextView medicineQuantity;

        @BindView(R.id.date)
        CTextView dateView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(RecordHistory item) {
            dateView.setText(DATE_FORMATTER.format(item.getRecordDate()));
            // Fills the d_medicines format string with the quantity, resolved through the view's
            // own resources.
            medicineQuantity.setText(medicineQuantity.getResources().getString(R.string.d_medicines, item.getQuantity()));
        }

    }

}
