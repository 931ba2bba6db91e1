/*
 * Base fragment for pages hosted in a BaseHfbActivity. On attach it keeps the host in two fields,
 * activity and hfbActivity, which point to the same object. It also holds a listener for changing
 * the host's common title and has empty hooks for info refreshes and right-button clicks that
 * subclasses override.
 */
package com.fenralia.haofang.base;

import android.app.Activity;

import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.business.haofangbao.BaseHfbActivity;
import com.fenralia.haofang.business.haofangbao.inter.ChangeCommomTitle;
import com.fenralia.haofang.business.haofangbao.inter.CommomRightClick;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseHfbFragment extends BaseFragment implements CommomRightClick {
    public class HfbResultCode {

    }

    /**
     * 当前所在的Activity
     */
    protected BaseHfbActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields stay null when the host is not a BaseHfbActivity, so subclasses must check
        // them before use.
        if (activity != null && activity instanceof BaseHfbActivity) {
            this.activity = (BaseHfbActivity) activity;
            this.hfbActivity = this.activity;
        }
    }

    /**
     * 好房宝页面（business/hfb）所用的宿主，与 activity 相同
     */
    protected BaseHfbActivity hfbActivity;

    /**
     * 宿主加载到新的好房宝信息时调用，需要刷新的页面覆盖
     */
    public void refreshHfbInfo(HFBInfo info) {
    }

    /**
     * activity改变公共的title
     */
    public ChangeCommomTitle commonTitleListener;

    /**
     * Stores the listener as given; null is accepted and simply replaces the current one.
     */
    public void setCommonTitleListener(ChangeCommomTitle commonTitleListener) {
        this.commonTitleListener = commonTitleListener;
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Source-only annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FragmentTag {
    }

}
