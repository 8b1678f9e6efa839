package com.sytaria;

/**
 * Build settings read by the app. Prod is false here: Constant picks the development S3 bucket,
 * Cognito pool and crash reporting switch from it.
 */
public final class BuildConfig {
    public static final boolean Prod = false;
}
