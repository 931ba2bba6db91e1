/*
 * Fills the listing detail section with a survey conclusion, a free-text description, a grid of
 * tenant requirements and a title ending in the house id. setDetailBean must be called before the
 * views are injected; initView then hands the stored bean to bindData. Each section is hidden with
 * GONE when its data is null or empty, and nothing is changed when the bean itself is null.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.HouseRequiresAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_house_resouce_info)
public class HouseResourceInfoFragment extends BaseFragment {
    @ViewById(R.id.fg_house_resource_commend) LinearLayout commendLayout;
    @ViewById(R.id.fg_house_resource_commend_content) TextView commendContent;
    @ViewById(R.id.fg_house_resource_desc) LinearLayout descLayout;
    @ViewById(R.id.fg_house_resource_desc_content) TextView descContent;
    @ViewById(R.id.fg_house_resource_require) LinearLayout requireLayout;
    @ViewById(R.id.fg_house_resource_require_content) CustomGridView requireGrid;
    @ViewById(R.id.fg_house_resource_desc_title) TextView descTitle;

    private ZuFangDetailBean detailBean;

    public void setDetailBean(ZuFangDetailBean bean) {
        this.detailBean = bean;
    }

    @AfterViews
    void initView(){
        bindData(detailBean);
    }

    /**
     * Each section is decided on its own, so any mix of the three can be visible at once.
     */
    void  bindData(ZuFangDetailBean bean){
        if(bean != null){
            // The conclusion sits inside a nested survey object, so that object is checked for
            // null before its text is read.
            if(bean.getSurvey_info() != null && !TextUtils.isEmpty(bean.getSurvey_info().getSurvey_conclusion())){
                commendLayout.setVisibility(View.VISIBLE);
                commendContent.setText(bean.getSurvey_info().getSurvey_conclusion());
            }else {
                commendLayout.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getDescription())){
                descLayout.setVisibility(View.VISIBLE);
                descContent.setText(bean.getDescription());
            }else {
                descLayout.setVisibility(View.GONE);
            }
            // A null requirement list and an empty one both hide the grid; otherwise a fresh
            // adapter is set on every call, replacing any earlier one.
            if(bean.getRequires() != null && bean.getRequires().size() > 0){
                requireLayout.setVisibility(View.VISIBLE);
                HouseRequiresAdapter adapter = new HouseRequiresAdapter(getActivity(), bean.getRequires());
                requireGrid.setAdapter(adapter);
            }else {
                requireLayout.setVisibility(View.GONE);
            }
            // The title is the zf_house_info_id string followed directly by the house id; with id
            // 1024 it ends in 1024. It is set even when all three sections above are hidden.
            descTitle.setText(getString(R.string.zf_house_info_id) + bean.getHouse_id());
        }
    }
}
