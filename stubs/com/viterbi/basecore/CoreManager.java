package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain stand-in for the maker's ad and splash core, which is not served and not rebuilt: the
 * config is loaded at once, the splash ends at once, and touches are never blocked.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface ConfigCallback {
        void onLoaded();
    }

    public interface SplashCallback {
        void onFinish();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void loadConfig(Activity activity, String channel, ConfigCallback callback) {
        callback.onLoaded();
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onFinish();
    }

    public boolean isTouchBlocked() {
        return false;
    }

    public void initMain(Activity activity) {
    }
}
