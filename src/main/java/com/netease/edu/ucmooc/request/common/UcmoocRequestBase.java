/*
 * Sends POST requests to the app's backend through Volley and turns each reply into a typed
 * result. The constructor picks the URL from the request type and sets the retry policy. getParams
 * merges the shared static MOB_TOKEN with the subclass's fields from getUcmoocPostParams.
 * parseNetworkResponse decodes the JSON envelope, converts its results into the subclass's type
 * argument T, and sends a non-zero status code down the error path. deliverError can, once per
 * request object, start an automatic re-login or a parameter exchange and then repost this same
 * request instead of reporting the error. Timestamps set in getParams, the deliver methods and
 * cancel back getRequestStartTime and isRequestFinished.
 */
package com.netease.edu.ucmooc.request.common;

import android.text.TextUtils;

import com.a.a.l;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.study.model.base.BaseResponseData;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.ExchangeDataRequest;
import com.netease.edu.ucmooc.request.error.LoginException;
import com.netease.edu.ucmooc.request.error.RequestParamsException;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.exception.FrameworkException;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.security.CryptoUtil;
import com.netease.framework.util.AppInfoUtil;
import com.netease.framework.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The runtime class's direct superclass must be parameterized, as in "extends
 * UcmoocRequestBase<SomeType>", because parseNetworkResponse reads T from getGenericSuperclass. A
 * raw or further-derived subclass whose superclass has no type argument makes that cast throw
 * ClassCastException.
 */
public abstract class UcmoocRequestBase<T> extends l<BaseResponseData> {

    private static final String TAG = "UcmoocRequestBase";
    /**
     * 重试次数
     */
    public final static int MAX_NUM_RETRY = 1;
    /**
     * Value in milliseconds, used as the initial socket timeout of DefaultRetryPolicy.
     */
    public static final long TIMEOUT_DEFAULT = 5000;

    /**
     * 请求转化为json时的解析类
     */
    protected JsonMapper mParser;

    /**
     * 请求结果回调监听器
     */
    protected Response.Listener<T> mListener;

    /**
     * 请求类型
     */
    protected int mType;
    
    /**
     * 请求超时
     */
    protected long mTimeout = TIMEOUT_DEFAULT;

    /**
     * 请求错误回调监听器
     */
    protected UcmoocErrorListener mErrorListener;

    /**
     * Shared by every request. It is sent both as a header and as a POST field, and it is
     * overwritten when a parameter exchange returns a non-empty token.
     */
    public static String MOB_TOKEN = "";
    
    //标记是否已经重新请求过
    protected boolean mIsReposted = false ;

    /**
     * Set each time getParams runs. Volley builds the body from getParams for every attempt, so a
     * retry moves this forward.
     */
    private long mRequestStartTime = 0;
    /**
     * Stays 0 until a response or error is delivered or the request is cancelled.
     * isRequestFinished only checks that it is positive.
     */
    private long mRequestCompeleteTime = 0;

    /**
     * 统一默认的POST类请求
     */
    public UcmoocRequestBase(int type,
            long timeout,
            int retryCount,
            Response.Listener<T> listener, UcmoocErrorListener errorListener) {
        // 1: POST
        super(1, RequestUrl.getUrl(type), null);
        // The backoff multiplier of 1 makes Volley add the current timeout to itself on each
        // retry. With the defaults the first attempt waits 5000 ms and the single retry waits
        // 10000 ms.
        setRetryPolicy(new DefaultRetryPolicy((int) timeout, retryCount, 1));

        this.mParser = new JsonMapper();
        mType = type;
        mListener = listener;
        mErrorListener = errorListener;

        generalQueryUrl();
    }

    /**
     * 统一默认的POST类请求
     */
    public UcmoocRequestBase(int type,
            Response.Listener<T> listener, UcmoocErrorListener errorListener) {
        // Defaults to a 5000 ms timeout and one retry.
        this(type, TIMEOUT_DEFAULT, MAX_NUM_RETRY, listener, errorListener);
    }

    @Override
    protected Response<BaseResponseData> parseNetworkResponse(NetworkResponse response) {
        // Volley calls this on a network worker thread, so nothing here touches views or
        // listeners.
        Logger.debug(TAG, "parseNetworkResponse");
        Response<BaseResponseData> result;

        String innerValue;
        BaseResponseData innerResponse = null;
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when the header has none. The catch below uses the platform default
            // charset if the named one is unsupported.
            innerValue = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            innerValue = new String(response.data);
        }

        // A null result, for example from a body that is not valid JSON, is reported as empty
        // server data in the final else branch.
        innerResponse = mParser.fromJson(innerValue, BaseResponseData.class);

        if (innerResponse != null) {
            // The sequence and request type are stamped onto the envelope so later handling can
            // tell which request produced it.
            innerResponse.setSquence(getSequence());
            innerResponse.setType(mType);

            Type type = ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
            // results is converted to T before the status is checked, so data is filled even for
            // replies that end up as errors.
            innerResponse.data = mParser.fromJsonByType(innerResponse.results, type);
            if (innerResponse.status == null) {
                result = Response.error(new VolleyError("服务器返回数据为空"));
            } else if (innerResponse.status.code != 0) {
                // The subclass of VolleyError that the factory returns decides which branch
                // deliverError takes later: login handling, parameter exchange, or a plain report.
                VolleyError ucmoocRequestError = UcmoocErrorFactory.create(mIsReposted,getSequence(), mType, innerResponse.status, innerResponse.results);
                result = Response.error(ucmoocRequestError);
            } else {
                // Only status code 0 counts as success. Cache headers are parsed so Volley's cache
                // rules still apply to the reply.
                result = Response.success(innerResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        } else {
            result = Response.error(new VolleyError("服务器返回数据为空"));
        }

        return result;
    }

    /**
     * 完成请求回调
     */
    @Override
    protected void deliverResponse(BaseResponseData response) {
        Logger.debug(TAG, "deliverResponse");
        // parseNetworkResponse has already routed non-zero codes to errors, but the code is
        // checked again. A non-zero code or a missing status is turned into an error here instead
        // of a callback.
        if (response != null && response.status != null) {
            if (response.status.code != 0) {
                postErrorCode(response.status.code);
                return;
            }

            mRequestCompeleteTime = System.currentTimeMillis();
            if (mListener != null) {
                // The cast to T is unchecked. It holds because data was converted with T's
                // reflected type in parseNetworkResponse.
                mListener.onResponse((T) response.data);

                // Dropping both listeners after the first success stops any later deliverError
                // call from reporting again on this object.
                mListener = null;
                mErrorListener = null;
            }

        } else {
            postErrorCode(-1);
        }
    }

    /**
     * 设置请求头
     */
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so a change to MOB_TOKEN shows up on the next attempt.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("edu-app-type", "android");
        headers.put("edu-app-version", AppInfoUtil.getVersionName(UcmoocApplication.getInstance()));
        headers.put("edu-app-channel",CommonUtils.getChannel());
        headers.put("imei", ScreenUtils.getImei(UcmoocApplication.getInstance()));
        headers.put("mob-token", MOB_TOKEN);

        // When the build is not in its online configuration, a fixed Host header is added to every
        // request.
        if (!UrlHelper.isOnline) {
            headers.put("Host", "www.mooc-portal.example");
        }

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        mRequestStartTime = System.currentTimeMillis();
        
        Map<String, String> params = new HashMap<String, String>();
        // The token is put in first, so a "mob-token" key returned by the subclass overrides it
        // through putAll.
        params.put("mob-token", MOB_TOKEN);
        Map<String, String> ucmoocPostParams = getUcmoocPostParams();
        if (ucmoocPostParams != null) {
            params.putAll(ucmoocPostParams);
        }
        return params;
    }

    /**
     * 子类实现此方法代替重写getParams
     */
    protected abstract Map<String, String> getUcmoocPostParams();

    @Override
    public void deliverError(VolleyError error) {
        // Errors are handled in this order: automatic re-login first, then parameter exchange,
        // then a plain report to mErrorListener.
        Logger.debug(TAG, "deliverError class=" + this.getClass().getSimpleName() + ", mIsReposted=" + mIsReposted + ", errorClass = " + error.getClass().getSimpleName());
        if(error instanceof LoginException){
            Logger.warn(TAG, "LoginError:ErrorCode = " + ((LoginException)error).getErrorCode() + ";"
                    + "ErrorMessage = " + error.getMessage() + ";" + "CurrentTime = " + System.currentTimeMillis());
        }
        if(error instanceof RequestParamsException){
            Logger.warn(TAG, "RequestParamsError:ErrorCode = " + ((RequestParamsException)error).getErrorCode() + ";"
                    + "ErrorMessage = " + error.getMessage() + ";" + "CurrentTime = " + System.currentTimeMillis());
        }
        // 首次出现登录错误时尝试自动重新登录
        if(!mIsReposted && error instanceof LoginException) {
            // This flag is set on the first LoginException even when no re-login follows. After
            // that, login errors on this request object are always reported, never retried.
            mIsReposted = true ;
        	
            // Only error code -10000 qualifies, and only when LoginErrorUtil agrees. The error is
            // swallowed, and autoRelogin later either reposts this request or reports a new
            // LoginException.
            if(((LoginException)error).getErrorCode() == -10000 && LoginErrorUtil.getInstance().needTryRelogin(this)){
                autoRelogin();
                return;
            }
        }
        if (error instanceof RequestParamsException) {
            // A RequestParamsException is never passed to the listener directly. The exchange
            // callback either reposts the request or calls deliverError again with a
            // LoginException.
            exchangeRequestParams(((RequestParamsException) error).getParamNames());
            return;
        } else if (error instanceof LoginException) {
            LoginException loginException = (LoginException)error;
            // For code -10003, when a token refresh is already running or no re-login is needed,
            // the listener gets a plain VolleyError instead of the LoginException.
            if(loginException.getErrorCode() == -10003
                    && (LoginErrorUtil.getInstance().mIsRefreshingMobToken
                    || !LoginErrorUtil.getInstance().needTryRelogin(this))){
                error = new VolleyError();
            }
        }

        mRequestCompeleteTime = System.currentTimeMillis();
        if (mErrorListener != null) {
            // A FrameworkException thrown by the listener is logged and swallowed, so the
            // listeners are still cleared afterwards.
            try {
                mErrorListener.onErrorResponse(getSequence(), mType, error);
            } catch (FrameworkException exception) {
                Logger.debug(TAG, exception.getMessage());
            }
            mListener = null;
            mErrorListener = null;
        }
    }
    
    @Override
    public void cancel() {
        // Cancelling counts as finished for isRequestFinished even though no callback runs.
        super.cancel();
        
        mRequestCompeleteTime = System.currentTimeMillis();
    }

    public void postErrorCode(int errorCode) {
        // The error goes out as a plain VolleyError, so it never triggers re-login or parameter
        // exchange in deliverError.
        String message = ErrorCodeToString.toString(errorCode);
        deliverError(new VolleyError(message));
    }
    
    public long getRequestStartTime() {
        return mRequestStartTime;
    }

    public boolean isRequestFinished() {
        return mRequestCompeleteTime > 0;
    }

    private void autoRelogin() {
        Logger.debug(TAG, "autoRelogin");
        // By the time this runs, mIsReposted is already true. If the reposted request fails with a
        // login error again, that error goes to the listener.
        RequestManager.getInstance().doAutoRelogin(new RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                if(result != null && result instanceof String){
                    String mobToken = (String)result;
                    // The request is reposted only when the application accepts the new token. Any
                    // other result, or a non-String one, leaves the request without a callback
                    // from here.
                    if(UcmoocApplication.getInstance().updateMobToken(mobToken)) {
                        RequestManager.getInstance().repostRequest(UcmoocRequestBase.this);
                    }
                }
            }
            
            @Override
            public boolean onFailed(VolleyError error, boolean retry) {
                // The failure is reported through deliverError as a LoginException with code
                // -11111. That code matches neither special case, so it reaches mErrorListener.
                // The retry flag passed to the base callback is forced to true.
                deliverError(new LoginException(getSequence(), 262
                        , "autorelogin failed:ErrorMessage = " + error.getMessage(), -11111));
                return super.onFailed(error, true);
            }
        });
        
        return;
    }

    /**
     * 刷新请求参数
     */
    private void exchangeRequestParams(List<String> params) {
        // Builds values that run in parallel with the requested names. "mob-token" and
        // "mob-p-token" both map to the current MOB_TOKEN, and any other name adds nothing. For
        // ["mob-token", "x"] the values are just [token], so the two lists can differ in length.
        List<String> paramValues = new ArrayList<String>();
        if (params != null && params.size() > 0) {
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).equals("mob-token")) {
                    paramValues.add(MOB_TOKEN);
                }else if(params.get(i).equals("mob-p-token")){
                    paramValues.add(MOB_TOKEN);
                }
            }
        }

        RequestManager.getInstance().doExchangeData(params, paramValues,
                "", new RequestCallback() {

                    @Override
                    public void onSucceed(Object result) {
                        // If the result has another type or no account is loaded, the request is
                        // neither reposted nor reported here.
                        if (result != null && result instanceof ExchangeDataRequest.ExchangeResult) {
                            AccountData accountData = UcmoocApplication.getInstance().getAccount();
                            if (accountData != null) {
                                if (!TextUtils.isEmpty(((ExchangeDataRequest.ExchangeResult)result).mobToken)) {
                                    MOB_TOKEN = ((ExchangeDataRequest.ExchangeResult)result).mobToken;
                                    accountData.setMobToken(MOB_TOKEN);
                                }
                                
                                String exception = ((ExchangeDataRequest.ExchangeResult)result).exception ;
                                if(!TextUtils.isEmpty(exception)){
                                    String deException = null ;
                                    try {
                                        // If encryption fails, deException stays null. The null is
                                        // stored as the encryption and the plain exception text is
                                        // stored instead.
                                        deException = CryptoUtil.encrypt(exception);
                                    } catch (Exception ex) {
                                        Logger.error(TAG, ex.getMessage());
                                    }
                                    accountData.setEncryption(deException);
                                    if(deException == null){
                                        accountData.setException(exception);
                                    }
                                }
                                LoginErrorUtil.getInstance().updateMobTokenUpdatedTime();
                                AccountData.clear();
                                accountData.save();

                                // This same request object is sent again, now carrying the
                                // refreshed MOB_TOKEN in its header and params.
                                RequestManager.getInstance().repostRequest(UcmoocRequestBase.this);
                            }
                        }
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean retry) {
                        // Exchange failure is reported as a LoginException with code -11111, which
                        // deliverError passes on to mErrorListener.
                        deliverError(new LoginException(getSequence(), 1025,
                                "ExchangeData Failed:ErrorMessage = " + error.getMessage(), -11111));
                        return super.onFailed(error, true);
                    }
                });
    }
}
