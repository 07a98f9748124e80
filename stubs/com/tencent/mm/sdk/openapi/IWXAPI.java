// Stand-in for the WeChat SDK's API (plain stand-in: WeChat is never installed, so nothing reaches a handler).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
