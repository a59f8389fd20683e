/*
 * Ties a splash placement to the loader's API, shows it the moment it loads, and removes itself
 * from its manager's held ads once closed, so each splash record serves one display.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.SplashAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;

import android.app.Activity;

public class SplashAd extends Ad {

    public final SplashAdApi api;

    public SplashAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        api = AdManagers.loader.createSplashAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return api;
    }

    /** A splash shows as soon as it has loaded. */
    @Override
    public void onLoaded() {
        super.onLoaded();
        api.show();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Without this, every showSplash call would leave another closed record in the shared map.
        manager.getHolder(activity).ads.remove(this);
    }
}
