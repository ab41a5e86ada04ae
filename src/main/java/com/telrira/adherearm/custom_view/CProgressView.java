/*
 * Circular progress indicator drawn as the view's background: a full outer circle plus an arc
 * whose sweep is current progress over maximum. The ring is built once from XML attributes or
 * defaults, and every background setter is swallowed so it stays in place while the progress
 * methods forward to it. Detaching from the window cancels any animation and clears the handler.
 */
package com.telrira.adherearm.custom_view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.math.MathUtils;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telrira.adherearm.R;

/**
 * 环形进度条View
 */
public final class CProgressView extends AppCompatImageView {

	/**
	 * Bound to the looper of the thread that builds the view; everything queued on it is dropped
	 * in onDetachedFromWindow.
	 */
	Handler handler = new Handler();

	public CProgressView(Context context) {
		super(context);
		init(context, null);
	}

	public CProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Backgrounds from callers or XML are discarded; getProgressDrawable casts the background, so
	 * the ring must never be replaced. init bypasses these overrides through super.
	 */
	@Override
	public void setBackground(Drawable background) {
	}

	@Override
	public void setBackgroundColor(int color) {
	}

	@Override
	public void setBackgroundResource(int resid) {
	}

	private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
		// A view built in code has no attributes and gets the ring with the default values.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CProgressView, 0, 0);
		// Defaults for absent attributes: maximum 100, ring width 20 px, red arc, white outer
		// circle, no animation, start angle 90, clockwise.
		try {
			super.setBackground(
					new CircleProgressDrawable(
							typedArray.getInt(3, 100)
							, typedArray.getDimensionPixelSize(5, 20)
							, typedArray.getColor(2, 0xffff0000)
							, typedArray.getColor(4, 0xffffffff)
							, typedArray.getBoolean(0, false)
							, typedArray.getInt(6, 90)
							, typedArray.getBoolean(1, false)
					)
			);
		} finally {
			typedArray.recycle();
		}
	}

	private CircleProgressDrawable getProgressDrawable() {
		return (CircleProgressDrawable) super.getBackground();
	}

	public void setCurrentProgress(int progress) {
		getProgressDrawable().setCurProgress(progress);
	}

	/**
	 * The factor is clamped to 0..1, scaled by the maximum and truncated: with maximum 100, 0.456
	 * gives 45 and 1.7 gives 100.
	 */
	public void setCurrentProgressFactor(float factor) {
		final CircleProgressDrawable progressDrawable = getProgressDrawable();
		progressDrawable.setCurProgress((int) (getMaxProgress() * MathUtils.clamp(factor, 0.0, 1.0)));
	}

	public int getCurrentProgress() {
		return getProgressDrawable().getCurrentProgress();
	}

	public int getMaxProgress() {
		return getProgressDrawable().getMaxProgress();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling the animator stops its update callbacks from redrawing the ring after the
		// view has left the window.
		handler.removeCallbacksAndMessages(null);
		getProgressDrawable().onDetached();
	}

	private static final class CircleProgressDrawable extends Drawable {
		private final Paint mPaint;
		private int mMaxProgress;
		private int mCurProgress = 0;
		private int mRingWidth;
		private int mRingColor;
		private int mRingOuterColor;
		private boolean mAnimate;
		private int mStartAngle;
		private boolean mAnticlockwise;
		private ValueAnimator mProgressAnimator;

		CircleProgressDrawable(int maxProgress, int ringWidth, int ringColor, int ringOuterColor, boolean animate, int startAngle, boolean anticlockwise) {
			this.mMaxProgress = maxProgress;
			this.mRingWidth = ringWidth;
			this.mRingColor = ringColor;
			this.mRingOuterColor = ringOuterColor;
			this.mAnimate = animate;
			this.mStartAngle = startAngle;
			this.mAnticlockwise = anticlockwise;
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.STROKE);//边框
			mPaint.setStrokeWidth(mRingWidth);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
		}

		public int getCurrentProgress() {
			return mCurProgress;
		}

		public int getMaxProgress() {
			return mMaxProgress;
		}

		private static int clamp(int value, int min, int max) {
			if (value < min) {
				return min;
			}
			if (value > max) {
				return max;
			}
			return value;
		}

		void setCurProgress(int progress) {
			// Clamped to 0..max, then negated for anticlockwise rings so the arc sweeps the other
			// way: with maximum 100, 150 becomes 100, or -100.
			progress = clamp(progress, 0, mMaxProgress);
			if (mAnticlockwise) {
				progress = -progress;
			}
			if (mAnimate) {
				// Cancelling leaves mCurProgress at the last animated value, so a new target
				// continues from where the arc stands, say from 37 to 80.
				onDetached();
				if (mProgressAnimator == null) {
					(mProgressAnimator = ValueAnimator.ofInt(getCurrentProgress(), progress))
							.setInterpolator(new AccelerateDecelerateInterpolator());
					this.mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							mCurProgress = (int) animation.getAnimatedValue();
							invalidateSelf();
						}
					});
				} else {
					mProgressAnimator.setIntValues(getCurrentProgress(), progress);
				}
				mProgressAnimator.start();
			} else {
				mCurProgress = progress;
				invalidateSelf();
			}
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void draw(Canvas canvas) {
			canvas.drawColor(Color.TRANSPARENT);
			final Rect bounds = getBounds();
			// Subtracting the ring width keeps the centred stroke inside the bounds: 200 by 150
			// with width 20 gives radius 65, centre (100, 75) and an arc box from (35, 10) to
			// (165, 140).
			final int radius = (Math.min(bounds.width(), bounds.height()) - mRingWidth) / 2;

			final int cx = bounds.width() / 2;
			final int cy = bounds.height() / 2;
			//绘制外圈圆环
			mPaint.setColor(mRingOuterColor);//颜色
			canvas.drawCircle(cx, cy, radius, mPaint);


			//绘制进度圆环
			final RectF rectF = new RectF(
					(bounds.width() - 2 * radius) / 2,
					(bounds.height() - 2 * radius) / 2,
					(bounds.width() - 2 * radius) / 2 + radius * 2,
					(bounds.height() - 2 * radius) / 2 + radius * 2);
			// With maximum 0 progress is also 0, so 0.0/0 is NaN, which the int cast below turns
			// into a sweep of 0.
			double progressProportion = (mCurProgress * 1.0) / mMaxProgress;


			mPaint.setColor(mRingColor);
			//x轴的正轴线正东向 弧度0 角度为360
			int sweepAngle = (int) (progressProportion * 360);//扫过角
			canvas.drawArc(rectF, mStartAngle, sweepAngle, false, mPaint);  //绘制圆弧
		}

		public void onDetached() {
			if (mProgressAnimator != null) {
				mProgressAnimator.cancel();
			}
		}

		@Override
		public void setAlpha(int i) {
			mPaint.setAlpha(i);
		}

		@Override
		public int getOpacity() {
			// Translucent: the ring paints pixels and the view behind shows through outside it.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			mPaint.setColorFilter(colorFilter);
		}

		@Override
		public int getIntrinsicWidth() {
			// Mirrors the current bounds, so the size is 0 by 0 until the view sets them.
			return getBounds().width();
		}

		@Override
		public int getIntrinsicHeight() {
			return getBounds().height();
		}
	}
}
