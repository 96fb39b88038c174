// Stand-in for the Crashlytics crash reporter's start; it reports nothing.
package com.crashlytics.android;

import android.content.Context;

public final class d {
    private d() {
    }

    public static void a(Context context) {
    }
}
