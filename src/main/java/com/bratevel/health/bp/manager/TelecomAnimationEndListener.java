/*
 * Animation callback that hides LoginTelecomActivity's weiboLoginText, by passing false to
 * setViewVisible, once the animation ends. Start and repeat do nothing, so the view stays visible
 * while it animates.
 */
package com.bratevel.health.bp.manager;

import android.view.animation.Animation;

final class TelecomAnimationEndListener implements Animation.AnimationListener {
    final LoginTelecomActivity activity;

    TelecomAnimationEndListener(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LoginTelecomActivity.setViewVisible(activity.weiboLoginText, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
