package com.fenralia.haofang.business.hfd.adapter.uploadcert;

public class CertIncreaseOptionalAdapter extends CertIncreaseAdapter{
	
	@Override
	public int getUploadState() {
		// Pending items never block here: 551 if any item is done, else 552.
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
