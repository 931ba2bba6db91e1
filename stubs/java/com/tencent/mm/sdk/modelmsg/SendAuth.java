// Stand-in for the WeChat SDK's sign-in request and response (no real SDK here).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {

        /**
         * The authorisation code; null when the sign-in was not authorised.
         */
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
