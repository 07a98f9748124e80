package com.netease.edu.ucmooc.model.db;

import android.text.TextUtils;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.GDAccountData;
import com.netease.edu.ucmooc.db.greendao.GDAccountDataDao;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MemberVo;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;

import java.util.List;

/**
 * The signed-in account. One row is kept: while it has a mob token it is the last login account,
 * once the token is dropped at logout it is only the last logout account.
 */
public class AccountData extends GDAccountData implements DBModel {
    private static final String TAG = "AccountData";

    private MemberVo memberVo;

    public AccountData(LoginData loginData, String userName, String encryption, String exception, String uid) {
        setUid(uid);
        setUserName(userName);
        setEncryption(encryption);
        setException(exception);
        setLoginType(AccountHelper.getLoginType());
        if (loginData != null) {
            setMobToken(loginData.mob_token);
        }
    }

    private AccountData(GDAccountData data) {
        super(data.getId(), data.getUid(), data.getUserName(), data.getLoginType(), data.getMobToken(),
                data.getEncryption(), data.getException(), data.getJson_member());
        if (!TextUtils.isEmpty(data.getJson_member())) {
            try {
                memberVo = new JsonMapper().fromJson(data.getJson_member(), MemberVo.class);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    public String getEmail() {
        return getUserName();
    }

    public MemberVo getMemberVo() {
        return memberVo;
    }

    public void setMemberVo(MemberVo memberVo) {
        this.memberVo = memberVo;
    }

    public String getNickName() {
        return memberVo != null ? memberVo.getNickName() : null;
    }

    public String getLargeFaceUrl() {
        return memberVo != null ? memberVo.getLargeFaceUrl() : null;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Updates the row of the same uid, else adds one.
     */
    @Override
    public synchronized void save() {
        setJson_member(memberVo != null ? new JsonMapper().toJson(memberVo) : null);
        GDAccountDataDao dao = UcmoocApplication.getInstance().daoSession.getGDAccountDataDao();
        List<GDAccountData> list = dao.queryBuilder().where(GDAccountDataDao.Properties.uid.eq(getUid())).limit(1).list();
        if (list.isEmpty()) {
            dao.insert(this);
        } else {
            setId(list.get(0).getId());
            dao.update(this);
        }
    }

    /**
     * The stored account while it is signed in (has a mob token), else null.
     */
    public static AccountData getLastLoginAccountData() {
        AccountData data = getLastLogoutAccountData();
        return data != null && !TextUtils.isEmpty(data.getMobToken()) ? data : null;
    }

    /**
     * The last stored account, signed in or not, or null when none is stored.
     */
    public static AccountData getLastLogoutAccountData() {
        List<GDAccountData> list = UcmoocApplication.getInstance().daoSession.getGDAccountDataDao().loadAll();
        return list == null || list.isEmpty() ? null : new AccountData(list.get(list.size() - 1));
    }

    public static void clear() {
        UcmoocApplication.getInstance().daoSession.getGDAccountDataDao().deleteAll();
    }
}
