// Stand-in for the JPush push SDK: debug mode, start, and the device's push alias, which it keeps.
package cn.jpush.android.api;

import android.content.Context;

public final class d {
    public static String alias;

    private d() {
    }

    public static void a() {
    }

    public static void a(Context context) {
    }

    public static void a(Context context, String alias) {
        d.alias = alias;
    }
}
