/*
 * Reads this package's settings from an app's manifest metadata Bundle, with each accessor taking
 * an ApplicationInfo that may be null. The top-level checks report whether the core or target role
 * is declared, and the nested Core and Target classes read typed options for each role. Whenever
 * the info, its metaData or a key is missing, the accessors return a fixed default instead of
 * failing.
 */
package com.netease.cosine;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

public final class CosineMeta {
    private static final String META_CORE = "com.netease.cosine.core";
    private static final String META_TARGET = "com.netease.cosine.target";


    /**
     * Only the key's presence counts, so an entry declared with the value false still returns
     * true.
     */
    public static final boolean core(ApplicationInfo info) {
        Bundle meta = info != null ? info.metaData : null;
        return meta != null ? meta.containsKey(META_CORE) : false;
    }

    public static final boolean target(ApplicationInfo info) {
        Bundle meta = info != null ? info.metaData : null;
        return meta != null ? meta.containsKey(META_TARGET) : false;
    }

    public static final class Core {
        private static final String META_CORE_STANDALONE = "com.netease.cosine.core.standalone";
        private static final boolean META_CORE_STANDALONE_DEFAULT = false;
        private static final String META_CORE_WAIT = "com.netease.cosine.core.wait";
        private static final int META_CORE_WAIT_DEFAULT = 300;
        private static final String META_CORE_USE_EXEC_EXIT = "com.netease.cosine.core.use_exec_exit";
        private static final boolean META_CORE_USE_EXEC_EXIT_DEFAULT = false;

        public static final boolean standalone(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            // Bundle.getBoolean also returns the default when the key holds a non-boolean value.
            return meta != null ? meta.getBoolean(META_CORE_STANDALONE, META_CORE_STANDALONE_DEFAULT) : META_CORE_STANDALONE_DEFAULT;
        }

        public static final int wait(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            // Yields 300 when info or metaData is null, the key is absent, or its value is not an
            // int.
            return meta != null ? meta.getInt(META_CORE_WAIT, META_CORE_WAIT_DEFAULT) : META_CORE_WAIT_DEFAULT;
        }

        public static final boolean useExecExit(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            return meta != null ? meta.getBoolean(META_CORE_USE_EXEC_EXIT, META_CORE_USE_EXEC_EXIT_DEFAULT) : META_CORE_USE_EXEC_EXIT_DEFAULT;
        }
    }

    public static final class Target {
        private static final String META_TARGET_INTERVAL = "com.netease.cosine.target.interval";
        private static final int META_TARGET_INTERVAL_DEFAULT = 300;
        private static final String META_TARGET_COMPONENTS = "com.netease.cosine.target.components";
        private static final int META_TARGET_COMPONENTS_DEFAULT = 1;
        private static final String META_TARGET_RECEIVER = "com.netease.cosine.target.receiver";
        private static final String META_TARGET_RECEIVER_DEFAULT = "com.netease.cosine.CosineReceiver";

        /**
         * Bit flags meant to be ORed together; for example 1 | 2 = 3 selects both BC and SVC.
         */
        public interface Component {
            int COMPONENT_BC = 1;
            int COMPONENT_SVC = 1 << 1;
            int COMPONENT_CP = 1 << 2;
            int COMPONENT_ACT = 1 << 3;
        }

        public static final int interval(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            return meta != null ? meta.getInt(META_TARGET_INTERVAL, META_TARGET_INTERVAL_DEFAULT) : META_TARGET_INTERVAL_DEFAULT;
        }

        public static final int components(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            // The default of 1 equals COMPONENT_BC alone.
            return meta != null ? meta.getInt(META_TARGET_COMPONENTS, META_TARGET_COMPONENTS_DEFAULT) : META_TARGET_COMPONENTS_DEFAULT;
        }

        public static final String receiver(ApplicationInfo info) {
            Bundle meta = info != null ? info.metaData : null;
            // getString returns null for a non-string value, which then falls back just like a
            // missing key.
            String receiver = meta != null ? meta.getString(META_TARGET_RECEIVER) : null;
            // An empty string is treated as unset, so it never replaces the default receiver class
            // name.
            return TextUtils.isEmpty(receiver) ? META_TARGET_RECEIVER_DEFAULT : receiver;
        }
    }
}
