/*
 * Single-method callback for an interstitial closing, carrying no result value.
 */
package sdk.lib.ads.manager.interstitial;

public interface InterstitialListener {

    void onInterstitialAdClosed();
}
