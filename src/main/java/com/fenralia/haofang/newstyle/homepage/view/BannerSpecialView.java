/*
 * A vertical LinearLayout that shows a homepage banner block: an image gallery on top and a
 * two-column grid of banner entries below, both filled by setData. Taps on a gallery image or a
 * grid cell open that entry's URL through ActivityJumpProxy and record the same statistics event.
 * setmApp must be called before setData, because both sections get their image loader from app.
 * The grid adapter is created once and refreshed later with updateData. Each section stays hidden
 * when its list is null or empty.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.cuslayoutviewpager.CusLayoutAdapter;
import com.norronia.android.library.widget.cuslayoutviewpager.OnBuildViewAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.HomePageDataEntity.BannerListEntity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.newstyle.homepage.adapter.BannerContentAdapter;
import com.fenralia.haofang.newstyle.homepage.presenter.MyItemClickListener;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;
import java.util.List;

public class BannerSpecialView extends LinearLayout implements MyItemClickListener{
	
	private RecyclerView recyclerView;
	private MyGalleryView gallery;// 广告位
	private View topLine, bottomLine;// 分割线

	/**
	 * Supplies the image loader. It is null until setmApp is called.
	 */
	App app;
	
	private Context context;
	private int screenWidth;


	private int imageHeight;
	/**
	 * Passed to setScrollSwitchDelay as the pause between automatic gallery page switches.
	 */
	private final int autoSwitchDelayMs = 3500;

	private BannerContentAdapter contentAdapter;
	
	public BannerSpecialView(Context context) {
		super(context);
		init(context);
	}

	public BannerSpecialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BannerSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public App getmApp() {
		return app;
	}

	public void setmApp(App app) {
		this.app = app;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Every constructor runs this, so the child views are inflated into this layout and looked up
	 * before any setData call.
	 */
	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.item_homecontent_banner_layout, this);
		bindViews();
	}
	
	private void bindViews() {
		gallery = (MyGalleryView) findViewById(R.id.home_banner_gallery);
		recyclerView = (RecyclerView) findViewById(R.id.home_banner_recyclerView);
		topLine = findViewById(R.id.home_banner_recyclerView_top_line);
		bottomLine = findViewById(R.id.home_banner_recyclerView_bottom_line);
	}
	
	public void setData(final List<BannerListEntity> galleryList, List<BannerListEntity> contentList){
		renderGallery(galleryList);
		renderContent(contentList);
	}
	
	private void renderGallery(final List<BannerListEntity> baolist){
		// Hidden first, so a null or empty list leaves the gallery hidden even if an earlier call
		// showed it.
		gallery.setVisibility(GONE);
		if (null != baolist && baolist.size()>0) {// gallery 轮播图片资源
			gallery.setVisibility(VISIBLE);
			ArrayList<String> des = new ArrayList<>();
			final List<BannerListEntity> shownList = new ArrayList<>();
			// Entries that are null or have a blank image URL are skipped in both lists together.
			// This keeps des and shownList index-aligned, so a page position maps to the same
			// entry for its image and its link.
			for (BannerListEntity boa : baolist) {
				if (boa != null && boa.getImage_url() != null && !boa.getImage_url().trim().equals("")) {
					des.add(boa.getImage_url());
					shownList.add(boa);
				}
			}
			final List<String> imglist = des;
			gallery.setDatas(des);
			screenWidth = UIUtil.getWindowWidth(context);
			// The height is 5/19 of the screen width, using integer division; for example, 1080 px
			// gives 5400 / 19 = 284.
			imageHeight = screenWidth * 5 /19;
			gallery.setScrollSwitchDelay(autoSwitchDelayMs);
			CusLayoutAdapter mAdverAdapter = new CusLayoutAdapter(context, imglist, R.layout.lib_image_viewpager_item);
			// Auto-switching and endless paging are turned on only for more than one image; a
			// single image stays still.
			if (imglist.size() > 1) {// 多个轮播，开启轮播功能
                gallery.setIsAutoSwitch(true);
				mAdverAdapter.setEndless(true);
			} else {
                gallery.setIsAutoSwitch(false);
				mAdverAdapter.setEndless(false);
			}
			mAdverAdapter.setAction(new OnBuildViewAction() {

				@Override
				public void onInitView(View itemView, int size, final int postion) {
					// 初始化itemview
					final ImageView mUi_photo_iv = (ImageView) itemView.findViewById(R.id.ui_photo_iv);
                    mUi_photo_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            try {
                                // Looks up the target by position in the shown banners. Any exception from
                                // the lookup or the jump is dropped, so the tap does nothing
                                // instead of crashing.
                                String url = shownList.get(postion).getUrl();
                                ActivityJumpProxy.openUrl(context, url, 2);
                                HaofangStatisProxy.onEvent(context, "Home_trans", "Home_adclick");
                            } catch (Exception e) {
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
				}

				@Override
				public void onBindData(View itemView, int size, int position) {
					ImageView mUi_photo_iv = (ImageView) itemView.findViewById(R.id.ui_photo_iv);
                    // Loads at screenWidth by imageHeight, as computed above, with
                    // lib_default_img_big as the placeholder.
                    app.getImageLoader().loadImage(mUi_photo_iv, imglist.get(position * size), R.drawable.lib_default_img_big, screenWidth, imageHeight);
				}
			});
			gallery.setDataAdapter(mAdverAdapter);
			// Indicator dots are shown only for more than one banner, and their count follows
			// imglist.size().
			if (imglist.size() <= 1) {
				gallery.findViewById(R.id.tempt_fixed_indicator).setVisibility(GONE);
			} else {
				MyCusLayoutCircleIndicator indicator = (MyCusLayoutCircleIndicator) gallery.findViewById(R.id.tempt_fixed_indicator);
				indicator.setVisibility(VISIBLE);
				indicator.setCount(imglist.size());
			}
		}
	}
	
	private void renderContent(List<BannerListEntity> baolist){
		// Hidden first, as in renderGallery, so an empty list leaves the grid and its lines
		// hidden.
		recyclerView.setVisibility(GONE);
	    topLine.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
		if(baolist != null && baolist.size() >0) {
			recyclerView.setVisibility(VISIBLE);
			 topLine.setVisibility(VISIBLE);
			bottomLine.setVisibility(VISIBLE);
			// The first non-empty list builds the adapter, a two-column grid manager, the click
			// hookup and the divider decoration. Later calls only swap the data, so the decoration
			// is never added twice.
			if(null == contentAdapter){
				contentAdapter = new BannerContentAdapter(context, app.getImageLoader(), baolist);
				MyGridLayoutManager mgr = new MyGridLayoutManager(context, 2);
				recyclerView.setLayoutManager(mgr);
				contentAdapter.setItemClickListener(this);
				recyclerView.setAdapter(contentAdapter);
				recyclerView.addItemDecoration(new DividerGridItemDecoration(context, context
	                    .getResources().getColor(R.color.color_rect_indicator_default_fill)));
				
			}else {
				contentAdapter.updateData(app.getImageLoader(), baolist);
			}
			
		}
	}

	@Override
	public void onItemClick(int position) {
		// The position is checked against the adapter count, and entries with a null or blank URL
		// are ignored. Exceptions from the jump or the statistics call are dropped, so a bad link
		// does nothing.
		if(this.contentAdapter != null && this.contentAdapter.getItemCount()>position){
	        BannerListEntity banner = this.contentAdapter.getBanner(position);        
	        if(null != banner && banner.getUrl()!=null && !banner.getUrl().trim().equals("")){
	            try {
                    ActivityJumpProxy.openUrl(context, banner.getUrl(), 2);
                    HaofangStatisProxy.onEvent(context, "Home_trans", "Home_adclick");
                } catch (Exception e) { 
                }   
	        }   
		}
	}

	/**
	 * Hides all four sections without clearing adapter data. A later setData shows each section
	 * again according to its list.
	 */
	public void setViewHiden() {
		recyclerView.setVisibility(GONE);
		topLine.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
		gallery.setVisibility(GONE);
		
	}

}
