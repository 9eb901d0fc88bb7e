package com.zaltevia.bubblecandy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
