// Stand-in for the NetEase push service SDK's message topics (plain stand-in).
package com.netease.pushservice.core;

public enum PushTopic {
    broadcast, attachment, specify, cancel_bindack, reconnect2
}
