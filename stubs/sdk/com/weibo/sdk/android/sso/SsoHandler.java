// Stand-in for the Weibo app's single sign-on (a sign-in service): it answers with the token bundle
// that a run or test gave it, else it cancels.
package com.weibo.sdk.android.sso;

import android.os.Bundle;

import com.weibo.sdk.android.f;

public class SsoHandler {
    public static Bundle answer;

    public void a(f listener) {
        if (answer == null) {
            listener.a();
        } else {
            listener.a(answer);
        }
    }
}
