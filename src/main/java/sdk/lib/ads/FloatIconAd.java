/*
 * Ties a float icon placement to the API the loader creates for it; it adds nothing, so on close
 * the base tell() is called for each listener and does nothing.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.FloatIconAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;

import android.app.Activity;

public class FloatIconAd extends Ad {

    public final FloatIconAdApi api;

    public FloatIconAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        api = AdManagers.loader.createFloatIconAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return api;
    }
}
