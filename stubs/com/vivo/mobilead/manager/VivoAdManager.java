/*
 * Stand-in for the vivo ad SDK's entry point (no ad service in this build): init checks the app
 * id and marks the SDK ready; ads load only after a successful init.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

import android.app.Application;
import android.text.TextUtils;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public boolean initialized;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, VInitCallback callback) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            callback.suceess();
        } else {
            callback.failed(new VivoAdError(402, "empty app id"));
        }
    }
}
