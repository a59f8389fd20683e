/*
 * The single shared holder of the channel, which the channel tasks read when they run.
 */
package sdk.lib.channel;

public class ChannelManager {

    public static final ChannelManager INSTANCE = new ChannelManager();

    /** The channel, or null when this build has none. */
    public ChannelApi api;
}
