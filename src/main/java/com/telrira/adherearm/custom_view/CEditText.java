/*
 * Edit text that applies the same XML font option as the other custom views, shows only an icon
 * for errors, passes selection changes to an optional listener and opts out of autofill. The
 * listener is set after construction, and each selection change reaches it after the platform has
 * handled it.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Font;

public class CEditText extends AppCompatEditText {
    private OnSelectionChangedListener mOnSelectionChangedListener;

    public CEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CEditText, 0, 0);
            try {
                // Same lookup as the checked text view: styleable index 0 with default 0, and a
                // null Font leaves the typeface and caps alone.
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

    /**
     * Replaces the platform error popup: a non-null error puts the icon in the right compound slot
     * and empties the others, and null empties all four; the icon must already have bounds, since
     * setCompoundDrawables draws it with its own bounds.
     */
    @Override
    public void setError(CharSequence error, Drawable icon) {
        setCompoundDrawables(null, null, error == null ? null : icon, null);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.mOnSelectionChangedListener = onSelectionChangedListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The listener starts null, and then selection changes are handled only by the platform.
        if (mOnSelectionChangedListener != null) {
            mOnSelectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * Declaring no autofill type keeps autofill services from filling or saving this field.
     */
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

}
