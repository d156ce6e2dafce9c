package com.norlerix.zhidaomanhua;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
