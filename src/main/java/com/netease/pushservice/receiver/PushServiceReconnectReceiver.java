/*
 * Builds a reconnect message for the push service from values saved in the "NetEasePushService"
 * preferences and sends it with a start-service intent. It reads this app's "NETEASE_DOMAIN"
 * meta-data, gathers every per-domain timestamp and signature pair that PushServiceSystemReceiver
 * records, and adds the last broadcast and attachment timestamps, device id and serial number.
 * PushHelper.buildMessage turns these into the payload. The intent action ends in the installed
 * service version.
 */
package com.netease.pushservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.netease.pushservice.core.PushTopic;
import com.netease.pushservice.util.DeviceInfo;
import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.PushHelper;

import java.util.Map;
import java.util.Set;

public class PushServiceReconnectReceiver extends BroadcastReceiver
{
  private static final String logTag = Logger.getTag(PushServiceReconnectReceiver.class);

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Logger.debug(logTag, "onReceive()...");
    SharedPreferences pref = context.getSharedPreferences("NetEasePushService", 0);
    int isExists = PushHelper.getServiceVersion(context); ApplicationInfo appInfo = null;

    String appDomain = "";
    try {
      // Any failure, including missing meta-data, is logged and leaves appDomain as "", and the
      // message is still sent.
      appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      Set<String> appDomains = appInfo.metaData.keySet();
      for (String key : appDomains) {
        if (key.equals("NETEASE_DOMAIN"))
          appDomain = (String)appInfo.metaData.get(key);
      }
    }
    catch (Exception e) {
      Logger.error(logTag, "failed to find package name --> namenotfound exception", e);
    }

    Intent i = new Intent();
    Map tsSignatureMap = pref.getAll();
    Set<String> tsSignatureKeys = tsSignatureMap.keySet();
    String specialTimestampSignatureStr = "";

    // Each per-domain timestamp key yields "domain:timestamp:signature;"; for example, domain
    // "abc" with timestamp "100" and signature "sig" gives "abc:100:sig;", and a missing signature
    // gives "abc:100:;".
    for (String tsSKey : tsSignatureKeys) {
      if (tsSKey.startsWith("com.netase.pomelo.timestamp_G7")) {
        String appDomainSpe = tsSKey.replaceFirst("com.netase.pomelo.timestamp_G7", "");
        String timestampSpe = (String)tsSignatureMap.get(tsSKey);
        String signatureSpe = pref.getString("com.netase.pomelo.signature_G7" + appDomainSpe, "");

        specialTimestampSignatureStr = specialTimestampSignatureStr + appDomainSpe + ":" + timestampSpe + ":" + signatureSpe + ";";
      }

    }

    // Drops the trailing separator, so "a:1:s;b:2:t;" becomes "a:1:s;b:2:t"; with no entries the
    // string stays empty.
    if (!specialTimestampSignatureStr.equals(""))
      specialTimestampSignatureStr = specialTimestampSignatureStr.substring(0, specialTimestampSignatureStr.length() - 1);
    else {
      specialTimestampSignatureStr = "";
    }
    String deviceId = DeviceInfo.getDeviceId(context);
    String sn = DeviceInfo.getSerialNumber(context);

    // Both timestamps are sent as "domain:timestamp" and default to "0" when nothing has been
    // stored.
    String byteArray = PushHelper.buildMessage(PushTopic.reconnect2, null, null, PushHelper.getServiceInfo(context), appDomain + ":" + pref.getString("LAST_RECEIVED_MESSAGE_TIMESTAMP", "0"), appDomain + ":" + pref.getString("LAST_ATTACHMENT_MESSAGE_TIMESTAMP", "0"), specialTimestampSignatureStr, deviceId, sn);

    i.putExtra("pomelo_reconnect_message", byteArray);
    i.putExtra("pomelo_reconnect_domain", appDomain);

    // The action suffix is the service version from PushHelper, not a fixed "V1" as in the boot
    // and package receivers.
    i.setAction("netease.pomelo.push.dl.new.messageservice_V" + isExists);

    if (PushHelper.getServicePackage(context) != null) {
      i.setPackage(PushHelper.getServicePackage(context));
    }
    else {
      i.setPackage(context.getPackageName());
    }

    // A failed start is logged, not rethrown, so the broadcast does not crash the app.
    try {
      context.startService(i);
    } catch (Exception localException) {
      Logger.error(logTag, "failed to start push service for reconnect", localException);
    }
  }
}
