/*
 * Models an enterprise site's provider membership: site limits, membership period, branding images
 * and login method. The loginWay code is compared with three constants to tell enterprise,
 * enterprise OA and URS logins apart. Instances pass between Android components as a Parcelable,
 * where writeToParcel and the Parcel constructor move all fourteen fields in one fixed order,
 * joined by CREATOR.
 */
package com.netease.edu.study.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.ModelValidator;
import com.netease.framework.util.StringUtil;

public class ProviderMobVo implements android.os.Parcelable, LegalModel {

    /** 会员所对应的站点ID **/
    @Required
    private long siteId;

    /** 供应商id **/
    @Required
    private long providerId;

    /** 供应商名称 */
    private String providerName;

    /** 站点可发布课程数目 **/
    @Required
    private long maxCourseNum;

    /** 站点会员开始时间 **/
    @Required
    private long startTime;

    /** 站点会员过期时间 **/
    @Required
    private long expTime;

    /** 站点可注册用户数目 **/
    @Required
    private long maxUserNum;

    /** 站点名称 **/
    @Required
    private String siteName;

    /** 站点域名 **/
    private String siteDomain;

    /** 站点图标 **/
    private String iconUrl;

    /** 站点logo **/
    private String logoUrl;

    /** 用户中心页面的logo **/
    private String logoNavUrl;

    /** 登录方式 **/
    private int loginWay;

    /** 修改密码问题 */
    private String pwdResetHint;

    // 企业账号登录
    public static final int LOGIN_WAY_ENTERPRICE_ACCOUNT = 1;
    // 企业oa账号登录
    public static final int LOGIN_WAY_ENTERPRICE_OA_ACCOUNT = 2;
    // URS账号登录
    public static final int LOGIN_WAY_URS_ACCOUNT = 0;

    public long getSiteId() {
        return siteId;
    }

    public long getProviderId() {
        return providerId;
    }

    public String getEnterpriseIcon() {
        return iconUrl;
    }

    public String getEnterpriseLogo() {
        return logoUrl;
    }

    /**
     * Name and text getters go through StringUtil.safeString, while the icon and logo getters
     * return the raw field, which may be null.
     */
    public String getEnterpriseName() {
        return StringUtil.safeString(providerName);
    }

    public boolean isLoginWayByEnterpriceAccount() {
        return loginWay == LOGIN_WAY_ENTERPRICE_ACCOUNT;
    }

    public boolean isLoginWayEnterpriseOaAccount() {
        return loginWay == LOGIN_WAY_ENTERPRICE_OA_ACCOUNT;
    }

    /**
     * URS is code 0, which is also the int default, so a loginWay that was never set reads as a
     * URS login.
     */
    public boolean isLoginWayURS() {
        return loginWay == LOGIN_WAY_URS_ACCOUNT;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public String getEnterpriseSiteDomain() {
        return StringUtil.safeString(siteDomain);
    }

    public String getEnterpriseForgetPasswordHint() {
        return StringUtil.safeString(pwdResetHint);
    }

    /**
     * The result depends on ModelValidator, with seven fields marked Required: siteName plus the
     * site and provider ids, the two limits and the two membership times.
     */
    @Override
    public boolean check() {
        return ModelValidator.isValid(ProviderMobVo.class, this);
    }

    /**
     * Stays public because declaring the Parcel constructor removes the implicit default
     * constructor.
     */
    public ProviderMobVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including those with no getter, in the exact order the Parcel
     * constructor reads them; adding or reordering a field must change both places, or values
     * shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(siteId);
        out.writeLong(providerId);
        out.writeString(providerName);
        out.writeLong(maxCourseNum);
        out.writeLong(startTime);
        out.writeLong(expTime);
        out.writeLong(maxUserNum);
        out.writeString(siteName);
        out.writeString(siteDomain);
        out.writeString(iconUrl);
        out.writeString(logoUrl);
        out.writeString(logoNavUrl);
        out.writeInt(loginWay);
        out.writeString(pwdResetHint);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Parcelable.Creator<ProviderMobVo> CREATOR = new Parcelable.Creator<ProviderMobVo>() {
        @Override
        public ProviderMobVo createFromParcel(Parcel parcel) {
            return new ProviderMobVo(parcel);
        }

        @Override
        public ProviderMobVo[] newArray(int size) {
            return new ProviderMobVo[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them; readString pairs with writeString,
     * so null strings survive the trip.
     */
    protected ProviderMobVo(Parcel in) {
        siteId = in.readLong();
        providerId = in.readLong();
        providerName = in.readString();
        maxCourseNum = in.readLong();
        startTime = in.readLong();
        expTime = in.readLong();
        maxUserNum = in.readLong();
        siteName = in.readString();
        siteDomain = in.readString();
        iconUrl = in.readString();
        logoUrl = in.readString();
        logoNavUrl = in.readString();
        loginWay = in.readInt();
        pwdResetHint = in.readString();
    }
}
