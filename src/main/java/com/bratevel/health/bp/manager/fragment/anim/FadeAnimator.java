/*
 * Loads a view animation resource once, optionally overrides its interpolator and duration, and
 * reports its start and end to an AnimationListener through FadeAnimationListener.
 */
package com.bratevel.health.bp.manager.fragment.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/** An animation resource on a view; null and -1 keep the resource's interpolator and duration. */
public final class FadeAnimator {
	private final View view;
	private final Animation animation;
	final AnimationListener listener;

	public FadeAnimator(View view, int animRes, Interpolator interpolator, long duration, AnimationListener listener) {
		this.view = view;
		this.listener = listener;
		animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		// Any negative duration, not only -1, keeps the resource's duration; 0 sets an instant
		// animation.
		if (duration >= 0) {
			animation.setDuration(duration);
		}
		animation.setAnimationListener(new FadeAnimationListener(this));
	}

	/**
	 * Each call replays the same Animation object.
	 */
	public void start() {
		view.startAnimation(animation);
	}
}
