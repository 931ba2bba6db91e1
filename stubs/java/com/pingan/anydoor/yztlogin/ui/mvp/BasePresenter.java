// Stand-in for the one-account login UI's BasePresenter (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.mvp;

public interface BasePresenter {
    /** The view is going away; drop references to it. */
    void detach();
}
