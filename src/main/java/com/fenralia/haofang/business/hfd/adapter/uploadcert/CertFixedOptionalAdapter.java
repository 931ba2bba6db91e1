package com.fenralia.haofang.business.hfd.adapter.uploadcert;

public class CertFixedOptionalAdapter extends CertFixedAdapter{

	@Override
	public int getUploadState() {
		int uploadState;
		classifyByStatus();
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
