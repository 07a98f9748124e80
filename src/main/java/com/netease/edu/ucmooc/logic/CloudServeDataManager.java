/*
 * Loads the list of SPOC schools on each loadData call and sends message 1 to the Handler whether
 * the request succeeds or fails, so the receiver uses hasData to tell the two apart. isOwnSchool
 * matches a school against the id given at construction, and only when identified is true.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivitySchoolCloudServe;
import com.netease.edu.ucmooc.model.SchoolCloudServePackage;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools offering private (SPOC) courses; message 1 when answered. The user's school counts
 * as his own only when he is verified as its student.
 */
public class CloudServeDataManager {
    private final Handler handler;
    private final boolean identified;
    private final Long schoolId;
    /**
     * Starts empty, so hasData is false before any answer. A success replaces the list with the
     * package's list.
     */
    private List<MocSchoolDto> schools = new ArrayList<MocSchoolDto>();

    public CloudServeDataManager(ActivitySchoolCloudServe activity, Handler handler, boolean identified,
            Long schoolId) {
        this.handler = handler;
        this.identified = identified;
        this.schoolId = schoolId;
    }

    public void loadData() {
        RequestManager.getInstance().doGetSchoolCloudServe(new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                schools = ((SchoolCloudServePackage) result).getSpocSchoolList();
                handler.sendEmptyMessage(1);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                // Same message as on success; the list keeps whatever it held before.
                handler.sendEmptyMessage(1);
                return super.onFailed(error, processed);
            }
        });
    }

    public boolean hasData() {
        return !schools.isEmpty();
    }

    public List<MocSchoolDto> getSchools() {
        return schools;
    }

    public boolean isOwnSchool(MocSchoolDto school) {
        // A null schoolId or a user who is not verified never matches any school.
        return identified && schoolId != null && schoolId == school.getId();
    }
}
