/*
 * Static entry point of the ad framework. init builds six AdManagers, one per format, and gives
 * banner, float icon and splash their state objects. It then reads the config through AdPolicy,
 * registers the activity tracker, and creates by reflection the loader class that the config
 * names. Ad records call the public loader to create their network APIs, so init must finish
 * before any ad is made.
 */
package sdk.lib.ads.control;

import sdk.lib.ads.AdType;
import sdk.lib.ads.BannerAd;
import sdk.lib.ads.FloatIconAd;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.RewardVideoAd;
import sdk.lib.ads.SplashAd;
import sdk.lib.ads.loader.AdLoader;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.banner.BannerState;
import sdk.lib.ads.manager.floaticon.FloatIconState;
import sdk.lib.ads.manager.splash.SplashAdState;
import sdk.lib.base.log.Logger;
import sdk.lib.base.util.ActivityReadyTracker;
import sdk.lib.base.util.CommonUtils;

import android.app.Application;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The ad framework's entry: one manager per format and the network's loader.
 */
public class AdManagers {

    /**
     * Stays null when there is no config or the named class cannot be created; ad records call it
     * in their constructors.
     */
    public static AdLoader loader;

    private static Application application;
    private static final AdContainers CONTAINERS = new AdContainers();
    private static AdManager interstitial, nativeAd, rewardVideo, banner, floatIcon, splash;

    /**
     * Once for each Application: reads the config, tracks the activities, and creates and starts
     * the loader that the config names.
     */
    public static synchronized void init(Application app) {
        // A repeat call with the same Application returns at once; a different Application
        // rebuilds every manager and drops the ads they held.
        if (app == application) {
            return;
        }
        application = app;
        CommonUtils.startTime = System.currentTimeMillis();
        interstitial = new AdManager("interstitial", InterstitialAd::new, null);
        nativeAd = new AdManager("native", NativeAd::new, null);
        rewardVideo = new AdManager("reward", RewardVideoAd::new, null);
        banner = new AdManager("banner", BannerAd::new, new BannerState());
        floatIcon = new AdManager("floatIcon", FloatIconAd::new, new FloatIconState());
        splash = new AdManager("splash", SplashAd::new, new SplashAdState());
        AdPolicy.read(app);
        app.registerActivityLifecycleCallbacks(ActivityReadyTracker.getInstance());
        JSONObject config = AdPolicy.getInstance().config;
        // Without a config the managers exist but no loader is created.
        if (config == null) {
            return;
        }
        try {
            // The class needs an accessible no-argument constructor. The "init" object becomes a
            // ParamMap, with any "adType" key turned into an AdType. Any failure, such as a
            // missing key, a bad class or init throwing, is logged.
            loader = (AdLoader) Class.forName(config.getString("loader")).getDeclaredConstructor().newInstance();
            loader.init(app, AdPolicy.toParams(config.getJSONObject("init")));
        } catch (Exception e) {
            Logger.get().error("loader", e);
        }
    }

    public static List<AdManager> all() {
        return Arrays.asList(interstitial, nativeAd, rewardVideo, banner, floatIcon, splash);
    }

    /** The manager of that type's format, or null. */
    public static AdManager forType(AdType type) {
        // Several types share one manager: NATIVE_INTERS_AD has format "interstitial", so it maps
        // to the interstitial manager and not the native one.
        for (AdManager manager : all()) {
            if (manager.format.equals(type.format)) {
                return manager;
            }
        }
        return null;
    }

    public static AdManager interstitial() {
        return interstitial;
    }

    public static AdManager nativeAd() {
        return nativeAd;
    }

    public static AdManager rewardVideo() {
        return rewardVideo;
    }

    public static AdManager banner() {
        return banner;
    }

    public static AdManager floatIcon() {
        return floatIcon;
    }

    public static AdManager splash() {
        return splash;
    }

    public static AdContainers containers() {
        return CONTAINERS;
    }
}
