package com.norronia.android.library.widget.photoview;

import android.widget.ImageView;

/**
 * 库里的 PhotoViewAttacher 与应用的 com.fenralia.haofang.widget.photoview.PhotoViewAttacher 相同：
 * 给 ImageView 加上缩放、拖动和点击回调（OnPhotoTapListener）
 */
public class PhotoViewAttacher extends com.fenralia.haofang.widget.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
