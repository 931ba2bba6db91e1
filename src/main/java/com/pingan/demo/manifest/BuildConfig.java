package com.pingan.demo.manifest;

public final class BuildConfig {
}
