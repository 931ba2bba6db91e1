/*
 * Backs a list view of square photo slots with a list of CertificationImageBean items. Each row
 * shows either a placeholder text and icon, when the item has no origin image URL, or an image
 * loaded through the app's ImageLoader. Positions map straight to list indices. addItem and
 * removeItem change the list in place and call notifyDataSetChanged so the view redraws. Every
 * read goes through getItems() except addItem's append and toString, so a subclass overriding
 * getItems() changes the source for the rest.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import com.norronia.android.library.util.UIUtil;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public class BasePhotoAddAdapter extends BaseAdapter {

	/**
	 * Kept protected so subclasses can pass the app when resolving bound URLs, as in
	 * getBindOriginImageUrl(app).
	 */
	protected App app;
	private ImageLoader imageLoader;
	private Context context;
	private ArrayList<CertificationImageBean> images;
	private int itemWidth;
	private int itemHeight;

	/**
	 * CertAddAdapterFactory builds every adapter through this (images, context, app) constructor.
	 */
	public BasePhotoAddAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		this.images = images;
		this.context = context;
		this.app = app;
		// The loader is fetched once here and reused for every row.
		this.imageLoader = app.getImageLoader();
		// square photo slots
		this.itemWidth = UIUtil.dip2px(context, 80);
		this.itemHeight = itemWidth;
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	/**
	 * Throws for any position outside [0, getCount()). For example, with 3 items, position 3
	 * throws and position 2 is checked. Returns true only when the item's origin URL is non-empty.
	 */
	public boolean hasOriginImage(int position) throws RuntimeException{
		if (position >= getCount() || position < 0) {
			throw new RuntimeException("position is out of index" + position
					+ ":" + getCount());
		}
		return !TextUtils.isEmpty(getBean(position).getsOriginImageUrl());
	}
	
	public void resetItemUrl(int position){
		if (position >= getCount() || position < 0) {
			throw new RuntimeException("position is out of index" + position
					+ ":" + getCount());
		}
		// Items that already have no URL are left untouched. No notifyDataSetChanged is called
		// here, so the caller must refresh the view.
		if (!TextUtils.isEmpty(getBean(position).getsOriginImageUrl())) {
			getBean(position).resetUrl();
		}
	}

	public int getCount() {
		return getItems() == null ? 0 : getItems().size();
	}

	/**
	 * Returns null when the list is null or the position equals the size. Any other out-of-range
	 * index reaches ArrayList.get and throws. For example, with 2 items, position 2 gives null and
	 * position 3 throws IndexOutOfBoundsException.
	 */
	public CertificationImageBean getBean(int position) {
		return getItems() != null && position != getItems().size() ? getItems()
				.get(position) : null;
	};
	
	public void removeItem(int position){
		getItems().remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Matches by exact String.equals on each item's origin URL and stops at the first hit.
	 */
	public boolean containsUrl(String url){
		for(CertificationImageBean bean : getItems()){
			if(bean.getsOriginImageUrl().equals(url)){
				return true;
			}
		}
		return false;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public void addItem(CertificationImageBean certificationImageBean){
		// Creates the list on first add. The new list replaces the field, so getItems() returns it
		// from then on.
		if(getItems() == null){
			images = new ArrayList<CertificationImageBean>();
		}
		images.add(certificationImageBean);
		notifyDataSetChanged();
	}

	/**
	 * Uses the holder pattern: a row is inflated once, its child views are cached in a GetView
	 * tag, and recycled rows reuse that tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GetView holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_hfd_upload_certificaiton, null);
			holder = new GetView();
			// A single params object sizes both the picture and the add text to the square slot.
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
					itemWidth, itemHeight);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.item_upload_pic);
			holder.picView.setLayoutParams(params);
			holder.addTextView = (TextView) convertView
					.findViewById(R.id.item_add_text);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.item_icon);
			holder.addTextView.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (GetView) convertView.getTag();
		}

		// An empty origin URL selects the placeholder look: the text and icon are shown and the
		// picture is hidden.
		if (TextUtils.isEmpty(getBean(position).getsOriginImageUrl())) {
			DevUtil.i("kai.ren", getBean(position).toString());
			// When getiStr() is 0, the text and icon are not set, so a recycled row keeps whatever
			// it showed before.
			if (getBean(position).getiStr() != 0) {
				holder.addTextView.setText(getBean(position).getiStr());
				holder.iconView.setImageResource(getBean(position)
						.getDefaultIcon());
			}
			holder.addTextView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
			holder.picView.setVisibility(View.GONE);
		} else {
			// URLs containing "http" are swapped for the bound thumbnail URL. Any other URL goes
			// to the loader unchanged.
			String imageUrl = getBean(position).getsOriginImageUrl().contains(
					"http") ? getBean(position).getBindThumbnailImageUrl(app)
					: getBean(position).getsOriginImageUrl();
			imageLoader.loadImage(holder.picView, imageUrl,0, itemWidth,
					itemHeight, false);
			holder.addTextView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			holder.picView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public ArrayList<CertificationImageBean> getItems() {
		return images;
	}

	/**
	 * Caches the three child views of a row so getView does not look them up again.
	 */
	class GetView {
		ImageView picView;
		TextView addTextView;
		ImageView iconView;
	}
	
	@Override
	public String toString() {
		return "imageSize:"+images.size();
	}
}
