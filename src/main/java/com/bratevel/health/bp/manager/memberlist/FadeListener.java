/*
 * Receives the start and end callbacks of the fade-in that MemberListAdapter.fadeInView starts on
 * a row's selection mark; both callbacks have empty bodies, so nothing follows the animation.
 */
package com.bratevel.health.bp.manager.memberlist;

import com.bratevel.health.bp.manager.fragment.anim.AnimationListener;

final class FadeListener implements AnimationListener {
	
	final MemberListAdapter adapter;
	FadeListener(MemberListAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onAnimationStart() {
		
	}

	@Override
	public void onAnimationEnd() {
		
	}
	
}
