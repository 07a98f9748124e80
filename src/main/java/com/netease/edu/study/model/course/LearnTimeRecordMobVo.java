/*
 * Contract for learning-time records that expose their id as a long.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.util.NoProguard;

public interface LearnTimeRecordMobVo extends NoProguard {
    long getIdLong();
}
