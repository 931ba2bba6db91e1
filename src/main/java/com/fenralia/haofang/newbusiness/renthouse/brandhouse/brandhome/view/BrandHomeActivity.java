/*
 * Runs the brand-apartment landing screen, with a presenter behind the BrandHomeContract view
 * interface. onCreate builds the views, hides the content area and asks the presenter for the
 * brand index. The presenter answers through showBrandIndex, which shows each section that has
 * data, hides each one that is empty, and starts a coupon load whose result arrives in showCoupons
 * or showEmptyCoupons. Taking a coupon goes through presenter.takeCoupon, and the result is shown
 * in a dialog. Closing that dialog reloads the coupons, and so does returning from login or the
 * coupon center with request code 101. Each click logs a statistics event first, then navigates
 * through ARouter or ActivityJumpProxy.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.adpter.BrandEyesAdapter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.adpter.BrandNewsAdapter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.contract.BrandHomeContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.presenter.BrandHomePresenter;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.BrandImageLoader;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.item.RentHouseItemProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.LinearLayoutManager;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 品牌馆页
 */
@Instrumented
@Route(path = "/view/newBrandApartment")
public class BrandHomeActivity extends BaseActivity implements View.OnClickListener, BrandHomeContract.IBrandHomeView {

    /**
     * Created in initView. onActivityResult and the dialog's dismiss listener check it for null
     * before calling it.
     */
    private BrandHomePresenter presenter;
    private TextView backTitleView;
    /**
     * Kept as a field so that showBanners can configure the carousel found in initView.
     */
    private Banner banner;

    /**
     * The monitoring agent's start and end trace calls, keyed by class name, enclose the super
     * call, the layout inflation and initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById there needs the inflated layout.
        setContentView(R.layout.activity_brand_home);
        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Wires the title bar, creates the presenter and sends the first request, in that order.
     */
    private void initView() {
        backTitleView = (TextView) findViewById(R.id.brandhouse_title_back_tv);
        backTitleView.setOnClickListener(this);
        findViewById(R.id.bh_title_search_ll).setOnClickListener(this);
        banner = (Banner) findViewById(R.id.banner);
        presenter = new BrandHomePresenter(this);
        // The content container stays hidden until showBrandIndex makes it visible, so the empty
        // sections never show while the index is loading.
        findViewById(R.id.brand_home_ly).setVisibility(View.GONE);
        // Called last, so the presenter and the views already exist when the index callback
        // arrives.
        presenter.loadBrandIndex();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing the activity is the only back handling here.
            case R.id.brandhouse_title_back_tv://返回
                finish();
                break;
            case R.id.bh_title_search_ll://搜索
                // The search screen is opened with the integer extra "type" set to 6, and without
                // a request code, so no result comes back.
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_SEARCH");
                ARouter.getInstance().build("/view/commonNewSearch").withInt("type", 6).navigation(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 is used both for the coupon center and for the login check. Coupons
        // reload only if the user is now logged in, so a cancelled login leaves the list as it
        // was.
        if (requestCode == 101 && app.isLogin() && presenter != null){
            presenter.loadCoupons();
        }

    }

    @Override
    public void showBrandIndex(BrandIndex brandIndex) {
        // Each section below follows the same rule: a non-null, non-empty list fills the section,
        // and a missing or empty list hides the section and its divider.
        findViewById(R.id.brand_home_ly).setVisibility(View.VISIBLE);
        //轮播图
        if (brandIndex.getAdData() != null && brandIndex.getAdData().size() > 0) {
            showBanners(brandIndex.getAdData());
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
            findViewById(R.id.banner_divider).setVisibility(View.GONE);
        }
        //标签
        if (brandIndex.getTagList() != null && brandIndex.getTagList().size() > 0) {
            showTags(brandIndex.getTagList());
        } else {
            findViewById(R.id.brand_tags_ly).setVisibility(View.GONE);
            findViewById(R.id.brand_tags_divider).setVisibility(View.GONE);
        }
        //入驻品牌
        if (brandIndex.getPageList() != null && brandIndex.getPageList().getList() != null && brandIndex.getPageList().getList().size() > 0) {
            showPages(brandIndex.getPageList().getList());
        } else {
            findViewById(R.id.brand_pages_ly).setVisibility(View.GONE);
            findViewById(R.id.brand_pages_divider).setVisibility(View.GONE);
        }
        //优惠券
        presenter.loadCoupons();

        // The "brand eyes" section, a horizontal list with an optional headline.
        BrandIndex.BannerListBean banners = brandIndex.getBannerList();
        //品牌眼
        if (banners == null || banners.getList() == null || banners.getList().size() <= 0) {
            findViewById(R.id.brand_eyes_headline).setVisibility(View.GONE);
            findViewById(R.id.brand_eyes_rv).setVisibility(View.GONE);
            findViewById(R.id.brand_eyes_divider).setVisibility(View.GONE);
        } else {
            // The headline text is replaced only when the server sends one; otherwise the layout's
            // own text stays.
            if (!TextUtils.isEmpty(banners.getHeadline())) {
                AppCompatTextView tvHeadline = (AppCompatTextView) findViewById(R.id.brand_eyes_headline);
                tvHeadline.setText(banners.getHeadline());
            }
            showBannerList(banners.getList());
        }

        //品牌新闻
        BrandIndex.NewsInfoListBean newsInfo = brandIndex.getNewsInfo();
        if (newsInfo == null || newsInfo.getList() == null || newsInfo.getList().size() <= 0) {
            findViewById(R.id.brand_news_headline).setVisibility(View.GONE);
            findViewById(R.id.brand_news_rv).setVisibility(View.GONE);
            findViewById(R.id.brand_news_divider).setVisibility(View.GONE);
        } else {
            // Same headline rule as the brand-eyes section.
            if (!TextUtils.isEmpty(newsInfo.getHeadline())) {
                AppCompatTextView tvHeadline = (AppCompatTextView) findViewById(R.id.brand_news_headline);
                tvHeadline.setText(newsInfo.getHeadline());
            }
            showNewsList(newsInfo.getList());
        }
        //房源
        BrandIndex.RecommendListBean recommend = brandIndex.getRecommend();
        // This section has no divider, so only its title row and list are hidden.
        if (recommend == null || recommend.getList() == null || recommend.getList().size() <= 0) {
            findViewById(R.id.brand_recommend_title_ly).setVisibility(View.GONE);
            findViewById(R.id.brand_recommend_rv).setVisibility(View.GONE);
        } else {
            showRecommendList(brandIndex.getRecommend().getList());
        }
    }

    /**
     * The image URLs are collected in list order, so the click position given by the carousel is
     * also an index into brandAdList.
     */
    void showBanners(final List<BrandIndex.AdDataBean> brandAdList) {
        List<String> images = new ArrayList<>();
        for (BrandIndex.AdDataBean bean : brandAdList) {
            images.add(bean.getPicUrl());
        }
        // All settings are applied before start(); images change automatically every 1500 ms.
        banner.setBannerStyle(1);
        banner.setImageLoader(new BrandImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(7);
        banner.start();
        // The click listener is attached after start() and keeps the final brandAdList for the
        // position lookup.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The statistic index is 1-based, so tapping the third image reports "3". Items
                // with no link are ignored and log nothing.
                if (brandAdList.get(position) != null && !TextUtils.isEmpty(brandAdList.get(position).getLink())) {
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_BANNER", "INDEX", String.valueOf(position + 1));
                    // The jump is opened with the activity returned by getParent(), not with this
                    // activity.
                    ActivityJumpProxy.openUrl(BrandHomeActivity.this.getParent(), brandAdList.get(position).getLink(), 1);
                }
            }
        });
    }

    /**
     * Lays the tags out in equal widths. The weight sum equals the tag count and each child has
     * width 0 and weight 1, so 4 tags each get a quarter of the row.
     */
    void showTags(List<BrandIndex.TagBean> data) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.brand_tags_ly);
        // The caller already checks for empty data; this return keeps the method safe to call
        // directly.
        if (data == null || data.size() <= 0) {
            return;
        }
        ll.setWeightSum(data.size());
        for (BrandIndex.TagBean bean : data) {
            // Inflated without a parent, because the LayoutParams are given in addView below.
            View rootView = getLayoutInflater().inflate(R.layout.item_brand_tags, null);
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tag);
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tvTitle.setText(bean.getTitle());
                // Only tags that have a title get the orange icon, at size 14, placed before the
                // text.
                IconFontUtil.prependIconTextColorSize(this, "#FF8447", 14, tvTitle, R.string.string_icon_result_ok);
            }
            ll.addView(rootView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Uses the same equal-weight row as showTags, one cell per brand. The final index and page are
     * captured for each cell's click listener.
     */
    void showPages(final List<BrandIndex.PageListBean.PageBean> data) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.brand_pages_ly);
        if (data == null || data.size() <= 0) {
            return;
        }
        ll.setWeightSum(data.size());
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final BrandIndex.PageListBean.PageBean page = data.get(index);

            View rootView = getLayoutInflater().inflate(R.layout.item_brand_pages, null);

            RoundImageView iv = (RoundImageView) rootView.findViewById(R.id.pg_iv);
            AppCompatTextView tv = (AppCompatTextView) rootView.findViewById(R.id.pg_tv);
            if (!TextUtils.isEmpty(page.getTitle())) {
                tv.setText(page.getTitle());
            }
            if (!TextUtils.isEmpty(page.getPicUrl())) {
                // The logo is loaded only when a picture URL is present; otherwise the image view
                // keeps its layout default.
                ImageLoader.getInstance().withActivity(this).display(iv, page.getPicUrl());
            }
            ll.addView(rootView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (page != null && !TextUtils.isEmpty(page.getLink())) {
                        // A 1-based position, so the first logo reports "1".
                        HaofangStatisProxy.onEvent("PA:ZF_CLICK_BRANDLOGO", "INDEX", String.valueOf(index + 1));
                        ActivityJumpProxy.openUrl(BrandHomeActivity.this.getParent(), page.getLink(), 1);
                    }
                }
            });
        }
    }

    /**
     * Called by the presenter when there are no coupons. It hides the title, the container and the
     * divider together.
     */
    @Override
    public void showEmptyCoupons() {
        findViewById(R.id.brand_coupon_title_ly).setVisibility(View.GONE);
        findViewById(R.id.brand_coupon_ly).setVisibility(View.GONE);
        findViewById(R.id.brand_coupon_divider).setVisibility(View.GONE);
    }

    @Override
    public void showCoupons(List<CouponBean> coupons) {

        // Cleared first because this method runs again after each reload (index display, login
        // return, dialog dismissal). Without the clear, cards would pile up.
        final LinearLayout llCoupon = (LinearLayout) findViewById(R.id.brand_coupon_ly);
        llCoupon.removeAllViews();
        // Cards are drawn only when there are at least 3 coupons. With fewer, the container stays
        // empty after the clear. With exactly 3 the "more" link is hidden; with more than 3 it
        // opens the coupon center.
        if (coupons != null && coupons.size() >= 3) {
            if (coupons.size() == 3) {
                findViewById(R.id.brand_coupon_more).setVisibility(View.GONE);
            } else {
                findViewById(R.id.brand_coupon_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HaofangStatisProxy.onEvent("PA:ZF_CLICK_ALLCOUPON");
                        // Request code 101 brings the user back through onActivityResult, which
                        // reloads the coupons after the user visits the center.
                        ARouter.getInstance().build("/view/rentHouseCouponsCenter").navigation(BrandHomeActivity.this, 101);
                    }
                });
            }

            // The weight sum is fixed at 3, so each card is a third wide. A null coupon is skipped
            // and leaves its third empty; if the second coupon is null, two cards show with a gap.
            llCoupon.setWeightSum(3);
            //只取前三个优惠券
            for (int i = 0; i < 3; i++) {
                final CouponBean coupon = coupons.get(i);
                if (coupon == null) {
                    continue;
                }
                View rootView = getLayoutInflater().inflate(R.layout.item_brand_coupons, null);
                AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.coupon_title);
                AppCompatTextView tvDec = (AppCompatTextView) rootView.findViewById(R.id.coupon_dec);
                AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(R.id.coupon_time);
                AppCompatButton btnCoupon = (AppCompatButton) rootView.findViewById(R.id.coupon_btn);
                if (!TextUtils.isEmpty(coupon.getName())) {
                    tvTitle.setText(coupon.getName());
                }
                if (!TextUtils.isEmpty(coupon.getDesc())) {
                    tvDec.setText(coupon.getDesc());
                }
                if (!TextUtils.isEmpty(coupon.getEndTime())) {
                    // The end time is shown as given, after the "valid until" prefix.
                    tvTime.setText("有效期至：" + coupon.getEndTime());
                }
                if (!TextUtils.isEmpty(coupon.getLinkTitle())) {
                    btnCoupon.setText(coupon.getLinkTitle());
                }
                // The take status picks the card. 0 gives a take button, 1 gives a button that
                // opens the coupon's scope. Any other value keeps the layout's background and
                // leaves the button without a listener.
                if (coupon.getTakeStatus() == 0) {
                    rootView.setBackgroundResource(R.drawable.sy_coupon_background);
                    btnCoupon.setTextColor(Color.parseColor("#FFF77171"));
                    btnCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HaofangStatisProxy.onEvent("PA:ZF_CLICK_GETCOUPON");
                            // Logged-in users take the coupon through the presenter, which
                            // receives the clicked button. Others are sent to the login check with
                            // code 101. After login the coupons reload, but this coupon is not
                            // taken automatically.
                            if (coupon != null && !TextUtils.isEmpty(coupon.getCouponId())) {
                                if (app.isLogin()) {
                                    presenter.takeCoupon(coupon.getCouponId(), view);
                                } else {
                                    ARouter.getInstance().build("/service/checkLogin").navigation(BrandHomeActivity.this, 101);
                                }
                            }
                        }
                    });
                } else if (coupon.getTakeStatus() == 1) {
                    rootView.setBackgroundResource(R.drawable.sy_coupon);
                    btnCoupon.setTextColor(Color.parseColor("#FFF5A623"));
                    btnCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HaofangStatisProxy.onEvent("PA:ZF_CLICK_COUPONSCOPE");
                            // Opens the scope page with this coupon's id and no calling context.
                            ARouter.getInstance().build("/view/rentHouseCouponScope").withString("couponId", coupon.getCouponId()).navigation();
                        }
                    });
                }
                // Each card gets a 4 dp margin on every side, converted to pixels for the device
                // density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(DensityUtil.dip2px(this, 4f), DensityUtil.dip2px(this, 4f), DensityUtil.dip2px(this, 4f), DensityUtil.dip2px(this, 4f));
                llCoupon.addView(rootView, layoutParams);
            }
        }
    }

    /**
     * Fills the horizontal brand-eyes list. The click listener keeps the list so a position can be
     * mapped back to its link.
     */
    void showBannerList(final List<BrandIndex.BannerListBean.BannerBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // horizontal
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView rv = (RecyclerView) findViewById(R.id.brand_eyes_rv);
        rv.setLayoutManager(linearLayoutManager);

        BrandEyesAdapter adapter = new BrandEyesAdapter(this, list);
        adapter.setItemClickListener(new BrandEyesAdapter.OnItemClickEventListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter's position is checked against the list size and for a null item
                // before the link is read.
                if (list != null && list.size() > position && list.get(position) != null && !TextUtils.isEmpty(list.get(position).getLink())) {
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_BANNERLIST");
                    ActivityJumpProxy.openUrl(BrandHomeActivity.this.getParent(), list.get(position).getLink(), 1);
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Same pattern as showBannerList, for the news list with its own statistics event.
     */
    void showNewsList(final List<BrandIndex.NewsInfoListBean.NewsInfoBean> list) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // horizontal
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView rv = (RecyclerView) findViewById(R.id.brand_news_rv);
        rv.setLayoutManager(linearLayoutManager);

        BrandNewsAdapter adapter = new BrandNewsAdapter(this, list);
        adapter.setItemClickListener(new BrandNewsAdapter.OnItemClickEventListener() {
            @Override
            public void onItemClick(int position) {
                // Same checks as the brand-eyes click: the position is within range, the item is
                // not null and the link is not empty.
                if (list != null && list.size() > position && list.get(position) != null && !TextUtils.isEmpty(list.get(position).getLink())) {
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_NEWSINFO");
                    ActivityJumpProxy.openUrl(BrandHomeActivity.this.getParent(), list.get(position).getLink(), 1);
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Fills the vertical list of recommended listings through a MultiTypeAdapter and wires the
     * "see more" link.
     */
    void showRecommendList(List<RentHouseItemBean> list) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // vertical
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView rv = (RecyclerView) findViewById(R.id.brand_recommend_rv);
        rv.setLayoutManager(linearLayoutManager);
        // The list does not take part in nested scrolling.
        rv.setNestedScrollingEnabled(false);

        MultiTypeAdapter rvAdapter = new MultiTypeAdapter();
        // The adapter is attached while still empty; the provider and items are added to it
        // afterwards.
        rv.setAdapter(rvAdapter);

        RentHouseItemProvider rentHouseItemProvider = new RentHouseItemProvider(new MultiTypeAdapter.OnViewEventListener() {
            @Override
            public void onViewEvent(View view, short eventId, Object... obj) {
                // 3: item click
                if (eventId == 3) {
                    HaofangStatisProxy.onEvent("PA:ZF_CLICK_SUGGEST");
                    // For event 3 the first extra argument is the clicked listing. Its id and
                    // source become the "_id" and "_type" extras of the detail page.
                    RentHouseItemBean bean = (RentHouseItemBean) obj[0];
                    ARouter.getInstance().build("/view/rentDetail")
                            .withInt("_id", bean.getId())
                            .withInt("_type", bean.getSource())
                            .navigation(BrandHomeActivity.this.getParent());
                }
            }
        });

        // The provider is registered under "rent" before the items are added.
        rvAdapter.registerProvider("rent", rentHouseItemProvider);
        rvAdapter.addItems(list);

        findViewById(R.id.brand_recommend_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_SUGGESTLOOKMORE");
                // Opens the full listing page through the activity returned by getParent().
                ARouter.getInstance().build("/view/aazBrandMansionList").navigation(BrandHomeActivity.this.getParent());
            }
        });
    }

    /**
     * Builds a new dialog for each take attempt from the presenter. The result flag picks the
     * success or failure icon, color and text.
     */
    @Override
    public void showTakeCouponResult(boolean result, String errMsg) {
        LinearLayout root = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.dialog_coupons_get_success, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(root).create();
        Button btnOk = (Button) root.findViewById(R.id.coupons_ok);
        TextView title = (TextView) root.findViewById(R.id.title);
        TextView content = (TextView) root.findViewById(R.id.content);
        IconFontView iconFontView = (IconFontView) root.findViewById(R.id.ifv_coupon_get_icon);

        if(result){
            //success
            iconFontView.setText(getString(R.string.string_icon_succeed));
            iconFontView.setTextColor(getResources().getColor(R.color.hfstd_color_misc_green));
            title.setText(getResources().getString(R.string.coupon_take_success));
            content.setText(getResources().getString(R.string.coupon_take_success_info));
        }else{
            //fail
            iconFontView.setText(getString(R.string.string_icon_book_result_fail));
            iconFontView.setTextColor(getResources().getColor(R.color.hfstd_color_text_soft));
            title.setText(getResources().getString(R.string.coupon_take_failure));
            // An empty error message falls back to the no-network text; otherwise the server's
            // message is shown.
            if(TextUtils.isEmpty(errMsg)){
                content.setText(getResources().getString(R.string.coupon_take_no_net));
            }else{
                content.setText(errMsg);
            }
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Every dismissal, by the OK button or any other way, reloads the coupons, so a taken
        // coupon's card changes to its new status.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (presenter != null) {
                    presenter.loadCoupons();
                }
            }
        });

        alertDialog.show();
    }
}
