/*
 * Shows a list of image URLs as swipeable pages, one full-bleed image per page loaded through
 * ImageLoader with a placeholder. When the list is null or empty it still shows one placeholder
 * page. Taps on a page are passed, by position, to an optional listener that can be set at any
 * time.
 */
package com.fenralia.haofang.newbusiness.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.List;

public class AlbumAdapter extends PagerAdapter {

    private List<String> imageUrls;

    private BaseActivity activity;

    private OnAlbumItemClickListener clickListener;

    public AlbumAdapter(BaseActivity activity, List<String> urls) {
        this.activity = activity;
        imageUrls = urls;
    }

    public void setClickListener(OnAlbumItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageUrls(List<String> urls) {
        imageUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so the pager still shows a single placeholder page.
        // For example, an empty list yields a count of 1, and instantiateItem then takes its
        // placeholder branch.
        return imageUrls != null && imageUrls.size() != 0 ? imageUrls.size() : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as stale, so notifyDataSetChanged in
        // setImageUrls makes the pager rebuild all pages from the new list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageUrls != null && imageUrls.size() != 0) {
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(imageView, imageUrls.get(position),
                    R.drawable.lib_default_img_big);
        } else {
            imageView.setImageResource(R.drawable.lib_default_img_big);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after the page was
                // built still receives the click.
                CrashTrail.getInstance().onClickEventEnter(view, AlbumAdapter.class);
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        return ;
    }

    public interface OnAlbumItemClickListener {
        void onItemClick(int position);
    }
}
