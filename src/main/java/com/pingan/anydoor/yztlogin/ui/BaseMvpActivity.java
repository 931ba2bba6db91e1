/*
 * Adds a presenter-based setup order on top of BaseActivity: onCreate runs the subclass hooks in a
 * fixed sequence, and onDestroy detaches the presenter.
 */
package com.pingan.anydoor.yztlogin.ui;

import android.os.Bundle;

import com.pingan.anydoor.yztlogin.ui.mvp.BasePresenter;
import com.pingan.anydoor.yztlogin.ui.mvp.BaseView;
import com.pingan.yztlogin.library.hflog.YLog;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView<P> {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YLog.debug("BaseMvpActivity", "onCreate");
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
        // initView runs before createPresenter, so views must not touch presenter there;
        // initListeners and bindData can use it.
        initView();
        presenter = createPresenter();
        initListeners();
        bindData();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter == null) {
            return;
        }
        presenter.detach();
    }

    protected abstract void initView();

    protected abstract void readArguments(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void bindData();

    /**
     * 初始化presenter
     */
    public P createPresenter() {
        // The default yields no presenter; subclasses override it, and onDestroy skips detach
        // while presenter is null.
        return null;
    }
}
