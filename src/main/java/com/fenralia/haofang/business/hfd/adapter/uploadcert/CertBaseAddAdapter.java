/*
 * Adds upload bookkeeping to the photo adapter: a slot limit, the HListView the adapter feeds, and
 * two lists that classifyByStatus refills from the items. Subclasses decide how a URL is placed at
 * a position, how the items are reconciled with a URL list, and how the two lists become an
 * overall upload state code.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import com.fenralia.haofang.App;
import android.content.Context;
import com.norronia.android.library.widget.horizonlistview.HListView;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public abstract class CertBaseAddAdapter extends BasePhotoAddAdapter {

	/**
	 * Stays 0 until setMaxCount is called. The growing adapters compare getCount() against it
	 * before appending a slot.
	 */
	protected int maxCount;
	
	/**
	 * Both lists are only rebuilt inside classifyByStatus, so they can be stale between calls.
	 */
	protected ArrayList<CertificationImageBean> doneImages;
	
	protected ArrayList<CertificationImageBean> pendingImages;
	
	/**
	 * Must be set before the growing adapters place a URL, since they call listView.setSelection.
	 */
	protected HListView listView;

	public CertBaseAddAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		super(images, context, app);
		doneImages = new ArrayList<CertificationImageBean>();
		pendingImages = new ArrayList<CertificationImageBean>();
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setListView(HListView listView){
		this.listView = listView;
	}
	
	public ArrayList<CertificationImageBean> getDoneImages(){
		return this.doneImages;
	}

	// Sorts the items by upload status (501 / 500); true when none has status 500
	protected boolean classifyByStatus() {
		doneImages.clear();
		pendingImages.clear();
		for (CertificationImageBean bean : getItems()) {
			// Items with any status other than 501 or 500 go into neither list.
			if (501 == bean
					.getUploadStatus()) {
				doneImages.add(bean);
			} else if (500 == bean
					.getUploadStatus()) {
				pendingImages.add(bean);
			}
		}
		// An empty item list also yields true.
		return !(pendingImages.size() > 0);
	}

	public abstract CertificationImageBean setUrlIfAbsent(String url,int position);
	
	public abstract CertificationImageBean setUrlAt(String url,int position);
	
	public abstract void syncUrls(ArrayList<String> urlList);
	
	public abstract int getUploadState();
}
