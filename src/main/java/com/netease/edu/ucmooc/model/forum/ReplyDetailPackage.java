/*
 * Holds a reply one level down, in reply.mocReplyDto. Both check() methods return true, so a
 * missing reply passes unnoticed.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

public class ReplyDetailPackage implements LegalModel {

    public Reply reply;

    public static class Reply implements LegalModel {

        public MocReplyDto mocReplyDto;

        @Override
        public boolean check() {
            return true;
        }
    }

    @Override
    public boolean check() {
        return true;
    }
}
