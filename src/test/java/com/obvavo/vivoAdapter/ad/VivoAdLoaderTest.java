package com.obvavo.vivoAdapter.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import sdk.lib.adapter.vivo.banner.BannerAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomBannerAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomInterstitialAdApiImpl;
import sdk.lib.adapter.vivo.custom.CustomNativeAdApiImpl;
import sdk.lib.adapter.vivo.icon.IconAdApiImpl;
import sdk.lib.adapter.vivo.interstitial.InterstitialAdApiImpl;
import sdk.lib.adapter.vivo.reward.RewardVideoAdApiImpl;
import sdk.lib.adapter.vivo.splash.SplashAdApiImpl;
import sdk.lib.ads.AdType;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.manager.banner.BannerState;
import sdk.lib.ads.manager.reward.RewardVideoListener;
import sdk.lib.ads.standard.DefaultBannerAdApi;
import sdk.lib.ads.standard.DefaultFloatIconAdApi;
import sdk.lib.ads.standard.DefaultInterstitialAdApi;
import sdk.lib.ads.standard.DefaultNativeAdApi;
import sdk.lib.ads.standard.DefaultRewardVideoAdApi;
import sdk.lib.ads.standard.DefaultSplashAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdLoaderTest {

    private Activity activity;

    @Before
    public void setUp() {
        AdManagers.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * AdType.fromValue maps a raw number to a type and falls back to FAILED_AD when none matches.
     * The adType entry is what the loader reads to choose an API class.
     */
    private static ParamMap config(int type) {
        ParamMap params = new ParamMap();
        params.map.put("adType", AdType.fromValue(type, AdType.FAILED_AD));
        return params;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initStartsTheSdkOnlyFromTheApplication() {
        VivoAdManager.getInstance().initialized = false;
        // An Activity context is refused and leaves the SDK uninitialized; only the Application
        // with a non-empty appAdId starts it.
        assertFalse(new VivoAdLoader().init(activity, new ParamMap()));
        assertFalse(VivoAdManager.getInstance().initialized);
        ParamMap init = new ParamMap();
        init.map.put("appAdId", "105712345");
        assertTrue(new VivoAdLoader().init(RuntimeEnvironment.getApplication(), init));
        assertTrue(VivoAdManager.getInstance().initialized);
    }

    @Test
    public void eachTypeGetsItsVivoApiAndOtherTypesTheDefault() {
        VivoAdLoader loader = new VivoAdLoader();
        assertTrue(loader.createNativeAdApi(activity, config(16), null) instanceof CustomNativeAdApiImpl);
        assertTrue(loader.createNativeAdApi(activity, config(4), null) instanceof DefaultNativeAdApi);
        assertTrue(loader.createSplashAdApi(activity, config(1), null) instanceof SplashAdApiImpl);
        assertTrue(loader.createSplashAdApi(activity, config(2), null) instanceof SplashAdApiImpl);
        assertTrue(loader.createSplashAdApi(activity, config(11), null) instanceof DefaultSplashAdApi);
        assertTrue(loader.createInterstitialAdApi(activity, config(12), null) instanceof InterstitialAdApiImpl);
        assertTrue(loader.createInterstitialAdApi(activity, config(13), null) instanceof InterstitialAdApiImpl);
        assertTrue(loader.createInterstitialAdApi(activity, config(18), null) instanceof CustomInterstitialAdApiImpl);
        assertTrue(loader.createInterstitialAdApi(activity, config(8), null) instanceof DefaultInterstitialAdApi);
        assertTrue(loader.createRewardVideoAdApi(activity, config(14), null) instanceof RewardVideoAdApiImpl);
        assertTrue(loader.createRewardVideoAdApi(activity, new ParamMap(), null) instanceof DefaultRewardVideoAdApi);
        assertTrue(loader.createBannerAdApi(activity, config(3), null) instanceof BannerAdApiImpl);
        assertTrue(loader.createBannerAdApi(activity, config(17), null) instanceof CustomBannerAdApiImpl);
        assertTrue(loader.createBannerAdApi(activity, config(5), null) instanceof DefaultBannerAdApi);
        assertTrue(loader.createFloatIconAdApi(activity, config(15), null) instanceof IconAdApiImpl);
        assertTrue(loader.createFloatIconAdApi(activity, config(6), null) instanceof DefaultFloatIconAdApi);
    }

    @Test
    public void bannerDisplaysIntoItsContainerAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        AdManagers.containers().getRoot(activity).addView(container);
        ((BannerState) AdManagers.banner().getHolder(activity).state).container.value = container;
        AdManagers.banner().display(activity);
        // The first display comes before the load has finished, so nothing is added yet.
        assertEquals(0, container.getChildCount());
        idle();
        // After idle() the banner is loaded. This display adds it to the container and makes the
        // container visible, and close hides it again.
        AdManagers.banner().display(activity);
        assertTrue(AdManagers.banner().isShowing(activity));
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        AdManagers.banner().close(activity);
        assertFalse(AdManagers.banner().isShowing(activity));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialIsShownOnceThenNoLongerReady() {
        AdManagers.interstitial().load(activity, AdType.INTERSTITIAL_AD);
        // Before idle() the load result is still queued on the main looper, so nothing can be
        // obtained.
        assertNull(AdManagers.interstitial().obtain(activity, null));
        idle();
        InterstitialAd ad = (InterstitialAd) AdManagers.interstitial().obtain(activity, AdType.INTERSTITIAL_AD);
        ad.ad.show();
        assertTrue(ad.isShow());
        FrameLayout root = AdManagers.containers().getRoot(activity);
        // A shown interstitial is added as the last child of the ad root.
        View shown = root.getChildAt(root.getChildCount() - 1);
        assertEquals("interstitial", ((TextView) shown).getText().toString());
        assertFalse(ad.isReady());
        // Once shown, the ad is neither ready nor handed out again.
        assertNull(AdManagers.interstitial().obtain(activity, AdType.INTERSTITIAL_AD));
        // Tapping the placeholder closes it through its own click listener.
        shown.performClick();
        assertFalse(ad.isShow());
    }

    @Test
    public void rewardVideoCloseTellsListenersTheReward() {
        List<Boolean> rewards = new ArrayList<>();
        // The listener receives one Boolean per close, telling whether the reward was earned.
        RewardVideoListener listener = rewards::add;
        AdManagers.rewardVideo().addListener(activity, listener);
        AdManagers.rewardVideo().preload(activity, true);
        idle();
        assertTrue(AdManagers.rewardVideo().isReady(activity));
        AdManagers.rewardVideo().show(activity);
        // Closing without a tap gives false. After a reload, a tap verifies the reward before
        // closing, which gives true.
        AdManagers.rewardVideo().close(activity);
        AdManagers.rewardVideo().load(activity);
        idle();
        AdManagers.rewardVideo().show(activity);
        FrameLayout root = AdManagers.containers().getRoot(activity);
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(List.of(false, true), rewards);
    }

    @Test
    public void loadFailsBeforeInit() {
        VivoAdManager.getInstance().initialized = false;
        AdManagers.interstitial().load(activity);
        idle();
        assertFalse(AdManagers.interstitial().isReady(activity));
    }
}
