// Stand-in for the WeChat SDK's request base: a transaction id and the request's type (no real SDK here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
