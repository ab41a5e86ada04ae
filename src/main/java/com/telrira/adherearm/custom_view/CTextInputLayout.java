/*
 * Frame layout that takes the hint from its edit child, shows it in a separate label, and slides,
 * resizes and recolors that label on focus changes. init reads two colors and inflates the label
 * layout before the XML children are added. onFinishInflate then wires a focus listener to the
 * edit child. Gaining focus expands the label once. Losing focus collapses it only while the text
 * is empty, so entered text keeps the label raised.
 */
package com.telrira.adherearm.custom_view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;

/**
 * Simple input layout with animatable hint node. All editing must be done via inner editText
 * which must be the second child of the layout
 */

public class CTextInputLayout extends FrameLayout {
	
	/**
	 * Index of the edit child. init's inflated views are added in the constructor, before the XML
	 * children, so the XML children follow them. The cast in onFinishInflate throws
	 * ClassCastException if the child here is not a CEditText.
	 */
	private static final int INPUT_CHILD_AT_INDEX = 1;
	
	@BindView(R.id.hint_id)
	CTextView hintView;
	private CEditText mInputView;
	/**
	 * Label colors read from attributes. Expanding fades from the first to the second, and
	 * collapsing reverses it. Both stay 0 when there are no attributes.
	 */
	private int mHintColorFrom;
	private int mHintColorTo;
	
	public CTextInputLayout(@NonNull Context context) {
		super(context);
		init(context, null);
	}
	
	public CTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public CTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are attached. Without a child at this index, no listener is
		// set and the hint is not moved.
		mInputView = (CEditText) getChildAt(INPUT_CHILD_AT_INDEX);
		if (mInputView == null) {
			return;
		}
		hintView.setTextColor(mInputView.getHintTextColors());
		hintView.setText(mInputView.getHint());
		// The edit's own hint is cleared so that only the separate label shows it.
		mInputView.setHint("");
		
		mInputView.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			// Starts true so the direct call at the end of onFinishInflate is swallowed.
			// isExpanded stops the expand animation from rerunning while the label is already
			// raised.
			boolean isFirstCall = true;
			boolean isExpanded;
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((CEditText) v).setError(null);
				if (isFirstCall) {
					isFirstCall = false;
					return;
				}
				if (hasFocus) {
					if (!isExpanded) {
						startFirstAnimation(v);
						isExpanded = true;
					}
				} else {
					if (TextUtils.isEmpty(getText())) {
						endFirstAnimation(v);
						isExpanded = false;
					}
				}
			}
		});
		// Fires the listener once by hand. This clears any error and consumes isFirstCall without
		// animating, so the next real focus gain expands the label.
		mInputView.getOnFocusChangeListener().onFocusChange(mInputView, true);
	}
	
	private void init(Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			// Index 0 is the start color and index 1 the end color. A missing value gives 0. The
			// finally block recycles the array even if reading throws.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CTextInputLayout, 0, 0);
			try {
				mHintColorFrom = a.getColor(0, 0);
				mHintColorTo = a.getColor(1, 0);
			} finally {
				a.recycle();
			}
		}
		// Inflates the label layout into this view and binds hintView, which must exist in that
		// layout or binding throws.
		ButterKnife.bind(this, inflate(context, R.layout.text_input_layout, this));
	}
	
	private void startFirstAnimation(final View v) {
		// A view that is not yet laid out has height 0, so it is measured with unspecified specs
		// to get a usable height.
		int hFrom = v.getHeight();
		if (hFrom == 0) {
			v.measure(0, 0);
			hFrom = v.getMeasuredHeight();
		}
		// The label rises by 16% of the edit's height and the edit drops by 10.5%. For a height of
		// 100, that is -16 and +10.5 pixels over 200 ms.
		hintView.animate().translationY((float) (-hFrom * 0.16))
				.setDuration(200)
				.start();
		v.animate().translationY((float) (hFrom * 0.21 / 2))
				.setDuration(200)
				.start();
		
		// Text size shrinks from 14 to 8 over 100 ms. When the value reaches exactly 8 on the
		// final frame, startTwoAnimation grows it back to 10.
		final ValueAnimator a = ValueAnimator.ofFloat(14, 8);
		
		ValueAnimator colorAnimation = new ValueAnimator();
		colorAnimation.setIntValues(mHintColorFrom, mHintColorTo);
		colorAnimation.setEvaluator(new ArgbEvaluator());
		colorAnimation.setDuration(400);
		colorAnimation.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				hintView.setTextColor((Integer) animator.getAnimatedValue());
			}
		});
		colorAnimation.start();
		
		a.setDuration(100);
		a.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				if (animatedValue == 8) {
					startTwoAnimation();
				}
				hintView.setTextSize(animatedValue);
			}
		});
		a.start();
	}
	
	private void startTwoAnimation() {
		final ValueAnimator a = ValueAnimator.ofFloat(8, 10);
		a.setDuration(100);
		a.addUpdateListener(new AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				hintView.setTextSize(animatedValue);
			}
		});
		a.start();
	}
	
	/**
	 * Reverses startFirstAnimation. Translations return to 0, the color runs back, and the size
	 * dips from 10 to 8 before endTwoAnimation grows it to 14.
	 */
	private void endFirstAnimation(final View v) {
		hintView.animate().translationY(0)
				.setDuration(200)
				.start();
		v.animate().translationY(0)
				.setDuration(200)
				.start();
		final ValueAnimator a = ValueAnimator.ofFloat(10, 8);
		a.setDuration(100);
		
		ValueAnimator colorAnimation = new ValueAnimator();
		colorAnimation.setIntValues(mHintColorTo, mHintColorFrom);
		colorAnimation.setEvaluator(new ArgbEvaluator());
		colorAnimation.setDuration(400);
		colorAnimation.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				hintView.setTextColor((Integer) animator.getAnimatedValue());
			}
		});
		colorAnimation.start();
		
		a.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				if (animatedValue == 8) {
					a.cancel();
					endTwoAnimation();
				}
				hintView.setTextSize(animatedValue);
			}
		});
		a.start();
	}
	
	private void endTwoAnimation() {
		final ValueAnimator a = ValueAnimator.ofFloat(8, 14);
		a.setDuration(100);
		a.addUpdateListener(new AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				hintView.setTextSize(animatedValue);
			}
		});
		a.start();
	}
	
	public @Nullable
	CharSequence getText() {
		// Returns an empty string rather than null when there is no edit child, so the emptiness
		// check in the focus listener always has a value.
		return mInputView == null ? "" : mInputView.getText();
	}
}
