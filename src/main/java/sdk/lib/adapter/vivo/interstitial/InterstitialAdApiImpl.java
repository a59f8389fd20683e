/*
 * Creates a vivo ad of kind "interstitial" that uses the base adapter as it is: full-screen show,
 * close, and callbacks forwarded to the InterstitialAd record.
 */
package sdk.lib.adapter.vivo.interstitial;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class InterstitialAdApiImpl extends VivoAdApi implements InterstitialAdApi {

    public InterstitialAdApiImpl(Activity activity, ParamMap adConfig, InterstitialAd callback) {
        super(activity, adConfig, callback, "interstitial");
    }
}
