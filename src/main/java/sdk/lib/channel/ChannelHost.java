package sdk.lib.channel;

/**
 * The activity that hosts a channel.
 */
public interface ChannelHost {
}
