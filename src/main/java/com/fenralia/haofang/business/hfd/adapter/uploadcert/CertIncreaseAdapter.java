/*
 * Grows the slot list as images arrive. After a URL lands in a slot, an empty default item is
 * appended while the count is below maxCount, and the HListView scrolls to the last slot. syncUrls
 * shrinks the list to the items whose bound URL is still listed and re-adds one empty slot. With
 * no URLs it keeps only the first item and clears it.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import com.fenralia.haofang.App;
import android.content.Context;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public class CertIncreaseAdapter extends CertBaseAddAdapter {

	public CertIncreaseAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		super(images, context, app);
	}

	@Override
	public CertificationImageBean setUrlIfAbsent(String url, int position) {
		CertificationImageBean changedBean = null;
		// Only a null URL is skipped. Unlike the fixed adapter, a URL already held by another item
		// is written again.
		if (url != null) {
			getBean(position).setsOriginImageUrl(url);
			addEmptyItem();
			notifyDataSetChanged();
			// For example, with maxCount 3 and 2 items, filling position 1 appends a third item
			// and selects index 2.
			listView.setSelection(getCount() - 1);
			changedBean = getBean(position);
		}
		return changedBean;
	}

	@Override
	public CertificationImageBean setUrlAt(String url, int position) {
		getBean(position).setsOriginImageUrl(url);
		// Same cap as addEmptyItem: with maxCount 3, a fourth item is never added.
		if (getCount() < maxCount) {
			getItems().add(CertificationImageBean.CreateDefault());
		}
		notifyDataSetChanged();
		listView.setSelection(getCount() - 1);
		return getBean(position);
	}

	@Override
	public void syncUrls(ArrayList<String> urlList) {
		if (urlList != null && urlList.size() > 0) {
			ArrayList<CertificationImageBean> outOfUrls = new ArrayList<CertificationImageBean>();
			for (CertificationImageBean bean : getItems()) {
				// Collects every item whose bound origin URL is not in urlList. They are removed
				// together afterwards, so the list is not changed while it is being iterated.
				if (!urlList.contains(bean.getBindOriginImageUrl(app))) {
					outOfUrls.add(bean);
				}
			}
			if (outOfUrls.size() > 0) {
				getItems().removeAll(outOfUrls);
			}
			// Re-adds a blank slot after pruning, unless the cap is already reached.
			addEmptyItem();
		} else {
			ArrayList<CertificationImageBean> outOfUrls = new ArrayList<CertificationImageBean>();
			// Starts at 1 so every item but the first is removed. The first is then cleared and
			// kept as the camera slot.
			for (int i = 1; i < getItems().size(); i++) {
				outOfUrls.add(getBean(i));
			}
			if (outOfUrls.size() > 0) {
				getItems().removeAll(outOfUrls);
			}
			getBean(0).resetUrl();
		}
		getBean(0).setDefaultIcon(R.drawable.hfd_upload_cert_camera);
		notifyDataSetChanged();
	}

	@Override
	public int getUploadState() {
		int uploadState;
		// Only the first item's status is checked for 550. Pending items further along are not
		// counted here.
		if (500 == getBean(0)
				.getUploadStatus()) {
			uploadState = 550;
		} else {
			classifyByStatus();
			if (doneImages.size() > 0) {
				uploadState = 551;
			} else {
				uploadState = 552;
			}
		}
		return uploadState;
	}

	/**
	 * Returns null at the cap, otherwise the appended default item. It does not notify, so callers
	 * refresh the view themselves.
	 */
	protected CertificationImageBean addEmptyItem() {
		if (getCount() >= maxCount)
			return null;
		CertificationImageBean bean = CertificationImageBean.CreateDefault();
		getItems().add(bean);
		return bean;
	}
}
