/*
 * A growing adapter whose upload state ignores pending items. Any status-501 item gives 551,
 * otherwise the result is 552.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.util.ArrayList;

public class CertIncreaseOptionalAdapter extends CertIncreaseAdapter{

	public CertIncreaseOptionalAdapter(ArrayList<CertificationImageBean> images, Context context, App app) {
		super(images, context, app);
	}
	
	@Override
	public int getUploadState() {
		int uploadState;
		classifyByStatus();
		if (doneImages.size() > 0) {
			uploadState = 551;
		} else {
			uploadState = 552;
		}
		return uploadState;
	}

}
