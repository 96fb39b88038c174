/*
 * Background job that asks a new SessionManager for the named page and reports the outcome to the
 * activity's handler.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.manager.manager.SessionManager;

import org.json.JSONObject;

/** Posts 0 with the page's text (or the server's refusal), -1 when the request fails. */
final class AboutLoadRunnable implements Runnable {
    final ABoutASActivity activity;
    private final String page;

    AboutLoadRunnable(ABoutASActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        JSONObject answer = new SessionManager(activity).aboutPage(page);
        // A null answer means the request itself failed, hence -1 instead of 0.
        if (answer == null) {
            activity.handler.sendEmptyMessage(-1);
        } else {
            // Prefers the answer's "text" and falls back to "message" when it is absent; e.g. an
            // answer of {"message":"denied"} posts "denied".
            activity.handler.obtainMessage(0, answer.optString("text", answer.optString("message"))).sendToTarget();
        }
    }
}
