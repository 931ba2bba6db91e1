/*
 * Shows the details of one building, fetched by id: a summary line, a description that folds to
 * three lines, an image banner and a list of layouts, each of which opens its own house detail
 * page. start puts the id into the Intent extra that loadData reads once the views are injected.
 * loadData sets up the toolbar scroll effect, then requests the building; on success it calls
 * bindData and then bindDescription. bindData stores the response in entity, which
 * bindDescription, toMap, onShareClick and the row click handler all read later. As the page
 * scrolls, the toolbar fades from transparent to solid white.
 */
package com.fenralia.haofang.ananzu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.zf.BanDetailsEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.map.MapShowItem;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

@NBSInstrumented
@EActivity(R.layout.activity_ban_details)
public class BanDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.toolbar)
    RelativeLayout toolbar;

    @ViewById(R.id.tv_toolbar_tittle)
    TextView titleView;

    @ViewById(R.id.tv_basic_msg)
    TextView basicMsgView;

    @ViewById(R.id.ppg_ll_show)
    LinearLayout ppgLayout;

    @ViewById(R.id.ppg_icon_new)
    TextView iconNewView;

    @ViewById(R.id.ppg_unfold_new)
    TextView unfoldView;

    @ViewById(R.id.ppg_community_description)
    TextView descriptionView;

    @ViewById(R.id.ll_list)
    LinearLayout listLayout;

    @ViewById(R.id.tv_ban_title)
    TextView banTitleView;

    @ViewById(R.id.tv_ban_msg)
    TextView banMsgView;

    @ViewById(R.id.ll_list_line)
    View listLineView;

    @ViewById(R.id.ll_no_list_tips)
    TextView noListTipsView;

    @ViewById(R.id.empt_fl)
    EmptyViewProxy emptyView;

    @ViewById(R.id.tv_toolbar_back)
    IconFontView backButton;

    @ViewById(R.id.tv_toolbar_share)
    IconFontView shareButton;

    /**
     * Pixel offset used as the toolbar's elevation and translation Z once the toolbar turns solid,
     * on API 21 and above.
     */
    @DimensionPixelOffsetRes(R.dimen.interval_tiny_little_dimen)
    int intervalTiny;

    @ViewById(R.id.scroll_view)
    NestedFixScrollView scrollView;

    /**
     * Holds -1 when the Intent carried no building_id; loadData then finishes without making a
     * request.
     */
    private int buildingId;
    /**
     * Full line count of the description, measured in its first layout pass; onUnfoldClick uses it
     * as the expanded height.
     */
    private int lineCount;
    /**
     * The last successful response. It stays null until bindData gets non-null data, which is why
     * bindDescription and onShareClick check it.
     */
    private BanDetailsEntity.DataEntity entity;
    /**
     * True while the description shows all its lines; only the layout listener and onUnfoldClick
     * change it.
     */
    private boolean expanded;

    @Click(R.id.tv_toolbar_back)
    void onBackClick() {
        finish();
    }


    /**
     * Runs after injection, so every view field is set. initToolbarScroll runs first, so the
     * toolbar is in its transparent starting state before any data arrives.
     */
    @AfterViews
    void loadData() {
        initToolbarScroll();
        // -1 is the default for a missing extra, so a caller passing -1 as a real id is treated
        // the same as no id.
        buildingId = getIntent().getIntExtra("building_id", -1);
        if (buildingId == -1) {
            showToast(getString(R.string.ananzu_error_data));
            finish();
            return;
        }
        showLoadingHouseProgress(this);

        // Both callback paths call closeLoadingProgress first, so the progress shown just above is
        // closed whether the request succeeds or fails.
        HaofangApi.getInstance().getBanEntity(new PaJsonResponseCallback<BanDetailsEntity.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String content, BanDetailsEntity.DataEntity data, PaHttpResponse response) {
                closeLoadingProgress();
                DevUtil.i("pcx", "onSuccess");
                bindData(data);
                // Must come after bindData, because it reads the entity field that bindData sets
                // from this response.
                bindDescription();
            }

            @Override
            public void onFailure(int statusCode, String error_msg, PaHttpException e) {
                // The progress dialog is hidden and an error toast is shown; bindData is the only
                // place that makes scrollView visible.
                closeLoadingProgress();
                DevUtil.i("pcx", "onFailure");
                showToast(getString(R.string.ananzu_error_data));
            }
        }, buildingId);
    }

    /**
     * Shows the site info folded to three lines and, after the first layout, decides whether the
     * unfold control is needed; with no entity it only shows a toast.
     */
    void bindDescription() {
        if (entity != null) {
            // TextUtils.isEmpty already covers null, so either empty or missing site info hides
            // the description view entirely.
            if (TextUtils.isEmpty(entity.getSite_info()) || entity.getSite_info() == null) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(entity.getSite_info());

                // The line count is only known after layout, so a global layout listener reads it
                // once the text has been measured.
                descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Above three lines the unfold label and icon appear in the folded state;
                        // otherwise max lines is set to the exact count. For example, 5 lines
                        // shows the control with expanded false, and 2 lines sets max lines to 2
                        // with the control left as it was.
                        lineCount = descriptionView.getLineCount();
                        if (lineCount > 3) {
                            unfoldView.setVisibility(View.VISIBLE);
                            iconNewView.setVisibility(View.VISIBLE);
                            IconfontUtil.setIcon(BanDetailsActivity.this, iconNewView, new Icon[]{HaofangIcon.ICON_ESF_UNFOLD});
                            expanded = false;
                        } else {
                            descriptionView.setMaxLines(lineCount);
                        }

                        // Removed after the first callback; otherwise every later layout, such as
                        // one caused by expanding, would run this again and reset expanded to
                        // false.
                        descriptionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // Applied right after the listener is attached, so the description first appears
                // folded to three lines.
                descriptionView.setMaxLines(3);
            }
        } else {
            showToast(getString(R.string.warning_error_data));
        }
    }

    /**
     * Switches between three lines and the measured lineCount, and swaps the label text and icon
     * to match; it only makes sense after bindDescription has found more than three lines.
     */
    @Click(R.id.ppg_unfold_new)
    void onUnfoldClick() {
        if (expanded) {
            descriptionView.setMaxLines(3);
            unfoldView.setText(getResources().getText(R.string.esf_unfold));
            IconfontUtil.setIcon(BanDetailsActivity.this, iconNewView, new Icon[]{HaofangIcon.ICON_ESF_UNFOLD});
        } else {
            descriptionView.setMaxLines(lineCount);
            unfoldView.setText(getResources().getText(R.string.esf_shrink));
            IconfontUtil.setIcon(BanDetailsActivity.this, iconNewView, new Icon[]{HaofangIcon.ICON_ESF_PACKUP});
        }
        // Flipped after the views change, so expanded always describes what was just shown.
        expanded = !expanded;
    }

    /**
     * Fills the toolbar title, the building header, the summary line and the layout list from one
     * response, then passes the images to the banner; entity is set here for the later handlers.
     */
    private void bindData(BanDetailsEntity.DataEntity data) {
        // no data: bindDescription() reports the error
        if (data == null) {
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        entity = data;
        DevUtil.i("pcx", data.getBuilding_title());
        titleView.setText(data.getBuilding_title());
        banTitleView.setText(data.getBuilding_title());
        banMsgView.setText(data.getBuilding_addr());
        // For a total layout of 3, an area of 120 and facilities [A, B], the summary reads 3, then
        // the house type string, then "  |  120㎡  |  A  B  ". The facility part and its separator
        // are left out when the list is null or empty.
        StringBuffer sb = new StringBuffer();
        sb.append(data.getTotal_layout());
        sb.append(getString(R.string.ananzu_house_type));
        sb.append("  |  ");
        sb.append(data.getArea());
        sb.append("㎡");

        List<String> entityFacilities = data.getFacility();
        if (entityFacilities != null && entityFacilities.size() > 0) {
            sb.append("  |  ");
            for (String facility : entityFacilities) {
                sb.append(facility);
                sb.append("  ");
            }
        }

        basicMsgView.setText(sb.toString());

        // With no layouts, the list and its divider line are hidden and the no-list tip is shown
        // in their place.
        boolean haslist = (data.getLayout_list() != null && data.getLayout_list().size() > 0);
        if (haslist) {
            listLayout.setVisibility(View.VISIBLE);
            addLayoutItems(data.getLayout_list());
        } else {
            listLayout.setVisibility(View.GONE);
            noListTipsView.setVisibility(View.VISIBLE);
            listLineView.setVisibility(View.GONE);
        }

        showBannerFragment(data.getBuilding_img_list());
    }

    /**
     * Returns early unless there is at least one image URL, so the banner container is left
     * untouched.
     */
    private void showBannerFragment(BanDetailsEntity.DataEntity.BuildingImgListEntity buildingImgList) {
        if (buildingImgList == null || buildingImgList.getList() == null || buildingImgList.getList().size() == 0) {
            return;
        }
        // The generated BanViewPagerFragment_ subclass is instantiated so its injection runs; the
        // setters configure it before it is attached.
        BanViewPagerFragment fragment = new BanViewPagerFragment_();
        fragment.setImageUrls(buildingImgList.getList());
        fragment.setImageCount(buildingImgList.getList().size());
        fragment.setAutoPlay(true);
        // This runs from a network callback, so it is skipped while finishing, and
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.lpd_view_page_fl, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void setTargetView(View view) {
        emptyView.setTargetView(view);
    }

    /**
     * Adds one esf_item_house_list row per layout to listLayout. Each row hides the fields not
     * used here, shows cover, title, floor, equipment, price, price unit, rent type and up to
     * three tags, and routes clicks to onClick.
     */
    private void addLayoutItems(List<BanDetailsEntity.DataEntity.LayoutListEntity> layoutList) {
        for (BanDetailsEntity.DataEntity.LayoutListEntity entity : layoutList) {
            // Inflated with a null parent, so the layout_ attributes on the row's root are ignored
            // and addView gives the row default layout params.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.esf_item_house_list, null);
            ViewHolder.get(itemView, R.id.item_house_list_gps_distance_tv).setVisibility(View.GONE);

            ViewHolder.get(itemView, R.id.item_house_list_gps_label_tv).setVisibility(View.GONE);
            ViewHolder.get(itemView, R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
            ViewHolder.get(itemView, R.id.item_house_list_label_specialty_lly1).setVisibility(View.GONE);
            ViewHolder.get(itemView, R.id.esf_specialty_line).setVisibility(View.GONE);
            ViewHolder.get(itemView, R.id.item_house_list_label_specialty_lly2).setVisibility(View.GONE);
            ViewHolder.get(itemView, R.id.item_house_list_1_tv).setVisibility(View.GONE);

            RoundedImageView photoImageView = ViewHolder.get(itemView, R.id.item_house_list_iv);
            // If the image load throws, the default drawable is set as the background instead.
            try {
                app.getImageLoader().loadImage(photoImageView, entity.getCover_img_url(), R.drawable.default_img);
            } catch (Exception ex) {
                photoImageView.setBackgroundResource(R.drawable.default_img);
            }
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_title_tv)).setText(entity.getTitle());

            // Equipment items are joined with a trailing space after each one, so [a, b] gives "a
            // b ".
            StringBuffer filler = new StringBuffer();
            for (String s : entity.getEquipment()) {
                filler.append(s);
                filler.append(" ");
            }
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_area_tv)).setText(entity.getFloor());
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_comm_tv)).setVisibility(View.GONE);
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_zzhz_tv)).setText(filler.toString());

            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_price_tv)).setText(entity.getPrice());

            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_price_unit_tv)).setText(entity.getPrice_unit());

            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_average_tv)).setVisibility(View.VISIBLE);
            ((TextView) ViewHolder.get(itemView, R.id.item_house_list_average_tv)).setText(entity.getRent_type());

            // Labels start cleared and GONE. A null tag list leaves them GONE; an empty list makes
            // all three INVISIBLE, which keeps their space. A non-empty list shows up to the first
            // three tags in color ff4400, so two tags show t1 and t2 while t3 stays GONE.
            TextView t1 = ViewHolder.get(itemView, R.id.item_house_list_label_1_tv);
            TextView t2 = ViewHolder.get(itemView, R.id.item_house_list_label_2_tv);
            TextView t3 = ViewHolder.get(itemView, R.id.item_house_list_label_3_tv);
            t1.setText("");
            t2.setText("");
            t3.setText("");
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
            t3.setVisibility(View.GONE);
            List<String> label = entity.getTag();
            if (label != null) {
                t1.setVisibility(label.isEmpty() ? View.INVISIBLE : View.GONE);
                t2.setVisibility(label.isEmpty() ? View.INVISIBLE : View.GONE);
                t3.setVisibility(label.isEmpty() ? View.INVISIBLE : View.GONE);
                if (!label.isEmpty()) {
                    int count = label.size();
                    if (count > 0) {
                        if (count >= 1) {
                            ListItemInitUtils.setLabel(t1, label.get(0), "ff4400");
                            t1.setVisibility(View.VISIBLE);
                        }
                        if (count >= 2) {
                            ListItemInitUtils.setLabel(t2, label.get(1), "ff4400");
                            t2.setVisibility(View.VISIBLE);
                        }
                        if (count >= 3) {
                            ListItemInitUtils.setLabel(t3, label.get(2), "ff4400");
                            t3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The row's tag carries its layout entity, so the single onClick listener can read the
            // house id back from the clicked view.
            itemView.setOnClickListener(this);
            itemView.setTag(entity);
            listLayout.addView(itemView);
        }
    }

    /**
     * Launches the generated activity with the building_id extra that loadData requires.
     */
    public static void start(Context context, int buildingId) {
        Intent intent = new Intent(context, BanDetailsActivity_.class);
        intent.putExtra("building_id", buildingId);
        context.startActivity(intent);
    }

    /**
     * Below the threshold, the title color and toolbar background blend by how far the page has
     * scrolled; past it, the toolbar turns solid white with dark text and icons and, on API 21 and
     * above, gets an elevation.
     */
    private void initToolbarScroll() {
        scrollView.setOnScrollChangeListener(new NestedFixScrollView.OnScrollChangeListener() {
            // Zero until the first scroll event computes it from measured heights, by which time
            // the views have been laid out.
            private int scrollThreshold;

            @Override
            public void onScrollChange(NestedFixScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first event only computes the threshold and scrolls back to the top, so its
                // offset is never applied. If the two heights are equal the threshold stays 0, and
                // this branch runs again on every event.
                if (scrollThreshold == 0) {
                    scrollThreshold = emptyView.getMeasuredHeight() - toolbar.getMeasuredHeight();
                    scrollView.scrollTo(0, 0);
                } else {
                    if (scrollY > scrollThreshold) {
                        titleView.setTextColor(0xFF000000);
                        backButton.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                        shareButton.setTextColor(getResources().getColor(R.color.hfstd_color_text));
                        toolbar.setBackgroundColor(0xFFFFFFFF);
                        if (Build.VERSION.SDK_INT >= 21) {
                            toolbar.setElevation(intervalTiny);
                            toolbar.setTranslationZ(intervalTiny);
                        }
                    } else {
                        // Runs from 0 at the top to 1 at the threshold; for example, a threshold
                        // of 400 and a scrollY of 100 give 0.25.
                        float ratio = scrollY * 1.0f / scrollThreshold;
                        // The title blends from fully transparent black to opaque black.
                        titleView.setTextColor(LouPanUtils.blendColor(0x000000, 0xFF000000, ratio));//字体颜色

                        backButton.setTextColor(0xFFFFFFFF);
                        shareButton.setTextColor(0xFFFFFFFF);
                        toolbar.setBackgroundColor(LouPanUtils.blendColor(getResources().getColor(R.color.transparent), 0xFFFFFFFF, ratio));
                        toolbar.setBackgroundResource(R.drawable.loupan_translucence_toolbar_bg);
                    }
                }
            }
        });

        // Starting state before any scroll event: the title color is fully transparent (0) and the
        // toolbar uses the translucent drawable.
        titleView.setTextColor(0);//字体颜色
        toolbar.setBackgroundResource(R.drawable.loupan_translucence_toolbar_bg);
    }

    /**
     * Builds a map center item named after the building, passing coordinate index 1 as the first
     * GeoBean argument and index 0 as the second, then opens the /map/detail route with type 0. It
     * needs entity to be set and at least two coordinates.
     */
    public void toMap(View view) {
        MapShowItem centerItem = new MapShowItem(-1, entity.getBuilding_title(), new GeoBean(String.valueOf(entity.getMap_coordinates().get(1)), String.valueOf(entity.getMap_coordinates().get(0))));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putParcelable("center_item", centerItem);
        ARouter.getInstance()
                .build("/map/detail")
                .with(bundle)
                .navigation(this);

    }

    /**
     * Shared listener for the layout rows: it reads the LayoutListEntity stored as the row's tag
     * and opens ZuFangHouseDetailActivity for its id. The NBSEventTraceEngine enter and exit calls
     * bracket the handling for that instrumentation library.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BanDetailsEntity.DataEntity.LayoutListEntity entity = (BanDetailsEntity.DataEntity.LayoutListEntity) view.getTag();
        ZuFangHouseDetailActivity.startByHouseId(this, entity.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hands every activity result to SnsShareUtil, so share flows started by onShareClick receive
     * their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until bindData has stored entity. It shares the building title, site info and
     * share URL, with the first banner image as the picture.
     */
    @Click(R.id.tv_toolbar_share)
    protected void onShareClick() {
        if (entity != null) {
            String imgUrl = "";
            // With no images the image URL is the empty string rather than null.
            if (entity.getBuilding_img_list() != null && entity.getBuilding_img_list().getList() != null
                    && entity.getBuilding_img_list().getList().size() > 0) {
                imgUrl = entity.getBuilding_img_list().getList().get(0);
            }
            ShareDelegate.getInstance(this).setTitle(entity.getBuilding_title())
                    .setContent(entity.getSite_info())
                    .setImageUrl(imgUrl)
                    .setUrl(entity.getShareUrl())
                    .share();
        }
    }
}
