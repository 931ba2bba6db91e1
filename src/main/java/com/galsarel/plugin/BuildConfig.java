package com.galsarel.plugin;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
