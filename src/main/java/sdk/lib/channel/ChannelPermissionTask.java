/*
 * Defers a permission result to the channel, holding the arrays as given without copying them.
 */
package sdk.lib.channel;

public class ChannelPermissionTask implements Runnable {

    private final ChannelManager manager;
    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    public ChannelPermissionTask(ChannelManager manager, int requestCode, String[] permissions, int[] grantResults) {
        this.manager = manager;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void run() {
        // Reads manager.api at run time; a null api here throws NullPointerException.
        manager.api.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
