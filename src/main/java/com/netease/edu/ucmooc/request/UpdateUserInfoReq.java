/*
 * Posts the user's profile fields for the given userId and passes the UserInfoUpdate reply to the
 * listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.UserInfoUpdate;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoReq extends UcmoocRequestBase<UserInfoUpdate> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UpdateUserInfoReq(long userId, String nickName, int favoriteCourseId, String photoUrl,
            String webSite, String headline, Response.Listener<UserInfoUpdate> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPDATE_USER_INFO, listener, errorListener);
        // Numbers are turned into text, so favoriteCourseId 7 becomes "7". The four strings are
        // stored as given, and a null argument stays a null value in the map, which HashMap
        // allows.
        mParams.put("userId", String.valueOf(userId));
        mParams.put("nickName", nickName);
        mParams.put("favoriteCourseId", String.valueOf(favoriteCourseId));
        mParams.put("photoUrl", photoUrl);
        mParams.put("webSite", webSite);
        mParams.put("headline", headline);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // Always six entries, because every key is put whatever its value.
        return mParams;
    }
}
