/*
 * Dialog for choosing a tablet count between 1 and a maximum taken from the arguments, which
 * defaults to 10. Plus and minus taps move the count one step through plus, which clamps it and
 * reports whether it changed. The label is redrawn and faded in only on a real change. Submit
 * returns the count under TABLET_QUANTITY_EXTRA_KEY with RESULT_OK.
 */
package com.telrira.adherearm.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.math.MathUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.OnClick;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;

public class TabletQuantityDialogFragment extends BaseDialogFragment {

    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 10;

    public static final String MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY = "max_count_tablet_quantity";
    public static final String TABLET_QUANTITY_EXTRA_KEY = "tablet_quantity";
    /**
     * The count starts at MIN_VALUE and is not saved with instance state, so a recreated dialog
     * begins at 1 again.
     */
    private int mCount = MIN_VALUE;
    private int mMaxCount = MAX_VALUE;
    @BindView(R.id.tablets_quantity)
    CTextView tabletsQuantity;

    @BindAnim(android.R.anim.fade_in)
    Animation fadeInAnimation;

    public static TabletQuantityDialogFragment newInstance(int maxCountQuantity) {
        Bundle args = new Bundle();
        args.putInt(MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY, maxCountQuantity);
        TabletQuantityDialogFragment fragment = new TabletQuantityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, container, R.layout.fragment_tablet_quantity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null; without the key, the default MAX_VALUE of 10 stays the
        // upper bound.
        if (getArguments().containsKey(MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY))
            mMaxCount = getArguments().getInt(MAX_COUNT_TABLET_QUANTITY_EXTRA_KEY);
        // The 300 ms duration is set on the bound animation before any tap can start it.
        fadeInAnimation.setDuration(300);
        updateQuantity();
    }

    @OnClick(R.id.plus_button)
    public void plusButtonClick() {
        if (plus(+1)) {
            updateQuantity();
            tabletsQuantity.startAnimation(fadeInAnimation);
        }
    }

    @OnClick(R.id.minus_Button)
    public void minusButtonClick() {
        if (plus(-1)) {
            updateQuantity();
            tabletsQuantity.startAnimation(fadeInAnimation);
        }
    }

    @OnClick(R.id.cancel_btn_id)
    public void onCancelButtonClick() {
        onClose(Activity.RESULT_CANCELED, null);
    }

    @OnClick(R.id.submit_btn_id)
    public void onSubmitButtonClick() {
        onClose(Activity.RESULT_OK, new Intent().putExtra(TABLET_QUANTITY_EXTRA_KEY, mCount));
    }

    private void updateQuantity() {
        tabletsQuantity.setText(String.valueOf(mCount));
    }

    private boolean plus(final int delta) {
        // Example with mMaxCount 3: at count 3, plus(+1) clamps 4 back to 3 and returns false; at
        // count 1, plus(-1) clamps 0 to 1 and also returns false.
        int newCount = MathUtils.clamp(mCount + delta, MIN_VALUE, mMaxCount);
        if (newCount == mCount) return false;

        mCount = newCount;
        return true;
    }
}
