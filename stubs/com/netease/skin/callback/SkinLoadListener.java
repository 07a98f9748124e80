// Stand-in for the NetEase skin library's load callback (plain stand-in).
package com.netease.skin.callback;

public interface SkinLoadListener {
    void onStart();

    void onError(Throwable throwable);

    void onComplete();
}
