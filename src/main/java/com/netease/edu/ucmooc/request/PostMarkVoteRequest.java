/*
 * Records a vote on a forum item. The item id, id type code and vote type code are all sent as
 * decimal strings under TYPE_FORUM_MARK_VOTE.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PostMarkVoteRequest extends UcmoocRequestBase<Integer> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostMarkVoteRequest(long id, int idType, int voteType, Response.Listener<Integer> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_FORUM_MARK_VOTE, listener, errorListener);
        mParams.put("id", String.valueOf(id));
        mParams.put("idType", String.valueOf(idType));
        // idType and voteType are plain ints that this class does not check. For example, voteType
        // 1 is sent as "1".
        mParams.put("voteType", String.valueOf(voteType));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
