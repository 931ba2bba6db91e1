/*
 * Shows a listing's transport info: a bus line of text and a subway list joined into one block.
 * setDetailBean stores the bean, and initView, run after view injection, passes it to bindData.
 * Rows with no data are hidden with GONE; when the bean or its transport is null the views are
 * left as the layout sets them.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_house_resouce_trail)
public class HouseResourceTrailFragment extends BaseFragment {
    @ViewById(R.id.fg_trail_subway) LinearLayout subwayLayout;
    @ViewById(R.id.fg_trail_subway_content) TextView subwayContent;
    @ViewById(R.id.fg_trail_bus) LinearLayout busLayout;
    @ViewById(R.id.fg_trail_bus_content) TextView busContent;

    private ZuFangDetailBean detailBean;

    public void setDetailBean(ZuFangDetailBean bean) {
        this.detailBean = bean;
    }

    @AfterViews
    void initView(){
        bindData(detailBean);
    }

    void bindData(ZuFangDetailBean bean){
        // Both rows depend on the transport object, so a null bean or transport skips all changes.
        if(bean != null && bean.getTransport() != null){
            if(!TextUtils.isEmpty(bean.getTransport().getBus())){
                busLayout.setVisibility(View.VISIBLE);
                busContent.setText(bean.getTransport().getBus());
            }else {
                busLayout.setVisibility(View.GONE);
            }
            // The subway entries are joined with newlines and no trailing newline: the list ["A",
            // "B", "C"] becomes "A\nB\nC", and a single entry is shown as is.
            if(bean.getTransport().getSubway() != null && bean.getTransport().getSubway().size() > 0){
                subwayLayout.setVisibility(View.VISIBLE);
                subwayContent.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < bean.getTransport().getSubway().size(); i++){
                    // Only the last entry is appended without a newline, which keeps a blank line
                    // off the end of the text.
                    if(i == bean.getTransport().getSubway().size() - 1){
                        builder.append(bean.getTransport().getSubway().get(i));
                    }else {
                        builder.append(bean.getTransport().getSubway().get(i) + "\n");
                    }
                }
                subwayContent.setText(builder.toString());
            }else {
                subwayLayout.setVisibility(View.GONE);
            }
        }
    }
}
