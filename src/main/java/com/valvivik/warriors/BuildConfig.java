package com.valvivik.warriors;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
