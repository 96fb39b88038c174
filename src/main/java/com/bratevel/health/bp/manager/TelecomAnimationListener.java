/*
 * Animation listener for LoginTelecomActivity whose start, repeat and end callbacks are all empty,
 * so attaching it changes nothing about the animation or the screen.
 */
package com.bratevel.health.bp.manager;

import android.view.animation.Animation;

final class TelecomAnimationListener implements Animation.AnimationListener {
    final LoginTelecomActivity activity;

    TelecomAnimationListener(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
