// Stand-in for the NetEase IM SDK's observer (plain stand-in).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
