package com.ixrivia.artemis;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
