// Stand-in for the NetEase push service SDK's helper (plain stand-in: the service runs in the app's own package).
package com.netease.pushservice.util;

import android.content.Context;

import com.netease.pushservice.core.PushTopic;

import java.util.Collections;
import java.util.Set;

public class PushHelper {
    public static String getServicePackage(Context context) {
        return null;
    }

    public static int getServiceVersion(Context context) {
        return 1;
    }

    public static Set getRegisteredApps() {
        return Collections.emptySet();
    }

    public static long getDelay(int millis) {
        return millis;
    }

    public static String getServiceInfo(Context context) {
        return context.getPackageName() + ":" + getServiceVersion(context);
    }

    public static String buildMessage(PushTopic topic, String domain, String key, String... parts) {
        StringBuilder message = new StringBuilder(topic.name());
        message.append('\n').append(domain).append('\n').append(key);
        for (String part : parts) {
            message.append('\n').append(part);
        }
        return message.toString();
    }
}
