// Stand-in for the any-door SDK's AnyDoorViewConfig: how the host wants the bar placed (no real SDK here).
package com.pingan.anydoor.sdk;

public class AnyDoorViewConfig {
    private int mTopPadding;
    private int mBottomPadding;
    private boolean visible = true;
    /** The SDK adds the bar to the activity window itself unless the host places it. */
    private boolean addInWindow = true;

    public int getmTopPadding() {
        return mTopPadding;
    }

    public void setmTopPadding(int mTopPadding) {
        this.mTopPadding = mTopPadding;
    }

    public int getmBottomPadding() {
        return mBottomPadding;
    }

    public void setmBottomPadding(int mBottomPadding) {
        this.mBottomPadding = mBottomPadding;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAddInWindow() {
        return addInWindow;
    }
}
