/*
 * Runs when an activity goes away. It removes that activity's records from every manager's shared
 * holder and cancels the activity's own refresh task. It cancels the float icon refresh task only
 * when that task belongs to this activity.
 */
package sdk.lib.ads.control;

import sdk.lib.ads.Ad;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.floaticon.FloatIconRefreshTask;
import sdk.lib.ads.manager.floaticon.FloatIconState;
import sdk.lib.base.util.TaskRunner;

import com.obvavo.cocosplayer.component.GameV2Activity;

/**
 * Lets go of a destroyed activity's ads and stops its timers.
 */
public class ReleaseAdsTask implements Runnable {

    private final GameV2Activity activity;

    public ReleaseAdsTask(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (AdManager manager : AdManagers.all()) {
            manager.getHolder(activity).ads.keySet().removeIf(ad -> ((Ad) ad).activity == activity);
        }
        TaskRunner.cancel(activity.refreshTask);
        FloatIconState state = (FloatIconState) AdManagers.floatIcon().getHolder(activity).state;
        // Another activity's icon timer keeps running, because the float icon state is shared by
        // all activities.
        if (state.refreshTask instanceof FloatIconRefreshTask
                && ((FloatIconRefreshTask) state.refreshTask).activity == activity) {
            TaskRunner.cancel(state.refreshTask);
            state.refreshTask = null;
        }
    }
}
