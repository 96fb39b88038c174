// Stand-in for the Weibo SDK's sign-in listener: cancel, token bundle, dialog error, request error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface f {
    void a();

    void a(Bundle values);

    void a(WeiboDialogError e);

    void a(WeiboException e);
}
