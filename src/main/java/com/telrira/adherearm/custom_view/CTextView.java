/*
 * Text view that applies a font chosen by an XML attribute. It loads the typeface from app assets
 * and turns on all caps when that font asks for it. Background resources are loaded through
 * AppCompatResources.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Font;

public class CTextView extends AppCompatTextView {
	
	public CTextView(Context context) {
		super(context);
		init(context, null);
	}
	
	public CTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public CTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
	
	@Override
	public void setBackgroundResource(int backgroundResource) {
		// A zero id leaves the current background in place instead of clearing it.
		if (backgroundResource != 0) {
			Drawable background = AppCompatResources.getDrawable(getContext(), backgroundResource);
			setBackgroundDrawable(background);
		}
	}
	
	private void init(Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CTextView, 0, 0);
			try {
				// Attribute index 0 holds the font value, and is 0 when absent. Font.fromValue may
				// return null, in which case the default typeface stays.
				Font font = Font.fromValue(a.getInt(0, 0/*not required*/));
				if (font != null) {
					// A new Typeface is created from assets for each view that sets this
					// attribute.
					setTypeface(Typeface.createFromAsset(getResources().getAssets(), font.getPath()));
					if (font.getCaps()) {
						setAllCaps(true);
					}
				}
			} finally {
				a.recycle();
			}
		}
	}
}
