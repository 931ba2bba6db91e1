/*
 * Pager adapter that shows one image per URL in the given list. Each page is inflated from
 * R.layout.pager and filled through ImageLoader with a default placeholder while the image loads.
 * Every page takes about a third of the pager width, so three images show side by side.
 */
package com.fenralia.haofang.business.xf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.ArrayList;

/**
 * @description:图片轮播适配器
 */
public class SelfVpAdapter extends PagerAdapter {
    private ArrayList<String> images;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public SelfVpAdapter(Context context, ArrayList<String> images, ImageLoader imageLoader) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    /**
     * The object given here is the page view that instantiateItem returned, so it can be removed
     * directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Both branches give about one third, so positions 0, 3 and 6 are as wide as the rest.
        if(position % 3 == 0){
            return 0.3333333f;
        }
        return 1 / 3f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.pager, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        imageLoader.displayWithPlaceholder(imageView,images.get(position),R.drawable.default_img);

        // The inflated view is both added to the container and returned as the page key, which is
        // why isViewFromObject compares by identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
