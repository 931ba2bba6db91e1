/*
 * Shows a looping image carousel on a house detail screen, with a dot indicator, an "index/total"
 * counter and an optional source label. The host must set imageUrls, totalCount, sourceText and
 * the click listener before the views are bound, because initViews reads them only once to
 * configure EsfEndlessViewPager. The host activity must be an OldfOnsaleDetailActivity, which
 * receives the pager through setTargetView. Image taps are forwarded to OnImgItemClickListener.
 */
package com.fenralia.haofang.business.house.manage.draft.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.norronia.android.library.widget.imageviewpager.ImageHandle;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.EsfEndlessViewPager;
import com.fenralia.haofang.business.house.manage.OldfOnsaleDetailActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 房源详情轮播图
 */
@EFragment(R.layout.esf_onsale_image_viewpager)
public class EsfOnsaleDetailViewPagerFragment extends BaseFragment {
    @ViewById(R.id.image_viewpager)
    EsfEndlessViewPager viewPager;

    @ViewById(R.id.fixed_indicator)
    EndlessCircleIndicator indicator;

    @ViewById(R.id.lpd_img_count_tv)
    TextView countText;

    @ViewById(R.id.houseresouce_list_zf_source_label)
    TextView sourceLabel;

    private FragmentActivity activity;
    private ArrayList<String> imageUrls;

    private OnImgItemClickListener itemClickListener;

    ImageLoader imageLoader;

    /**
     * Used only as the counter's denominator; it is not checked against the number of image URLs.
     */
    private int totalCount; // 轮播图总数

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP; // 轮播图显示方式

    private String sourceText = "";

    /**
     * Used only for the first counter text, "1/total"; after a page change the index comes from
     * the pager position.
     */
    private int currentIndex = 1;


    @AfterViews
    void initViews() {
        activity = getActivity();
        ((OldfOnsaleDetailActivity) activity).setTargetView(viewPager);

        imageLoader = app.getImageLoader();

        countText.setText(String.format("%d/%d", currentIndex, totalCount));

        // Each page is loaded with the chosen scale type and a large placeholder. Taps reach the
        // listener with position and URL in the reverse order from the one ImageHandle receives.
        viewPager.setData(activity,
                imageUrls,
                new ImageHandle() {
                    @Override
                    public void onItemClick(String url, int adapterPosition) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(adapterPosition, url);
                        }
                    }

                    @Override
                    public void loadImage(ImageView imageView, String url, int position) {
                        imageView.setScaleType(scaleType);
                        imageLoader.loadImage(imageView, url, R.drawable.lib_default_img_big);
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager repeats the images, and page p shows image p % size (as the adapter
                // does). With 5 images, page 7 reads "3/5" and page 5 reads "1/5".
                countText.setText(String.format("%d/%d", position % imageUrls.size() + 1, totalCount));
            }
        });

        // The indicator gets the real number of images, or 0 when no URLs were set.
        indicator.setCount(imageUrls == null ? 0 : imageUrls.size());
        indicator.setViewPager(viewPager);

        showSource();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        // A null or empty list is ignored and the previous value is kept, which is null if no list
        // was ever set.
        if (imageUrls == null || imageUrls.size() == 0) {
            DevUtil.v("ViewPagerFragment", " img urls is empty !!!");
            return;
        }
        this.imageUrls = imageUrls;
    }

    public void setItemClickListener(OnImgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 设置来源标签文字
     */
    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    private void showSource() {
        // Empty text leaves the label at its layout's visibility; the label is never hidden here.
        if (!TextUtils.isEmpty(sourceText)) {
            sourceLabel.setVisibility(View.VISIBLE);
            sourceLabel.setText(sourceText);
        }
    }

    /**
     * Receives the adapter position and the URL of the tapped image.
     */
    public interface OnImgItemClickListener {
        void onItemClick(int position, String url);
    }
}
