package com.fenralia.haofang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
