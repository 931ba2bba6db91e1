/*
 * Shows a brand hall's details. It reads the brand id and name from the launching intent, fetches
 * detail data for the current city, then fills in the title, image, description, a paged list of
 * properties on sale and a horizontal row of recommended brands. AndroidAnnotations calls
 * initViews once the layout is set; it binds views before loadDetail, because the request callback
 * writes into them. On success the callback runs resetPage, updateBrandInfo, fillSaleList and
 * showHotRecommend in that order, sharing mSaleItems, mPage, mAllSaleLoaded and needExpandCheck.
 * Paging through the sale list is local: "show more" only asks the adapter to reveal more of the
 * items already loaded.
 */
package com.fenralia.haofang.newbusiness.brandhall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.brandhall.BrandHallDetailData;
import com.fenralia.haofang.api.entity.brandhall.LouPanItem;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.SingleAlbumActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.brandhall.adapter.HotRecomendAdapter;
import com.fenralia.haofang.newbusiness.brandhall.adapter.SaleLouPanAdapter;
import com.fenralia.haofang.widget.InScrollListView;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@NBSInstrumented
@EActivity(R.layout.activity_brandhall_detail)
public class BrandHallDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // -1 marks a missing id; loadDetail then shows an error toast and sends no request.
        brandId = getIntent().getIntExtra("id", -1);
        // May be null, in which case resetPage falls back to the server's brand_title.
        brandName = getIntent().getStringExtra("name");
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        bindViews();
        loadDetail(brandId, brandName);
    }

    /**
     * 绑定视图
     */
    void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(brandName);
        brandImage = (RoundedImageView) findViewById(R.id.round_iv_brand_image);
        introView = (TextView) findViewById(R.id.tv_introduce);
        expandView = (TextView) findViewById(R.id.tv_expand);
        saleListView = (InScrollListView) findViewById(R.id.lv_sale);
        moreView = (TextView) findViewById(R.id.tv_more);
        recommendView = (RecyclerView) findViewById(R.id.rv_recommend_brand);
        scrollView = (NestedFixScrollView) findViewById(R.id.scroll_view);
        expandView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        brandImage.setOnClickListener(this);
        findViewById(R.id.backIcon).setOnClickListener(this);
        findViewById(R.id.shareIcon).setOnClickListener(this);

        // Opens the new-house detail page for the tapped item's loupan_id. The size check skips
        // positions with no loaded item, e.g. position 3 when the list holds 3 items.
        saleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                if (mSaleItems != null && mSaleItems.size() > i) {
                    ARouter.getInstance().build("/view/newHouseDetail")
                            .withInt("_id", mSaleItems.get(i).loupan_id)
                            .navigation(BrandHallDetailActivity.this);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // Puts paging in its start state and reuses an existing list and adapter. The adapter is
        // built on the same list object, so later in-place edits to mSaleItems reach it.
        albumUrls = new ArrayList<>();
        mPage = 1;
        mAllSaleLoaded = false;
        if (mSaleItems == null) {
            mSaleItems = new ArrayList<>();
        } else {
            mSaleItems.clear();
        }

        if (saleAdapter == null) {
            saleAdapter = new SaleLouPanAdapter(this, mSaleItems, 0);
        }
        saleListView.setAdapter(saleAdapter);
    }

    /**
     * 加载品牌馆详情
     */
    void loadDetail(int brandId, final String name) {
        if (brandId == -1) {
            showToast(R.string.nbs_error_data);
            return;
        }
        // The tag names this progress; onFinal closes it after either outcome.
        showLoadingProgress(GET_BRAND_HALL_DETAIL_TAG);
        int cityId = SpProxy.getCityId(BrandHallDetailActivity.this);
        app.getApiService().getBrandHallDetail(brandId, cityId, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString, Object data, PaHttpResponse response) {
                onDetailLoaded(statusCode, responseString, (BrandHallDetailData) data, response);
            }

            public void onDetailLoaded(int statusCode, String responseString, BrandHallDetailData data, PaHttpResponse response) {
                // Skips all view work once the activity is finishing, here and in the other
                // callbacks.
                if (!isFinishing()) {
                    if (data != null) {
                        mBrandHallDetailData = data;
                        if (albumUrls == null) {
                            albumUrls = new ArrayList<>();
                        }
                        // The album opened from the brand image lists only this URL; when the URL
                        // is empty, the album gets an empty list.
                        if (!TextUtils.isEmpty(mBrandHallDetailData.image_url)) {
                            albumUrls.add(mBrandHallDetailData.image_url);
                        }
                        // resetPage must come first: it clears the list and arms needExpandCheck
                        // before updateBrandInfo posts the line check and fillSaleList refills the
                        // list.
                        resetPage(name);
                        updateBrandInfo();
                        fillSaleList();
                        showHotRecommend();
                    } else {
                        // A null payload shows the raw response string as the toast.
                        showToast(responseString);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                if (!isFinishing()) {
                    showToast(responseString);
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (!isFinishing()) {
                    closeLoadingProgress();
                }
            }
        });
    }

    /**
     * 填充品牌信息
     */
    private void updateBrandInfo() {
        if (mBrandHallDetailData != null) {
            app.getImageLoader().loadImage(brandImage, mBrandHallDetailData.image_url);
            // An empty description leaves the text the view already had.
            if (!TextUtils.isEmpty(mBrandHallDetailData.brand_des)) {
                introView.setText(mBrandHallDetailData.brand_des);
            }
        }
        //部分逻辑依赖布局信息(如构建完成高度)的代码
        introView.post(new Runnable() {
            @Override
            public void run() {
                // The check runs once per resetPage. Example: a description wrapping to 5 lines is
                // clamped to 3 with an ellipsis and the expand button shown; one of 2 lines hides
                // the button and shows everything.
                if (needExpandCheck) {
                    needExpandCheck = false;
                    if (introView.getLineCount() <= 3) {
                        expandView.setVisibility(View.GONE);
                        introView.setMaxLines(Integer.MAX_VALUE);
                        introView.setEllipsize(null);
                    } else {
                        expandView.setVisibility(View.VISIBLE);
                        introView.setMaxLines(3);
                        introView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }

        });


    }

    /**
     * 重置页面至初始状态
     *
     * @param name 品牌名称
     */
    private void resetPage(String name) {
        // With no name from the intent, the title comes from brand_title when present; otherwise
        // the title keeps its current text.
        if (name == null) {
            if (mBrandHallDetailData != null && mBrandHallDetailData.brand_title != null) {
                titleView.setText(mBrandHallDetailData.brand_title);
            }
        } else {
            titleView.setText(name);
        }
        // Page 0 is set on the adapter below, so the first "show more" tap asks for page 1.
        mPage = 1;
        mAllSaleLoaded = false;
        needExpandCheck = true;
        // Restores the active colour and text of the "show more" button after an earlier load
        // greyed it out.
        moreView.setTextColor(getResources().getColor(R.color.color_sign_can_bg));
        moreView.setText(R.string.nbs_showmore);
        // Returns to the top of the page for the freshly loaded brand.
        scrollView.scrollTo(0, 0);
        scrollView.setVisibility(View.VISIBLE);
        saleAdapter.setPage(0);
        if (mSaleItems != null) {
            mSaleItems.clear();
        } else {
            mSaleItems = new ArrayList<>();
        }
    }

    /**
     * 填充楼盘列表
     */
    private void fillSaleList() {
        // Refills the shared list in place from loupan_list and hands it to the adapter.
        if (mSaleItems != null) {
            mSaleItems.clear();
        } else {
            mSaleItems = new ArrayList<>();
        }
        if (mBrandHallDetailData != null && mBrandHallDetailData.loupan_list != null) {
            mSaleItems.addAll(mBrandHallDetailData.loupan_list);
        }
        if (saleAdapter != null) {
            saleAdapter.setLouPanItems(mSaleItems);
        }
        // Runs only after mBrandHallDetailData was set non-null, which the second operand relies
        // on. Example: sale_lp_count 2 marks everything loaded at once and greys the button.
        if ((mBrandHallDetailData != null && mBrandHallDetailData.sale_lp_count <= 3)
                || saleAdapter.getCount() == mBrandHallDetailData.sale_lp_count) {
            mAllSaleLoaded = true;
            moreView.setText(R.string.nbs_driver_all);
            moreView.setTextColor(getResources().getColor(R.color.light_grey));
        }
    }

    /**
     * 显示热门品牌推荐列表
     */
    private void showHotRecommend() {
        // Expects mBrandHallDetailData to be set. An empty or missing list leaves the section at
        // its layout visibility and only logs the size.
        if (mBrandHallDetailData.hot_recommond != null
                && mBrandHallDetailData.hot_recommond.size() > 0) {
            findViewById(R.id.layout_recomend).setVisibility(View.VISIBLE);
            LinearLayoutManager layout = new LinearLayoutManager(this);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotAdapter = new HotRecomendAdapter(this, mBrandHallDetailData.hot_recommond);
            hotAdapter.setOnPraiseButtonClickListener(new HotRecomendAdapter.OnPraiseButtonClickListener() {
                @Override
                public void onPraiseButtonClick(BrandHallDetailData.HotRecommondItem item) {
                    if (item != null) {
                        // Passes the brand id and name under the same keys this activity reads in
                        // onCreate.
                        ARouter.getInstance().build("/newHouse/brand/detailInfo")
                                .withInt("id", item.brand_id)
                                .withString("name", item.brand_name)
                                .navigation(BrandHallDetailActivity.this);
                    }
                }
            });
            recommendView.setLayoutManager(layout);
            recommendView.setAdapter(hotAdapter);
        } else {
            Log.d("--->", "mBrandHallDetailData.hot_recommond.size()<0 "
                    + (mBrandHallDetailData.hot_recommond == null ? 0 : mBrandHallDetailData.hot_recommond.size()));
        }
    }

    @Override
    public void onClick(View view) {
        // Each enter is matched by one exit: the early return in the tv_more case makes its own
        // exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.shareIcon:
                share();
                break;
            case R.id.round_iv_brand_image:
                if (albumUrls != null) {
                    SingleAlbumActivity_.start(mContext, 1, 1, albumUrls.size(), albumUrls, 0);
                }
                break;
            case R.id.tv_expand:
                // needExpandCheck stays false, so the text stays fully shown until the next
                // resetPage.
                expandView.setVisibility(View.GONE);
                introView.setMaxLines(Integer.MAX_VALUE);
                introView.setEllipsize(null);
                break;
            case R.id.tv_more:
                // Nothing to do once all items are shown or before the list and adapter exist.
                if (mAllSaleLoaded || saleAdapter == null || mSaleItems == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Shows the page held in mPage and then advances it: the first tap shows page 1
                // and leaves mPage at 2.
                saleAdapter.setPage(mPage);
                saleAdapter.notifyDataSetChanged();
                mPage++;
                // When the adapter's count reaches the list size, every loaded item is visible, so
                // the button turns grey and stops paging.
                if (saleAdapter.getCount() == mSaleItems.size()) {
                    mAllSaleLoaded = true;
                    moreView.setText(R.string.nbs_driver_all);
                    moreView.setTextColor(getResources().getColor(R.color.light_grey));
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the share utility so that share flows started from share()
        // receive them.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        // Does nothing until the detail data has loaded; it shares the title, description, image
        // and share URL.
        if (mBrandHallDetailData != null) {
            ShareDelegate.getInstance(this)
                    .setTitle(mBrandHallDetailData.brand_title)
                    .setContent(mBrandHallDetailData.brand_des)
                    .setImageUrl(mBrandHallDetailData.image_url)
                    .setUrl(mBrandHallDetailData.shareUrl)
                    .share();
        }
    }

    private SaleLouPanAdapter saleAdapter; //热门楼盘售卖列表Adapter
    private HotRecomendAdapter hotAdapter; //热门品牌推荐列表Adapter
    private static final String GET_BRAND_HALL_DETAIL_TAG = "getBrandHallDetail";
    /**
     * True means the next posted layout pass measures the description's line count and decides
     * whether it is clamped.
     */
    public boolean needExpandCheck = true;//设置是否需要展开点击更多按钮
    private NestedFixScrollView scrollView;
    private RoundedImageView brandImage;
    private int brandId;
    /**
     * Next page index passed to the adapter on "show more"; it is reset to 1 because page 0 shows
     * first.
     */
    private int mPage;
    private TextView introView, expandView, moreView, titleView;
    private InScrollListView saleListView;
    private RecyclerView recommendView;
    private String brandName;
    private BrandHallDetailData mBrandHallDetailData; //品牌馆数据实体
    /**
     * The list shared with saleAdapter; it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<LouPanItem> mSaleItems;
    /**
     * URLs shown by the album opened from the brand image.
     */
    private ArrayList<String> albumUrls;
    /**
     * Set by fillSaleList or a "show more" tap once everything is visible; resetPage clears it.
     */
    private boolean mAllSaleLoaded; //销售楼盘是否加载完

}
