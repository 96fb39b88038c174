/*
 * Bridges the platform Animation callbacks to the FadeAnimator's own listener; repeats are
 * ignored.
 */
package com.bratevel.health.bp.manager.fragment.anim;

import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
	final FadeAnimator animator;

	FadeAnimationListener(FadeAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// animator.listener must be non-null, or the event throws.
		animator.listener.onAnimationStart();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animator.listener.onAnimationEnd();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
