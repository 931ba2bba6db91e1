package com.norronia.android.library.widget.imageviewpager;

/**
 * 库里的 ImageHandle 与应用的 com.fenralia.haofang.widget.imageviewpager.ImageHandle 相同：
 * 轮播图加载图片和点击的回调
 */
public interface ImageHandle extends com.fenralia.haofang.widget.imageviewpager.ImageHandle {
}
