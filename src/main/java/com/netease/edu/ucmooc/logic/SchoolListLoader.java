/*
 * One request fills the school list and the course total. Success and failure both end in message
 * 1 on the handler, and only loadSuccess tells them apart.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivityAllSchools;
import com.netease.edu.ucmooc.model.AllSchoolPackage;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every school on the platform and the number of their courses; message 1 when answered, with
 * isLoadSuccess telling how.
 */
public class SchoolListLoader {
    private final Handler handler;
    /**
     * Empty until a successful answer, then the server's list object itself; a failure keeps the
     * earlier list.
     */
    private List<MocSchoolDto> schools = new ArrayList<MocSchoolDto>();
    private int totalCount;
    /**
     * False before any answer and after a failure, true after success. A later failure turns it
     * back to false while schools keeps the old list.
     */
    private boolean loadSuccess;

    public SchoolListLoader(ActivityAllSchools activity, Handler handler) {
        this.handler = handler;
    }

    public void loadData() {
        RequestManager.getInstance().doGetAllSchoolInfo(new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                AllSchoolPackage schoolPackage = (AllSchoolPackage) result;
                schools = schoolPackage.getSchoolList();
                // The package's course count, not the number of schools; getSchoolCount gives the
                // latter from the list size.
                totalCount = schoolPackage.getCourseCount();
                loadSuccess = true;
                handler.sendEmptyMessage(1);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                loadSuccess = false;
                handler.sendEmptyMessage(1);
                return super.onFailed(error, processed);
            }
        });
    }

    public List<MocSchoolDto> getSchools() {
        return schools;
    }

    public int getSchoolCount() {
        return schools.size();
    }

    /**
     * The courses of all the schools.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }
}
