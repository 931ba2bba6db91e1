/*
 * Shows a house listing's photo album in one of two layouts: a vertical list of categories, each
 * with a four-column thumbnail grid, or one flat four-column grid of URLs. onCreate goes through
 * PermissionAspect's around advice, which runs onCreateBody to set the layout and call initViews.
 * initViews reads the intent extras and either hands data straight to AlbumPresenter or asks it to
 * load by new-house or community id. The IAlbumView callbacks showAlbumList and refreshAlbumList
 * rebuild the category list. A thumbnail tap reaches openAlbumDetail, which forwards the original
 * extras to the "/view/commonAlbum" route.
 */
package com.fenralia.haofang.newbusiness.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.album.adapter.AlbumListMainAdapter;
import com.fenralia.haofang.newbusiness.album.adapter.AlbumListSubAdapter;
import com.fenralia.haofang.newbusiness.album.presenter.AlbumPresenter;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/newHouseAlbumList")
@Instrumented
public class AlbumListActivity extends BaseActivity implements View.OnClickListener, IAlbumView {
    /**
     * Built once in the static initializer, so both are non-null before onCreate or a share click
     * passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart shareEventStaticPart = null;

    private RecyclerView recyclerView;
    private AlbumPresenter presenter;
    private Bundle extras;
    /**
     * imagePosition comes from extra_image_position and is -1 when that key is absent; imageCount
     * is 1 without an extra_img_item, otherwise that item's position.
     */
    private int imagePosition = -1;
    private int imageCount;

    /**
     * Set by AlbumListActivity$$ARouter$$Autowired; setupShareButton reads it during initViews, so
     * it must be injected first. A null value hides the share button and is forwarded as null to
     * the detail screen.
     */
    @Autowired(name = "share_data")
    ShareBean shareData;

    static {
        preClinit();
        shareClickPreClinit();
    }

    // Join point of the onCreate execution, advised by PermissionAspect
    private static void preClinit() {
        Factory factory = new Factory("AlbumListActivity.java", AlbumListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.album.AlbumListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 47);
    }

    // Join point of the statistics call in the share click, advised by MarklessDetector
    private static void shareClickPreClinit() {
        Factory factory = new Factory("AlbumListActivity.java", AlbumListActivity.class);
        shareEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 120);
    }

    // Body of onCreate, run by PermissionAspect through AlbumListActivity$AjcClosure1
    static final void onCreateBody(AlbumListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Goes through superOnCreate because a static method cannot call super. The layout must be
        // set before findViews and initViews look up views.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_album_list);
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Tracing wraps the advised call; the body runs from the closure, so whether and when
            // it runs is decided by PermissionAspect.aroundOnCreate.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the casts in AlbumListActivity$AjcClosure1.run: activity,
            // bundle, join point.
            Object[] closureArgs = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new AlbumListActivity$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            // rethrow throws before returning, so the throw keyword here only marks that control
            // ends. Checked and unchecked throwables leave unchanged.
            throw rethrow(thrown);
        }
    }

    void initViews() {
        recyclerView = (RecyclerView) this.findViewById(R.id.album_list_main_rv);
        findViewById(R.id.album_list_back_tv).setOnClickListener(this);
        // The presenter must exist before readIntentData feeds it and before setupMainList or
        // setupSubGrid read from it.
        presenter = new AlbumPresenter(this, app);

        readIntentData();
        setupShareButton();
    }

    /**
     * Picks one source in priority order: a non-empty extra_all_album_data gives the category
     * list; otherwise a non-empty extra_all_single_list gives the flat grid; otherwise the
     * presenter loads by a non-zero extra_loupan_id, then by a non-zero extra_community_id. With
     * none of these, the list stays empty. Example: album data with an empty list plus three URLs
     * gives a three-cell grid.
     */
    private void readIntentData() {
        extras = getIntent().getExtras();
        final AlbumEntity.Data allData = extras.getParcelable("extra_all_album_data");
        ArrayList<String> list = extras.getStringArrayList("extra_all_single_list");
        int type = extras.getInt("extra_type", -1);
        imagePosition = extras.getInt("extra_image_position", -1);
        FullImageItem imgItem = extras.getParcelable("extra_img_item");
        // Example: no extra_img_item gives 1; an item whose position is 5 gives 5.
        imageCount = (imgItem == null) ? 1 : imgItem.getPosition();
        // For type 4 the same key holds PicBean parcelables, not strings, so the string read above
        // is replaced by each bean's picture URL.
        if (type == 4) {
            ArrayList<RentHouseDetailBean.PicBean> beans = extras.getParcelableArrayList("extra_all_single_list");
            list = new ArrayList<>();
            for (RentHouseDetailBean.PicBean bean : beans) {
                list.add(bean.getPicUrl());
            }
        }
        if (allData != null && allData.list != null && allData.list.size() > 0) {
            presenter.fillAlbumData(allData);
            setupMainList();
        } else if (list != null && list.size() > 0) {
            presenter.setUrls(list);
            setupSubGrid();
        } else {
            // Ids use 0 for "not given"; when both ids are set, the new-house id wins.
            int loupanId = extras.getInt("extra_loupan_id", 0);
            if (loupanId != 0) {
                presenter.loadNewHouseAlbum(loupanId);
            } else {
                int communityId = extras.getInt("extra_community_id", 0);
                if (communityId != 0) {
                    presenter.loadCommunityAlbum(communityId);
                }
            }
        }
    }

    private void setupShareButton() {
        // The button stays hidden unless shareData exists with a non-empty title and web page
        // link.
        if (shareData == null || TextUtils.isEmpty(shareData.getTitle()) || TextUtils.isEmpty(shareData.getWebPageLink()))
            return;
        IconFontView tvShare = (IconFontView) findViewById(R.id.tv_share);
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AlbumListActivity.class);
                // statis
                String[] extraKVs = {"URL", shareData.getWebPageLink()};
                // MarklessDetector's before advice receives the same event id and URL pair that is
                // then sent to HaofangStatisProxy, so both record identical data.
                JoinPoint point = Factory.makeJP(shareEventStaticPart, this, null, "PA:PUBLIC_CLICK_SHARE", extraKVs);
                MarklessDetector.aspectOf().beforeOnEvent(point);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", extraKVs);
                // The activity, not the anonymous listener, is passed as the share context.
                ShareDelegate.getInstance(AlbumListActivity.this)
                        .setContent(shareData.getContent()).setTitle(shareData.getTitle())
                        .setImageUrl(shareData.getImageURL()).setUrl(shareData.getWebPageLink())
                        .share();
            }
        });
    }

    private void setupMainList() {
        // Called from readIntentData and again by showAlbumList and refreshAlbumList; each call
        // installs a new layout manager and adapter over the presenter's current beans.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlbumListMainAdapter adapter = new AlbumListMainAdapter(this, presenter.getAlbumBeans());
        recyclerView.setAdapter(adapter);
    }

    private void setupSubGrid() {
        // The flat grid has four columns with a 1-pixel gap; each call adds another decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        AlbumListSubAdapter adapter = new AlbumListSubAdapter(this, presenter.getUrls(), 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int i = v.getId();
        // Only the back view registers this listener; any other id is ignored.
        if (i == R.id.album_list_back_tv) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Reports the finish to the tracing agent before closing, then replaces the exit animation
        // with a fade.
        ActivityInfo.finishActivity(getClass().getName());
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showAlbumList() {
        setupMainList();
    }

    @Override
    public void refreshAlbumList() {
        setupMainList();
    }

    @Override
    public void showPhoto(int position, String url) {

    }

    @Override
    public void openAlbumDetail(int cat, int position) {
        // Adds position to the value presenter.indexOfCategory gives for cat; for example, 12 and
        // 3 send key_result_iposition 15.
        int index = presenter.indexOfCategory(cat);
        // Every source extra is forwarded as read, with -1 or 0 where a key was missing, so the
        // detail screen gets the same inputs this screen had. extras was set in readIntentData.
        ARouter.getInstance().build("/view/commonAlbum")
                .withInt("extra_type", extras.getInt("extra_type", -1))
                .withInt("key_result_iposition", index + position)
                .withInt("key_result_icat", cat)
                .withParcelable("share_data", shareData)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .withParcelable("extra_all_album_data",
                        extras.getParcelable("extra_all_album_data"))
                .withInt("extra_rent_house_source",
                        extras.getInt("extra_rent_house_source", -1))
                .withParcelableArrayList("extra_all_single_list",
                        extras.getParcelableArrayList("extra_all_single_list"))
                .withInt("extra_community_id",
                        extras.getInt("extra_community_id", 0))
                .withInt("extra_loupan_id",
                        extras.getInt("extra_loupan_id", 0))
                .navigation(this);
    }

    @Override
    public void showEmptyState() {

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives each cell a left and bottom gap of spacing pixels, except that the first column has no
     * left gap; in the four-column grid, positions 0, 4 and 8 touch the left edge and position 5
     * is inset by 1.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;

            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * An instance method is needed to reach BaseActivity.onCreate through super on behalf of the
     * static onCreateBody.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
