/*
 * Extends HwLouPanDetailActivity to bind its view fields and to move its methods onto the right
 * thread. onCreate installs this instance's OnViewChangedNotifier around super.onCreate and
 * registers the activity on it. Every setContentView overload then fires the notifier, so
 * onViewChanged looks up each widget by id and calls initViews. The render, show and close
 * overrides run the parent method at once on the main thread and post it to the main thread
 * otherwise. checkCollected, collect, cancelCollect and logEvent always run the parent method on
 * BackgroundExecutor.
 */
package com.fenralia.haofang.business.hw;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.AgentEntity;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.hw.HwLouPanAlbumBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanDetailBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.FixTitleScrollView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The ARouter annotation maps the path "/oversea/detailInfo" to this class, so routing by that
 * path opens this subclass and not the parent activity.
 */
@Route(path = "/oversea/detailInfo")
public final class HwLouPanDetailActivity_
        extends HwLouPanDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Each activity owns its notifier, so listeners registered while it is the current static
     * notifier fire only for this activity's content view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the process-wide current one and returns
        // the old one. Any registerOnViewChangedListener call during initFromBundle or
        // super.onCreate therefore lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // This runs before super.onCreate, so the parent's onCreate already sees app assigned and
        // this activity registered as a view listener.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations, such as those of another
        // activity created afterwards, off this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so onViewChanged first fills the
        // view fields here. Code in the parent's onCreate runs before that first fill.
        setContentView(R.layout.activity_hwloupan_detail_new);
    }

    /**
     * When this is called, the current static notifier is viewChangedNotifier, so the registration
     * binds this activity to its own notifier. savedInstanceState is not read here.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * notifyViewChanged must follow super.setContentView so the new hierarchy is attached before
     * the lookups run. Setting a layout again reruns onViewChanged, which reassigns every field
     * and calls initViews once more.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same order as the int overload: attach first, then notify. A view passed with explicit
        // params is searched just like an inflated layout.
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // This overload also notifies, so each path to a content view keeps the fields bound to
        // the views shown now.
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // result is assigned, and an id absent from the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the whole content view. If an id is missing from the current
        // layout, the field is silently set to null. If the layout puts a different widget type at
        // an id, the cast throws ClassCastException.
        this.mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        this.tvToolbarTittle = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_tittle);
        this.tvToolbarBack = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_back);
        this.tvToolbarCollect = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect);
        this.tvToolbarShare = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_share);
        this.tvImgCount = (TextView) hasViews.internalFindViewById(R.id.zf_house_img_count_tv);
        this.flViewPage = (FrameLayout) hasViews.internalFindViewById(R.id.fl_hwlp_view_page);
        this.tvHouseTitle = (TextView) hasViews.internalFindViewById(R.id.hw_house_title_tv);
        this.tvAddress = (TextView) hasViews.internalFindViewById(R.id.zf_house_address_tv);
        this.ivBaiduMapSnap = (ImageView) hasViews.internalFindViewById(R.id.zf_house_baidu_map_snap);
        this.llRecommendBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_recommend_block);
        this.llTrafficInfo = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_traffic_info_ll);
        this.tvHouse = (TextView) hasViews.internalFindViewById(R.id.zf_house_tv);
        this.llFeature = (LinearLayout) hasViews.internalFindViewById(R.id.feature_linear);
        this.llNearbyBlock = (LinearLayout) hasViews.internalFindViewById(R.id.zf_house_nearby_block);
        this.llHouseTitle = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_title);
        this.tvLocationLabel = (TextView) hasViews.internalFindViewById(R.id.hw_house_item_location_label);
        this.tvBasicInfo = (TextView) hasViews.internalFindViewById(R.id.hwlp_details_basic_info);
        this.llHouseDetail = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_detail);
        this.tvDetailKey1 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key1);
        this.tvDetailKey2 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key2);
        this.tvDetailKey3 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key3);
        this.tvDetailKey4 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key4);
        this.tvDetailKey5 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key5);
        this.tvDetailKey6 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key6);
        this.tvDetailKey7 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key7);
        this.tvDetailKey8 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_key8);
        this.tvDetailValue1 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value1);
        this.tvDetailValue2 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value2);
        this.tvDetailValue3 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value3);
        this.tvDetailValue4 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value4);
        this.tvDetailValue5 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value5);
        this.tvDetailValue6 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value6);
        this.tvDetailValue7 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value7);
        this.tvDetailValue8 = (TextView) hasViews.internalFindViewById(R.id.hw_house_detail_item_value8);
        this.llDetailAddLL1 = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_detail_addLL1);
        this.llDetailAddLL2 = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_detail_addLL2);
        // These three "more" containers are typed as ViewGroup, not LinearLayout, so their layout
        // elements may be any ViewGroup subclass.
        this.llHousingInfoMore = (ViewGroup) hasViews.internalFindViewById(R.id.hw_house_housing_info_more_ll);
        this.llReferencePrice = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_reference_price);
        this.tvTotalRmbYue = (TextView) hasViews.internalFindViewById(R.id.hw_total_rmb_yue);
        this.tvTotalRmbPrice = (TextView) hasViews.internalFindViewById(R.id.hw_total_rmb_price);
        this.tvTotalRmbPriceUnit = (TextView) hasViews.internalFindViewById(R.id.hw_total_rmb_price_unit);
        this.tvTotalPriceInfo = (TextView) hasViews.internalFindViewById(R.id.hw_total_price_info);
        this.tvTotalUsdPrice = (TextView) hasViews.internalFindViewById(R.id.hw_total_usd_price);
        this.llFeatures = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_features);
        this.tvFeature = (TextView) hasViews.internalFindViewById(R.id.tv_hw_feature);
        this.tvImHui = (TextView) hasViews.internalFindViewById(R.id.hw_im_hui);
        this.llProjectInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_project_info);
        this.tvProjectIntro = (TextView) hasViews.internalFindViewById(R.id.hwlp_project_introduction_textview);
        this.llProjectIntro = (LinearLayout) hasViews.internalFindViewById(R.id.hwlp_project_introduction_ll);
        this.tvProjectIntroView = (TextView) hasViews.internalFindViewById(R.id.hwlp_project_introduction_view);
        this.llDescriptionMore = (ViewGroup) hasViews.internalFindViewById(R.id.hw_house_detail_description_more_ll);
        this.llProjectSupporting = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_project_supporting);
        this.tvProjectSupporting = (TextView) hasViews.internalFindViewById(R.id.hwlp_project_supporting_textview);
        this.llSupportMore = (ViewGroup) hasViews.internalFindViewById(R.id.hw_house_project_support_more_ll);
        this.llProjectSupportingLL = (LinearLayout) hasViews.internalFindViewById(R.id.hwlp_project_supporting_ll);
        this.tvProjectSupportingView = (TextView) hasViews.internalFindViewById(R.id.hwlp_project_supporting_view);
        this.llProjectConsulting = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hw_house_project_consulting);
        this.tvProjectConsulting = (TextView) hasViews.internalFindViewById(R.id.hwlp_project_consulting_textview);
        this.llProjectConsultingLL = (LinearLayout) hasViews.internalFindViewById(R.id.hwlp_project_consulting_ll);
        this.tvCall = (TextView) hasViews.internalFindViewById(R.id.call_tv);
        this.llToolbarCollect = (LinearLayout) hasViews.internalFindViewById(R.id.ll_toolbar_collect);
        this.ivCollect = (TextView) hasViews.internalFindViewById(R.id.iv_collect);
        this.tvToolbarCollectText = (TextView) hasViews.internalFindViewById(R.id.tv_toolbar_collect_text);
        this.tvCallIcon = (TextView) hasViews.internalFindViewById(R.id.tv_call_icon);
        // No cast is needed here: the generic return type is inferred from the field's declared
        // type.
        this.toolbarBg = hasViews.internalFindViewById(R.id.hwlp_toolbar_bg);
        this.fakeMsgTitle = hasViews.internalFindViewById(R.id.fake_hwlp_msg_title);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        this.scrollView = (FixTitleScrollView) hasViews.internalFindViewById(R.id.hwlp_scroll_view);
        // The empty-state proxy is looked up like any widget, so the layout must place an
        // EmptyViewProxy at this id or the cast fails.
        this.emptyView = (EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl);
        // initViews runs last, after every field above is assigned, so it may use any of them.
        // Fields whose ids were not found are still null at that point.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int loadingType, final String... message) {
        // The check compares the calling thread with the main looper's thread. On the main thread
        // the parent runs at once, and the call returns after the UI has changed.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showHouseLoadingProgress(loadingType, message);
        } else {
            // From any other thread, the work is queued on the main thread with zero delay and
            // this method returns at once, before the progress UI appears. The varargs array is
            // captured by reference, so changes the caller makes to it before the task runs are
            // seen.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call runs the parent implementation rather than this
                    // override, so the posted task does not pass through the thread check again.
                    HwLouPanDetailActivity_.super.showHouseLoadingProgress(loadingType, message);
                }

            }
                    , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int flag) {
        // A caller on the main thread gets the visibility change applied synchronously. From a
        // worker thread it is applied only when the main queue reaches the task.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderViewVisble(view, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderViewVisble(view, flag);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int loadingType, final String... message) {
        // Same dispatch as the other progress methods. Only the main-thread branch is synchronous,
        // so a worker thread must not assume the dialog is showing when the call returns.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showLoadingProgress(loadingType, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showLoadingProgress(loadingType, message);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity activity) {
        // The activity argument is captured by the posted task, so that activity stays referenced
        // until the task has run.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showLoadingHouseProgress(activity);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int loadingType, final String... message) {
        // This overload takes an explicit activity plus a loading type and messages, and
        // dispatches exactly like the overload without an activity.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showLoadingProgress(activity, loadingType, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showLoadingProgress(activity, loadingType, message);
                }

            }
                    , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Direct calls and posted calls can reorder. For example, a worker calls
        // showLoadingProgress, which is queued, and the main thread then calls
        // closeLoadingProgress, which runs at once. The close happens first, and the progress
        // shows afterwards and stays open.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.closeLoadingProgress();
                }

            }
                    , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        // Closing for a specific activity follows the same rule: immediate on the main thread,
        // queued behind earlier posts from other threads.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.closeLoadingProgress(activity);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Toasts requested from worker threads are queued to the main thread, so the message and
        // type are read when the task runs, not when this method is called.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showToast(msg, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showToast(msg, type);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onPosBtnClickListener) {
        // The positive-button listener is captured along with the strings. It fires later on the
        // main thread, when the user taps the button of the shown dialog.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showWarningDialog(title, message, onPosBtnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showWarningDialog(title, message, onPosBtnClickListener);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onPosBtnClickListener, final DialogInterface.OnClickListener onNegBtnClickListener) {
        // This two-button variant carries both listeners into the posted task unchanged. Null
        // listeners are passed through as given.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showWarningDialog(title, message, onPosBtnClickListener, onNegBtnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showWarningDialog(title, message, onPosBtnClickListener, onNegBtnClickListener);
                }

            }
                    , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onPosBtnClickListener, final DialogInterface.OnClickListener onNegBtnClickListener) {
        // showWarningDialogHaj takes the same arguments and is dispatched the same way as the
        // four-argument showWarningDialog.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showWarningDialogHaj(title, message, onPosBtnClickListener, onNegBtnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showWarningDialogHaj(title, message, onPosBtnClickListener, onNegBtnClickListener);
                }

            }
                    , 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // A close posted from a worker thread runs after any show already queued before it. A
        // close made on the main thread does not wait for such queued shows.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.closeWarningDialog();
                }

            }
                    , 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing the error page from a worker thread is deferred to the main thread, where
        // fragment transactions of the parent can run.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.showPageErrorFragment();
                }

            }
                    , 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // The error page close pairs with showPageErrorFragment. If both come from worker threads,
        // they run in the order they were posted.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.closePageErrorFragment();
                }

            }
                    , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish is dispatched to the main thread like the render methods, so any UI work the
        // parent does there happens on that thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.onUiFinish();
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderPhotos(final ListBaseBean<HousePicItemBean> photoList, final ArrayList<String> photoCategories, final int idx1, final int idx2, final int idx3) {
        // The three index arguments and both lists are passed to the parent exactly as received.
        // No bounds check is done here.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderPhotos(photoList, photoCategories, idx1, idx2, idx3);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderPhotos(photoList, photoCategories, idx1, idx2, idx3);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderPhotoList(final ListBaseBean<HousePicItemBean> photoList, final ArrayList<String> photoCategories, final ArrayList<LouPanBean.FeatureEntity> featureEntities, final int idx1, final int idx2, final int idx3, final String address) {
        // This photo variant also carries the feature list and an address string. All seven
        // arguments are captured for the deferred call.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderPhotoList(photoList, photoCategories, featureEntities, idx1, idx2, idx3, address);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderPhotoList(photoList, photoCategories, featureEntities, idx1, idx2, idx3, address);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderAlbum(final HwLouPanAlbumBean albumBean, final ArrayList<LouPanBean.FeatureEntity> featureEntities, final int idx1, final int idx2, final int idx3, final String address) {
        // The album variant receives an album object instead of a photo list, plus the same
        // features, indices and address as renderPhotoList.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderAlbum(albumBean, featureEntities, idx1, idx2, idx3, address);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderAlbum(albumBean, featureEntities, idx1, idx2, idx3, address);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderTraffic(final TrafficBean trafficBean) {
        // Traffic data may come from any thread. The parent receives it only on the main thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderTraffic(trafficBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderTraffic(trafficBean);
                }

            }
                    , 0);
        }
    }

    @Override
    public void setCollectVisible(final boolean isCollected) {
        // Because off-main calls are posted, this method can be called directly from the
        // background collect tasks below to update the collect state.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.setCollectVisible(isCollected);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.setCollectVisible(isCollected);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderMap(final GeoBean geo) {
        // The single-argument renderMap is wrapped on its own. The two overloads do not call each
        // other here.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderMap(geo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderMap(geo);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderMap(final GeoBean geo, final int position) {
        // The position overload passes its int through unchanged alongside the geo object.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderMap(geo, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderMap(geo, position);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderAgent(final AgentEntity agentEntity, final int idx) {
        // The two-argument renderAgent is dispatched separately from the three-argument form.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderAgent(agentEntity, idx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderAgent(agentEntity, idx);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void renderAgent(final AgentEntity agentEntity, final int idx, final boolean showRecommendLabel) {
        // The extra flag is passed through unchanged, so the parent alone decides what
        // showRecommendLabel changes.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderAgent(agentEntity, idx, showRecommendLabel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderAgent(agentEntity, idx, showRecommendLabel);
                }

            }
                    , 0);
        }
    }

    @Override
    public void renderTags(final ArrayList<TagObject> tags) {
        // The tag list is captured by reference, so items the caller adds or removes before the
        // posted task runs are seen by the parent.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderTags(tags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderTags(tags);
                }

            }
                    , 0);
        }
    }

    @Override
    void renderDetail(final HwLouPanDetailBean detailBean) {
        // renderDetail is package-private. The override takes effect because this class is in the
        // same package as its parent.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderDetail(detailBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderDetail(detailBean);
                }

            }
                    , 0);
        }
    }

    @Override
    void setShowDetailBlock(final boolean isShow) {
        // Toggling the detail block from a worker thread takes effect only when the main queue
        // runs the task.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.setShowDetailBlock(isShow);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.setShowDetailBlock(isShow);
                }

            }
                    , 0);
        }
    }

    @Override
    void renderAddress(final String address) {
        // Like the other package-private renderers, renderAddress is forwarded unchanged and only
        // its thread is changed.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderAddress(address);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderAddress(address);
                }

            }
                    , 0);
        }
    }

    @Override
    void renderPhone(final String phone) {
        // The phone string is handed to the parent on the main thread. Null or empty values are
        // passed through unchanged.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderPhone(phone);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderPhone(phone);
                }

            }
                    , 0);
        }
    }

    @Override
    void renderDescription(final String desc) {
        // The description is forwarded with the same main-thread rule as the address and phone.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderDescription(desc);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderDescription(desc);
                }

            }
                    , 0);
        }
    }

    @Override
    public void renderFeatures(final ArrayList<TagObject> features) {
        // Features use the same TagObject list type as renderTags, and follow the same
        // by-reference capture.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderFeatures(features);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    HwLouPanDetailActivity_.super.renderFeatures(features);
                }

            }
                    , 0);
        }
    }

    @Override
    protected void checkCollected(final int houseSrcId, final int houseAgencyId) {
        // The parent always runs on a BackgroundExecutor worker, even if the caller is already off
        // the main thread, and this method returns before the check is done. The task id
        // "bg_check_collected" lets BackgroundExecutor cancel these tasks by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_check_collected", 0, "") {


            @Override
            public void execute() {
                try {
                    // Any result the parent wants to show must go back through the UI overrides
                    // above, which post to the main thread because this runs off it.
                    HwLouPanDetailActivity_.super.checkCollected(houseSrcId, houseAgencyId);
                } catch (Throwable anyError) {
                    {
                        // The executor would otherwise swallow the error. Passing it to the
                        // default uncaught-exception handler surfaces failures of the background
                        // work on the worker thread.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anyError);
                    }
                }
            }

        }
        );
    }

    @Override
    public void collect(final int houseSrcId, final int houseAgencyId, final int houseType) {
        // Collecting runs in the background under the id "zf_collect". Two quick calls create two
        // separate tasks, and nothing here stops them from running twice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_collect", 0, "") {


            @Override
            public void execute() {
                try {
                    // The house source id, agency id and type are passed to the parent as
                    // received. Zero or negative ids are not checked here.
                    HwLouPanDetailActivity_.super.collect(houseSrcId, houseAgencyId, houseType);
                } catch (Throwable anyError) {
                    {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anyError);
                    }
                }
            }

        }
        );
    }

    @Override
    public void cancelCollect(final int houseSrcId, final int houseAgencyId, final int houseType) {
        // Cancelling uses its own task id, "zf_cancel_collect". A collect and a cancel issued
        // close together are two independent tasks, and this class does not order them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("zf_cancel_collect", 0, "") {


            @Override
            public void execute() {
                try {
                    // Errors in the parent's cancel are routed to the default handler, just like
                    // those in collect.
                    HwLouPanDetailActivity_.super.cancelCollect(houseSrcId, houseAgencyId, houseType);
                } catch (Throwable anyError) {
                    {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anyError);
                    }
                }
            }

        }
        );
    }

    @Override
    void logEvent(final Object tag, final String houseId, final String houseType, final String houseName) {
        // Event logging is moved off the caller's thread, so a slow logger cannot block the main
        // thread. All four arguments are captured for later use.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HwLouPanDetailActivity_.super.logEvent(tag, houseId, houseType, houseName);
                } catch (Throwable anyError) {
                    {
                        // Failures here reach the same default uncaught handler as the collect
                        // tasks.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), anyError);
                    }
                }
            }

        }
        );
    }

    /**
     * Builds the Intent that starts this subclass. When starting for a result, it uses the first
     * of supportFragment, fragment or context that applies.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<HwLouPanDetailActivity_.IntentBuilder_> {

        /**
         * The fragment fields default to null. While both are null, startForResult launches from
         * the context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Context comes from the caller and the target class is this activity.
         */
        protected IntentBuilder_(Context context) {
            // The superclass stores the context and creates an intent targeting this subclass, so
            // the extra binding in this class takes effect on launch.
            super(context, HwLouPanDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment has top priority, so its onActivityResult receives the result. On
            // this path, lastOptions is not passed.
            if (supportFragment!= null){
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // A platform fragment comes next, and receives both the request code and the
                    // stored launch options.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, ActivityCompat delivers the result to that
                        // activity and applies lastOptions where the platform version allows it.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the activity starts
                        // normally and requestCode has no effect.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context, so the caller can chain follow-up steps
            // such as transition animations after the launch.
            return new PostActivityStarter(context);
        }

    }

}
