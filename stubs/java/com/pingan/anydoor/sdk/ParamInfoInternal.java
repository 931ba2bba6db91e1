// Stand-in for the any-door SDK's ParamInfoInternal: page parameters shared inside the SDK (no real SDK here).
package com.pingan.anydoor.sdk;

public class ParamInfoInternal {
    private static final ParamInfoInternal instance = new ParamInfoInternal();

    public String currentPageTitle;

    public static ParamInfoInternal getInstance() {
        return instance;
    }
}
