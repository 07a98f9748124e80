// Stand-in for the WeChat SDK's sign-in request/response (plain stand-in).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;

        @Override
        public int getType() {
            return 1; // a sign-in request, none of the commands WeChat sends back
        }
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
