/*
 * A Runnable bound to one GameV2Activity that calls its showInterstitial with true on every run,
 * keeping no state of its own.
 */
package sdk.lib.ads.manager.floaticon;

import com.obvavo.cocosplayer.component.GameV2Activity;

public class FloatIconRefreshTask implements Runnable {

    public final GameV2Activity activity;

    public FloatIconRefreshTask(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInterstitial(true);
    }
}
