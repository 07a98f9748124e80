/*
 * Reads a page's JavaScript value into a Java object. buidJsString produces a javascript: URL that
 * serializes the named value and calls back into this object. Its callback parses the JSON into T
 * and hands the result to onCallback.
 */
package com.netease.edu.ucmooc.browser.jsinterface;

import android.webkit.JavascriptInterface;

import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsInterface<T> implements NoProguard {

    private JsonMapper mParser;
    private T mResult;
    private String mJsInterface;

    public JsInterface(String jsInterface) {
        mJsInterface = jsInterface;
    }

    public String getType() {
        return mJsInterface;
    }

    /**
     * For FetchShareInfo this gives
     * javascript:window.fetchShareInfo.callback(JSON.stringify(window.appShareData)).
     */
    public String buidJsString() {
        return "javascript:" + "window." + getObjectName()
                + ".callback(JSON.stringify(" + mJsInterface + "))";
    }

    protected abstract void onCallback(T t);

    @SuppressWarnings("unchecked")
    @JavascriptInterface
    public void callback(String jsonStr) {

        if (mParser == null) {
            mParser = new JsonMapper();
        }

        // T is read from the direct superclass, so a subclass must extend JsInterface with a
        // concrete type such as ShareInfo; otherwise the cast or the lookup fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];

        // The result is stored before onCallback runs, so getResult already returns it inside the
        // callback.
        mResult = mParser.fromJson(jsonStr, type);

        onCallback(mResult);
    }

    public abstract String getObjectName();

    public T getResult() {
        return mResult;
    }
}
