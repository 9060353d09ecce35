package com.dalrebex.three_kingdom;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
