/*
 * Defers a user info request to the channel; its UserInfoCallback passes the answer to the game as
 * onResultCallBack.
 */
package sdk.lib.channel;

import sdk.lib.base.util.ParamMap;
import sdk.lib.game.component.UserInfoCallback;

import android.app.Activity;

public class UserInfoTask implements Runnable {

    private final ChannelManager manager;
    private final Activity activity;
    private final ParamMap params;
    private final UserInfoCallback callback;

    public UserInfoTask(ChannelManager manager, Activity activity, ParamMap params, UserInfoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // manager.api is looked up when this runs, so it must be set before the task runs or the
        // call throws.
        manager.api.getUserInfo(activity, params, callback);
    }
}
