/*
 * Defers a channel login; the LoginCallback's onResult sets up ads and reports the result to the
 * game.
 */
package sdk.lib.channel;

import sdk.lib.base.util.ParamMap;
import sdk.lib.game.component.LoginCallback;

import android.app.Activity;

public class LoginTask implements Runnable {

    private final ChannelManager manager;
    private final Activity activity;
    private final ParamMap params;
    private final LoginCallback callback;

    public LoginTask(ChannelManager manager, Activity activity, ParamMap params, LoginCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The api is read at run time, so a channel set after construction is used; it must not be
        // null by then.
        manager.api.login(activity, params, callback);
    }
}
