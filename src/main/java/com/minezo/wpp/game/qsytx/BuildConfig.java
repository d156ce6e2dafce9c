package com.minezo.wpp.game.qsytx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
