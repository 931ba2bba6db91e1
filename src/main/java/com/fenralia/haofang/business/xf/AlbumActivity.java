/*
 * Shows a property's photo album as a swipeable pager with a category navigation strip. At start
 * it takes the album from the launching intent, or requests it through the app's API by loupan id
 * or community id. bindAlbum moves the iCat 8 category to the front and indexes image and video
 * beans by iCat. showAlbum then flattens every category's pictures into one list, builds a video
 * list aligned with it and builds one Navigation per category. Navigation selections move the
 * pager to a category, and the pager's category callbacks select the matching navigation; the
 * forward and pageChangeEnabled flags keep these two directions from undoing each other.
 */
package com.fenralia.haofang.business.xf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.widget.photoview.ImageItem;
import com.norronia.android.library.widget.photoview.PhotoViewAttacher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.album.AlbumBean;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.xf.entity.Navigation;
import com.fenralia.haofang.business.xf.fragment.NavigationFragment;
import com.fenralia.haofang.business.xf.fragment.NavigationFragment_;
import com.fenralia.haofang.widget.NewZoomInOrZoomOutViewPager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 新房相册
 */
@NBSInstrumented
@EActivity(R.layout.activity_album)
public class AlbumActivity extends BaseActivity implements View.OnClickListener,
        PhotoViewAttacher.OnPhotoTapListener, NavigationFragment.onSelectorNavigationListener,
        NewZoomInOrZoomOutViewPager.OnPlayVideoListener, NewZoomInOrZoomOutViewPager.onAlbumIcatChangeListener {
    @ViewById(R.id.album_pager)
    NewZoomInOrZoomOutViewPager albumPager;
    @ViewById(R.id.album_back_tv)
    TextView albumBackTv;
    @ViewById(R.id.album_page_label_tv)
    TextView pageLabelTv;

    /**
     * When imageHasPosition is true, the first navigation selection jumps straight to this pager
     * index, once.
     */
    @Extra("IMAGE_POSITION")
    int imagePosition;
    @Extra("IMAGE_HAS_POSITION")
    boolean imageHasPosition;
    @ViewById(R.id.alum_title)
    View titleView;
    /**
     * One ImageItem per picture across all categories, in category order; pager indices refer to
     * this list.
     */
    private ArrayList<ImageItem> allImages;
    /**
     * Index-aligned with allImages: entry k is the video for picture k, or null when that picture
     * has none.
     */
    private ArrayList<ImageItem> videoItems;
    private ImageLoader imageLoader;
    private Bundle extras;
    private ArrayList<AlbumBean> albumBeans;
    private NavigationFragment_ navigationFragment;
    /**
     * iCat of the image passed as "img_item", or -1 without one; used to preselect its category.
     */
    private int initialIcat;
    /**
     * Maps a category's position in albumBeans to its iCat; keys run 0..count-1 in insertion
     * order.
     */
    private SparseIntArray positionToIcat;
    /**
     * Keyed by iCat, so a later bean with a repeated iCat replaces the earlier one.
     */
    private HashMap<Integer, AlbumBean> imageBeans = new HashMap<Integer, AlbumBean>();
    private HashMap<Integer, AlbumBean> videoBeans = new HashMap<Integer, AlbumBean>();
    private SparseArray<Navigation> navigations = null;
    /**
     * The global-layout listener stays registered and fires on every layout pass, so this flag
     * limits the initial selection to the first pass.
     */
    private boolean initialNavDone = false;
    /**
     * Chooses whether indexOfIcat returns a category's first picture (true) or its last (false).
     */
    private boolean forward = true;
    /**
     * Success binds the album, failure shows a dialog that closes the screen, and onFinal hides
     * the loading progress in both cases.
     */
    private PaJsonResponseCallback<AlbumEntity.Data> responseCallback = new PaJsonResponseCallback<AlbumEntity.Data>() {
        @Override
        public void onSuccess(int statusCode, String response, AlbumEntity.Data result, PaHttpResponse ori) {
            bindAlbum(result);
        }

        @Override
        public void onFailure(int statusCode, String msg, PaHttpException e) {
            showError(statusCode, msg);
        }

        @Override
        public void onFinal() {
            super.onFinal();
            closeLoadingProgress();
        }
    };

    /**
     * Runs once the views are bound. The intent must carry extras, because they are read without a
     * null check.
     */
    @AfterViews
    void initViews() {
        IconfontUtil.setIcon(this, albumBackTv, HaofangIcon.IC_BACK);
        albumBackTv.setOnClickListener(this);
        navigationFragment = (NavigationFragment_) getSupportFragmentManager().
                findFragmentById(R.id.fragment_navigation);
        imageLoader = new ImageLoader(this, 0.2f);
        navigationFragment.setListener(this);
        extras = getIntent().getExtras();
        ImageItem imageItem = extras.getParcelable("img_item");
        initialIcat = imageItem == null ? -1 : imageItem.getiCat();
        positionToIcat = new SparseIntArray();

        // A preloaded album skips the network request entirely.
        AlbumEntity.Data albumRet = extras.getParcelable("all_img_item");
        if (albumRet != null) {
            bindAlbum(albumRet);
        } else {
            showLoadingProgress("bg_alum");
            loadAlbum();
        }
    }

    void loadAlbum() {
        // A non-zero loupan_id takes priority; otherwise community_id is used, and reads as 0 when
        // absent.
        if (extras.getInt("loupan_id") != 0) {
            app.getHaofangApi().loupanAlbum(extras.getInt("loupan_id"), responseCallback);
        } else {
            app.getHaofangApi().communityAlbum(extras.getInt("community_id"), responseCallback);
        }
    }

    private void bindAlbum(AlbumEntity.Data albumRet) {
        if (albumRet != null) {
            if (albumRet.list != null && albumRet.list.size() != 0) {
                albumBeans = albumRet.list;
                // Rotates the first iCat 8 bean to the front while keeping the others in order,
                // e.g. [A, B, 8, C] becomes [8, A, B, C]; later iCat 8 beans stay put.
                for (int i = 0; i < albumBeans.size(); i++) {
                    if (albumBeans.get(i).getiCat() == 8) {
                        if (i != 0) {
                            AlbumBean beanNow = albumBeans.get(i);
                            for (int j = i; j > 0; j--) {
                                albumBeans.set(j, albumBeans.get(j - 1));
                            }
                            albumBeans.set(0, beanNow);
                        }
                        break;
                    }
                }
                // Videos are read only for loupan albums, so community albums end up with null in
                // every videoItems slot.
                if (extras.getInt("loupan_id") != 0) {
                    for (AlbumBean album : albumRet.list) {
                        imageBeans.put(album.getiCat(), album);
                    }
                    for (AlbumBean video : albumRet.video) {
                        videoBeans.put(video.getiCat(), video);
                    }
                } else {
                    for (AlbumBean album : albumRet.list) {
                        imageBeans.put(album.getiCat(), album);
                    }
                }
            }
            // Also reached with an empty list; albumBeans then stays null and showAlbum returns
            // early.
            showAlbum();
        }
    }

    /**
     * Shows "statusCode : msg"; confirming the dialog finishes the activity.
     */
    private void showError(int statusCode, String msg) {
        showWaringDialog(statusCode + " : " + msg, new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlbumActivity.this.finish();
            }
        });
    }

    @UiThread
    void showAlbum() {
        // Guards against a result that arrives after the activity began finishing, or before any
        // album was bound.
        if (isFinishing() || albumBeans == null) {
            return;
        }
        navigations = new SparseArray<Navigation>();
        int count = albumBeans.size();
        allImages = new ArrayList<ImageItem>();
        videoItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AlbumBean bean = albumBeans.get(i);
            int icat = bean.getiCat();
            // A category with no picture list is treated as empty, adding no pictures and no video
            // slots.
            ArrayList<String> picUrls = bean.getList() != null ? bean.getList() : new ArrayList<String>();
            if (picUrls != null && picUrls.size() > 0) {
                for (int ii = 0; ii < picUrls.size(); ii++) {
                    ImageItem item = new ImageItem();
                    String sUrl = picUrls.get(ii);
                    item.setiCat(icat);
                    item.setsUrl(sUrl);
                    allImages.add(item);
                }
            }

            // Videos are used only when their count equals the picture count, so picture jj pairs
            // with video jj. With 3 pictures and 2 videos, 3 nulls are added instead, which keeps
            // the lists aligned.
            if (videoBeans.containsKey(icat) && videoBeans.get(icat).getList().size() == picUrls.size()) {
                AlbumBean video = videoBeans.get(icat);
                for (int jj = 0; jj < picUrls.size(); jj++) {
                    ImageItem itemVideo = new ImageItem();
                    String videoUrl = video.getList().get(jj);
                    itemVideo.setiCat(icat);
                    itemVideo.setsUrl(videoUrl);
                    videoItems.add(itemVideo);
                }
            } else {
                for (int j = 0; j < picUrls.size(); j++) {
                    videoItems.add(null);
                }
            }

            // Each category gets a Navigation whose id is its position i, matching the keys of
            // positionToIcat.
            if (bean != null) {
                Navigation navigation = new Navigation(i, bean.getsName());
                navigations.put(i, navigation);
            }
            positionToIcat.put(i, icat);
        }
        albumPager.setData(allImages, videoItems, imageLoader, R.drawable.default_img, this, pageLabelTv);
        albumPager.setOnAlbumIcatChangeListener(this);
        albumPager.setOnPlayVideoListener(this);
        navigationFragment.setNavigations(navigations);
        // indexOfValue returns a storage index, which equals the key here because keys were added
        // as 0..count-1. For example, initialIcat 5 at category position 2 selects navigation 2.
        // With no match, get(-1) returns null and the pager starts at item 0.
        if (navigations.size() > 0) {
            final Navigation selected = navigations.get(positionToIcat
                    .indexOfValue(initialIcat));
            if (selected != null) {
                // Waits for the fragment's layout before selecting, so the navigation views exist
                // when the selection is made.
                navigationFragment.rootView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @Override
                                    public void onGlobalLayout() {
                                        if (!initialNavDone) {
                                            navigationFragment
                                                    .selectNavigation(selected
                                                            .getId());
                                        }
                                        initialNavDone = true;
                                    }
                                });
            } else {
                albumPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Returns the first (forward) or last (reverse) index in allImages with this iCat, or -1. For
     * iCats [1, 1, 2, 2, 2] and icat 2, it returns 2 forward and 4 in reverse.
     */
    private int indexOfIcat(int icat) {
        int position = -1;
        if (allImages != null && allImages.size() > 0) {
            int i;
            if (forward) {
                for (i = 0; i < allImages.size(); i++) {
                    if (icat == allImages.get(i).getiCat()) {
                        position = i;
                        break;
                    }
                }
            } else {
                for (i = allImages.size() - 1; i >= 0; i--) {
                    if (icat == allImages.get(i).getiCat()) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * A tap on a photo collapses the navigation and toggles the title bar between VISIBLE and
     * GONE.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        collapseNavigation();
        if (titleView.getVisibility() == View.VISIBLE) {
            renderViewVisble(titleView, View.GONE);
        } else {
            renderViewVisble(titleView, View.VISIBLE);
        }
    }

    public void collapseNavigation() {
        if (navigationFragment != null) {
            navigationFragment.collapse();
        }
    }

    @Override
    public void onClick(View view) {
        // The click handling is wrapped in the trace engine's enter/exit calls.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.album_back_tv:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onNavigationSelected(Navigation navigation, int iCat) {
        // One-shot branch: jump to the requested picture. For example, imagePosition 4 of 10
        // pictures gives the label "5/10".
        if (imageHasPosition) {
            albumPager.setCurrentItem(imagePosition);
            pageLabelTv.setText((albumPager.getCurrentItem() + 1) + "/" + allImages.size());
            imageHasPosition = false;
        } else {
            // Only a selection not caused by the pager resets the direction to forward; after a
            // reverse jump, forward stays false, so the label refers to the category's last
            // picture.
            if (pageChangeEnabled) {
                forward = true;
            }
            // The navigation position is converted to its iCat through positionToIcat before
            // searching allImages.
            int i = indexOfIcat(positionToIcat.get(iCat));
            DevUtil.v("start", i + "");
            if (i != -1) {
                // When the selection came from the pager's own jump, the pager is not moved; the
                // flag is just re-armed.
                if (pageChangeEnabled) {
                    albumPager.setCurrentItem(i);
                } else {
                    pageChangeEnabled = true;
                }
                pageLabelTv.setText((albumPager.getCurrentItem() + 1) + "/" + allImages.size());
            }
        }
    }

    /*
     * 判断是否需要点击滚动
     */
    boolean pageChangeEnabled = true;

    /**
     * The pager has entered a category; the navigation is updated without moving the pager back to
     * that category's first picture.
     */
    @Override
    public void onJumpToTarget(int icat) {
        forward = true;
        pageChangeEnabled = false;
        DevUtil.v("start", "jumpToTarget");
        scrollToIcat(icat);
    }

    /**
     * Same as onJumpToTarget, but for entry from the end of a category, so a later index lookup
     * finds its last picture.
     */
    @Override
    public void onJumpToTargetReverse(int icat) {
        forward = false;
        pageChangeEnabled = false;
        DevUtil.v("start", "jumpToTargetReverse");
        scrollToIcat(icat);
    }

    /**
     * Selects the navigation entry for icat, and only when some picture carries that iCat; it does
     * not move the pager itself.
     */
    private void scrollToIcat(int icat) {
        if (allImages != null && allImages.size() > 0) {
            for (int i = 0; i < allImages.size(); i++) {
                if (icat == allImages.get(i).getiCat()) {
                    Navigation navigation = navigations.get(positionToIcat
                            .indexOfValue(icat));
                    navigationFragment.selectNavigation(navigation.getId());
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending image tasks and drops the memory cache before the activity is destroyed.
        if (imageLoader != null) {
            imageLoader.cancleTask();
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPlayVideo(ImageItem item) {
        DevUtil.i("video", item.getsUrl());
        // The URL must be "uuid,vuid": "a,b" passes. "a,b,c" fails and "a," fails (split drops the
        // trailing empty part). ",b" fails on the empty uuid.
        String[] s = item.getsUrl().split(",");
        if (s.length != 2) {
            showToast("视频地址格式不正确");
            return;
        }
        String uuid = s[0];
        String vuid = s[1];

        if (TextUtils.isEmpty(uuid)) {
            showToast("视频地址格式不正确");
            return;
        }
        if (TextUtils.isEmpty(vuid)) {
            showToast("视频地址格式不正确");
            return;
        }

        // The player receives every parameter inside one Bundle stored under the "data" extra.
        Intent intent = new Intent(AlbumActivity.this, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", 4100);
        bundle.putString("uuid", uuid);
        bundle.putString("vuid", vuid);
        bundle.putString("checkCode", "");
        bundle.putString("playname", "");
        bundle.putString("userkey", "YOUR_USER_KEY");
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

}
