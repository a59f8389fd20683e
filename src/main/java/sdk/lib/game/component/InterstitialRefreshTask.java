/*
 * Self-rescheduling Runnable on the main-thread handler; calling TaskRunner.cancel with this
 * instance stops the chain.
 */
package sdk.lib.game.component;

import sdk.lib.ads.AdDefaults;
import sdk.lib.base.util.RandomUtils;
import sdk.lib.base.util.TaskRunner;

import com.obvavo.cocosplayer.component.GameV2Activity;

/**
 * The timed interstitial: shows one, then comes back after a random delay in the range.
 */
public class InterstitialRefreshTask implements Runnable {

    private final GameV2Activity activity;

    public InterstitialRefreshTask(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInterstitial(false);
        // It is rescheduled after each show, so one run leads to the next. Example: a range of
        // 30000 to 60000 waits that many milliseconds, both ends included.
        TaskRunner.postDelayed(this, RandomUtils.between(AdDefaults.refreshRange.min, AdDefaults.refreshRange.max));
    }
}
