/*
 * An EditText that by default swallows the Back key while the soft keyboard is up and reports each
 * Back release to an optional listener; setEnableBackPressing lets Back pass on to the normal
 * handling.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class NonBackableEditText extends AppCompatEditText {
    public interface OnKeyPreImeListener {
        void onBackPressed();
    }
    private OnKeyPreImeListener mOnKeyPreImeListener;
    /**
     * Defaults to false, so Back is consumed until this is enabled.
     */
    private boolean mEnableBackPressing;

    public NonBackableEditText(Context context) {
        super(context);
    }

    public NonBackableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonBackableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pass null to stop the callbacks.
     */
    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        mOnKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the release counts, so one press calls the listener once; the down event goes
            // to the default handling.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnKeyPreImeListener != null) {
                    mOnKeyPreImeListener.onBackPressed();
                }
                // Back is consumed unless back pressing is enabled
                return !mEnableBackPressing || super.onKeyPreIme(keyCode, event);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setEnableBackPressing(boolean enableBackPressing) {
        mEnableBackPressing = enableBackPressing;
    }
}
