/*
 * Listens for push broadcasts, reads the "message" extra as a JSON list of push messages, and
 * posts a system notification for each message the login filter allows. onReceive first
 * initialises the push manager with the app key and secret, hands messages whose topic ends in
 * "specify" to it, then parses the list, filters each message and records a statistic for it.
 * showNotification parses one message's content JSON to choose the screen the notification opens,
 * and posts nothing when no screen is chosen. The JSON converter is created lazily and kept in a
 * field.
 */
package com.netease.edu.ucmooc.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.gson.JsonSyntaxException;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityMessageList;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.common.AppConstants;
import com.netease.edu.ucmooc.event.UcmoocEvent;
import com.netease.edu.ucmooc.util.StatisticsUtils;
import com.netease.edu.ucmooc.util.MessageUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonConverter;
import com.netease.pushservice.core.PushManager;
import de.greenrobot.event.EventBus;

import java.util.List;

public class PushNofiticationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("PushNofiticationReceiver","收到推送消息,正在解析....");
        pushManager = PushManager.getInstance();
        // The manager is initialised on every broadcast, before the specify-topic call below uses
        // it.
        pushManager.init(MessageUtils.getPushAppKey(context), MessageUtils.getPushAppSecret(context), context);
        String str = intent.getStringExtra("message");
        String topic = intent.getStringExtra("topic");
        if (topic != null && topic.endsWith("specify")) {
            pushManager.onSpecifyMessage(context, MessageUtils.getPushAccount(context), str);
        }
        if (jsonParser == null) {
            jsonParser = new JsonConverter();
        }
        Logger.debug("PushNofiticationReceiver", "收到推送消息：" + str);
        List<PushMsg> pushMsgQueue = null;
        try {
            // Only JsonSyntaxException is caught: a malformed payload is logged and leaves the
            // queue null, so nothing is shown or recorded for that broadcast.
            pushMsgQueue = (List<PushMsg>) jsonParser.fromJson(str, new PushMsgListTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            Logger.error("PushNofiticationReceiver", "push message数据解析错误：" + e.toString());
        }
        if (pushMsgQueue != null) {
            for (PushMsg pushMsg : pushMsgQueue) {
                PushMsg.AppMsg appMsg = pushMsg.message;
                // The filter is applied to each message on its own, so one broadcast can show some
                // messages and skip others.
                if (MessageFilter.canShow(appMsg)) {
                    showNotification(context, appMsg.title, appMsg.alert, appMsg.content);
                }
                // This is recorded for every parsed message, including those the filter kept from
                // being shown.
                StatisticsUtils.record(5, "收到推送消息", String.valueOf(pushMsg.type));
            }
            EventBus.getDefault().unregister(new UcmoocEvent(1793));
            Logger.debug("PushNofiticationReceiver","post eventBus EventType = 1793");
        }
    }

    /**
     * The content JSON's lt value picks a course-detail or message-list screen, and push_type can
     * then replace that choice. If content fails to parse, every value keeps its 0 or null
     * default, no branch below matches, and the method returns without notifying. For example,
     * content {"lt":4,"mid":77} opens the message list on tab 0, scrolled to message 77.
     */
    private void showNotification(final Context context, String title, String abstractText, String content) {
        int pushType = 0;
        String content2 = null;
        int action = 0;

        long termId = 0;
        long messageId = 0;

        try {
            org.json.JSONObject json = new org.json.JSONObject(content);
            // The opt getters return 0 or an empty string for missing keys, so a partial object
            // still yields usable defaults.
            pushType = json.optInt("push_type");
            content2 = json.optString("push_content");
            action = json.optInt("lt");
            termId = json.optLong("lc");
            messageId = json.optLong("mid");

        } catch (org.json.JSONException e) {
            Logger.error("PushNofiticationReceiver", "push content数据解析错误:" + e.toString());
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(abstractText);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_notification);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.setLargeIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(abstractText);
        Logger.debug("PushNofiticationReceiver", "pushType = " + pushType);
        Logger.debug("PushNofiticationReceiver", "linkType = " + action);
        Intent notificationIntent = null;
        // the link type decides which screen the notification opens
        if (action == 21) {
            // Link type 21 opens course detail on tab 0. Types 20, 22 and 23 open it on tab 1. In
            // both cases the lc value is passed as the term id.
            notificationIntent = new Intent(context, ActivityCourseDetail.class);
            notificationIntent.putExtra("term_id", termId);
            notificationIntent.putExtra("tab", 0);
            notificationIntent.putExtra("key_intent_from", 1);
        } else if (action == 20 || action == 23 || action == 22) {
            notificationIntent = new Intent(context, ActivityCourseDetail.class);
            notificationIntent.putExtra("term_id", termId);
            notificationIntent.putExtra("tab", 1);
            notificationIntent.putExtra("key_intent_from", 1);
        } else if (action == 4) {
            // Types 4 and 25 open the message list on tab 0 and tab 1 respectively. For 25 the
            // scroll-to id is the lc value rather than mid.
            notificationIntent = new Intent(context, ActivityMessageList.class);
            notificationIntent.putExtra("key_message_id_scroll_top", messageId);
            notificationIntent.putExtra("key_meesage_tab_number", 0);
            notificationIntent.putExtra("key_forum_message_number", 0);
            notificationIntent.putExtra("key_is_from_notification", true);
        } else if (action == 25) {
            notificationIntent = new Intent(context, ActivityMessageList.class);
            notificationIntent.putExtra("key_message_id_scroll_top", Long.valueOf(termId));
            notificationIntent.putExtra("key_meesage_tab_number", 1);
            notificationIntent.putExtra("key_forum_message_number", 0);
            notificationIntent.putExtra("key_is_from_notification", true);
        }
        // This check runs after the link-type branches, so push type 2060 or 2061 overrides any
        // intent chosen above.
        if (pushType == 2060) {
            // open the pushed link in the browser
            Bundle share = new Bundle();
            share.putString("key_share_url", content2);
            notificationIntent = new Intent(context, ActivityBrowser.class);
            notificationIntent.putExtra("key_url", AppConstants.buildUrl(content2));
            notificationIntent.putExtra("key_share_bundle", share);
            notificationIntent.putExtra("key_open_from", 1);

            // These flags start the browser in a new task, or reuse an instance already at the top
            // instead of stacking another one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (pushType == 2061) {
            try {
                // 进入课程，显示课程简介
                long courseId = Long.valueOf(content2);
                notificationIntent = new Intent(context, ActivityCourseDetail.class);
                notificationIntent.putExtra("course_id", courseId);
                notificationIntent.putExtra("must_show_intro", true);
                notificationIntent.putExtra("key_intent_from", 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (notificationIntent != null) {
            // Each call uses a different request code, so it creates its own PendingIntent instead
            // of matching and updating an earlier one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            // 3 is DEFAULT_SOUND | DEFAULT_VIBRATE, so the notification plays the default sound
            // and vibration.
            builder.setDefaults(3);
            builder.setAutoCancel(true);
            // A single fixed id is used, so each new push notification replaces the one still
            // shown from an earlier push.
            notificationManager.notify(1048832, builder.build());
        }
    }

    private PushManager pushManager;
    private JsonConverter jsonParser;

    /**
     * Decides per message whether it may be shown, from the app's login state and the message's
     * user binding.
     */
    static class MessageFilter {
        public static boolean canShow(PushMsg.AppMsg message) {
            // shown to logged-in users, or to anyone when the message is not bound to a user
            return UcmoocApplication.getInstance().isLogin() || !message.isBindWithUser();
        }

    }
}
