/*
 * Shows one or more images full-screen in a zoomable pager and closes on a tap. Callers launch it
 * through startWithUrl or startWithUrls, which pack the URLs into the intent under a fixed key.
 * initViews reads them back, wraps each one in an ImageItem, and hands the list, the app image
 * loader, a placeholder drawable and the empty view to the pager.
 */
package com.fenralia.haofang.business.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.photoview.ImageItem;
import com.norronia.android.library.widget.photoview.NewZoomInOrZoomOutViewPager;
import com.norronia.android.library.widget.photoview.PhotoViewAttacher;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 大图页面
 */
@EActivity(R.layout.activity_big_image)
public class BigImageActivity extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Filled once in initViews with one ImageItem per URL, in intent order, and passed to the
     * pager as its data.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Wraps a single URL in a one-element list so both entry points produce the same intent
     * format.
     */
    public static void startWithUrl(Context from, String imageUrl) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        startWithUrls(from, imageUrls);
    }

    public static void startWithUrls(Context from, ArrayList<String> imageUrls) {
        // Targets the underscore subclass, which binds the views and triggers initViews; the extra
        // key must match the one read in initViews.
        Intent intent = new Intent(from, BigImageActivity_.class);
        intent.putStringArrayListExtra("key_of_images", imageUrls);
        from.startActivity(intent);
    }

    @ViewById(R.id.album_pager)
    NewZoomInOrZoomOutViewPager albumPager;
    @ViewById(R.id.empty)
    TextView emptyView;

    @AfterViews
    void initViews() {
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("key_of_images");
        for (String imageUrl : imageUrls) {
            DevUtil.i("dev_user", "imageUrl===" + imageUrl);
            ImageItem imageItem = new ImageItem();
            imageItem.setsUrl(imageUrl);
            imageItems.add(imageItem);
        }
        // The activity itself is passed as the tap listener, so onPhotoTap below is what closes
        // the page.
        this.albumPager.setData(imageItems, app.getImageLoader(), R.drawable.default_img, this, emptyView);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // A tap anywhere on a photo ends the activity; the tap coordinates are ignored.
        finish();
    }
}
