/*
 * Interstitial API fallback: it ignores activity and adConfig and passes only the callback on, so
 * each load fails.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultInterstitialAdApi extends DefaultAdApi implements InterstitialAdApi {

    public DefaultInterstitialAdApi(Activity activity, ParamMap adConfig, InterstitialAd callback) {
        super(callback);
    }
}
