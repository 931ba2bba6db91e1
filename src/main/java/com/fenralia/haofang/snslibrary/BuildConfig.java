package com.fenralia.haofang.snslibrary;

public final class BuildConfig {
}
