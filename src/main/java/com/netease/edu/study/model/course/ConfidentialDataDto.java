/*
 * Parses a JSON string into an opacity and a video decryption key through JsonMapper. fromString
 * returns null for an empty string, and also when parsing throws, in which case it logs the
 * exception message.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;

public class ConfidentialDataDto implements NoProguard {

    private static final String TAG = "ConfidentialDataDto";

    int opacity;
    String videoDecryptionKey;
    public static int DEFAULT_OPACITY = 10;

    public static ConfidentialDataDto fromString(String confidentialData) {
        if (TextUtils.isEmpty(confidentialData)) {
            return null;
        }

        // A new mapper is created on each call.
        JsonMapper jsonMapper = new JsonMapper();
        try {
            return jsonMapper.fromJson(confidentialData, ConfidentialDataDto.class);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return null;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getVideoDecryptionKey() {
        return videoDecryptionKey;
    }
}
