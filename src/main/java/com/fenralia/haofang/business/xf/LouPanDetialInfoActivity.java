/*
 * Shows the details of one property in three tables, for basic, detailed and planning information,
 * each in its own fragment container. After the views are bound, initPage sets up the title bar
 * and reads the LouPanDetailItem passed under the "loupan_detail" extra. A build method per
 * section keeps only the entries that have non-empty content. replaceInfoFragment puts a new
 * LouPanInfoTableFragment_ holding that list into the section's container. If the extra is
 * missing, every list is null and each fragment is handed a null "items" argument.
 */
package com.fenralia.haofang.business.xf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.fragment.LouPanInfoTableFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_loupan_detail_info)
public class LouPanDetialInfoActivity extends BaseActivity{

    private FragmentManager fragmentManager;


    @AfterViews
    void initPage() {
        // Must be set before the three show calls, since replaceInfoFragment uses this manager for
        // every transaction.
        fragmentManager = getSupportFragmentManager();
        initPaLeftTitle(this, -1, null,
                -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.loupan_info, null, -1);
        Intent intent = getIntent();
        // Null when the intent has no such extra; the builders then return null instead of an
        // empty list.
        LouPanBean.LouPanDetailItem loupanInfo = intent.getParcelableExtra("loupan_detail");
        showBriefInfo(loupanInfo);
        showInDetailInfo(loupanInfo);
        showPlanInfo(loupanInfo);
    }

    //显示基本信息
    void showBriefInfo(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = buildBriefItems(value);
        replaceInfoFragment(R.id.loupan_detail_brief_info_fl, items);
    }

    //显示详细信息
    void showInDetailInfo(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = buildInDetailItems(value);
        replaceInfoFragment(R.id.loupan_detail_in_detail_info_fl, items);
    }

    //显示规划信息
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showPlanInfo(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = buildPlanItems(value);
        replaceInfoFragment(R.id.loupan_detail_plan_info_fl, items);
    }

    private void replaceInfoFragment(int fgId, ArrayList<BaseItem> items)  {
        // Each call creates a new fragment, and replace drops whatever was in the container, so
        // calling a show method twice does not stack tables.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        LouPanInfoTableFragment_ briefFrag = new LouPanInfoTableFragment_();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        briefFrag.setArguments(bundle);
        ft.replace(fgId, briefFrag);
        // commit schedules the transaction rather than running it at once, and committing after
        // the activity state has been saved throws IllegalStateException.
        ft.commit();
    }

    /**
     * The order of the addIfHasContent calls is the order of the table rows, for example opening
     * time first and property rights last.
     */
    private ArrayList<BaseItem> buildBriefItems(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = null;
        if (value != null) {
            items = new ArrayList<>();
            addIfHasContent(items, value.getsOpenTime());
            addIfHasContent(items, value.getsSubmitTime());
            addIfHasContent(items, value.getsPropType());
            addIfHasContent(items, value.getsBuildCat());
            addIfHasContent(items, value.getsDecoration());
            addIfHasContent(items, value.getsLoopName());
            addIfHasContent(items, value.getaMainDoor());
            addIfHasContent(items, value.getsPropertyRights());
        }
        return items;
    }

    private ArrayList<BaseItem> buildInDetailItems(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = null;
        if (value != null) {
            items = new ArrayList<>();
            addIfHasContent(items, value.getsDev());
            addIfHasContent(items, value.getsInvestor());
            addIfHasContent(items, value.getaAgent());
            addIfHasContent(items, value.getsSaleAddress());
            addIfHasContent(items, value.getsPropCompany());
            addIfHasContent(items, value.getsEstateFee());
            addIfHasContent(items, value.getsPreSalePermit());
        }
        return items;
    }

    private ArrayList<BaseItem> buildPlanItems(LouPanBean.LouPanDetailItem value) {
        ArrayList<BaseItem> items = null;
        if (value != null) {
            items = new ArrayList<>();
            addIfHasContent(items, value.getsSpace());
            addIfHasContent(items, value.getsStructureArea());
            addIfHasContent(items, value.getsPark());
            addIfHasContent(items, value.getsPlot());
            addIfHasContent(items, value.getsGreen());
            addIfHasContent(items, value.getsHouseCnt());
        }
        return items;
    }

    private void  addIfHasContent(ArrayList<BaseItem> items, BaseItem item) {
        // An item is skipped when either argument is null or its content is null or empty; for
        // example, an item whose content is "" adds no row.
        if ((items != null && item != null) && !TextUtils.isEmpty(item.getContent())) {
            items.add(item);
        }
    }
}
