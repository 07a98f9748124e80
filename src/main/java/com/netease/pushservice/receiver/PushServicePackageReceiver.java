/*
 * Reacts to apps being removed or added. On removal, if this app has a running task, it looks up
 * the push domain stored for the removed package and restarts the push service with either the
 * installed service version or that domain as an uninstall notice. On install, it looks up the
 * package's stored domain and drops it from the set saved in "uninstall.dat", deleting the file
 * once the set is empty. Both paths key "register_domain.dat" by the package name taken from the
 * intent data.
 */
package com.netease.pushservice.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.netease.pushservice.util.DataFileStore;
import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.PushHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PushServicePackageReceiver extends BroadcastReceiver
{
  private static final String logTag = Logger.getTag(PushServicePackageReceiver.class);

  @Override
  public void onReceive(Context context, Intent intent) { Logger.debug(logTag, "onReceive()...");
    if ((intent != null) && (intent.getAction() != null)) {
      String uninstallDomain;
      if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
        Logger.debug(logTag, "receive remove application broadcast");
        // Intent data has the form "package:<name>", and the 8-character prefix is cut off, e.g.
        // "package:com.example.app" gives "com.example.app".
        String packageName = intent.getDataString().substring(8);
        Set appMetaDataSets = PushHelper.getRegisteredApps();
        uninstallDomain = DataFileStore.readValue("register_domain.dat", packageName);
        // With no task of this app running, the removal is only logged.
        if (!isAppRunning(context)) {
          Logger.debug(logTag, "there is no running application.");
        }
        else if ((uninstallDomain != null) && (appMetaDataSets != null) && (appMetaDataSets.size() != 1)) {
          uninstallDomain = DataFileStore.readValue("register_domain.dat", packageName);
          int isExists = PushHelper.getServiceVersion(context);
          Intent i = new Intent();
          i.setAction("netease.pomelo.push.dl.new.messageservice_V1");

          if (PushHelper.getServicePackage(context) != null)
            i.setPackage(PushHelper.getServicePackage(context));
          else {
            i.setPackage(context.getPackageName());
          }

          // A service version above 1 is passed as "pomelo_has_service"; otherwise the removed
          // package's domain goes as "pomelo_uninstall".
          if (isExists > 1)
            i.putExtra("pomelo_has_service", isExists);
          else {
            i.putExtra("pomelo_uninstall", uninstallDomain);
          }

          // Sleeps on the receiver's thread for the delay PushHelper.getDelay derives from 3000
          // before starting the service.
          SystemClock.sleep(PushHelper.getDelay(3000));
          context.startService(i);
        }
      } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
        Logger.debug(logTag, "receive add application broadcast");
        // A re-installed package whose domain is on the stored uninstall set gets that domain
        // removed.
        uninstallDomain = DataFileStore.readValue("register_domain.dat", intent.getDataString().substring(8));

        if (uninstallDomain != null) {
          Set appDomains = DataFileStore.readSet("uninstall.dat");
          if (appDomains != null) {
            boolean isExist = false;
            Iterator iterator = appDomains.iterator();
            // Linear search of the set for the domain; it stops at the first match.
            do { if (!iterator.hasNext()) break;
              String s = (String)iterator.next();
              if (uninstallDomain.equals(s)) {
                isExist = true;
                break;
              }
            }while (true);

            if (isExist) {
              appDomains.remove(uninstallDomain);
              // An emptied set deletes the file rather than writing an empty one.
              if (appDomains.size() == 0) {
                DataFileStore.deleteFile("uninstall.dat");
              } else {
                DataFileStore.writeSet("uninstall.dat", appDomains);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns true if any of up to 100 running tasks has both its top and base activity in this
   * app's package. If the package lookup fails, the name stays "" and no task matches.
   */
  private boolean isAppRunning(Context context)
  {
    Logger.debug(logTag, "checkIfRunning()...");
    String packageName = "";
    boolean flag = false;
    try {
      packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.debugException(logTag, "could not find package name --> NameNotFound exception", e);
    }

    ActivityManager am = (ActivityManager)context.getSystemService("activity");
    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
    for (ActivityManager.RunningTaskInfo aList : list) {
      if ((aList.topActivity.getPackageName().equals(packageName)) && 
        (aList.baseActivity.getPackageName().equals(packageName)))
      {
        flag = true;
      }
    }
    return flag;
  }
}
