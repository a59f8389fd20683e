/*
 * Splash API fallback that ignores activity and adConfig, so every load fails at once through
 * DefaultAdApi.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.SplashAd;
import sdk.lib.ads.api.SplashAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultSplashAdApi extends DefaultAdApi implements SplashAdApi {

    public DefaultSplashAdApi(Activity activity, ParamMap adConfig, SplashAd callback) {
        super(callback);
    }
}
