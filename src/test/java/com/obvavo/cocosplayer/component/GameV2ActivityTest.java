/*
 * Drives GameV2Activity under Robolectric through the static BridgeContainer and
 * FunctionBridgeContainer calls the game makes, then checks what follows from them. The checks
 * cover scripts sent back to the game (read from ShadowLog under the bridge tag), events logged
 * under sdk.lib, ad placeholder views found by their text, dialogs, toasts and started activities.
 * Each test starts with a freshly set-up activity and no channel API. Tests that need a channel
 * install a LocalChannel through ChannelManager.INSTANCE.api. Work moves between the TaskRunner
 * executor and the main looper, so each bridge call is followed by idle() before anything is
 * asserted.
 */
package com.obvavo.cocosplayer.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import sdk.common.core.dialog.FeedbackDialog;
import sdk.lib.ads.AdType;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.manager.banner.BannerState;
import sdk.lib.ads.manager.floaticon.FloatIconState;
import sdk.lib.base.util.ActivityReadyTracker;
import sdk.lib.base.util.TaskRunner;
import sdk.lib.channel.ChannelManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.core.component.WebViewActivity;

import channel.sdk.LocalChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameV2ActivityTest {

    /**
     * Kept so tests can pause, resume and destroy the same activity that setUp created.
     */
    private ActivityController<GameV2Activity> controller;
    private GameV2Activity activity;
    /**
     * Set only by playChannel; while it is null the activity runs with no channel.
     */
    private LocalChannel channel;

    @Before
    public void setUp() {
        // ChannelManager.INSTANCE is shared static state, so it is cleared before the activity is
        // built and again after each test; otherwise one test's LocalChannel would be seen by the
        // next.
        ChannelManager.INSTANCE.api = null;
        controller = Robolectric.buildActivity(GameV2Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        ChannelManager.INSTANCE.api = null;
    }

    /**
     * Installs a new LocalChannel, so its counters and recorded activity start empty in each test
     * that calls this.
     */
    private void playChannel() {
        channel = new LocalChannel();
        ChannelManager.INSTANCE.api = channel;
    }

    /**
     * Each round waits for an empty task on TaskRunner.executor and then runs the main looper's
     * due tasks. The second round catches work that one side handed to the other during the first.
     * ensureExecutor comes first because executor is read directly as a field.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 2; i++) {
            TaskRunner.ensureExecutor();
            TaskRunner.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the game was sent. */
    private static List<String> sent() {
        // Messages are kept in log order, so the list indexes used in the tests count scripts
        // across the whole test.
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sdk.lib")) {
            // A prefix match, so a test can check an event name and the start of its payload
            // without the rest.
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /** The ad placeholders of that kind on screen. */
    private List<View> shown(String kind) {
        List<View> views = new ArrayList<>();
        // Searches from the activity's ad root, so only placeholders added under it are found.
        collect(AdManagers.containers().getRoot(activity), kind, views);
        return views;
    }

    /**
     * Depth-first, so get(0) is the first matching placeholder in view order. A TextView whose
     * text equals kind is collected, and only ViewGroups are searched further.
     */
    private static void collect(ViewGroup group, String kind, List<View> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && kind.equals(((TextView) child).getText().toString())) {
                views.add(child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, kind, views);
            }
        }
    }

    private void login() throws Exception {
        BridgeContainer.doLogin();
        idle();
    }

    @Test
    public void startSetsBridgesReceiverAndChannel() throws Exception {
        playChannel();
        // A second activity is built after the channel is installed, because the channel receives
        // its activity in onCreate; the setUp activity was created while there was no channel.
        GameV2Activity second = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        idle();
        assertEquals(second, channel.activity);
        FunctionBridgeContainer.showToast("from the game");
        idle();
        assertEquals("from the game", ShadowToast.getTextOfLatestToast());
        BridgeContainer.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // A close-system-dialogs broadcast with reason homekey stands for the Home key; the
        // activity's receiver must set backgroundTime.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        second.sendBroadcast(home);
        idle();
        assertTrue(second.backgroundTime > 0);
    }

    @Test
    public void adCallsAreRefusedBeforeSetup() throws Exception {
        // Nothing has logged in, so the activity is not initialized, every ad query answers false
        // and the show calls send no script.
        assertFalse(activity.initialized);
        assertFalse(BridgeContainer.interstitialIsReady());
        assertFalse(BridgeContainer.rewardVideoIsReady());
        assertFalse(BridgeContainer.bannerAdIsShow());
        assertFalse(BridgeContainer.nativeAdIsShow());
        BridgeContainer.showInterstitialAd();
        BridgeContainer.showSplashAd();
        idle();
        assertTrue(sent().isEmpty());
    }

    @Test
    public void loginWithoutChannelFailsAndSetsAdsUpOnce() throws Exception {
        // Without a channel the login fails with not support and code -1000. Ads are still set up:
        // initialized becomes true and the interstitial init callback is sent ahead of the login
        // result.
        login();
        assertTrue(activity.initialized);
        assertEquals(List.of("onInitCallBack(true, \"inters\")", "onResultCallBack(false, \"not support\")"), sent());
        assertTrue(logged("event loginFailed {\"data\":\"not support\",\"code\":-1000}"));
        // The container is saved so the repeated onLoginFinished below can be shown to keep it
        // rather than replace it, that is, ad setup runs once.
        Object container = ((BannerState) AdManagers.banner().getHolder(activity).state).container.value;
        activity.onLoginFinished();
        assertEquals(container, ((BannerState) AdManagers.banner().getHolder(activity).state).container.value);
        // The banner container stays hidden until a banner is shown.
        assertEquals(View.GONE, ((View) container).getVisibility());
        assertTrue(BridgeContainer.rewardVideoIsReady());
    }

    @Test
    public void loginAndAccountCallsThroughTheChannel() throws Exception {
        BridgeContainer.doGetTokenAndSsoid();
        BridgeContainer.doGetVerifiedInfo();
        BridgeContainer.doGetUserInfo();
        idle();
        // Three calls give only two scripts, token first and verified info second, so without a
        // channel doGetUserInfo sends nothing.
        assertEquals(List.of("onResultCallBack(false, \"not support\")", "onGetVerifiedInfoCallBack(-1, \"\")"), sent());
        playChannel();
        BridgeContainer.doGetTokenAndSsoid();
        idle();
        // Index 2 because the two replies above are indexes 0 and 1; the channel answers before
        // login with not logged in.
        assertEquals("onResultCallBack(false, \"not logged in\")", sent().get(2));
        login();
        assertTrue(activity.initialized);
        assertTrue(logged("event loginSuccess"));
        // Index 4, because login sends the interstitial init callback (index 3) ahead of the login
        // result.
        String login = sent().get(4);
        assertTrue(login, login.startsWith("onResultCallBack(true, \"{\\\"ssoid\\\":"));
        BridgeContainer.doGetTokenAndSsoid();
        BridgeContainer.doGetUserInfo();
        BridgeContainer.doGetVerifiedInfo();
        idle();
        // Indexes 5 to 7 follow the order of the three calls: token, user info, verified info.
        assertTrue(sent().get(5).contains("token"));
        assertTrue(sent().get(6).contains("nickname"));
        assertTrue(sent().get(7).startsWith("onGetVerifiedInfoCallBack(0, "));
    }

    @Test
    public void bannerShowsThrottledAndCloses() throws Exception {
        login();
        BridgeContainer.showBannerAd(3);
        idle();
        assertTrue(BridgeContainer.bannerAdIsShow());
        View container = (View) ((BannerState) AdManagers.banner().getHolder(activity).state).container.value;
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, shown("banner").size());
        // The second call comes straight after the first; obtain returning null shows it did not
        // load a replacement banner.
        BridgeContainer.showBannerAd(3);
        idle();
        assertNull("a throttled call loads nothing", AdManagers.banner().obtain(activity, null));
        BridgeContainer.closeBannerAd();
        idle();
        assertFalse(BridgeContainer.bannerAdIsShow());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeAdShowsAtItsPositionClosesAndReloads() throws Exception {
        login();
        // With d_e_n_a_t set to 5 the native ad must not show; set to 0 it may.
        AdPolicy.getInstance().config.put("d_e_n_a_t", 5);
        BridgeContainer.showNativeAd(100, 200, 500, 300);
        idle();
        assertFalse("not before d_e_n_a_t minutes", BridgeContainer.nativeAdIsShow());
        AdPolicy.getInstance().config.put("d_e_n_a_t", 0);
        BridgeContainer.showNativeAd(100, 200, 500, 300);
        idle();
        assertTrue(BridgeContainer.nativeAdIsShow());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shown("custom native").get(0).getLayoutParams();
        // The expected sizes are fractions of the display width, so the test holds on any display.
        // For a 1000-pixel-wide display: width 500, height 600, left margin 100.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals((int) (0.5f * width), params.width);
        assertEquals((int) (0.6f * width), params.height);
        assertEquals((int) (0.1f * width), params.leftMargin);
        BridgeContainer.closeNativeAd();
        idle();
        assertFalse(BridgeContainer.nativeAdIsShow());
        assertTrue(sent().contains("onLookedCallBack(true, \"native\")"));
        // Closing leaves no native ad loaded until loadNativeAd asks for one.
        assertNull(AdManagers.nativeAd().obtain(activity, null));
        BridgeContainer.loadNativeAd(0, 0, 0, 0);
        idle();
        assertNotNull(AdManagers.nativeAd().obtain(activity, null));
    }

    @Test
    public void interstitialReadyByTypeShownThrottledAndClosed() throws Exception {
        login();
        assertTrue(BridgeContainer.interstitialIsReady(AdType.INTERSTITIAL_VIDEO_AD.ordinal()));
        assertTrue(BridgeContainer.interstitialIsReady(AdType.CUSTOM_INTERSTITIAL_AD.ordinal()));
        assertFalse(BridgeContainer.interstitialIsReady(AdType.NATIVE_INTERS_AD.ordinal()));
        // Login alone sends one such callback (see the no-channel login test); the second is sent
        // by the time the readiness queries above return.
        assertEquals(2, sent().stream().filter("onInitCallBack(true, \"inters\")"::equals).count());
        BridgeContainer.showInterstitialAd(AdType.INTERSTITIAL_VIDEO_AD.ordinal());
        idle();
        // Showing the video interstitial uses it up while the plain interstitial stays loaded.
        assertNull(AdManagers.interstitial().obtain(activity, AdType.INTERSTITIAL_VIDEO_AD));
        assertNotNull(AdManagers.interstitial().obtain(activity, AdType.INTERSTITIAL_AD));
        assertFalse(BridgeContainer.nativeInterstitialAdIsShow());
        BridgeContainer.showInterstitialAd();
        idle();
        // The false callback is present before the placeholder is tapped; the tap closes the ad
        // and the true callback follows.
        assertTrue(sent().contains("onLookedCallBack(false, \"inters\")"));
        shown("interstitial").get(0).performClick();
        idle();
        assertTrue(sent().contains("onLookedCallBack(true, \"inters\")"));
    }

    @Test
    public void rewardVideoShowsAndTellsTheReward() throws Exception {
        login();
        assertTrue(BridgeContainer.rewardVideoIsReady());
        BridgeContainer.showRewardVideoAd();
        idle();
        shown("reward video").get(0).performClick();
        idle();
        assertTrue(sent().contains("onLookedCallBack(true, \"reward\")"));
        // No new reward video has loaded after the close, so it reports not ready.
        assertFalse(BridgeContainer.rewardVideoIsReady());
    }

    @Test
    public void hotStartSplashOnRequestAndOnReturn() throws Exception {
        login();
        BridgeContainer.showSplashAd();
        idle();
        // The tap closes the requested splash. The recentapps broadcast then marks the app as
        // backgrounded, so the following resume shows a splash.
        shown("splash").get(0).performClick();
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        controller.pause().resume();
        idle();
        shown("splash").get(0).performClick();
        controller.pause().resume();
        idle();
        // The second pause and resume has no background signal before it, so no splash appears.
        assertTrue("one return, one splash", shown("splash").isEmpty());
        // TRIM_MEMORY_UI_HIDDEN also counts as going to the background, so the next resume shows
        // one splash.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().resume();
        idle();
        assertEquals(1, shown("splash").size());
    }

    @Test
    public void leisureJumpNeedsOppoAndChannelAndSkipsTheNextSplash() throws Exception {
        login();
        playChannel();
        BridgeContainer.jumpLeisureSubject();
        idle();
        // Without platform oppo in the config, the jump does not reach the channel, and the splash
        // request that follows still shows nothing.
        assertEquals(0, channel.leisureJumps);
        BridgeContainer.showSplashAd();
        idle();
        assertTrue(shown("splash").isEmpty());
        AdPolicy.getInstance().config.put("platform", "oppo");
        assertEquals("oppo", FunctionBridgeContainer.queryPlatform());
        BridgeContainer.jumpLeisureSubject();
        BridgeContainer.showSplashAd();
        BridgeContainer.showSplashAd();
        idle();
        // One jump reaches the channel. Of the two splash requests after it, one placeholder
        // remains on screen.
        assertEquals(1, channel.leisureJumps);
        assertEquals(1, shown("splash").size());
    }

    @Test
    public void pagesVibrationEventsAndPlatform() throws Exception {
        BridgeContainer.showPrivacyPolicy();
        FunctionBridgeContainer.showUserAgreement();
        idle();
        // Each getNextStartedActivity removes the intent it returns, so the three reads below see
        // three different starts. The page address travels in the ly_uri extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://agreement.example/user_agreement.html", page.getStringExtra("ly_uri"));
        assertEquals("https://privacy.example/policy.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("ly_uri"));
        BridgeContainer.showUserAgreement();
        idle();
        assertEquals("https://agreement.example/user_agreement.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("ly_uri"));
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        BridgeContainer.shock(0, 120);
        idle();
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        FunctionBridgeContainer.shock(0, 80);
        idle();
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
        // These events are checked without idle(), so they must be logged on the calling thread.
        BridgeContainer.enterGameEvent("level-3");
        FunctionBridgeContainer.gameOverEvent("level-3", 42);
        assertTrue(logged("event inter_game {game=level-3}"));
        assertTrue(logged("event game_over"));
        // With no platform put in the AdPolicy config, the platform reported is vivo.
        assertEquals("vivo", BridgeContainer.queryPlatform());
    }

    @Test
    public void exitThroughTheChannelDialogAndBackKey() throws Exception {
        // Without a channel the back key is still consumed, and neither it nor doExit shows a
        // dialog or sends a script.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        BridgeContainer.doExit();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        playChannel();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        BridgeContainer.doExit();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("onExitCallBack(false, \"\")", "onExitCallBack(true, \"\")"), sent());
    }

    @Test
    public void permissionResultsGoToTheChannel() throws Exception {
        playChannel();
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        idle();
        // The grant results reach the channel as given.
        assertEquals(0, channel.grantResults[0]);
    }

    @Test
    public void destroyRemovesListenersAndReleasesAds() throws Exception {
        login();
        // Sixty seconds of simulated main-looper time lets the float icon schedule its refresh
        // task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotNull(((FloatIconState) AdManagers.floatIcon().getHolder(activity).state).refreshTask);
        // Destroy must remove the activity as an interstitial listener, release the loaded ads and
        // cancel the refresh task. A zero next-task time means nothing is left scheduled on the
        // main looper.
        controller.destroy();
        idle();
        assertFalse(AdManagers.interstitial().getHolder(activity).listeners.contains(activity));
        assertTrue(AdManagers.interstitial().getHolder(activity).ads.isEmpty());
        assertTrue(AdManagers.floatIcon().getHolder(activity).ads.isEmpty());
        assertNull(((FloatIconState) AdManagers.floatIcon().getHolder(activity).state).refreshTask);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void timedInterstitialAndFloatIconWaitForTheActivity() throws Exception {
        login();
        // After sixty seconds of simulated time, the timed interstitial is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AdManagers.interstitial().isShowing(activity));
        AdManagers.interstitial().close(activity);
        controller.pause();
        // While the activity is paused the float icon is not added but waits in
        // ActivityReadyTracker's pending entries. Resume adds it at once, with no idle() in
        // between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shown("float icon").isEmpty());
        assertFalse(ActivityReadyTracker.getInstance().entries.get(activity).pending.isEmpty());
        controller.resume();
        assertEquals(1, shown("float icon").size());
    }

    @Test
    public void feedbackDialogSendsAnEventExceptOnXiaomi() throws Exception {
        FunctionBridgeContainer.showFeedback();
        idle();
        FeedbackDialog dialog = activity.feedbackDialog;
        assertTrue(dialog.isShowing());
        dialog.text.setText("too many ads");
        ((ViewGroup) dialog.text.getParent()).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(logged("event feedback {text=too many ads}"));
        // With platform xiaomi, showFeedback leaves the dialog hidden.
        AdPolicy.getInstance().config.put("platform", "xiaomi");
        FunctionBridgeContainer.showFeedback();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void collectionGameSwitchIsTheConfigs() throws Exception {
        FunctionBridgeContainer.queryCollectionGameSwitch();
        idle();
        // The switch is answered true with an empty message.
        assertEquals(List.of("onCollectionGameSwitchCallBack(true, \"\")"), sent());
    }
}
