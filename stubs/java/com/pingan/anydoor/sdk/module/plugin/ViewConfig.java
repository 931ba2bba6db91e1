// Stand-in for the any-door SDK's ViewConfig: the bar's shared view state (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin;

import com.pingan.anydoor.sdk.AnyDoorViewConfig;

public class ViewConfig {
    private static final ViewConfig instance = new ViewConfig();

    public boolean isH5View;
    public float density = 1f;
    public long mInitTime;
    public long mCreateTime;
    /** 1 once the H5 bar was dropped for the native bar. */
    public int isReleaseH5;
    /** 1 when the bar was hidden before its shake icon existed. */
    public int isShakeViewVisibility;

    private AnyDoorViewConfig belvoRixViewConfig;
    /** 1 left, 2 center, 3 right. */
    private int mCurrentScreen = 2;
    private boolean singleLine;

    public static ViewConfig getInstance() {
        return instance;
    }

    public AnyDoorViewConfig getBelvoRixViewConfig() {
        return belvoRixViewConfig;
    }

    public void setBelvoRixViewConfig(AnyDoorViewConfig config) {
        this.belvoRixViewConfig = config;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    public void setmCurrentScreen(int screen) {
        this.mCurrentScreen = screen;
    }

    /** True when the bar shows a single section, so there is no right screen. */
    public boolean getSingleLine() {
        return singleLine;
    }

    public void clearData() {
        belvoRixViewConfig = null;
        mCurrentScreen = 2;
        isShakeViewVisibility = 0;
    }
}
