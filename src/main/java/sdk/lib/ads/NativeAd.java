/*
 * Ties a native placement to the loader's API, stamps AdPolicy.lastNativeShowTime on each show,
 * and calls onNativeAdClosed on each native listener when the ad closes.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.api.NativeAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.ads.manager.nativead.NativeAdListener;

import android.app.Activity;

public class NativeAd extends Ad {

    public final NativeAdApi api;

    public NativeAd(AdManager manager, Activity activity, AdPlacement placement) {
        super(manager, activity, placement);
        api = AdManagers.loader.createNativeAdApi(activity, placement.getParams(), this);
    }

    @Override
    public AdApi api() {
        return api;
    }

    @Override
    public void onShown() {
        super.onShown();
        AdPolicy.lastNativeShowTime = System.currentTimeMillis();
    }

    /**
     * Listeners added to the native manager must implement NativeAdListener for this cast to hold.
     */
    @Override
    protected void tell(Object listener) {
        ((NativeAdListener) listener).onNativeAdClosed();
    }
}
