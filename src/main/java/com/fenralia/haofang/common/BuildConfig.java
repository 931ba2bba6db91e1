package com.fenralia.haofang.common;

public final class BuildConfig {
}
