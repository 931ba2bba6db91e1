/*
 * A fixed-slot adapter whose upload state reports 552, not 550, when every slot is pending.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public class CertFixedOptionalAdapter extends CertFixedAdapter{

	public CertFixedOptionalAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		super(images, context, app);
	}

	@Override
	public int getUploadState() {
		int uploadState;
		classifyByStatus();
		// With 3 items: 1 pending gives 550, 3 pending gives 552, and 0 pending with 2 done gives
		// 551. 0 pending with 0 done gives 552.
		if (pendingImages.size() > 0&& pendingImages.size() < getCount()) {
			uploadState = 550;
		} else {
			if (pendingImages.size()==getCount()||doneImages.size()==0) {
				uploadState = 552;
			} else {
				uploadState = 551;
			}
		}
		return uploadState;
	}
}
