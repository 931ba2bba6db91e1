/*
 * Binds a list of banner entries into a RecyclerView. Each row shows a title, a subtitle and an
 * image loaded through the supplied ImageLoader, and tapping a row passes its position to an
 * optional MyItemClickListener. The list and loader are held by reference and can be swapped
 * together through updateData, which triggers a full rebind. getItemCount and getBanner accept a
 * null list, but binding reads the list directly.
 */
package com.fenralia.haofang.newstyle.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.UIUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.HomePageDataEntity.BannerListEntity;
import com.fenralia.haofang.newstyle.homepage.presenter.MyItemClickListener;

import java.util.List;

public class BannerContentAdapter extends RecyclerView.Adapter{

	private List<BannerListEntity> bannerList = null;
	private MyItemClickListener itemClickListener;
	private Context context;
	private ImageLoader imageLoader;
	
	public BannerContentAdapter(Context mContext, ImageLoader loader, List<BannerListEntity> bannerList){
		this.context = mContext;
		this.bannerList = bannerList;
		this.imageLoader = loader;
	}

	public void setItemClickListener(MyItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * Replaces both the list and the loader, then calls notifyDataSetChanged so every visible row
	 * is rebound. No diffing is done.
	 */
	public void updateData(ImageLoader loader, List<BannerListEntity> bannerList){
		this.bannerList = bannerList;
		this.imageLoader = loader;
		notifyDataSetChanged();
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		TextView titleView, subtitleView;
		ImageView imageView;

		public ViewHolder(View itemView) {
			super(itemView);
			
			titleView = (TextView) itemView.findViewById(R.id.home_banner_recyclerView_item_title);
			subtitleView = (TextView) itemView.findViewById(R.id.home_banner_recyclerView_item_desc);
			imageView = (ImageView) itemView.findViewById(R.id.home_banner_recyclerView_item_img);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//实例化viewholder
		return createBannerViewHolder(parent, viewType);
	}
	
	/**
	 * Inflates with attachToRoot false so the parent supplies layout params while RecyclerView
	 * attaches the view itself.
	 */
	public ViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_banner_item, parent, false);
        return new ViewHolder(view);
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		//把数据绑定到ViewHolder上
		bindBannerViewHolder((ViewHolder)holder, position);
	}
	
	/**
	 * Every bind sets a fresh click listener, replacing the one a recycled view carried, and that
	 * listener reports the position captured at bind time. The image is requested at 68x60 dp
	 * converted to pixels, with default_img as the placeholder.
	 */
	public void bindBannerViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(bannerList.get(position).getTitle());
        holder.subtitleView.setText(bannerList.get(position).getSubtitle());
        imageLoader.loadImage(holder.imageView, bannerList.get(position).getImage_url(), R.drawable.default_img, 
                UIUtil.dip2px(context, 68), UIUtil.dip2px(context, 60));
        
        holder.itemView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				NBSEventTraceEngine.onClickEventEnter(arg0, this);
				// With no listener set, a tap is only traced and does nothing else.
				if(BannerContentAdapter.this.itemClickListener != null){
					BannerContentAdapter.this.itemClickListener.onItemClick(position);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
        	
        });
    }

	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		return null==this.bannerList ? 0:this.bannerList.size();
	}
	
	/**
	 * Returns null instead of throwing when the list is null or position is at or past its size.
	 */
	public BannerListEntity getBanner(int position){
		if(null != this.bannerList && this.bannerList.size()>position){
			return this.bannerList.get(position);
		}else{
			return null;
		}
	}
}
