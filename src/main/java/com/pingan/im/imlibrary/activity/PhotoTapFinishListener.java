/*
 * Closes the big-image activity when the user taps anywhere on the photo; the tap coordinates are
 * ignored.
 */
package com.pingan.im.imlibrary.activity;

import android.view.View;

import com.norronia.android.library.widget.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener{
	 final LibChatShowBigImageActivity activity;
	 PhotoTapFinishListener(LibChatShowBigImageActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void onPhotoTap(View view, float x, float y) {
			activity.finish();
	}
}
