/*
 * Records push bookkeeping from intents carrying a "topic" name and a "message" string into the
 * "NetEasePushService" preferences. Broadcast and attachment topics keep the newest timestamp
 * seen; specify stores a per-domain timestamp; cancel_bindack removes a domain's timestamp and
 * signature. PushServiceReconnectReceiver reads these values back to build its reconnect message.
 */
package com.netease.pushservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.netease.pushservice.core.PushTopic;
import com.netease.pushservice.util.Logger;

public class PushServiceSystemReceiver extends BroadcastReceiver
{
  private static final String logTag = Logger.getTag(PushServiceSystemReceiver.class);

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.debug(logTag, "onReceive()...");
    if (intent == null) {
      return;
    }

    SharedPreferences pref = context.getSharedPreferences("NetEasePushService", 0);
    SharedPreferences.Editor editor = pref.edit();

    String topic = intent.getStringExtra("topic");
    String msg = intent.getStringExtra("message");

    PushTopic intentTopic = null;

    // An intent without a topic changes nothing; a name that is not a PushTopic constant is logged
    // and ignored.
    if (topic != null) {
      try {
        intentTopic = PushTopic.valueOf(topic);
      } catch (IllegalArgumentException e) {
        Logger.debug(logTag, "unknown topic: " + topic);
        return;
      }

      switch (intentTopic) {
      // The stored timestamp only moves forward: with "100" stored, "150" replaces it and "90" is
      // ignored. A null or non-numeric message is logged instead.
      case broadcast:
        String lastTimestamp = pref.getString("LAST_RECEIVED_MESSAGE_TIMESTAMP", "0");
        try {
          if (Long.parseLong(msg) > Long.parseLong(lastTimestamp)) {
            editor.putString("LAST_RECEIVED_MESSAGE_TIMESTAMP", msg);
            editor.commit();
          }
        } catch (NumberFormatException e) {
          Logger.debug(logTag, "invalid timestamp: " + msg);
        }
        break;
      // Same forward-only rule, kept separately for attachment messages.
      case attachment:
        String attachmentTimestamp = pref.getString("LAST_ATTACHMENT_MESSAGE_TIMESTAMP", "0");
        try {
          if (Long.parseLong(msg) > Long.parseLong(attachmentTimestamp)) {
            editor.putString("LAST_ATTACHMENT_MESSAGE_TIMESTAMP", msg);
            editor.commit();
          }
        } catch (NumberFormatException e) {
          Logger.debug(logTag, "invalid timestamp: " + msg);
        }
        break;
      // The message is "domain/timestamp", e.g. "abc/1700" stores "1700" under the timestamp key
      // for "abc"; anything after a second "/" is ignored, and a message with no "/" stores
      // nothing.
      case specify:
        if (msg != null) {
          String[] parts = msg.split("/");
          if (parts.length > 1) {
            editor.putString("com.netase.pomelo.timestamp_G7" + parts[0], parts[1]);
            editor.commit();
          }
        }
        break;
      // The message is taken as the domain, and both its signature and timestamp entries are
      // removed.
      case cancel_bindack:
        editor.remove("com.netase.pomelo.signature_G7" + msg);
        editor.remove("com.netase.pomelo.timestamp_G7" + msg);
        editor.commit();
        break;
      default:
        break;
      }
    }
  }
}
