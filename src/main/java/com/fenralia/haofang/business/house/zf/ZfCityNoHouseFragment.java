/*
 * Shows one recommended-listing header inside a fragment, filled from a NewHouseZfBean passed in
 * the arguments or later through bindHouse. onCreateView inflates the layout, finds the header and
 * its child views through initViews, hides the header, then binds the bean if the arguments hold
 * one under key_zf_brand_house. Tapping the inner layout opens the brand list route through
 * ARouter. bindHouse hides everything when there is no bean or zero houses; otherwise it shows the
 * header and fills in the image, title, description and count.
 */
package com.fenralia.haofang.business.house.zf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

/**
 * 城市置业-无房产
 */
public class ZfCityNoHouseFragment extends BaseFragment {
    private LinearLayout llLayoutTop, llSmallImgLayout;
    private RoundedImageView fgMSImg;
    private TextView fgMSTitle, fgMSDesc, fgMSRecommend;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // any container.
        View view = inflater.inflate(R.layout.fragment_city_no_house, null);
        llLayoutTop = (LinearLayout) view.findViewById(R.id.fg_default_no_notice_brand);
        // initViews looks up its children under llLayoutTop, so llLayoutTop must be assigned
        // first.
        initViews();
        // The header starts hidden, and only bindHouse with a non-empty bean makes it visible.
        llLayoutTop.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_zf_brand_house")) {
            // bindHouse is public and can be called again later with new data, but only after
            // onCreateView has found the views.
            bindHouse((NewHouseZfBean) bundle.getParcelable("key_zf_brand_house"));
        }
        return view;
    }

    private void initViews() {
        llSmallImgLayout = (LinearLayout) llLayoutTop.findViewById(R.id.view_newhousezf_head_layout);
        fgMSImg = (RoundedImageView) llLayoutTop.findViewById(R.id.view_newhousezf_head_icon);
        fgMSTitle = (TextView) llLayoutTop.findViewById(R.id.view_newhousezf_head_title);
        fgMSDesc = (TextView) llLayoutTop.findViewById(R.id.view_newhousezf_head_desc);
        fgMSRecommend = (TextView) llLayoutTop.findViewById(R.id.view_newhousezf_head_label);

        llSmallImgLayout.setVisibility(View.VISIBLE);
        llSmallImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the crash-trail tracker before navigating.
                CrashTrail.getInstance().onClickEventEnter(v, ZfCityNoHouseFragment.class);
                openBrandList();
            }
        });
    }

    //打开品牌列表页面
    private void openBrandList() {
        ARouter.getInstance().build("/view/aazBrandList").navigation(getActivity());
    }

    public void bindHouse(NewHouseZfBean mHouseBean) {
        // A null bean or a house count of 0 hides both the header and its clickable inner layout,
        // so nothing of this block is shown.
        if (mHouseBean == null || mHouseBean.getHouse_num() == 0) {
            llLayoutTop.setVisibility(View.GONE);
            llSmallImgLayout.setVisibility(View.GONE);
            return;
        }
        //有推介房源时
        llLayoutTop.setVisibility(View.VISIBLE);
        llSmallImgLayout.setVisibility(View.VISIBLE);
        // The image loads only for a non-empty URL; otherwise the view keeps whatever it already
        // showed.
        if (mHouseBean.getImg_url() != null && !mHouseBean.getImg_url().isEmpty()) {
            ImageLoader.getInstance().withFragment(this).displayWithPlaceholder(fgMSImg, mHouseBean.getImg_url(), R.drawable.default_img);
        }
        if (mHouseBean.getTitle() != null) {
            fgMSTitle.setText(mHouseBean.getTitle().trim());
            fgMSTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
            fgMSTitle.setVisibility(View.INVISIBLE);
        }
        if (mHouseBean.getIntroduction() != null) {
            fgMSDesc.setText(mHouseBean.getIntroduction().trim());
            fgMSDesc.setVisibility(View.VISIBLE);
        } else {
            fgMSDesc.setVisibility(View.INVISIBLE);
        }
        //房源数量
        if (mHouseBean.getHouse_num() > 0) {
            // The text is the R.string.empty resource, then the count, then the getHouse_num_ext
            // suffix; for example, a count of 12 is placed between them.
            fgMSRecommend.setText(getString(R.string.empty)+mHouseBean.getHouse_num()+mHouseBean.getHouse_num_ext());
        } else {
            fgMSRecommend.setVisibility(View.INVISIBLE);
        }
    }
}
