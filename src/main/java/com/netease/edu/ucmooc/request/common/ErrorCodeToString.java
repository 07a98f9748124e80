package com.netease.edu.ucmooc.request.common;

/**
 * The message shown for a status code that came without one of its own.
 */
public class ErrorCodeToString {
    public static String toString(int errorCode) {
        switch (errorCode) {
            case -1:
                return "服务器返回数据为空";
            case UcmoocErrorFactory.CODE_LOGIN_EXPIRED:
            case UcmoocErrorFactory.CODE_LOGIN_INVALID:
                return "登录已失效，请重新登录";
            case UcmoocErrorFactory.CODE_PARAMS_ERROR:
                return "请求参数错误";
            default:
                return "服务器错误(" + errorCode + ")";
        }
    }
}
