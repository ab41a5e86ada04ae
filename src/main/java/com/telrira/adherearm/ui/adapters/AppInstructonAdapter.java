/*
 * Shows a list of instruction items in a RecyclerView, each with a description and an image loaded
 * through Picasso. addAppInstructions replaces the whole list and calls notifyDataSetChanged,
 * after which the RecyclerView asks getItemCount and onBindViewHolder for each row. Binding is
 * split between two places: the holder's setData fills the text and image and hides the image for
 * the special item, while onBindViewHolder switches the spacer and divider for that same item. The
 * special item is picked by the model's own getPosition value of 9, not by its adapter position.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.models.AppInstructionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppInstructonAdapter extends RecyclerView.Adapter<AppInstructonAdapter.AppInstructionViewHolder> {

    /**
     * Given to Picasso.with in every setData call, while inflation uses the parent's context
     * instead.
     */
    Context context;
    /**
     * The adapter's own list, filled only through addAppInstructions; it starts empty, so
     * getItemCount returns 0 until the first call.
     */
    private List<AppInstructionModel> appInstructionModelList = new ArrayList<>();

    public AppInstructonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AppInstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_instruction_one_item_layout, parent, false);
        return new AppInstructionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppInstructionViewHolder holder, int position) {
        AppInstructionModel appInstructionModel = appInstructionModelList.get(position);
        holder.setData(appInstructionModel);

        // The item whose model position is 9 shows the spacer and hides the divider; every other
        // item sets them back, as its holder may have shown that item before.
        if (appInstructionModel.getPosition()==9){
            holder.itemView.findViewById(R.id.space_test).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.divider_tst).setVisibility(View.INVISIBLE);

        } else {
            holder.itemView.findViewById(R.id.space_test).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.divider_tst).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return appInstructionModelList.size();
    }

    /**
     * Clears first, so each call replaces the contents rather than appending; an empty list leaves
     * the adapter with no rows.
     */
    public void addAppInstructions(List<AppInstructionModel> appInstructionModelList) {
        this.appInstructionModelList.clear();
        this.appInstructionModelList.addAll(appInstructionModelList);
        // Every row is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }

    class AppInstructionViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView textView;
        AppCompatImageView imageView;

        public AppInstructionViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later setData.
            textView = itemView.findViewById(R.id.instruction_desc);
            imageView = itemView.findViewById(R.id.img);

        }

        public void setData(AppInstructionModel appInstructionModel) {
            textView.setText(appInstructionModel.getDescription());

            // Picasso loads asynchronously, so the image can appear after the text; each call
            // starts a new load into the same imageView of a reused holder.
            Picasso.with(context)
                    .load(appInstructionModel.getImage())
                    .into(imageView);

            // Position 9 hides the image; other items show it again on a reused holder.
            if (appInstructionModel.getPosition()==9){
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }
}
