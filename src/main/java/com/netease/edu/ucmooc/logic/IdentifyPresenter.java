package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivityIdentify;
import com.netease.edu.ucmooc.manager.SessionManager;
import com.netease.edu.ucmooc.model.IdentifyResultPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * Verifies the user as a student of a school; message 1 when the server answered (for a verified
 * student once the account's user info is stored), getResult then 1 for a verified student (of the
 * school getSchoolData names) and 0 otherwise.
 */
public class IdentifyPresenter {
    private final Handler handler;
    private int result;
    private long schoolId;

    public IdentifyPresenter(ActivityIdentify activity, Handler handler) {
        this.handler = handler;
    }

    public void identify(String realName, String studentId, String validateCode, String college) {
        RequestManager.getInstance().doGetIdentify(realName, college, studentId, validateCode,
                new RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        IdentifyResultPackage identifyResult = (IdentifyResultPackage) data;
                        result = identifyResult.getResult() == IdentifyResultPackage.RESULT_SUCCESS ? 1 : 0;
                        schoolId = identifyResult.getSchoolId();
                        if (result == 1) {
                            // the verified account's user info is stored before the result
                            // shows, so the school opens as the student's own
                            SessionManager.getInstance().refresh(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(1);
                                }
                            });
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean processed) {
                        result = 0;
                        handler.sendEmptyMessage(1);
                        return super.onFailed(error, processed);
                    }
                });
    }

    public int getResult() {
        return result;
    }

    public long getSchoolData() {
        return schoolId;
    }
}
