/*
 * Tab layout whose tabs each use a custom view inflated from main_tab_item and, after XML
 * inflation, are separated by transparent gaps of a width read from its attributes. init runs in
 * the constructor, so the width is known when onFinishInflate uses it.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telrira.adherearm.R;

public class CTabLayout extends TabLayout {

    private int mDividerWidth;

    public CTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CTabLayout, 0, 0);

            try {
                // Stays 0 when absent or when built in code, and then the dividers take no space.
                mDividerWidth = typedArray.getDimensionPixelSize(0, 0);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public Tab newTab() {
        return super.newTab().setCustomView(R.layout.main_tab_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        if (child instanceof LinearLayout) {
            LinearLayout viewGroup = (LinearLayout) child;
            final GradientDrawable gradientDrawable = new GradientDrawable();
            viewGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            gradientDrawable.setColor(Color.TRANSPARENT);
            // In a horizontal LinearLayout the gap equals the drawable's intrinsic width set here;
            // SHOW_DIVIDER_MIDDLE places dividers only between tabs, so 3 tabs at 8 px get two
            // gaps.
            gradientDrawable.setSize(mDividerWidth, 0);
            viewGroup.setDividerDrawable(gradientDrawable);
        }
    }
}
