/*
 * Shared base for house detail screens: on creation it sets up the context, fragment manager and
 * map helper, it finds the common toolbar and album views, and it shows an image album whose taps
 * open a full album list. onCreate does not run its body directly; it packs itself, the bundle and
 * a join point into BaseHouseDetailActivity$AjcClosure1 and hands that to PermissionAspect's
 * around advice, and the closure's run calls runOnCreate. fragmentManager is set there, so
 * showAlbum needs onCreate to have run, and the toolbar helpers need findViews first. Results
 * arriving in onActivityResult are also passed to SnsShareUtil.
 */
package com.fenralia.haofang.business.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hw.HwLouPanAlbumBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hw.HwlpViewPagerFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class BaseHouseDetailActivity extends BaseActivity {
    /**
     * Describes the onCreate execution; the static block builds it once and every onCreate call
     * reuses it to make its join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected MapUtils mapUtils;
    protected TextView titleView, backView, shareView;
    protected IconFontView collectView;
    //详情页相关
    protected FrameLayout albumContainer;
    protected TextView houseTitleView;
    protected ArrayList<View> albumViews = new ArrayList<>();
    protected boolean isAlbumLoaded;

    static {
        initStaticParts();
    }

    // join point of the woven onCreate execution
    private static void initStaticParts() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("BaseHouseDetailActivity.java", BaseHouseDetailActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.house.BaseHouseDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 63);
    }

    /**
     * The real onCreate body, entered through the closure's run; if the advice never proceeds,
     * context, fragmentManager and mapUtils stay null.
     */
    static final void runOnCreate(BaseHouseDetailActivity theActivity, Bundle savedInstanceState, JoinPoint point) {
        theActivity.superOnCreate(savedInstanceState);
        // The listener built in showAlbum reads this field to pass the activity to the statistics
        // calls.
        theActivity.context = theActivity;
        theActivity.fragmentManager = theActivity.getSupportFragmentManager();
        theActivity.mapUtils = MapUtils.getInstance();
    }

    /**
     * A static method cannot call super, so runOnCreate goes through this to reach
     * BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The trace start and end wrap the advised call; a throw skips endTraceActivity and
            // goes to the catch.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // This order must match the casts in the closure's run: activity, bundle, join point.
            Object[] state = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new BaseHouseDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Passes on any Throwable unchanged, checked ones included, without declaring them.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        // Each lookup returns null when the current layout lacks that id, and setTitle3 and
        // applyIconFonts dereference these fields, so this must run after the layout holding them
        // is set.
        super.findViews();
        //查找公共toolbar相关视图
        titleView = (TextView) findViewById(R.id.tv_toolbar_tittle);
        backView = (TextView) findViewById(R.id.tv_toolbar_back);
        collectView = (IconFontView) findViewById(R.id.tv_toolbar_collect);
        shareView = (TextView) findViewById(R.id.tv_toolbar_share);
        //查找相册和楼盘则视图
        albumContainer = (FrameLayout) findViewById(R.id.fl_hwlp_view_page);
        houseTitleView = (TextView) findViewById(R.id.hw_house_title_tv);
    }

    protected void setTitle3(String title) {
        titleView.setTextColor(0);
        titleView.setText(title);
    }

    /**
     * Adds the back, share and not-collected icon glyphs, taken from string resources, to the
     * three toolbar views.
     */
    private void applyIconFonts() {
        //设置toolbar参数
        IconFontUtil.appendIconText(this, backView, new int[]{R.string.string_ic_back});
        IconFontUtil.appendIconText(this, shareView, new int[]{R.string.string_icon_share});
        IconFontUtil.appendIconText(this, collectView, new int[]{R.string.string_ic_un_collect});
    }

    public void refreshIconFonts() {
        // Public way to apply the toolbar icon glyphs again.
        applyIconFonts();
    }

    /**
     * Shows the album in the fl_hwlp_view_page container as a pager of thumbnails; type chooses
     * the statistics event sent on a tap, and hu becomes the pager's auth text.
     */
    protected void showAlbum(final HwLouPanAlbumBean albumBean, ArrayList<LouPanBean.FeatureEntity> featureList, int saleId, final int type, int buildId, String hu) {
        if (isFinishing()) {
            return;
        }
        // Nothing is shown when the bean is null, reports zero images, or has a null or empty
        // list; the container then keeps whatever it held.
        if (albumBean == null || albumBean.getiTotalNum() == 0 || albumBean.getList() == null || albumBean.getList().size() == 0) {
            return;
        }
        // Only thumbnail URLs are collected, and the same list feeds both the pager and the
        // album-list route, so both index the same images.
        final ArrayList<String> imageUrls = new ArrayList<>();
        List<FullImageItem> aList = albumBean.getList();
        for (FullImageItem item : aList) {
            imageUrls.add(item.getThumbUrl());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        HwlpViewPagerFragment vPagerFragment = new HwlpViewPagerFragment();
        vPagerFragment.setImageUrls(imageUrls);
        vPagerFragment.setTotalCount(imageUrls.size());
        vPagerFragment.setFeatures(featureList);
        vPagerFragment.setAutoScroll(false);
        vPagerFragment.setAuthVisible(false);
        vPagerFragment.setAuthText(hu);
        // Each listener instance builds its own two join point descriptions in its initializer,
        // before any click.
        vPagerFragment.setOnImgItemClickListener(new HwlpViewPagerFragment.OnImgItemClickListener() {
            private JoinPoint.StaticPart esfEventStaticPart = null;
            private JoinPoint.StaticPart zfEventStaticPart = null;

            {
                initEventStaticParts();
            }

            // join points of the two statistics calls below
            private void initEventStaticParts() {
                Factory factory = new Factory("BaseHouseDetailActivity.java", getClass());
                esfEventStaticPart = factory.makeSJP("method-call",
                        factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue",
                        "", "void"), 137);
                zfEventStaticPart = factory.makeSJP("method-call",
                        factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue",
                        "", "void"), 140);
            }

            @Override
            public void onImgItemClick(int i, String url) {
                // Type 3 logs the ESf album event and type 1 logs the Zf one; any other type logs
                // nothing but still opens the album.
                if (type == 3) {
                    Context eventContext = context;
                    // The join point for the onEvent call is passed to MarklessDetector before the
                    // event itself is sent.
                    JoinPoint point = Factory.makeJP(esfEventStaticPart, this, null, new Object[]{eventContext, "ESf_prop_trans", "ESf_prop_album"});
                    MarklessDetector.getInstance().detect(point);
                    HaofangStatisProxy.onEvent(eventContext, "ESf_prop_trans", "ESf_prop_album");
                } else if (type == 1) {
                    Context eventContext = context;
                    JoinPoint point = Factory.makeJP(zfEventStaticPart, this, null, new Object[]{eventContext, "Zf_prop_trans", "Zf_prop_album"});
                    MarklessDetector.getInstance().detect(point);
                    HaofangStatisProxy.onEvent(eventContext, "Zf_prop_trans", "Zf_prop_album");
                }
                // Opens the album list at the tapped image: tapping the third thumbnail sends
                // extra_image_position 2 along with all the URLs.
                ARouter.getInstance().build("/view/newHouseAlbumList")
                        .withInt("extra_type", 6)
                        .withInt("extra_image_position", i)
                        .withStringArrayList("extra_all_single_list", imageUrls)
                        .navigation(BaseHouseDetailActivity.this);
            }
        });
        ft.replace(R.id.fl_hwlp_view_page, vPagerFragment);
        // Commits even after the activity state was saved, instead of throwing
        // IllegalStateException; the change can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share helper receive the results of share flows started from this screen.
        SnsShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
