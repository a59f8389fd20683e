/*
 * Creates a vivo "reward video" ad and, unlike the base adapter, forwards the network's reward
 * verification to the RewardVideoAd record, which reports it when the ad closes.
 */
package sdk.lib.adapter.vivo.reward;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.RewardVideoAd;
import sdk.lib.ads.api.RewardVideoAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class RewardVideoAdApiImpl extends VivoAdApi implements RewardVideoAdApi {

    public RewardVideoAdApiImpl(Activity activity, ParamMap adConfig, RewardVideoAd callback) {
        super(activity, adConfig, callback, "reward video");
    }

    @Override
    public void onRewardVerify() {
        ((RewardVideoAd) callback).onRewarded();
    }
}
