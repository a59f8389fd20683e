/*
 * Single-method callback, so it can be given as a lambda.
 */
package sdk.lib.ads.manager.reward;

public interface RewardVideoListener {

    /** rewarded: whether the user earned the reward. */
    void onRewardVideoClosed(boolean rewarded);
}
