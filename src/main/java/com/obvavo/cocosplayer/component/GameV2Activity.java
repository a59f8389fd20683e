/*
 * Hosts the game and drives its ad lifecycle. setupAds runs once per instance, guarded by
 * initialized. It registers this activity as the interstitial, native and reward listener, adds a
 * hidden bottom banner container when the banner state has none, preloads ads, and schedules a
 * randomized interstitial refresh and a one-minute float icon task. The game-facing show methods
 * throttle banners and native ads against the last-show times kept in AdPolicy. backgroundTime
 * links the lifecycle callbacks: the home/recent-apps broadcast or onTrimMemory stamps it,
 * onResume consumes it to show a hot-start splash, and onDestroy removes the listeners and queues
 * ad release on TaskRunner.
 */
package com.obvavo.cocosplayer.component;

import sdk.lib.ads.AdDefaults;
import sdk.lib.ads.AdType;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.control.ReleaseAdsTask;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.banner.BannerState;
import sdk.lib.ads.manager.floaticon.FloatIconRefreshTask;
import sdk.lib.ads.manager.floaticon.FloatIconState;
import sdk.lib.ads.manager.interstitial.InterstitialListener;
import sdk.lib.ads.manager.nativead.NativeAdListener;
import sdk.lib.ads.manager.nativead.NativeReloadAction;
import sdk.lib.ads.manager.reward.RewardVideoListener;
import sdk.lib.base.util.ActivityReadyTracker;
import sdk.lib.base.util.CommonUtils;
import sdk.lib.base.util.Maybe;
import sdk.lib.base.util.RandomUtils;
import sdk.lib.base.util.TaskRunner;
import sdk.lib.channel.ChannelApi;
import sdk.lib.channel.ChannelCreateTask;
import sdk.lib.channel.ChannelHost;
import sdk.lib.channel.ChannelManager;
import sdk.lib.channel.ChannelPermissionTask;
import sdk.lib.common.model.Range;
import sdk.lib.game.BaseGameActivity;
import sdk.lib.game.component.DialogReasonGetter;
import sdk.lib.game.component.ExitGameCallback;
import sdk.lib.game.component.HotStartConfigFilter;
import sdk.lib.game.component.IntentExtrasGetter;
import sdk.lib.game.component.InterstitialRefreshTask;
import sdk.lib.game.component.PreloadAction;
import sdk.lib.game.component.ShowInterstitialTask;
import sdk.lib.game.message.GameMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the host for channel tasks and as the listener for reward video, interstitial and
 * native ad events; the listener registrations are added in setupAds and removed in onDestroy.
 */
public class GameV2Activity extends BaseGameActivity implements
        ChannelHost,
        RewardVideoListener,
        InterstitialListener,
        NativeAdListener{

    /**
     * Fixed-size list from Arrays.asList: elements may be replaced, but adding or removing entries
     * throws UnsupportedOperationException.
     */
    public static final List<AdType> interstitialAdTypes = Arrays.asList(
            AdType.INTERSTITIAL_AD,
            AdType.INTERSTITIAL_VIDEO_AD,
            AdType.NATIVE_INTERS_AD,
            AdType.NATIVE_INTERS_VIDEO_AD
    );
    /**
     *  延迟任务
     */
    public final Runnable refreshTask = new InterstitialRefreshTask(this);
    // 代表是否初始化完成
    public boolean initialized = false;

    /**
     * The flag is set before any registration, so a second call, even a re-entrant one from a
     * listener callback, returns at once and listeners are never added twice.
     */
    public void setupAds() {
        if(initialized) {
            return;
        }
        initialized = true;
        // register ad listeners
        AdManagers.interstitial()
                .addListener(this,this);
        AdManagers.nativeAd()
                .addListener(this,this);
        AdManagers.rewardVideo()
                .addListener(this,this);

        AdManagers.rewardVideo().preload(this, true);

        // set banner container
        Maybe __layout = ((BannerState) AdManagers.banner()
                .getHolder(this)
                .state).container;
        // A container is built only when the banner state holds none, so later setups on the same
        // holder reuse it; it spans the full width at the bottom of the ad root and starts GONE.
        if(__layout.value == null){
            FrameLayout layout = new FrameLayout(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            AdManagers.containers().getRoot(this)
                    .addView(layout,lp);
            layout.setVisibility(View.GONE);
            // Writing the view back into the state's Maybe is what the null check above reads, so
            // this keeps a second container from being added.
            __layout.value = layout;
        }
        // 启动插屏
        AdManagers.interstitial()
                .preload(this,false);
        AdManagers.nativeAd()
                .preload(this,false);
        Object __types = Maybe.of(AdPolicy.getInstance()
                .getPreloadList()).value;
        // The policy may have no preload list; when present, each entry is handed to a
        // PreloadAction bound to this activity.
        if(__types != null) {
            CommonUtils.forEach((List) __types, new PreloadAction(this));
        }

        // 插屏刷新
        Range loop = AdDefaults.refreshRange;
        // The first interstitial refresh waits a random delay taken by RandomUtils.between from
        // AdDefaults.refreshRange, so refreshes do not fire at a fixed offset after setup.
        TaskRunner.postDelayed(refreshTask,
                RandomUtils.between(loop.min,loop.max));

        // refresh the float icon every minute
        AdManager.Holder __float_icon_holder = AdManagers.floatIcon()
                .getHolder(this);
        // The task is stored on the holder's state, so one holder gets at most one fixed-rate
        // task; it first runs after 60000 ms and then every 60000 ms.
        if(((FloatIconState) __float_icon_holder.state).refreshTask == null) {
            FloatIconRefreshTask floatIconTask = new FloatIconRefreshTask(this);
            TaskRunner.scheduleAtFixedRate(floatIconTask, 60 * 1000L, 60 * 1000L);
            ((FloatIconState) __float_icon_holder.state).refreshTask = floatIconTask;
        }
    }

    /**
     * Starts an interstitial load, then tells the game through sendToGame that initialization
     * finished, using message name onInitCallBack, value true and tag inters.
     */
    public void onAdsInitialized() {
        AdManagers.interstitial()
                .load(this);

        sendToGame(new GameMessage<>("onInitCallBack", true, "inters"));
    }

    /**
     * Hands every key of the native holder's ad map to NativeReloadAction bound to that holder; an
     * empty map does nothing.
     */
    public void refreshAds() {
        AdManager.Holder __native_holder = AdManagers.nativeAd()
                .getHolder(this);

        CommonUtils.forEach(__native_holder.ads.keySet(), new NativeReloadAction(__native_holder));
    }

    /**
     * Same effect as refreshAds; it only delegates.
     */
    public void reloadAds() {
        refreshAds();
    }

    /**
     * The show task runs at once when ActivityReadyTracker marks this activity ready, is queued on
     * the entry's pending list when not yet ready, and is dropped when the tracker has no entry
     * for this activity.
     */
    public void showInterstitial(boolean float_icon) {
        ActivityReadyTracker __tracker = ActivityReadyTracker.getInstance();
        Runnable __show_task = new ShowInterstitialTask(this, float_icon);
        Object __entry = Maybe.of(__tracker.entries.get(this)).value;
        // run now if the activity is ready, otherwise queue it
        if(__entry != null) {
            ActivityReadyTracker.Entry entry = (ActivityReadyTracker.Entry) __entry;
            if(entry.ready) {
                __show_task.run();
            } else {
                entry.pending.add(__show_task);
            }
        }
    }

    public void showBanner() {

        long __current_time = System.currentTimeMillis();
        AdPolicy __policy = AdPolicy.getInstance();
        // A call inside the interval since AdPolicy.lastBannerShowTime returns without display;
        // the interval is 1000 ms under default config, else showBannerIntervalTime (default
        // 1000). Example: 5000 configured and last show 3000 ms ago gives 3000 < 5000, so nothing
        // shows.
        if(__current_time - AdPolicy.lastBannerShowTime <
                (__policy.isDefaultConfig() ? 1000L : __policy.getLong("showBannerIntervalTime", 1000L))){
            AdPolicy __policy_again = AdPolicy.getInstance();
            if(!__policy_again.isDefaultConfig()) {
                __policy_again.getLong("showBannerIntervalTime", 1000L);
            }
            return;
        }

        AdManagers.banner()
                .display(this);
    }

    /**
     * Positions are in thousandths of the screen. x is the horizontal offset and y the vertical
     * one. width and height give width and aspect, and align is the
     * style. The same throttle as banners applies, with a 3000 ms default.
     */
    public void showNativeAd(int x, int y, int width, int height, int align) {
        long __current_time = System.currentTimeMillis();
        AdPolicy __policy = AdPolicy.getInstance();
        // Same throttle as banners but against lastNativeShowTime and showNativeIntervalTime, with
        // 3000 ms as the default.
        if(__current_time - AdPolicy.lastNativeShowTime <
                (__policy.isDefaultConfig() ? 3000L : __policy.getLong("showNativeIntervalTime", 3000L))){
            AdPolicy __policy_again = AdPolicy.getInstance();
            if(!__policy_again.isDefaultConfig()) {
                __policy_again.getLong("showNativeIntervalTime", 3000L);
            }
            return;
        }

        // This first obtain only decides the branch: null means no native ad is ready, so the else
        // branch asks every native ad to reload.
        NativeAd __holder_ad_instance = (NativeAd) AdManagers.nativeAd()
                .obtain(this,null);

        // Display width and height in pixels are the base that the thousandths are scaled against.
        final int screen_X = getWindowManager().getDefaultDisplay().getWidth();
        int screen_Y = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: screen width 1080 with width 500 gives 540 pixels. With height 300 as
        // well, the height is 300/500*1080 = 648.
        layout_params.width = (int) (width / 1000.0F * screen_X);
        // Height keeps the height-to-width ratio of the arguments and scales by screen width;
        // width 0 makes the float division infinite or NaN before the int cast.
        layout_params.height = (int) (height * 1.0F / width * screen_X);
        // y偏移适配
        y += 30;
        // y first gains 30 thousandths, so y=100 on a 2000-pixel-high screen gives topMargin
        // 130/1000*2000 = 260.
        layout_params.topMargin = (int) (y / 1000.0F * screen_Y);
        // leftMargin scales by screen width: x=250 on a 1080-wide screen gives 270.
        layout_params.leftMargin = (int) (x / 1000.0F * screen_X);
        if(__holder_ad_instance != null){
            // 超过配置的分钟数后才展示已加载的信息流广告
            AdManager nativeAdManager = AdManagers.nativeAd();
            // 读取间隔分钟数
            long __show_interval_minute = AdPolicy.getInstance().getLong("d_e_n_a_t", 0L);
            boolean __show_interval_minute_flag = false;
            // A value of -1 blocks showing; otherwise minutes become milliseconds and are compared
            // with time since CommonUtils.getStartTime(). With the default 0 any elapsed time
            // passes; with 2, more than 120000 ms must have passed.
            if(__show_interval_minute != -1){
                long __show_interval_mill_second = __show_interval_minute * 60 * 1000;
                if(System.currentTimeMillis() - CommonUtils.getStartTime() > __show_interval_mill_second) __show_interval_minute_flag = true;
            }
            if(__show_interval_minute_flag){
                // A second obtain supplies the ad actually shown; when it returns null nothing is
                // displayed.
                NativeAd __next_holder_ad_instance = (NativeAd) nativeAdManager.obtain(this,null);
                if( __next_holder_ad_instance != null) {
                    // The computed layout params and the align value are set on the ad's options
                    // before show() is called.
                    __next_holder_ad_instance.api.options().layoutParams(layout_params).style(align);
                    __next_holder_ad_instance.api.show();
                }
            }
        }
        else{
            refreshAds();
        }
    }

    /**
     * Zero means no pending background stamp; the system-dialog receiver and onTrimMemory set it,
     * and onResume reads and clears it.
     */
    public long backgroundTime;
    /**
     * Kept so onDestroy can unregister the same receiver that onCreate registered.
     */
    private BroadcastReceiver systemDialogReceiver;
    /**
     * Uses the hot-start splash config passed through HotStartConfigFilter, falls back to the
     * native hot-start splash config when that yields nothing, converts the result with
     * CommonUtils.toPlacement, and shows a splash only when a placement comes out.
     */
    public void showHotStartSplash() {
        // 查询是否配置了热启动广告
        Maybe __hot_start_ad_config = Maybe.of(AdPolicy.getInstance().getAdConfig(AdType.SPLASH_HOT_START_AD))
                .map(HotStartConfigFilter.INSTANCE);
        if(__hot_start_ad_config.value == null) {
            // 查询是否配置了热启动的信息流广告
            __hot_start_ad_config.value = AdPolicy.getInstance().getAdConfig(AdType.NATIVE_SPLASH_HOT_START_AD);
        }
        // 过滤处理配置了热启动的广告
        Maybe __ad_config = __hot_start_ad_config.map(CommonUtils::toPlacement);
        Object __placement = __ad_config.value;
        if(__placement != null) {
            AdPlacement ad_config = (AdPlacement) __placement;
            AdManagers.splash()
                    .showSplash(GameV2Activity.this,
                            ad_config.getAdType(),
                            ad_config.getParams(),
                            false);
        }
        if(__ad_config.value == null) {
        }
    }

    /**
     * Both bridges are initialized before super.onCreate, so they exist while the base activity's
     * creation runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化桥接器
        BridgeContainer.init(this);
        FunctionBridgeContainer.init(this);
        super.onCreate(savedInstanceState);
        // 监听 Home 键和最近任务键
        registerReceiver(systemDialogReceiver = new BroadcastReceiver() {

            public static final int RECEIVER_ID = 0;

            @Override
            public void onReceive(Context context, Intent intent) {
                // The reason is read from the intent extras through the two getters; when they
                // yield no reason the broadcast is ignored.
                Object __reason = Maybe.of(intent)
                        .map(IntentExtrasGetter.INSTANCE)
                        .map(DialogReasonGetter.INSTANCE).value;
                if(__reason != null){
                    String reason = (String) __reason;
                    // Only the home and recent-apps reasons stamp backgroundTime; any other reason
                    // leaves it unchanged.
                    if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                        backgroundTime = System.currentTimeMillis();
                    }
                }
            }
        }, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        // Channel creation is queued on TaskRunner only when a channel API is installed.
        ChannelManager channelManager = ChannelManager.INSTANCE;
        if(channelManager.api != null) {
            TaskRunner.execute(new ChannelCreateTask(channelManager, this,
                    this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(systemDialogReceiver);
        // Each ad manager holder's listener list drops this activity after super.onDestroy, and
        // releasing the ads is handed to TaskRunner as a task.
        AdManagers.interstitial().getHolder(this).listeners
                .remove(this);
        AdManagers.nativeAd().getHolder(this).listeners
                .remove(this);
        AdManagers.rewardVideo().getHolder(this).listeners
                .remove(this);
        TaskRunner.execute(
                new ReleaseAdsTask(this)
        );
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back is always consumed: with a channel API the exit goes through api.exitGame with
        // ExitGameCallback, and without one the key does nothing.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            ChannelManager channelManager = ChannelManager.INSTANCE;
            ExitGameCallback callback = new ExitGameCallback(this);
            ChannelApi api = channelManager.api;
            if(api != null) {
                api.exitGame(this,
                        callback);
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    String[] permissions, @NonNull
    int[] grantResults) {
        ChannelManager channelManager = ChannelManager.INSTANCE;
        // Results reach the channel through ChannelPermissionTask only when a channel API exists;
        // super is not called here.
        if(channelManager.api != null) {
            TaskRunner.execute(new ChannelPermissionTask(channelManager,
                    requestCode, permissions,
                    grantResults));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero means no return from background. A non-negative elapsed time shows the hot-start
        // splash, and the stamp is cleared either way, so one trip to the background gives at most
        // one splash.
        if(backgroundTime !=0 ) {
            if(System.currentTimeMillis() - backgroundTime >= 0) {
                showHotStartSplash();
            }
            backgroundTime = 0;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the TRIM_MEMORY_UI_HIDDEN level, which the platform sends when the app's UI is no
        // longer visible, stamps backgroundTime.
        if(level == TRIM_MEMORY_UI_HIDDEN) {
            backgroundTime = System.currentTimeMillis();
        }
    }


}
