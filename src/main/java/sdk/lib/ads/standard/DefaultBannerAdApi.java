/*
 * Banner API fallback: activity and adConfig are ignored, so every load fails through the
 * DefaultAdApi path.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.BannerAd;
import sdk.lib.ads.api.BannerAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultBannerAdApi extends DefaultAdApi implements BannerAdApi {

    public DefaultBannerAdApi(Activity activity, ParamMap adConfig, BannerAd callback) {
        super(callback);
    }
}
