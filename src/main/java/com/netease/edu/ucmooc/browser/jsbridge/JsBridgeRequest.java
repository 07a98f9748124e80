package com.netease.edu.ucmooc.browser.jsbridge;

/**
 * The page's call that a handler answers; handlers get it next to the message.
 */
public class JsBridgeRequest {
}
