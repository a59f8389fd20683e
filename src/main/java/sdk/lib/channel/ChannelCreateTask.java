/*
 * Defers api.onCreate for one activity and host to a later run.
 */
package sdk.lib.channel;

import android.app.Activity;

public class ChannelCreateTask implements Runnable {

    private final ChannelManager manager;
    private final Activity activity;
    private final ChannelHost host;

    public ChannelCreateTask(ChannelManager manager, Activity activity, ChannelHost host) {
        this.manager = manager;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        // manager.api is read when this runs, not when it is built, so it must be set by then or
        // this throws NullPointerException.
        manager.api.onCreate(activity, host);
    }
}
