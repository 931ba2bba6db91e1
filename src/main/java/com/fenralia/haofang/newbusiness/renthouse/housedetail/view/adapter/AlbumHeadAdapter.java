/*
 * Pages through a house's pictures, building one center-cropped ImageView for each position when
 * the pager asks for it and removing it when the pager discards it. A picture with an empty URL
 * gets the default large image; others load through ImageLoader with that image as placeholder. A
 * tap on a page reports its position to an optional listener.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.List;

/**
 * Description：租房详情相册标题适配器
 */
public class AlbumHeadAdapter extends PagerAdapter {

    private List<RentHouseDetailBean.PicBean> pics;
    private BaseActivity activity;
    private OnAlbumItemClickListener itemClickListener;

    public AlbumHeadAdapter(BaseActivity activity, List<RentHouseDetailBean.PicBean> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    public void setItemClickListener(OnAlbumItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RentHouseDetailBean.PicBean picBean = pics.get(position);
        if (TextUtils.isEmpty(picBean.getPicUrl())) {
            imageView.setImageResource(R.drawable.lib_default_img_big);
        } else {
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(imageView, picBean.getPicUrl(), R.drawable.lib_default_img_big);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AlbumHeadAdapter.class);
                if(itemClickListener != null){
                    // position is fixed when the page is created; because getItemPosition forces
                    // pages to be rebuilt, the captured position stays current after data changes.
                    itemClickListener.onItemClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // replaced pictures and new click positions take effect.
        return POSITION_NONE;
    }

    public interface OnAlbumItemClickListener{
        void onItemClick(int position);
    }
}
