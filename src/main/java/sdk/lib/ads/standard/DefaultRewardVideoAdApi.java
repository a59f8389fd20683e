/*
 * Rewarded video API fallback: activity and adConfig go unused, and each load reports failure to
 * the callback.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.RewardVideoAd;
import sdk.lib.ads.api.RewardVideoAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultRewardVideoAdApi extends DefaultAdApi implements RewardVideoAdApi {

    public DefaultRewardVideoAdApi(Activity activity, ParamMap adConfig, RewardVideoAd callback) {
        super(callback);
    }
}
