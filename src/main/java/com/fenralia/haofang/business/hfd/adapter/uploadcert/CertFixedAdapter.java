/*
 * Keeps a fixed set of slots. URLs are written into existing items, and syncUrls clears slots
 * instead of removing them, so the row count never changes here.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import com.fenralia.haofang.App;
import android.content.Context;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public class CertFixedAdapter extends CertBaseAddAdapter{

	public CertFixedAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		super(images, context, app);
	}
	
	@Override
	public CertificationImageBean setUrlIfAbsent(String part2UrlPath,int position) {
		CertificationImageBean changedBean = null;
		// Skips a null URL or one already held by any item and then returns null, so one image
		// cannot fill two slots.
		if (part2UrlPath != null && !containsUrl(part2UrlPath)) {
			getBean(position).setsOriginImageUrl(
					part2UrlPath);
			notifyDataSetChanged();
			changedBean = getBean(position);
		}
		return changedBean;
	}
	
	@Override
	public CertificationImageBean setUrlAt(String part2UrlPath,int position){
		// Writes the URL without the null or duplicate checks that setUrlIfAbsent applies.
		getBean(position).setsOriginImageUrl(
				part2UrlPath);
		notifyDataSetChanged();
		return getBean(position);
	}
	
	@Override
	public void syncUrls(ArrayList<String> urlList){
		if(urlList!=null){
			for(CertificationImageBean bean : getItems()){
				// Clears each item whose bound origin URL is missing from urlList. A null list
				// clears every item. The first item must exist, because its icon is set next.
				if(!urlList.contains(bean.getBindOriginImageUrl(app))){
					bean.resetUrl();
				}
			}
		}else{
			for(CertificationImageBean bean : getItems()){
				bean.resetUrl();
			}
		}
		getBean(0).setDefaultIcon(R.drawable.hfd_upload_cert_camera);
		notifyDataSetChanged();
	}
	
	@Override
	public int getUploadState() {
		int uploadState;
		classifyByStatus();
		// Any status-500 item gives 550. Otherwise any status-501 item gives 551. With neither,
		// the result is 552.
		if (pendingImages.size() > 0) {
			uploadState = 550;
		} else {
			if (doneImages.size() > 0) {
				uploadState = 551;
			} else {
				uploadState = 552;
			}
		}
		return uploadState;
	}
}
