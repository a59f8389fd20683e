/*
 * Adapts the network's ad SDK to the AdLoader interface. Each create method reads adType from the
 * config, with FAILED_AD when absent, and compares ordinals. It returns the network-specific
 * implementation for the types it supports and the matching Default API for every other type. init
 * starts VivoAdManager only for an Application context. Every ad type, and null, reports one
 * effective show for a cached ad.
 */
package com.obvavo.vivoAdapter.ad;

import sdk.lib.adapter.vivo.banner.BannerAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomBannerAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomInterstitialAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomNativeAdApiImpl;
import sdk.lib.adapter.vivo.icon.IconAdApiImpl;
import sdk.lib.adapter.vivo.interstitial.InterstitialAdApiImpl;
import sdk.lib.adapter.vivo.reward.RewardVideoAdApiImpl;
import sdk.lib.adapter.vivo.selfrender.SelfRenderAdApiImpl;
import sdk.lib.adapter.vivo.splash.SplashAdApiImpl;
import sdk.lib.ads.AdType;
import sdk.lib.ads.BannerAd;
import sdk.lib.ads.FloatIconAd;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.RewardVideoAd;
import sdk.lib.ads.SelfRenderAd;
import sdk.lib.ads.SplashAd;
import sdk.lib.ads.api.BannerAdApi;
import sdk.lib.ads.api.FloatIconAdApi;
import sdk.lib.ads.api.InterstitialAdApi;
import sdk.lib.ads.api.NativeAdApi;
import sdk.lib.ads.api.RewardVideoAdApi;
import sdk.lib.ads.api.SelfRenderAdApi;
import sdk.lib.ads.api.SplashAdApi;
import sdk.lib.ads.loader.AdError;
import sdk.lib.ads.loader.AdLoader;
import sdk.lib.ads.standard.DefaultBannerAdApi;
import sdk.lib.ads.standard.DefaultFloatIconAdApi;
import sdk.lib.ads.standard.DefaultInterstitialAdApi;
import sdk.lib.ads.standard.DefaultNativeAdApi;
import sdk.lib.ads.standard.DefaultRewardVideoAdApi;
import sdk.lib.ads.standard.DefaultSplashAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

/**
 * 网络适配器: 加载广告
 */
@Keep
public class VivoAdLoader implements AdLoader {

    /**
     * No adType check: every config gets a SelfRenderAdApiImpl built from the activity and the
     * config.
     */
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, ParamMap adConfig, SelfRenderAd callback) {
        return new SelfRenderAdApiImpl(activity, adConfig);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, ParamMap adConfig, NativeAd callback) {
        AdType adType = adConfig.get("adType", AdType.FAILED_AD);
        // Only CUSTOM_NATIVE_AD gets CustomNativeAdApiImpl; every other type, including the
        // FAILED_AD default, falls back to DefaultNativeAdApi.
        if (adType.ordinal() != AdType.CUSTOM_NATIVE_AD.ordinal()) {
            return new DefaultNativeAdApi(activity, adConfig, callback);
        }
        return new CustomNativeAdApiImpl(activity, adConfig, callback);
    }

    @Override
    public SplashAdApi createSplashAdApi(Activity activity, ParamMap adConfig, SplashAd callback) {
        AdType adType = adConfig.get("adType", AdType.FAILED_AD);
        int ordinal = adType.ordinal();
        // Cold-start and hot-start splash types share SplashAdApiImpl; every other type gets
        // DefaultSplashAdApi.
        if (ordinal != AdType.SPLASH_AD.ordinal() && ordinal != AdType.SPLASH_HOT_START_AD.ordinal()) {
            return new DefaultSplashAdApi(activity, adConfig, callback);
        }
        return new SplashAdApiImpl(activity, adConfig, callback);
    }

    @Override
    public boolean init(Context context, ParamMap initConfig) {
        // Returns false without touching the SDK unless the context is an Application, so an
        // Activity context is rejected.
        if(context instanceof Application){
            String strAppId = initConfig.get("appAdId", "");
            Boolean debugFlag = initConfig.get("ad_placement_debug_flag", false);
            Application application = (Application) context;
            // SDK logging follows ad_placement_debug_flag, which is off when the key is absent.
            VOpenLog.setEnableLog(debugFlag);

            //====== sdk初始化 ======
            VivoAdManager.getInstance().init(application, strAppId, new VInitCallback() {
                @Override
                public void suceess() {
                }

                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    vivoAdError.toString();
                }
            });
            // true is returned as soon as init is requested; the SDK reports success or failure
            // later through the callback, which does not change this result.
            return true;
        }

        return false;
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, ParamMap adConfig, InterstitialAd callback) {
        AdType adType = adConfig.get("adType", AdType.FAILED_AD);
        int ordinal = adType.ordinal();
        // INTERSTITIAL_AD and INTERSTITIAL_VIDEO_AD go to InterstitialAdApiImpl,
        // CUSTOM_INTERSTITIAL_AD to CustomInterstitialAdApiImpl, and anything else to
        // DefaultInterstitialAdApi.
        if (ordinal != AdType.INTERSTITIAL_AD.ordinal() && ordinal != AdType.INTERSTITIAL_VIDEO_AD.ordinal()) {
            if (ordinal != AdType.CUSTOM_INTERSTITIAL_AD.ordinal()) {
                return new DefaultInterstitialAdApi(activity, adConfig, callback);
            }
            return new CustomInterstitialAdApiImpl(activity, adConfig, callback);
        }
        return new InterstitialAdApiImpl(activity, adConfig, callback);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, ParamMap adConfig, RewardVideoAd callback) {
        AdType adType = adConfig.get("adType", AdType.FAILED_AD);
        // Only REWARD_VIDEO_AD gets the network implementation; FAILED_AD and all other types get
        // DefaultRewardVideoAdApi.
        if (adType.ordinal() != AdType.REWARD_VIDEO_AD.ordinal()) {
            return new DefaultRewardVideoAdApi(activity, adConfig, callback);
        }
        return new RewardVideoAdApiImpl(activity, adConfig, callback);
    }

    @Override
    public BannerAdApi createBannerAdApi(Activity activity, ParamMap adConfig, BannerAd callback) {
        AdType adType = adConfig.get("adType", AdType.FAILED_AD);
        int ordinal = adType.ordinal();
        // BANNER_AD goes to BannerAdApiImpl, CUSTOM_BANNER_AD to CustomBannerAdApiImpl, and
        // anything else to DefaultBannerAdApi.
        if (ordinal != AdType.BANNER_AD.ordinal()) {
            if (ordinal != AdType.CUSTOM_BANNER_AD.ordinal()) {
                return new DefaultBannerAdApi(activity, adConfig, callback);
            }
            return new CustomBannerAdApiImpl(activity, adConfig, callback);
        }
        return new BannerAdApiImpl(activity, adConfig, callback);
    }

    @Override
    public int readAdMaximumEffectiveShowCount(@Nullable AdType adType) {
        return readVivoAdMaximumEffectiveShowCount(adType);
    }

    /**
     * adType is ignored: every type, and null, gets the constant 1.
     */
    public static int readVivoAdMaximumEffectiveShowCount(@Nullable AdType adType) {
        return VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT;
    }

    @Override
    public FloatIconAdApi createFloatIconAdApi(Activity activity, ParamMap adConfig, FloatIconAd callback){
        AdType adType = adConfig.get("adType",AdType.FAILED_AD);
        // Only FLOAT_ICON_AD gets IconAdApiImpl; every other type falls back to
        // DefaultFloatIconAdApi.
        if (adType.ordinal() != AdType.FLOAT_ICON_AD.ordinal()) {
            return new DefaultFloatIconAdApi(activity, adConfig, callback);
        }
        return new IconAdApiImpl(activity, adConfig, callback);
    }

    /**
     * 缓存的广告有效显示次数
     */
    private static final int VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT = 1;

    /**
     * Wraps the given code and message in the library's generic AdError with no translation of the
     * code.
     */
    public static AdError buildVivoAdError(int code, String msg) {
        return new AdError(code, msg);
    }


}
