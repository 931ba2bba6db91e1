package com.norronia.android.library.widget.imageviewpager;

/**
 * 库里的 ZuFangImageHandle 与应用的 com.fenralia.haofang.widget.imageviewpager.ZuFangImageHandle 相同：
 * 租房轮播图（带视频播放图标）的加载回调
 */
public interface ZuFangImageHandle extends com.fenralia.haofang.widget.imageviewpager.ZuFangImageHandle {
}
