/*
 * The contract each ad network implements. AdManagers creates the class the config names and calls
 * init with the config's "init" params. Each ad record then calls the matching create method with
 * its activity, its placement params and itself as the callback. The returned API must report back
 * through that callback. readAdMaximumEffectiveShowCount feeds Ad.isReady and caps how often one
 * load can be shown.
 */
package sdk.lib.ads.loader;

import sdk.lib.ads.AdType;
import sdk.lib.ads.BannerAd;
import sdk.lib.ads.FloatIconAd;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.RewardVideoAd;
import sdk.lib.ads.SplashAd;
import sdk.lib.ads.api.BannerAdApi;
import sdk.lib.ads.api.FloatIconAdApi;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.ads.api.NativeAdApi;
import sdk.lib.ads.api.RewardVideoAdApi;
import sdk.lib.ads.api.SplashAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.content.Context;

/**
 * An ad network plugged into the framework; the config names its class.
 */
public interface AdLoader {

    boolean init(Context context, ParamMap initConfig);

    NativeAdApi createNativeAdApi(Activity activity, ParamMap adConfig, NativeAd callback);

    SplashAdApi createSplashAdApi(Activity activity, ParamMap adConfig, SplashAd callback);

    InterstitialAdApi createInterstitialAdApi(Activity activity, ParamMap adConfig, InterstitialAd callback);

    RewardVideoAdApi createRewardVideoAdApi(Activity activity, ParamMap adConfig, RewardVideoAd callback);

    BannerAdApi createBannerAdApi(Activity activity, ParamMap adConfig, BannerAd callback);

    /** How often one loaded ad may be shown. */
    int readAdMaximumEffectiveShowCount(AdType adType);

    FloatIconAdApi createFloatIconAdApi(Activity activity, ParamMap adConfig, FloatIconAd callback);
}
