/*
 * Ties an interstitial placement to the loader's API and, on close, calls onInterstitialAdClosed
 * on each listener registered with its manager.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.interstitial.InterstitialListener;

import android.app.Activity;

public class InterstitialAd extends Ad {

    public final InterstitialAdApi ad;

    public InterstitialAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        ad = AdManagers.loader.createInterstitialAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return ad;
    }

    /**
     * Every listener of the interstitial manager must be an InterstitialListener for this cast to
     * hold.
     */
    @Override
    protected void tell(Object listener) {
        ((InterstitialListener) listener).onInterstitialAdClosed();
    }
}
