/*
 * Text view that always reports itself focused. For both view focus and window focus, it passes
 * only focus gains to its superclass and never losses. It therefore keeps acting as focused while
 * other views hold focus.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * A textview that can scroll within a scrollview and have a windows focus at the same time
 */
public class CTextViewScrollable extends CTextView {
	public CTextViewScrollable(Context context) {
		super(context);
	}
	
	public CTextViewScrollable(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CTextViewScrollable(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean isFocused() {
		return true;
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Focus loss is dropped, so the superclass never handles losing focus.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		}
	}
}
