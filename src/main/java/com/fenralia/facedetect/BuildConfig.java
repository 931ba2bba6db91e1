package com.fenralia.facedetect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
