/*
 * A ProgressBar whose indeterminate spinner is recolored to the app's progress color by every
 * constructor, using whichever tinting route the running Android version supports.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.telrira.adherearm.R;

public class ProgressBarCompat extends ProgressBar {
    public ProgressBarCompat(Context context) {
        super(context);
        init(context);
    }

    public ProgressBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressBarCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Before Lollipop, the drawable is wrapped so DrawableCompat can apply a tint, then the
        // unwrapped drawable is set back as the indeterminate drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable wrapDrawable = DrawableCompat.wrap(getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, R.color.progress_color));
            setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
        } else {
            // From Lollipop on, a SRC_IN color filter keeps the drawable's shape and alpha but
            // paints it in the progress color.
            getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.progress_color), PorterDuff.Mode.SRC_IN);

        }
    }
}
