/*
 * Keeps the switch states fetched by loadSettings and sends each change to the server, writing the
 * new state into switchInfo only when the server accepts it. The held states therefore follow the
 * server, not the screen. The three set methods read switchInfo in their success callbacks, so
 * they expect loadSettings to have succeeded first.
 */
package com.netease.edu.ucmooc.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.model.MessageSwitchInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * Message switches of the settings screen. Results go to the handler: 1 loaded, 2 load failed,
 * 5 term rows changed, and on a failed change 4 (forum), 6 (all terms) or 8 (one term, arg1 its
 * row), after which the screen turns the switch back. The loaded states change only on success.
 */
public class MessageSettingsPresenter {

    private final Handler handler;
    private MessageSwitchInfoPackage switchInfo;

    public MessageSettingsPresenter(Context context, Handler handler) {
        this.handler = handler;
    }

    public MessageSwitchInfoPackage getSwitchInfo() {
        return switchInfo;
    }

    public void loadSettings() {
        RequestManager.getInstance().doGetMessageSwitchInfo(new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                switchInfo = (MessageSwitchInfoPackage) result;
                // A successful answer with no package is treated as a failed load, so message 1 is
                // sent only with a package held in switchInfo.
                handler.sendEmptyMessage(switchInfo == null ? 2 : 1);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(2);
                return super.onFailed(error, processed);
            }
        });
    }

    public void setForumSwitch(final boolean on) {
        RequestManager.getInstance().doUpdateMessageSwitchForum(on, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Success sends no message to the handler; only the failure path tells the screen
                // anything.
                switchInfo.setForumTotalMessageSwitchOn(on);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(4);
                return super.onFailed(error, processed);
            }
        });
    }

    public void setTermTotalSwitch(final boolean on) {
        RequestManager.getInstance().doUpdateMessageSwitchTotalTerm(on, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Unlike the forum switch, success here also sends 5 so the screen can redraw the
                // term rows.
                switchInfo.setTermTotalMessageSwitchOn(on);
                handler.sendEmptyMessage(5);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(6);
                return super.onFailed(error, processed);
            }
        });
    }

    public void setTermSwitch(final long termId, String termName, final boolean on, final int position) {
        RequestManager.getInstance().doUpdateMessageSwitchSingleTerm(termId, on, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Matches by termId rather than by row position and does not stop at the first
                // match, so every row with this term id takes the new state.
                for (MessageSwitchInfoPackage.TermSwitchInfo info : switchInfo.getMocTermMobileMessageSwitchDtos()) {
                    if (info.getTermId() == termId) {
                        info.setTermMessageSwitchOn(on);
                    }
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                // arg1 carries the row so the screen can turn back just that switch; arg2 is set
                // to 0.
                handler.sendMessage(Message.obtain(handler, 8, position, 0));
                return super.onFailed(error, processed);
            }
        });
    }
}
