/*
 * Shows the estate name and the address of a rental listing, each in its own row, and makes each
 * row open another screen when tapped. The bean must be handed in through setDetailBean before the
 * views are injected, because initView passes whatever is stored then to bindData. A row with
 * empty text is hidden with GONE so it takes no space, and both rows are hidden when the bean is
 * null.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.community.HouseDetailActivity_;
import com.fenralia.haofang.business.map.MapShowItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 小区与地址信息 Fragment
 */
@EFragment(R.layout.fragment_house_resouce_areas)
public class HouseResourceAreasFragment extends BaseFragment {
    @ViewById(R.id.fg_areas_layout) LinearLayout areasLayout;
    @ViewById(R.id.fg_areas_content) TextView areasContent;
    @ViewById(R.id.fg_address_layout) LinearLayout addressLayout;
    @ViewById(R.id.fg_address_content) TextView addressContent;

    /**
     * Holds the listing until initView runs; a bean set after that point is not shown unless
     * bindData is called again.
     */
    private ZuFangDetailBean detailBean;

    public void setDetailBean(ZuFangDetailBean bean) {
        this.detailBean = bean;
    }

    @AfterViews
    void initView(){
        bindData(detailBean);
    }

    /**
     * The parameter is final so the click listeners created below can still read it after bindData
     * has returned.
     */
    void bindData(final ZuFangDetailBean bean){
        if(bean != null){
            if(!TextUtils.isEmpty(bean.getEstate_name())){
                areasLayout.setVisibility(View.VISIBLE);
                areasContent.setText(bean.getEstate_name());
                areasLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), HouseDetailActivity_.class);
                        // The estate screen receives the community id, the estate name and a
                        // key.from value of 1.
                        intent.putExtra("id", bean.getCommunity_id());
                        intent.putExtra("name", bean.getEstate_name());
                        intent.putExtra("key.from", 1);
                        getActivity().startActivity(intent);
                    }
                });
            }else {
                areasLayout.setVisibility(View.GONE);
            }
        }else {
            areasLayout.setVisibility(View.GONE);
        }
        // The address row is checked separately from the estate row, so a listing with an address
        // but no estate name still shows the address.
        if(bean != null && !TextUtils.isEmpty(bean.getLoupan_address())){
            addressLayout.setVisibility(View.VISIBLE);
            addressContent.setText(bean.getLoupan_address());
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // The map route receives type 1 and a MapShowItem built from the loupan id,
                    // name and geo of the same bean, passed under center_item.
                    bundle.putParcelable("center_item", new MapShowItem(bean.getLoupan_id(), bean.getLoupan_name(), bean.getGeo()));
                    ARouter.getInstance().build("/map/detail").with(bundle).navigation(getActivity());
                }
            });
        }else {
            addressLayout.setVisibility(View.GONE);
        }
    }

}
