// Stand-in for the Weibo SDK's request listener: the response text, or the request error.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface f {
    void a(String response);

    void a(WeiboException exception);
}
