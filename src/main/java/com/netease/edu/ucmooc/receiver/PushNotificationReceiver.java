/*
 * Handles push broadcasts. It reads the "message" and "topic" extras, parses the message as a JSON
 * list of PushMsg, shows a notification for each item that PushFilter lets through, logs every
 * item to Analytics and then posts one bus event. showNotification reads push_type, push_content,
 * lt, lc and mid from the item's content JSON and picks a target activity from lt. push_type 2060
 * or 2061 may then replace that target, and a notification is posted only when a target exists.
 * Every notification uses the same id, so a new one replaces the one on screen.
 */
package com.netease.edu.ucmooc.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.netease.edu.study.live.ui.activity.ActivityLive;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityMessageList;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.pushservice.core.e;
import de.greenrobot.event.EventBus;

import java.util.List;

public class PushNotificationReceiver extends BroadcastReceiver {

    /**
     * Reassigned from e.a() on every broadcast.
     */
    private e pushService;
    /**
     * Created lazily on the first broadcast and reused while this receiver instance lives.
     */
    private JsonMapper gson;

    static class PushFilter {

        /**
         * Logged-in users see everything; logged-out users see only items whose mt is not one of
         * the MoocPushType codes. For example, a logged-out user gets no notification for mt 1151
         * but does get one for content without mt.
         */
        public static boolean shouldShow(PushMsg.AppMsg msg) {
            return UcmoocApplication.getInstance().isLoggedIn() || !msg.isBindWithUser();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "收到推送消息,正在解析....");
        pushService = e.a();
        pushService.a(CommonUtils.getPushDomain(), CommonUtils.getPushKey(), context);
        String message = intent.getStringExtra("message");
        String topic = intent.getStringExtra("topic");
        // A broadcast without topic skips this call. Only topics ending in
        // "specify" make this extra call.
        if (topic != null && topic.endsWith("specify")) {
            pushService.a(context, CommonUtils.getPushDeviceId(context), message);
        }

        if (gson == null) {
            gson = new JsonMapper();
        }
        Logger.debug(TAG, "收到推送消息：" + message);
        List<PushMsg> list = null;
        // If parsing throws JsonSyntaxException, list stays null: nothing is shown, nothing is logged to Analytics,
        // and no 1793 event is posted.
        try {
            list = (List<PushMsg>) gson.fromJson(message, new TypeToken<List<PushMsg>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Logger.error(TAG, "push message数据解析错误：" + e.toString());
        }
        if (list != null) {
            // Analytics records every item, whether shown or filtered out.
            for (PushMsg pushMsg : list) {
                PushMsg.AppMsg msg = pushMsg.message;
                if (PushFilter.shouldShow(msg)) {
                    showNotification(context, msg.title, msg.alert, msg.content);
                }
                Analytics.logEvent(5, "收到推送消息", String.valueOf(pushMsg.type));
            }
            // Posted once per parsed list, even if the list is empty or every item was filtered
            // out.
            BusEvent eventData = new BusEvent(1793);
            EventBus.getDefault().post(eventData);
            Logger.debug(TAG, "post eventBus EventType = 1793");
        }
    }

    private void showNotification(Context context, String title,
            String alert, String msgContent) {
        int pushType = 0;
        int linkType = 0;
        long linkContent = 0L;
        long messageId = 0;
        // Marks the course-detail intents chosen from lt; the 2061 path passes 2 instead.
        int intentFrom = 1;
        String pushContent = null;
        // Fields read before a JSONException is thrown keep their values; the rest keep the defaults
        // above. With linkType and pushType both 0, no intent results and nothing is posted.
        try {
            org.json.JSONObject content = new org.json.JSONObject(msgContent);
            pushType = content.optInt("push_type");
            pushContent = content.optString("push_content");
            linkType = content.optInt("lt");
            linkContent = content.optLong("lc");
            messageId = content.optLong("mid");
        } catch (org.json.JSONException e) {
            Logger.error(TAG, "push content数据解析错误:" + e.toString());
        }
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(alert);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(alert);
        Intent intent = null;
        Logger.debug(TAG, "pushType = " + pushType);
        Logger.debug(TAG, "linkType = " + linkType);
        // Routing by lt: 21, 20/22/23 and 26 open course detail on tabs 0, 1 and 2 for term lc. 4
        // and 25 open the message list on tabs 0 and 1, scrolled to mid and lc. 27 opens the live
        // room lc. Any other value leaves intent null. Example: lt 22 with lc 1234 opens course
        // detail on tab 1 for term 1234.
        if (linkType == 21) {
            intent = new Intent(context, ActivityCourseDetail.class);
            intent.putExtra("term_id", linkContent);
            intent.putExtra("tab", 0);
            intent.putExtra("key_intent_from", intentFrom);
        } else if (linkType == 20 || linkType == 23 || linkType == 22) {
            intent = new Intent(context, ActivityCourseDetail.class);
            intent.putExtra("term_id", linkContent);
            intent.putExtra("tab", 1);
            intent.putExtra("key_intent_from", intentFrom);

        } else if (linkType == 4) {
            intent = new Intent(context, ActivityMessageList.class);
            intent.putExtra("key_message_id_scroll_top", messageId);
            intent.putExtra("key_meesage_tab_number", 0);
            intent.putExtra("key_forum_message_number", 0);
            intent.putExtra("key_is_from_notification", true);
        } else if (linkType == 25) {
            intent = new Intent(context, ActivityMessageList.class);
            intent.putExtra("key_message_id_scroll_top", Long.valueOf(linkContent));
            intent.putExtra("key_meesage_tab_number", 1);
            intent.putExtra("key_forum_message_number", 0);
            intent.putExtra("key_is_from_notification", true);
        } else if (linkType == 26) {
            intent = new Intent(context, ActivityCourseDetail.class);
            intent.putExtra("term_id", linkContent);
            intent.putExtra("tab", 2);
            intent.putExtra("key_intent_from", intentFrom);
            // 直播入口
        } else if (linkType == 27) {
            intent = new Intent(context, ActivityLive.class);
            intent.putExtra("key_live_room_id", linkContent);
        }

        // push_type is checked after lt, so 2060 always replaces any intent chosen from lt.
        if (pushType == 2060) { // 网页分享
            Bundle bundle = new Bundle();
            // The share bundle carries the raw push_content, while key_url gets the result of
            // UrlHelper.processUrl.
            bundle.putString("key_share_url",
                    pushContent);
            intent = new Intent(context,
                    ActivityBrowser.class);
            intent.putExtra("key_url",
                    UrlHelper.processUrl(pushContent));
            intent.putExtra("key_share_bundle",
                    bundle);
            intent.putExtra("key_open_from", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (pushType == 2061) { // 课程详情
            try {
                // A null or non-numeric pushContent throws before intent is replaced, so a
                // link-based intent above is kept; with none, no notification is posted.
                long courseId = Long.valueOf(pushContent);
                intent = new Intent(context, ActivityCourseDetail.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("must_show_intro", true);
                intent.putExtra("key_intent_from", 2);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        if (intent != null) {
            // The request code comes from the uptime, so separate notifications tend to get
            // separate PendingIntents instead of sharing one with older extras.
            PendingIntent pa = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                    intent, 0x08000000);
            builder.setContentIntent(pa);
            builder.setDefaults(3);
            builder.setAutoCancel(true);
            // The fixed id means each post replaces the previous notification from this receiver
            // rather than adding another.
            nm.notify(1048832, builder.build());
        }
    }

    private static final String TAG = "PushNotificationReceiver";
}
