/*
 * Ties a reward placement to the loader's API and tracks whether the current show earned the
 * reward, passing that flag to each RewardVideoListener on close.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.RewardVideoAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.reward.RewardVideoListener;

import android.app.Activity;

public class RewardVideoAd extends Ad {

    public final RewardVideoAdApi api;

    public RewardVideoAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        api = AdManagers.loader.createRewardVideoAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return api;
    }

    /** Whether the user earned the reward during the current show. */
    public boolean rewarded;

    public void onRewarded() {
        rewarded = true;
    }

    @Override
    public void onShown() {
        // Cleared before each show so a reward from an earlier show is not reported again; the
        // adapter sets it through onRewarded.
        rewarded = false;
        super.onShown();
    }

    /**
     * Reports the flag from the show that just closed.
     */
    @Override
    protected void tell(Object listener) {
        ((RewardVideoListener) listener).onRewardVideoClosed(rewarded);
    }
}
