/*
 * Checked text view that, when inflated from XML, reads a font choice from its styleable
 * attributes, loads that typeface from the app's assets and may switch to all caps; background
 * resources are loaded through AppCompat.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Font;

public class CCheckedTextView extends AppCompatCheckedTextView {

    public CCheckedTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A zero id is ignored and the current background stays; any other id is resolved by
        // AppCompatResources, which also handles vector drawables on older platforms.
        if (resid != 0) {
            final Drawable background = AppCompatResources.getDrawable(getContext(), resid);
            this.setBackgroundDrawable(background);
        }
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Views built in code have no attributes, so they keep the default typeface and caps
        // setting.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CCheckedTextView, 0, 0);

            try {
                // Styleable index 0 defaults to 0; a null Font from fromValue means neither the
                // typeface nor the caps setting is touched.
                final Font font = Font.fromValue(typedArray.getInt(0, 0));
                if (font != null) {
                    setTypeface(Typeface.createFromAsset(getResources().getAssets(), font.getPath()));
                    if (font.getCaps()) {
                        setAllCaps(true);
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }
    }
}
