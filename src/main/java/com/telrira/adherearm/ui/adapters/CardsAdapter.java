/*
 * Shows a list of card models in a RecyclerView, choosing one of five layouts per item from the
 * model's runtime class. getItemViewType maps each model to a type constant, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the model to that holder's
 * bind. Taps on plain cards and toggles on switch cards both end in
 * CardsAdapterListener.onActionPerformed with the card's model, with switch toggles passing
 * through a shared main-thread Handler that delays and collapses them. The adapter keeps the
 * caller's list object itself, so any change to it needs a notify call from the caller.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.models.CardsModelNavigate;
import com.telrira.adherearm.models.CardsModelNavigateGreen;
import com.telrira.adherearm.models.CardsModelWithSubtitle;
import com.telrira.adherearm.models.CardsModelWithSwitch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardsViewHolder> {

    /**
     * Type codes returned by getItemViewType; CARD_TYPE is the fallback for any model that matches
     * none of the subclass checks.
     */
    public static final int CARD_TYPE = 1;
    public static final int CARD_SUBTITLE_TYPE = 2;
    public static final int CARD_SWITCH_TYPE = 3;
    public static final int CARD_NAVIGATE_TYPE = 4;
    public static final int CARD_NAVIGATE_TYPE_GREEN = 5;

    private final List<CardsModel> mItems;
    private final CardsAdapterListener mListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * One Handler on the main looper shared by all switch holders, so the delayed callbacks run on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CardsAdapter(Context context, List<CardsModel> items, CardsAdapterListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        mItems = items;
        mListener = listener;
    }

    @Override
    public CardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtitle and switch types get their own holder classes with extra views; the two
        // navigate types reuse the base holder with different layouts, and any other code falls to
        // card_item.
        switch (viewType){
            case CARD_SUBTITLE_TYPE:
                return new CardsWithSubtitleViewHolder(mLayoutInflater.inflate(R.layout.card_item_subtitle, parent, false));
            case CARD_SWITCH_TYPE:
                return new CardsWithSwitchViewHolder(mLayoutInflater.inflate(R.layout.card_item_switch, parent, false));
            case CARD_NAVIGATE_TYPE:
                return new CardsViewHolder(mLayoutInflater.inflate(R.layout.card_item_navigate, parent, false));
            case CARD_NAVIGATE_TYPE_GREEN:
                return new CardsViewHolder(mLayoutInflater.inflate(R.layout.card_item_navigate_green, parent, false));
            default:
                return new CardsViewHolder(mLayoutInflater.inflate(R.layout.card_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(CardsViewHolder holder, int position) {
        // bind is called through the base holder type, so the subclass override only receives the
        // model class it expects because getItemViewType chose the matching holder; for example a
        // CardsModelWithSubtitle gets type 2 and thus a CardsWithSubtitleViewHolder.
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run top to bottom and the first match wins, so a model that is an instance of
        // both CardsModelNavigateGreen and CardsModelNavigate gets CARD_NAVIGATE_TYPE_GREEN.
        CardsModel model = mItems.get(position);
        if(model instanceof CardsModelWithSubtitle){
            return CARD_SUBTITLE_TYPE;
        }else if(model instanceof CardsModelWithSwitch){
            return CARD_SWITCH_TYPE;
        }else if(model instanceof CardsModelNavigateGreen){
            return CARD_NAVIGATE_TYPE_GREEN;
        }
        else if(model instanceof CardsModelNavigate){
            return CARD_NAVIGATE_TYPE;
        }
        return CARD_TYPE;
    }

    /**
     * Base holder for every card type: it fills icon and title and makes the whole item view
     * report taps to the listener with the last bound model.
     */
    class CardsViewHolder<T extends CardsModel> extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView iconView;
        AppCompatTextView titleView;
        protected T model;

        CardsViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binding for the holder's runtime class, so subclass views such
            // as subtitleView and switchView are filled here too, before the subclass constructor
            // body runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void bind(T model) {
            // Stored so that onClick, and the switch handler in the subclass, act on the item this
            // holder currently shows.
            this.model = model;
            iconView.setImageResource(model.getIconId());
            titleView.setText(model.getTitle());
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if(mListener != null){
                mListener.onActionPerformed(model);
            }
        }
    }

    class CardsWithSubtitleViewHolder extends CardsViewHolder<CardsModelWithSubtitle> {

        AppCompatTextView subtitleView;

        CardsWithSubtitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(CardsModelWithSubtitle modelWithSubtitle) {
            super.bind(modelWithSubtitle);
            subtitleView.setText(modelWithSubtitle.getSubTitle());
        }
    }

    class CardsWithSwitchViewHolder extends CardsViewHolder<CardsModelWithSwitch>
            implements CompoundButton.OnCheckedChangeListener {

        /**
         * The last pending delayed callback, kept so the next toggle can cancel it.
         */
        Runnable checkedChangeRunnable;
        SwitchCompat switchView;


        CardsWithSwitchViewHolder(View itemView) {
            super(itemView);
            // Drops the row click set by the base constructor, so on switch cards only the switch
            // reports actions.
            itemView.setOnClickListener(null);
        }

        @Override
        void bind(CardsModelWithSwitch modelWithSwitch) {
            super.bind(modelWithSwitch);
            // The listener is detached while the stored state is applied, so restoring a recycled
            // row's checked value is not taken as a user toggle and does not reach the model or
            // listener.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(modelWithSwitch.getChecked());
            switchView.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The model is updated at once and only the listener call is delayed; for example
            // toggles at 0 ms and 100 ms cancel the first callback, and the listener is called
            // once at about 350 ms, with the model holding the second value.
            model.setChecked(isChecked);

            // Debounce rapid toggles before notifying the listener
            if(checkedChangeRunnable != null){
                mHandler.removeCallbacks(checkedChangeRunnable);
            }
            // Only the last toggle within 250 ms reaches the listener. The toggled model is kept,
            // as the holder may be rebound to another item in the meantime.
            final CardsModelWithSwitch toggled = model;
            mHandler.postDelayed(checkedChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mListener != null){
                        mListener.onActionPerformed(toggled);
                    }
                }
            }, 250);
        }
    }

    /**
     * A single callback for both taps and debounced switch toggles; for a switch card the model it
     * receives already holds the new checked state.
     */
    public interface CardsAdapterListener {
        void onActionPerformed(CardsModel model);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardType{}
}
