package com.torvebex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
