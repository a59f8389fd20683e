/*
 * Static entry points that the game script calls to reach the native side, all acting on the one
 * GameV2Activity stored by init. init must run before any call that uses the activity, which is
 * most of them. Public ad calls first check the activity's initialized flag, then post work to the
 * UI thread, where it reaches AdManagers. Readiness and visibility queries answer on the calling
 * thread and return false before initialization. Account calls (login, exit, user info, token,
 * verified info) run on the UI thread and hand work to ChannelManager tasks through TaskRunner.
 * When there is no channel API, some of them answer the game through sendToGame instead.
 */
package com.obvavo.cocosplayer.bridge;

import sdk.common.constant.Platform;
import sdk.common.core.PlatformHelper;
import sdk.common.core.analytics.AnalyticsManager;
import sdk.common.core.analytics.EventReporter;
import sdk.lib.ads.AdType;
import sdk.lib.ads.InterstitialAd;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.interstitial.InterstitialShowFilter;
import sdk.lib.ads.manager.nativead.NativeAdCloser;
import sdk.lib.ads.manager.splash.SplashAdState;
import sdk.lib.base.util.CommonUtils;
import sdk.lib.base.util.Maybe;
import sdk.lib.base.util.ParamMap;
import sdk.lib.base.util.TaskRunner;
import sdk.lib.channel.ChannelApi;
import sdk.lib.channel.ChannelManager;
import sdk.lib.channel.LoginTask;
import sdk.lib.channel.TokenTask;
import sdk.lib.channel.UserInfoTask;
import sdk.lib.channel.VerifiedInfoTask;
import sdk.lib.game.component.ExitGameCallback;
import sdk.lib.game.component.LoginCallback;
import sdk.lib.game.component.TokenCallback;
import sdk.lib.game.component.UserInfoCallback;
import sdk.lib.game.component.VerifiedInfoCallback;
import sdk.lib.game.message.GameMessage;

import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.component.WebViewActivity;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BridgeContainer {

    /**
     * Every bridge call uses this activity; it is null until init runs, so an earlier call throws
     * NullPointerException.
     */
    private static GameV2Activity sGameActivity;

    /**
     * A later call replaces the stored activity, and all following bridge calls act on the newest
     * one.
     */
    public static void init(GameV2Activity activity) {
        sGameActivity = activity;
    }

    /**
     * adType is never read; each call only asks the activity to show its banner.
     */
    public static void showBannerAd(int adType) {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(sGameActivity::showBanner);
        }
    }

    /**
     * The position and size arguments are ignored; this only runs the activity's reloadAds on the
     * UI thread.
     */
    public static void loadNativeAd(int x, int y, int width, int height) {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(sGameActivity::reloadAds);
        }

    }

    /**
     * Passes -1 to the typed overload, where AdType.fromValue resolves it; unless that gives a
     * type in interstitialAdTypes, any interstitial may be shown.
     */
    public static void showInterstitialAd() {
        showInterstitialAd(-1);
    }

    public static void showInterstitialAd(int adType) {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(() -> showInterstitial(adType));
        }
    }

    public static void showRewardVideoAd() {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(BridgeContainer::playRewardVideo);
        }
    }

    public static void showSplashAd() {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(() -> sGameActivity.showHotStartSplash());
        }
    }

    public static void jumpLeisureSubject() {
        sGameActivity.runOnUiThread(BridgeContainer::handleLeisureSubject);
    }

    public static void showToast(String msg) {
        sGameActivity.runOnUiThread(() -> makeToast(msg));
    }

    public static boolean interstitialIsReady() {
        return interstitialIsReady(-1);
    }

    /**
     * Reads ad state directly on the calling thread, while the follow-up for a failed check is
     * posted to the UI thread.
     */
    public static boolean interstitialIsReady(int adType) {
        if (!sGameActivity.initialized) {
            return false;
        }
        boolean ready;
        // FAILED_AD is the fallback that fromValue returns for a value it cannot match.
        AdType type = AdType.fromValue(adType, AdType.FAILED_AD);
        // Only types in interstitialAdTypes are checked one by one; any other value asks whether
        // any interstitial is ready.
        if (GameV2Activity.interstitialAdTypes.contains(type)) {
            AdManager manager = AdManagers.interstitial();
            // The ready list is narrowed to the requested type, so a size above zero means at
            // least one ad of that type is loaded.
            ready = manager.getReadyAds(sGameActivity,
                    type == null ? Collections.emptyList() : Collections.singletonList(type)).size() > 0;
        } else {
            ready = AdManagers.interstitial().isReady(sGameActivity);
        }
        if (!ready) {
            // When no interstitial is ready, the activity's onAdsInitialized is run on the UI
            // thread as a side effect of this query.
            sGameActivity.runOnUiThread(() -> sGameActivity.onAdsInitialized());
        }
        return ready;
    }

    public static void closeBannerAd() {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(BridgeContainer::hideBannerAd);
        }
    }

    /**
     * Reads the banner state on the calling thread without posting to the UI thread.
     */
    public static boolean bannerAdIsShow() {
        if (!sGameActivity.initialized) {
            return false;
        }
        return AdManagers.banner().isShowing(sGameActivity);
    }

    /**
     * This four-argument form always uses align 1 through showNativeAdSlot. The IntRange
     * annotations are lint hints only and are not checked at runtime.
     */
    public static void showNativeAd(@IntRange(from = 0, to = 1000) int x,
                                    @IntRange(from = 0, to = 1000) int y,
                                    @IntRange(from = 0, to = 1000) int width,
                                    @IntRange(from = 0, to = 1000) int height) {
        if (!sGameActivity.initialized) {
            return;
        }
        sGameActivity.runOnUiThread(() -> showNativeAdSlot(x, y, width, height));
    }

    public static void showNativeAd(@IntRange(from = 0, to = 1000) int x,
                                    @IntRange(from = 0, to = 1000) int y,
                                    @IntRange(from = 0, to = 1000) int width,
                                    @IntRange(from = 0, to = 1000) int height,
                                    @IntRange(from = 0, to = 1) int align) {
        if (!sGameActivity.initialized) {
            return;
        }
        // This five-argument form passes align through to the activity unchanged.
        sGameActivity.runOnUiThread(() -> sGameActivity.showNativeAd(x, y, width, height, align));
    }

    public static void closeNativeAd() {
        if (sGameActivity.initialized) {
            sGameActivity.runOnUiThread(BridgeContainer::hideNativeAd);
        }
    }

    public static boolean nativeAdIsShow() {
        if (!sGameActivity.initialized) {
            return false;
        }
        AdManager manager = AdManagers.nativeAd();
        // The HashSet constructor copies the holder's keys, so the filtering below changes only
        // the copy.
        HashSet<NativeAd> shownAds = new HashSet<>(manager.getHolder(sGameActivity).ads.keySet());
        // keep only the native ads currently on screen
        CommonUtils.filter(shownAds, NativeAd::isShow);
        return shownAds.size() > 0;
    }

    public static boolean rewardVideoIsReady() {
        if (!sGameActivity.initialized) {
            return false;
        }
        return AdManagers.rewardVideo().isReady(sGameActivity);
    }

    public static boolean nativeInterstitialAdIsShow() {
        if (!sGameActivity.initialized) {
            return false;
        }
        AdManager manager = AdManagers.interstitial();
        // Same copy-then-filter pattern as nativeAdIsShow, but InterstitialShowFilter decides
        // which interstitials count as shown.
        HashSet shownAds = new HashSet<>(manager.getHolder(sGameActivity).ads.keySet());
        CommonUtils.filter(shownAds, InterstitialShowFilter.INSTANCE);
        return shownAds.size() > 0;
    }

    /**
     * Does not touch the activity, so it also works before init.
     */
    public static String queryPlatform() {
        return PlatformHelper.getPlatform().value;
    }

    public static void showPrivacyPolicy() {
        sGameActivity.runOnUiThread(BridgeContainer::openPrivacyPolicy);
    }

    public static void showUserAgreement() {
        sGameActivity.runOnUiThread(BridgeContainer::openUserAgreement);
    }

    public static void shock(int angle, int milliseconds) {
        sGameActivity.runOnUiThread(() -> sGameActivity.vibrate(angle, milliseconds));
    }

    /**
     * The do* methods only post work to the UI thread; results reach the game later through
     * callbacks or sendToGame, never as return values.
     */
    public static void doLogin() {
        BridgeContainer.sGameActivity.runOnUiThread(BridgeContainer::handleLogin);
    }

    public static void doExit() {
        BridgeContainer.sGameActivity.runOnUiThread(BridgeContainer::handleExitGame);
    }

    public static void doGetUserInfo() {
        BridgeContainer.sGameActivity.runOnUiThread(BridgeContainer::handleFetchUserInfo);
    }

    public static void doGetTokenAndSsoid() {
        BridgeContainer.sGameActivity.runOnUiThread(BridgeContainer::handleFetchToken);
    }

    public static void doGetVerifiedInfo() {
        BridgeContainer.sGameActivity.runOnUiThread(BridgeContainer::handleFetchVerifiedInfo);
    }

    /**
     * Sends an "inter_game" event with the level name under the key "game"; it needs no activity.
     */
    public static void enterGameEvent(String levelName) {
        EventReporter reporter = AnalyticsManager.getReporter();
        ParamMap params = new ParamMap();
        params.map.put("game", levelName);
        reporter.logEvent("inter_game", params);
    }

    /**
     * Runs on the calling thread rather than the UI thread.
     */
    public static void gameOverEvent(String levelName, long time) {
        sGameActivity.onGameOver(levelName, time);
    }

    /**
     * Called through runOnUiThread by showToast, since Toast needs a thread with a Looper.
     */
    public static void makeToast(String msg) {
        Toast.makeText(sGameActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a fixed page in the in-app WebViewActivity with a fixed title string.
     */
    public static void openPrivacyPolicy() {
        WebViewActivity.launch(sGameActivity, "https://privacy.example/policy.html", "\u9690\u79c1\u653f\u7b56");
    }

    public static void openUserAgreement() {
        WebViewActivity.launch(sGameActivity, "https://agreement.example/user_agreement.html",
                "\u7528\u6237\u534f\u8bae");
    }

    /**
     * Shows without checking readiness; what happens when no reward video is loaded is up to the
     * manager.
     */
    public static void playRewardVideo() {
        AdManagers.rewardVideo().show(sGameActivity);
    }

    /**
     * Applies NativeAdCloser to every native ad key in the holder, whether or not it is shown.
     */
    public static void hideNativeAd() {
        CommonUtils.forEach(AdManagers.nativeAd().getHolder(sGameActivity).ads.keySet(),
                NativeAdCloser.INSTANCE);
    }

    /**
     * Posted to the UI thread by showInterstitialAd. A call inside the minimum interval is
     * refused. Otherwise an ad is obtained and shown, and the show time is stamped. When no ad is
     * available, the activity is prompted and the game gets a failure message.
     */
    public static void showInterstitial(int adType) {
        GameV2Activity activity = sGameActivity;
        // Wall-clock milliseconds since the last successful show. For example, a show at 10000 and
        // a call at 11200 give 1200, which is under the default 3000, so the call is refused.
        long elapsed = System.currentTimeMillis() - AdPolicy.lastInterstitialShowTime;
        AdPolicy config = AdPolicy.getInstance();
        // interstitials are throttled by a configurable minimum interval
        if (elapsed < (config.isDefaultConfig() ? 3000L : config.getLong("showIntersIntervalTime", 3000L))) {
            AdPolicy currentConfig = AdPolicy.getInstance();
            if (!currentConfig.isDefaultConfig()) {
                currentConfig.getLong("showIntersIntervalTime", 3000L);
            }
            // A refused call sends the same message as a missing ad, so the game cannot tell
            // throttling from a lack of ads.
            activity.sendToGame(new GameMessage<>("onLookedCallBack", false, "inters"));
        } else {
            AdType type = AdType.fromValue(adType, AdType.FAILED_AD);
            // Types outside interstitialAdTypes are passed as null, letting the manager return any
            // interstitial.
            Maybe holder = Maybe.of(AdManagers.interstitial()
                    .obtain(activity, !GameV2Activity.interstitialAdTypes.contains(type) ? null : type));
            Object ad = holder.value;
            if (ad != null) {
                ((InterstitialAd) ad).ad.show();
                // Stamped only after an ad is shown, so a failed attempt does not restart the
                // interval.
                AdPolicy.lastInterstitialShowTime = System.currentTimeMillis();
            }
            if (holder.value == null) {
                // Runs only when obtain returned nothing; the game is then told the interstitial
                // was not watched.
                activity.onAdsInitialized();
                activity.sendToGame(new GameMessage<>("onLookedCallBack", false, "inters"));
            }
        }
    }

    /**
     * Fixes align to 1 for the four-argument showNativeAd.
     */
    public static void showNativeAdSlot(int x, int y, int width, int height) {
        sGameActivity.showNativeAd(x, y, width, height, 1);
    }

    /**
     * Calls onAdsInitialized before anything else. With a channel API, login runs as a LoginTask
     * and LoginCallback reports the result. Without one, it preloads a reward video, marks login
     * finished, logs "loginFailed" with code -1000 and sends a "not support" failure to the game.
     */
    public static void handleLogin() {
        GameV2Activity activity = sGameActivity;
        activity.onAdsInitialized();
        ChannelManager channel = ChannelManager.INSTANCE;
        LoginCallback callback = new LoginCallback(activity);
        if (channel.api != null) {
            TaskRunner.execute(new LoginTask(channel, activity, ParamMap.EMPTY, callback));
        } else {
            AdManagers.rewardVideo().load(activity);
            callback.activity.onLoginFinished();
            EventReporter reporter = AnalyticsManager.getReporter();
            JSONObject object = new JSONObject();
            // JSONObject.put declares the checked JSONException; here the exception is only
            // printed and the event is still reported.
            try {
                object.put("data", "not support");
                object.put("code", -1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reporter.reportEvent("loginFailed", object.toString());
            callback.activity.sendToGame(GameMessage.create(false, "not support"));
        }
    }

    /**
     * Without a channel API nothing happens, and the game gets no reply.
     */
    public static void handleExitGame() {
        GameV2Activity activity = sGameActivity;
        ChannelManager channel = ChannelManager.INSTANCE;
        ExitGameCallback callback = new ExitGameCallback(activity);
        ChannelApi api = channel.api;
        if (api != null) {
            api.exitGame(activity, callback);
        }
    }

    /**
     * Sends an empty ParamMap; without a channel API the call does nothing and sends no reply.
     */
    public static void handleFetchUserInfo() {
        GameV2Activity activity = sGameActivity;
        ChannelManager channel = ChannelManager.INSTANCE;
        ParamMap params = new ParamMap();
        UserInfoCallback callback = new UserInfoCallback(activity);
        if (channel.api != null) {
            TaskRunner.execute(new UserInfoTask(channel, activity, params, callback));
        }
    }

    /**
     * Without a channel API the game gets onGetVerifiedInfoCallBack with -1 and an empty string.
     */
    public static void handleFetchVerifiedInfo() {
        GameV2Activity activity = sGameActivity;
        ChannelManager channel = ChannelManager.INSTANCE;
        VerifiedInfoCallback callback = new VerifiedInfoCallback(activity);
        if (channel.api != null) {
            TaskRunner.execute(new VerifiedInfoTask(channel, activity, callback));
        } else {
            activity.sendToGame(new GameMessage<>("onGetVerifiedInfoCallBack", -1, ""));
        }
    }

    /**
     * The fallback reply has the same shape as the login "not support" failure.
     */
    public static void handleFetchToken() {
        GameV2Activity activity = sGameActivity;
        ChannelManager channel = ChannelManager.INSTANCE;
        TokenCallback callback = new TokenCallback(activity);
        if (channel.api != null) {
            TaskRunner.execute(new TokenTask(channel, activity, ParamMap.EMPTY, callback));
        } else {
            activity.sendToGame(GameMessage.create(false, "not support"));
        }
    }

    /**
     * The jump happens only when a channel API exists and the platform equals one specific
     * Platform constant. The splash config's skipped flag is set in every case, even when no jump
     * happens.
     */
    public static void handleLeisureSubject() {
        GameV2Activity activity = sGameActivity;
        ChannelManager channel = ChannelManager.INSTANCE;
        if (channel.api != null && PlatformHelper.getPlatform() == Platform.OPPO) {
            channel.api.jumpLeisureSubject();
        }
        ((SplashAdState) AdManagers.splash().getHolder(activity).state).config.skipped.set(true);
    }

    /**
     * Closes the banner through the manager, on the UI thread when reached from closeBannerAd.
     */
    public static void hideBannerAd() {
        AdManagers.banner().close(sGameActivity);
    }
}
