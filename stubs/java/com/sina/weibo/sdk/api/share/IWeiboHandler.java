// Stand-in for the Weibo SDK's handler of share responses (no real SDK here).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
