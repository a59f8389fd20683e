/*
 * Ties a banner placement to the API the loader creates for it, and stamps
 * AdPolicy.lastBannerShowTime with the wall-clock time of each show.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.BannerAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;

import android.app.Activity;

public class BannerAd extends Ad {

    public final BannerAdApi api;

    public BannerAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        // Created eagerly with this record as its callback, so AdManagers.loader must be set
        // before any banner record is built.
        api = AdManagers.loader.createBannerAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return api;
    }

    @Override
    public void onShown() {
        super.onShown();
        AdPolicy.lastBannerShowTime = System.currentTimeMillis();
    }
}
