package com.belvolix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
