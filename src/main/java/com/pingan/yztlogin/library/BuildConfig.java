package com.pingan.yztlogin.library;

public class BuildConfig {

    public static boolean debug = false;

}
