/*
 * Animation callback for LoginActivity that hides the nickname field only once the animation ends,
 * so the field stays visible while it animates; start and repeat events do nothing.
 */
package com.bratevel.health.bp.manager;

import android.view.animation.Animation;

final class LoginAnimationListener implements Animation.AnimationListener {
    final LoginActivity activity;

    LoginAnimationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LoginActivity.hideView(activity.nicknameEdit);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
