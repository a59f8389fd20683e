/*
 * A stateless Predicate, shared through INSTANCE, for testing or filtering InterstitialAd
 * collections.
 */
package sdk.lib.ads.manager.interstitial;

import sdk.lib.ads.AdType;
import sdk.lib.ads.InterstitialAd;

import java.util.function.Predicate;

/**
 * Passes a native interstitial that is showing.
 */
public class InterstitialShowFilter implements Predicate<InterstitialAd> {

    public static final InterstitialShowFilter INSTANCE = new InterstitialShowFilter();

    @Override
    public boolean test(InterstitialAd ad) {
        AdType type = ad.getAdType();
        // Both conditions must hold, so a showing plain interstitial fails the test, and so does a
        // native one that is not showing.
        return ad.isShow() && (type == AdType.NATIVE_INTERS_AD || type == AdType.NATIVE_INTERS_VIDEO_AD);
    }
}
