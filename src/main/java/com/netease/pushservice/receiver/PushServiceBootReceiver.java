/*
 * Starts the push message service when this receiver is triggered. It aims the version-1 service
 * action at the package PushHelper reports as hosting the service, or at this app when none is
 * reported.
 */
package com.netease.pushservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.PushHelper;

public class PushServiceBootReceiver extends BroadcastReceiver
{
  private static final String logTag = Logger.getTag(PushServiceBootReceiver.class);

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Logger.debug(logTag, "onReceive()...");
    Intent i = new Intent();
    i.setAction("netease.pomelo.push.dl.new.messageservice_V1");

    // A null service package falls back to this app's own package, so the intent is always
    // package-scoped.
    if (PushHelper.getServicePackage(context) != null)
      i.setPackage(PushHelper.getServicePackage(context));
    else {
      i.setPackage(context.getPackageName());
    }

    context.startService(i);
  }
}
