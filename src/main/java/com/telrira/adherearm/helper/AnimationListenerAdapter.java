package com.telrira.adherearm.helper;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, to override only the ones needed.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
	/**
	 * Every callback is empty, so subclasses override only what they need.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
