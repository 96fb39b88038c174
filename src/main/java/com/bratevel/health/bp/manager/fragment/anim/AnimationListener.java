/*
 * Start and end callbacks that FadeAnimator relays from its view animation.
 */
package com.bratevel.health.bp.manager.fragment.anim;

public interface AnimationListener {
	void onAnimationStart();

	void onAnimationEnd();
}
