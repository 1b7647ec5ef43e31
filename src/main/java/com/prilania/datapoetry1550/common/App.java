/*
 * Application subclass that keeps the channel name and the policy and agreement addresses as
 * constants, and on start runs the base application's set-up before passing itself to utilcodex's
 * Utils.
 */
package com.prilania.datapoetry1550.common;

import com.blankj.utilcode.util.Utils;
import com.viterbi.common.base.VTBApplication;

/**
 * The Application that the manifest names: channel and the addresses of the privacy policy and
 * user agreement.
 */
public class App extends VTBApplication {
    public static final String CHANNEL_NAME = "example";
    /**
     * LauncherActivityTest expects the privacy screen to show this address and the agreement
     * screen to show TERMS_URL.
     */
    public static final String PRIVACY_URL = "https://resource.example/privacy.html";
    public static final String TERMS_URL = "https://resource.example/terms.html";

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcodex's own start-up provider is not merged in, so SPUtils and ToastUtils get the app here.
        Utils.init(this);
    }
}
