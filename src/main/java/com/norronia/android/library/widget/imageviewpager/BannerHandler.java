package com.norronia.android.library.widget.imageviewpager;

import android.support.v4.view.ViewPager;

/**
 * 库里的 BannerHandler 与应用的 com.fenralia.haofang.widget.imageviewpager.BannerHandler 相同：轮播图自动翻页
 */
public class BannerHandler extends com.fenralia.haofang.widget.imageviewpager.BannerHandler {

    public BannerHandler(ViewPager viewPager) {
        super(viewPager);
    }
}
