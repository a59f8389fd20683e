package sdk.lib.ads.api;

/**
 * Marks an AdApi as a reward video's; it adds no calls.
 */
public interface RewardVideoAdApi extends AdApi {
}
