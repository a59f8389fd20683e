/*
 * Creates a vivo "splash" ad shown full screen by the base adapter; the SplashAd record calls
 * show() itself as soon as loading finishes.
 */
package sdk.lib.adapter.vivo.splash;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.SplashAd;
import sdk.lib.ads.api.SplashAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class SplashAdApiImpl extends VivoAdApi implements SplashAdApi {

    public SplashAdApiImpl(Activity activity, ParamMap adConfig, SplashAd callback) {
        super(activity, adConfig, callback, "splash");
    }
}
