package com.fenralia.http;

public final class BuildConfig {
}
