/*
 * Stores the user's course card list and server time as one JSON document in a single database
 * row. save serializes the Info into the data column, then updates the first existing row or
 * inserts one. load and loadInfo read the first row back and parse it, and findMocCourseCardDto
 * scans that parsed list for a term.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDMyCourseData;
import com.netease.edu.ucmooc.db.greendao.GDMyCourseDataDao;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class MyCourseData extends GDMyCourseData implements DBModel{
    private static final String TAG = MyCourseData.class.getSimpleName();

    /**
     * Parsed form of the stored JSON; getResult turns a missing list into an empty one.
     */
    public static class Info implements NoProguard {
        private List<MocCourseCardDto> result;

        private long serverTime;

        public List<MocCourseCardDto> getResult() {
            if (result == null) {
                return new ArrayList<MocCourseCardDto>();
            }
            return result;
        }

        public long getServerTime() {
            return serverTime;
        }

    }

    private Info mInfo;

    public MyCourseData() {
    }

    public Info getInfo() {
        return mInfo;
    }

    public void setInfo(Info info) {
        mInfo = info;
    }

    /**
     * Returns 0 when no Info has been set or loaded.
     */
    public long getServerTime(){
        return mInfo == null ? 0 : mInfo.serverTime;
    }

    /**
     * Leaves mInfo null when the row has no data or its JSON fails to parse; the failure is only
     * logged.
     */
    public MyCourseData(GDMyCourseData gdData) {
        if (gdData.getData() == null || gdData.getData().isEmpty())
            return;

        JsonMapper mapper = new JsonMapper();
        try {
            mInfo = mapper.fromJson(gdData.getData(), Info.class);
        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    @Override
    public boolean check(){
        return true;
    }

    @Override
    public synchronized void save() {

        JsonMapper mapper = new JsonMapper();
        // Nothing is written when there is no Info. If serialization fails, the method returns
        // before touching the database, so the stored row stays as it was.
        if (mInfo != null) {
            try {
                setData(mapper.toJson(mInfo));

            } catch (Exception e) {
                Logger.error(TAG,e.getMessage());
                return;
            }

            GDMyCourseData gdData = null;
            GDMyCourseDataDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMyCourseDataDao();
            // Reuses the id of the first stored row, so repeated saves update that one row instead
            // of adding more.
            List<GDMyCourseData> gdList = gdDao.loadAll();
            if (gdList != null && !gdList.isEmpty())
                gdData = gdList.get(0);

            if (gdData != null) {
                setId(gdData.getId());
                gdDao.update(this);

            } else
                gdDao.insert(this);
        }
    }

    /**
     * Returns null when the table has no rows; otherwise it parses the first row.
     */
    public static MyCourseData load() {
        GDMyCourseDataDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMyCourseDataDao();
        List<GDMyCourseData> gdList = gdDao.loadAll();

        if (gdList == null || gdList.isEmpty())
            return null;

        return new MyCourseData(gdList.get(0));
    }

    public static Info loadInfo() {
        GDMyCourseDataDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMyCourseDataDao();
        List<GDMyCourseData> gdList = gdDao.loadAll();

        if (gdList == null || gdList.isEmpty())
            return null;

        MyCourseData data = new MyCourseData(gdList.get(0));

        return data.mInfo;
    }

    /**
     * Reads and parses the stored row on every call, then returns the first card whose current
     * term id matches. A term id of 0 or less, no stored data, or no match gives null.
     */
    public static MocCourseCardDto findMocCourseCardDto(long termId) {

        if (termId <= 0) {
            return null;
        }

        Info infoData = loadInfo();
        if (infoData == null || infoData.result == null) {
            return null;
        }
        int count = infoData.result.size();
        for (int i = 0 ; i < count ; i++) {
            MocCourseCardDto courseCardDto = infoData.result.get(i);
            if (courseCardDto.getCurrentTermId() == termId) {
                return courseCardDto;
            }
        }
        return null;
    }

    public static void clear() {
        GDMyCourseDataDao gdDao = UcmoocApplication.getInstance().daoSession.getGDMyCourseDataDao();
        gdDao.deleteAll();
    }

}
