/*
 * Reuses the banner adapter's container placement and close handling, passing only "custom banner"
 * as the kind of vivo ad to create.
 */
package sdk.lib.adapter.vivo.custom;

import sdk.lib.adapter.vivo.banner.BannerAdApiImpl;
import sdk.lib.ads.BannerAd;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class CustomBannerAdApiImpl extends BannerAdApiImpl {

    public CustomBannerAdApiImpl(Activity activity, ParamMap adConfig, BannerAd callback) {
        super(activity, adConfig, callback, "custom banner");
    }
}
