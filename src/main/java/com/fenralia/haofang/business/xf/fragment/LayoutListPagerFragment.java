/*
 * Shows a scrolling list of floor-plan entries and opens either a panorama viewer or a detail
 * screen when one is tapped. The host hands over a bundle through setArguments and the plans
 * through setLayoutList, and the bundle's hotline, privilege, discount and cooperation values are
 * stamped onto every plan before the adapter refreshes. The inner adapter reads the shared
 * layoutList and hands each row to bindItemView, which sizes the picture and fills the texts,
 * tags, sale status and VR badge. The vrMode flag, set through setPanoLayout, decides in
 * onItemClick which screen opens.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.business.xf.LayoutDetailActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.FlowLayout;

import java.util.ArrayList;

/**
 * @file LayoutListPagerFragment.java
 * @package com.fenralia.haofang.business.xf.fragment
 */
@Instrumented
public class LayoutListPagerFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PagerListAdapter adapter;
    private ArrayList<LayoutBean> layoutList;
    /**
     * Kept next to the fragment's own arguments so setLayoutList and onItemClick can read the
     * bundle; it stays null until setArguments runs.
     */
    private Bundle arguments;
    private Context context;
    private Boolean vrMode = false;//为true时点击条目进入VR页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root must itself be a ListView for this cast;
        // the list becomes the whole fragment view.
        listView = (ListView) inflater.inflate(R.layout.item_pager_layout_list, null);
        listView.setOnItemClickListener(this);
        adapter = new PagerListAdapter();
        listView.setAdapter(adapter);
        // Cached for onItemClick, which passes it to LayoutDetailActivity.start.
        context = getActivity();
        return listView;
    }

    /**
     * Bundle values are applied only if setArguments ran first. Calling this before onCreateView
     * still works: the refresh is skipped while adapter is null, and the adapter built later reads
     * the same list.
     */
    public void setLayoutList(ArrayList<LayoutBean> layoutList) {
        this.layoutList = layoutList;
        if (null != arguments) {
            PrivilegeBean privilegeBean = arguments.getParcelable("privilege_data");
            String hotLineNum = arguments.getString("hot_line_num");
            boolean isHouseCooperation = arguments.getBoolean("is_house_cooperation");
            String hfbYouhui = arguments.getString("hfb_youhui");
            arguments.getInt("loupan_hfb_type");
            // Mutates the beans in place, so the caller's list sees the new values; set writes
            // each object back into its own slot.
            for (int i = 0; i < this.layoutList.size(); i++) {
                LayoutBean temp = this.layoutList.get(i);
                temp.setsHotLine(hotLineNum);
                temp.setYouhui(privilegeBean);
                temp.setsBaoYouhui(hfbYouhui);
                // A true cooperation flag maps to type 1; false, including a missing key that
                // Bundle.getBoolean reads as false, maps to 2.
                temp.setiCooTypeID(isHouseCooperation ? 1 : 2);
                this.layoutList.set(i, temp);
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 全景户型列表中点击条目进入VR页
     */
    public void setPanoLayout(boolean panoLayout) {
        vrMode = panoLayout;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    /**
     * Holds no data of its own: count and items come straight from the fragment's layoutList, and
     * a null list counts as empty.
     */
    class PagerListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == layoutList ? 0 : layoutList.size();
        }

        @Override
        public Object getItem(int position) {
            return null == layoutList ? null : layoutList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each row is rebuilt from the current list on every call, and convertView is passed on
         * when the ListView offers a recycled row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutBean layoutDetail = layoutList.get(position);
            return bindItemView((BaseActivity)getActivity(), convertView, layoutDetail, parent);        }
    }

    /**
     * 绑定户型条目视图
     */
    private View bindItemView(BaseActivity activity, View view, LayoutBean on, ViewGroup parent) {
        // With no host activity or no bean, no row view is produced.
        if (activity == null) { return null; }

        if (null == on) { return null; }

        LayoutInflater inflater = null;
        // A row is inflated only when there is nothing to recycle, so inflater is non-null only
        // for fresh rows; the child views are then looked up through ViewHolder.get on either kind
        // of row.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_onsell_house_type_layout, null);
            inflater = LayoutInflater.from(activity);
        }

        ImageView iv = (ImageView) ViewHolder.get(view, R.id.onsell_house_layout_img);//楼盘户型图
        TextView tvDetail = (TextView) ViewHolder.get(view, R.id.onsell_house_detail);//户型详情
        TextView tvRooms = (TextView) ViewHolder.get(view, R.id.onsell_house_num);//户型数
        TextView tvHouseAreas = (TextView) ViewHolder.get(view, R.id.onsell_house_area);//面积
        TextView tvTotalPrice = (TextView) ViewHolder.get(view, R.id.onsell_total_price);//总价
        TextView tvPropertyFee = (TextView) ViewHolder.get(view, R.id.tv_price_unit);//价格单位
        TextView tvSloteId = (TextView) ViewHolder.get(view, R.id.onsell_house_status);//楼盘状态
        TextView tvVrIcon = (TextView) ViewHolder.get(view, R.id.tv_vr);//VR标签

        ViewGroup imgViewParent = (ViewGroup) ViewHolder.get(view, R.id.layout_img_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgViewParent.getLayoutParams();
        // The picture box spans the screen width less a 30 dp margin and keeps a 4:3 shape, e.g. a
        // 1080 px screen with dip2px giving 90 yields width 990 and height 990*3/4 = 742 by
        // integer division.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) - DensityUtil.dip2px(
                activity, (float) 30.0);
        layoutParams.height = layoutParams.width * 3 / 4;
        imgViewParent.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(on.getBig_img())) {
            ImageLoader.getInstance()
                    .withFragment(this)
                    .displayWithPlaceholder(iv, on.getBig_img(), R.drawable.default_img);
        } else {
            iv.setImageResource(R.drawable.default_img);
        }
        // Wraps the name in full-width brackets, so a name A1 shows as 【A1】.
        tvDetail.setText("【" + on.getsName() + "】");
        tvRooms.setText(on.getsShowName());
        tvHouseAreas.setText(on.getsStructureArea());

        String totalPrice = on.getsTotalPrice();
        // A null or empty price falls back to the "price not decided" string.
        if (!TextUtils.isEmpty(totalPrice)) {
            tvTotalPrice.setText(totalPrice);
        } else {
            tvTotalPrice.setText(getString(R.string.nbs_priceforall_notdecide));
        }


        ArrayList<LayoutBean.FeatureEntity> tags = on.getFeature_tags();
        // Old tags are cleared before adding, so a recycled row does not keep the previous bean's
        // tags; each tag color gets a leading # to form a color string.
        if (tags != null && tags.size() != 0) {
            FlowLayout layout_tags = (FlowLayout) ViewHolder.get(view, R.id.layout_tags);
            layout_tags.setVisibility(View.VISIBLE);
            layout_tags.removeAllViews();

            layout_tags.setMaxLines(1);
            layout_tags.setLastFull(false);

            for (int i = 0; i < tags.size(); i++) {
                LayoutBean.FeatureEntity featureEntity = tags.get(i);
                layout_tags.addView(LouPanUtils.createSmallTag(activity, featureEntity.getTitle(), "#"+featureEntity.getBgcolor(), parent, inflater));
            }
        } else {
            ViewHolder.get(view, R.id.layout_tags).setVisibility(View.GONE);
        }

        // Values 1 to 6 make the label visible and 0 hides it. Each of 1 to 6 sets its own text,
        // colored #a3a3a3 for 1 and 6 and #ff4400 for 2 to 5.
        if (on.getiSaleStatusID() >= 1 && on.getiSaleStatusID() <= 6) {
            tvSloteId.setVisibility(View.VISIBLE);
        }
        if (0 == on.getiSaleStatusID()) {
            tvSloteId.setVisibility(View.GONE);
        } else if (1 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.waiting_sale));
            tvSloteId.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (2 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.forthcoming_opening));
            tvSloteId.setTextColor(Color.parseColor("#ff4400"));
        } else if (3 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.in_the_sale_of));
            tvSloteId.setTextColor(Color.parseColor("#ff4400"));
        } else if (4 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.existing_home_sales));
            tvSloteId.setTextColor(Color.parseColor("#ff4400"));
        } else if (5 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.closing_line));
            tvSloteId.setTextColor(Color.parseColor("#ff4400"));
        } else if (6 == on.getiSaleStatusID()) {
            tvSloteId.setText(getString(R.string.sell_out));
            tvSloteId.setTextColor(Color.parseColor("#a3a3a3"));
        }

        // Only a has_panorama value of 1 shows the VR badge.
        if (1 == on.getHas_panorama()) {
            tvVrIcon.setVisibility(View.VISIBLE);
        } else {
            tvVrIcon.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the click with CrashTrail before any handling.
        CrashTrail.getInstance().onItemClickEnter(view, position, LayoutListPagerFragment.class);
        // In VR mode the tapped plan's panorama URL is routed through ARouter to the common VR
        // page; otherwise the whole list and the tapped position go to LayoutDetailActivity.
        if(vrMode){
            if(null==layoutList || null==layoutList.get(position)){
                return;
            }
            ARouter.getInstance().build("/view/commonVr")
                    .withString("url", layoutList.get(position).getPanorama_url())
                    .navigation();
        }else{
            int mHfbType = 0;
            if (arguments != null) {
                // Bundle.getInt returns 0 for an absent key, matching the default used when there
                // is no bundle.
                mHfbType = arguments.getInt("loupan_hfb_type");
            }
            // The thumbnail's on-screen position is passed along with the list, the position and
            // the value 300.
            ImageView mThumb = (ImageView) view.findViewById(R.id.onsell_house_layout_img);
            LayoutDetailActivity.start(context, layoutList, mHfbType, position,
                    ViewUtils.getViewPosition(mThumb), 300);
        }

    }
}
