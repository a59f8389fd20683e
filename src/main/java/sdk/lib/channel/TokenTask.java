/*
 * Defers a token request to the channel; the TokenCallback sends the answer to the game as
 * onResultCallBack.
 */
package sdk.lib.channel;

import sdk.lib.base.util.ParamMap;
import sdk.lib.game.component.TokenCallback;

import android.app.Activity;

public class TokenTask implements Runnable {

    private final ChannelManager manager;
    private final Activity activity;
    private final ParamMap params;
    private final TokenCallback callback;

    public TokenTask(ChannelManager manager, Activity activity, ParamMap params, TokenCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reads manager.api at run time, not at construction, so it must be non-null when this
        // runs.
        manager.api.getToken(activity, params, callback);
    }
}
