/*
 * Creates a vivo ad of kind "custom interstitial" that keeps the base adapter's full-screen show
 * and callback forwarding; the type lets the loader return it as an InterstitialAdApi.
 */
package sdk.lib.adapter.vivo.custom;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class CustomInterstitialAdApiImpl extends VivoAdApi implements InterstitialAdApi {

    public CustomInterstitialAdApiImpl(Activity activity, ParamMap adConfig, InterstitialAd callback) {
        super(activity, adConfig, callback, "custom interstitial");
    }
}
