/*
 * Tells whether a term's downloaded content should be deleted and why, exposed read-only through
 * three getters.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class TermDownloadDeletableMobVo implements LegalModel {

    private long termId;

    private boolean isNeedDelete;

    private int deleteReason;

    public long getTermId() {
        return termId;
    }

    public boolean needDelete() {
        return isNeedDelete;
    }

    public int getDeleteReason() {
        return deleteReason;
    }

    @Override
    public boolean check() {
        // Accepts any termId of zero or more, so an unset id of 0 still passes; only negative ids
        // fail.
        return termId >= 0 ? true : false;
    }

}
