// Stand-in for the one-account login UI's BaseView (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.mvp;

public interface BaseView<P extends BasePresenter> {
}
