package com.pingan.yztlogin.library;

public final class R {

    public static final class attr {
        public static int freezesAnimation = belvorix.pingan.com.loginui.R.attr.freezesAnimation;
        public static int gifSource = belvorix.pingan.com.loginui.R.attr.gifSource;
        public static int isOpaque = belvorix.pingan.com.loginui.R.attr.isOpaque;
    }

    public static final class string {
        public static int app_name = belvorix.pingan.com.loginui.R.string.app_name;
    }

    public static final class styleable {
        public static int[] GifTextureView = belvorix.pingan.com.loginui.R.styleable.GifTextureView;
        public static int GifTextureView_gifSource = belvorix.pingan.com.loginui.R.styleable.GifTextureView_gifSource;
        public static int GifTextureView_isOpaque = belvorix.pingan.com.loginui.R.styleable.GifTextureView_isOpaque;
        public static int[] GifView = belvorix.pingan.com.loginui.R.styleable.GifView;
        public static int GifView_freezesAnimation = belvorix.pingan.com.loginui.R.styleable.GifView_freezesAnimation;
    }
}
