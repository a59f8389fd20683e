/*
 * Marks an AdApi as an interstitial's; it adds no calls.
 */
package sdk.lib.ads.api;

public interface InterstitialAdApi extends AdApi {
}
