/*
 * Full-screen image pager that zooms photos, with a title bar showing the page label, an optional
 * delete button and an optional fading description. setupViews reads the title-bar, indicator and
 * delete setters once, so they must be called before the view is created. It also reads the
 * arguments current_position, image_urls, the big image size, desc and isShowIndicate. A photo tap
 * toggles the title bar and description, and later zoom or pan changes hide them. Delete removes
 * the current image and passes the shortened list to the hosting SingleAlbumActivity.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.FileUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.SingleAlbumActivity;
import com.fenralia.haofang.business.pub.ZoomInOrZoomOutViewPager;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.imageviewpager.EndlessCircleIndicator;
import com.fenralia.haofang.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

@Instrumented
public class ScalableViewPagerFragment extends BaseFragment implements View.OnClickListener, PhotoViewAttacher.OnMatrixChangedListener, PhotoViewAttacher.OnPhotoTapListener {
    ZoomInOrZoomOutViewPager scalableViewPager;
    EndlessCircleIndicator indicator;
    TextView titlePageLabelTv;
    RelativeLayout titleRl;
    TextView titleBackTv;
    TextView rightTv;
    View layoutTextDesc;
    TextView descTv;
    private boolean showTitleBar = true;
    private boolean autoIndicator = true;
    private boolean showDelete = false;
    private boolean hasDesc = false;
    /**
     * Taken from the arguments; onRightClick shrinks this list in place and hands it back to the
     * activity.
     */
    private ArrayList<String> imageUrls;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private Boolean showIndicate = true;
    /**
     * Counts matrix changes skipped since the fragment was created or last hidden.
     */
    private int tapCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_scalable_view_pager, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBackTv = (TextView) view.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) view.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) view.findViewById(R.id.right_tv);
        titleRl = (RelativeLayout) view.findViewById(R.id.title_rl);
        scalableViewPager = (ZoomInOrZoomOutViewPager) view.findViewById(R.id.scalable_view_pager);
        indicator = (EndlessCircleIndicator) view.findViewById(R.id.scalable_view_pager_circle_indicator);
        descTv = (TextView) view.findViewById(R.id.tv_desc);
        layoutTextDesc = view.findViewById(R.id.layout_text_desc);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ScalableViewPagerFragment.class);
                onRightClick();
            }
        });

        // Runs after every view is looked up, since it configures all of them and reads the
        // arguments.
        setupViews();
    }

    void setupViews() {
        IconFontUtil.setIconText(getActivity(), titleBackTv, new int[]{R.string.string_ic_back});
        // The delete icon appears only if setShowDelete(true) was called before this runs.
        if (showDelete) {
            rightTv.setVisibility(View.VISIBLE);
            IconFontUtil.setIconTextSize(getActivity(), 35, rightTv, new int[]{R.string.string_ic_delete_title});
        } else {
            rightTv.setVisibility(View.GONE);
        }
        titleBackTv.setOnClickListener(this);

        Bundle bundle = getArguments();
        int currentPos = bundle.getInt("current_position");
        imageUrls = bundle.getStringArrayList("image_urls");
        // This fragment receives matrix changes and photo taps, which drive the showing and hiding
        // of the bars.
        scalableViewPager.setOnMatrixChangeListener(this);
        scalableViewPager.setData(imageUrls, R.drawable.default_img, this, titlePageLabelTv);
        scalableViewPager.setImag_height(getArguments().getInt("key_big_image_height"));
        scalableViewPager.setImag_width(getArguments().getInt("key_big_image_width"));

        // When disabled, the indicator is given neither a count nor the pager.
        if (autoIndicator) {
            setupIndicator(imageUrls.size(), scalableViewPager);
        }



        scalableViewPager.setCurrentItem(currentPos);

        // The label is 1-based, so position 0 of 5 images reads "1/5".
        titlePageLabelTv.setText(currentPos + 1 + "/" + imageUrls.size());

        String desc = getArguments().getString("desc");
        // A description fades the text panel in over one second and enables its toggling in
        // onPhotoTap and onMatrixChanged.
        if (!TextUtils.isEmpty(desc)) {
            hasDesc = true;
            descTv.setText(desc);
            fadeView(layoutTextDesc, 0.0f, 1.0f, 1000);
            layoutTextDesc.setVisibility(View.VISIBLE);
        }

        // Defaults to true when the argument is absent.
        showIndicate = getArguments().getBoolean("isShowIndicate", true);
        if (!showIndicate) {
            hideView(indicator);
        }
    }



    private void hideView(View view) {
        view.setVisibility(View.GONE);

        AlphaAnimation mAnimation = new AlphaAnimation(0, 1);
        mAnimation.setDuration(300);
        mAnimation.setFillAfter(true);

        view.setAnimation(mAnimation);
    }

    private void setupIndicator(int size, ZoomInOrZoomOutViewPager imageViewPager) {
        indicator.setCount(size);
        indicator.setViewPager(imageViewPager);
        // If the pager already has a page-change listener, it is also passed to the indicator.
        ViewPager.OnPageChangeListener l = imageViewPager.getOnPageChangeListener();
        if (null != l) {
            indicator.setOnPageChangeListener(l);
        }
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setAutoIndicator(boolean autoIndicator) {
        this.autoIndicator = autoIndicator;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {

        // Each tap flips the title bar (when enabled) and the description (when present), then
        // forwards the tap to photoTapListener if one is set.
        if (showTitleBar) {
            toggleView(titleRl);
        }

        if (hasDesc) {
            toggleView(layoutTextDesc);

        }


        if (null != photoTapListener) {
            photoTapListener.onPhotoTap(view, x, y);
        }

    }

    void onRightClick() {
        if (null != scalableViewPager) {

            int currentItem = scalableViewPager.getCurrentItem();
            // The adapter is detached before the list changes and the data is rebound afterwards.
            // The same index then points at the image that followed the deleted one, when there is
            // one.
            scalableViewPager.setAdapter(null);
            // The path is passed to FileUtil.deleteFile before it is dropped from the list.
            FileUtil.deleteFile(imageUrls.get(currentItem));
            imageUrls.remove(currentItem);
            scalableViewPager.setData(imageUrls, R.drawable.default_img, this, titlePageLabelTv);

            scalableViewPager.setCurrentItem(currentItem);
            // With no images left, the delete button is hidden and the title bar is faded back in,
            // so the back button stays reachable.
            if (0 == imageUrls.size()){
                rightTv.setVisibility(View.GONE);
                if(showTitleBar){
                    fadeView(titleRl, 0f, 1f,
                            300);
                    titleRl.setVisibility(View.VISIBLE);
                }
            }
        }
        // The activity receives the updated list, so it matches what the pager shows.
        SingleAlbumActivity activity = (SingleAlbumActivity) getActivity();
        if (null != activity) {
            activity.setImageUrls(imageUrls);
        }
    }

    private void toggleView(View view) {
        // A visible view fades out and becomes INVISIBLE, keeping its layout space. Any other view
        // fades in and becomes VISIBLE. Both fades take 300 ms.
        if (View.VISIBLE == view.getVisibility()) {
            fadeView(view, 1f, 0f, 300);
            view.setVisibility(View.INVISIBLE);
        } else {
            fadeView(view, 0f, 1f, 300);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void fadeView(View descLayout, float from, float to, long duration) {
        Animation fadeOut = new AlphaAnimation(from, to);
        fadeOut.setDuration(duration);
        descLayout.startAnimation(fadeOut);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ScalableViewPagerFragment.class);
        if (v.getId() == R.id.title_back_tv) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        //忽略前2次变换
        if (tapCount < 2){
            tapCount ++;
            return;
        }
        if (showTitleBar && null != titleRl && titleRl.getVisibility() == View.VISIBLE) {
            toggleView(titleRl);
        }

        if(hasDesc && layoutTextDesc.getVisibility() == View.VISIBLE){
            toggleView(layoutTextDesc);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //恢复默认值
        if (hidden)
            tapCount = 0;

        // Only hiding resets the counter, so after it is shown again two more matrix changes are
        // ignored.
        super.onHiddenChanged(hidden);
    }


}
