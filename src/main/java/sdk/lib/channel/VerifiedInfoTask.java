/*
 * Defers a verified info request; the callback sends code and info to the game as
 * onGetVerifiedInfoCallBack.
 */
package sdk.lib.channel;

import sdk.lib.game.component.VerifiedInfoCallback;

import android.app.Activity;

public class VerifiedInfoTask implements Runnable {

    private final ChannelManager manager;
    private final Activity activity;
    private final VerifiedInfoCallback callback;

    public VerifiedInfoTask(ChannelManager manager, Activity activity, VerifiedInfoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reads manager.api at run time, so it must be set by then.
        manager.api.getVerifiedInfo(activity, callback);
    }
}
