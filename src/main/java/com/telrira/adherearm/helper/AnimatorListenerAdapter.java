package com.telrira.adherearm.helper;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, to override only the ones needed.
 */
public class AnimatorListenerAdapter implements Animator.AnimatorListener {
	/**
	 * All four callbacks are empty, cancel included, so subclasses override only what they need.
	 */
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
