/*
 * Shows a paged list of property listings for the stored city and opens a detail screen when one
 * is tapped. loadData sends the lpList request. Its callback switches the empty view on or off,
 * hands the result to the base list's onDataLoaded, reports failures through onLoadFailed, and
 * calls onRequestFinish from onFinal. Rows come from a shared item-view helper, and onCreate sets
 * the fixed title and hides the title bar's right view.
 */
package com.fenralia.haofang.business.house.xf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseListActivity;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

// 楼盘优惠
@EActivity
public class LouPanDiscountActivity extends BaseListActivity<LouPanBean> {


    /**
     * Passed to lpList next to the base class's listPage. Nothing here changes it, so every
     * request sends 0 in that position.
     */
    private int pageIndex = 0;

    private String title = "楼盘优惠";

    @Override
    public void onItemClick(View view, int position, LouPanBean louPanBean) {
        openDetail(louPanBean);
    }

    @Override
    public void onListUpdated(int position, ArrayList<LouPanBean> object) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(title);
        titleRightView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Uses the stored city id, the base class's current page and page size, plus fixed filter
        // values. The anonymous callback routes each outcome back into this activity.
        app.getHttpApi().lpList(SpProxy.getCityId(mContext), listPage, getPageSize(), pageIndex, 0, 0, 0, 1, 0, "", null, null, 0, 0, 0, 0, 0, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String tag, Object context, PaHttpResponse response) {
                // The context object is cast without a check, so a payload of another type throws
                // ClassCastException here.
                handleLoadResult(statusCode, tag, (ListBaseBean<LouPanBean>) context, response);
            }

            public void handleLoadResult(int statusCode, String tag, ListBaseBean<LouPanBean> louPanBeanListBaseBean, PaHttpResponse response) {
                // A null bean, a null list and an empty list all show the empty view. onDataLoaded
                // is still called afterwards with the same bean, even when it is null.
                if (louPanBeanListBaseBean == null || louPanBeanListBaseBean.getList() == null || louPanBeanListBaseBean.getList().size() == 0) {
                    LouPanDiscountActivity.this.setEmptyViewVisible(true);
                } else {
                    LouPanDiscountActivity.this.setEmptyViewVisible(false);
                }
                LouPanDiscountActivity.this.onDataLoaded(louPanBeanListBaseBean);
            }

            @Override
            public void onFailure(int statusCode, String error, PaHttpException ex) {
                LouPanDiscountActivity.this.onLoadFailed(error);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                LouPanDiscountActivity.this.onRequestFinish();
            }

        });
    }

    @UiThread
    void setEmptyViewVisible(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHeaderView(View headView) {

    }

    @Override
    public View getItemView(LouPanBean louPanEntity, int position, View convertView, ViewGroup parent) {
        return ListItemInitUtils.initLouPanItemView(this, convertView, louPanEntity, parent, true);
    }


    /**
     * Routes to the detail path with the listing id as the int extra "_id", using this activity as
     * the navigation context.
     */
    private void openDetail(LouPanBean louPanEntity) {
        ARouter.getInstance().build("/view/newHouseDetail")
                .withInt("_id", louPanEntity.getiLoupanID())
                .navigation(this);
    }

}
