/*
 * Holds the server's version policy and classifies the installed version against three thresholds.
 * getAppUpgradeType tests currentVersionName against lowestSupportVersion, then
 * promtSupportVersion, then newestSupportVersion. It returns the type for the first threshold the
 * version falls below, or TYPE_NONE if it is below none of them.
 */
package com.netease.edu.study.model.app;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.ModelChecker;

public class AppVersionInfo implements LegalModel {

    public static final int TYPE_NONE = 0x00;

    public static final int TYPE_NEED_RESTORE = 0xf001;

    public static final int TYPE_HAS_NEW_VERSION = 0xf002;

    public static final int TYPE_HAS_PARTIAL_VERSION = 0xf003;

    @Required
    public String depict;

    public String title;

    @Required
    public String apkUrl;

    @Required
    public String lowestSupportVersion;

    @Required
    public String promtSupportVersion;

    @Required
    public String newestSupportVersion;

    /**
     * Order matters: a version below the lowest threshold is TYPE_NEED_RESTORE even though it is
     * also below the other two. Example: with thresholds 2.0, 3.0 and 4.0, current 3.5 yields
     * TYPE_HAS_NEW_VERSION.
     */
    public int getAppUpgradeType(String currentVersionName) {
        int type = TYPE_NONE;

        if (DisplayUtil.compareVersion(currentVersionName, lowestSupportVersion) < 0) {
            type = TYPE_NEED_RESTORE;
        } else if (DisplayUtil.compareVersion(currentVersionName, promtSupportVersion) < 0) {
            type = TYPE_HAS_PARTIAL_VERSION;
        } else if (DisplayUtil.compareVersion(currentVersionName, newestSupportVersion) < 0) {
            type = TYPE_HAS_NEW_VERSION;
        }
        return type;
    }

    @Override
    public boolean check() {
        return ModelChecker.verify(AppVersionInfo.class, this);
    }

}
