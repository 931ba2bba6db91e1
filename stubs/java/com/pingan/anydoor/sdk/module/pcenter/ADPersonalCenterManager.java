// Stand-in for the any-door SDK's ADPersonalCenterManager, the personal-centre service: nothing is fetched, so there is no personal-centre info (no real SDK here).
package com.pingan.anydoor.sdk.module.pcenter;

public class ADPersonalCenterManager {
    private static final ADPersonalCenterManager instance = new ADPersonalCenterManager();

    private String personalCenterInfo;

    public static ADPersonalCenterManager getInstance() {
        return instance;
    }

    public String getPersonalCenterInfo() {
        return personalCenterInfo;
    }

    public void requestPCenterInfo() {
    }

    public void clearInfo() {
        personalCenterInfo = null;
    }
}
