/*
 * Creates a vivo "custom native" ad whose position comes from the NativeAdOptions that callers
 * fill in before show(). One options object is made per adapter and options() returns it, so
 * settings carry over from one show to the next.
 */
package sdk.lib.adapter.vivo.custom;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.NativeAd;
import sdk.lib.ads.api.NativeAdApi;
import sdk.lib.ads.api.NativeAdOptions;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class CustomNativeAdApiImpl extends VivoAdApi implements NativeAdApi {

    public CustomNativeAdApiImpl(Activity activity, ParamMap adConfig, NativeAd callback) {
        super(activity, adConfig, callback, "custom native");
    }

    private final NativeAdOptions options = new NativeAdOptions();

    @Override
    public NativeAdOptions options() {
        return options;
    }

    /** Where the options place it. */
    @Override
    public void show() {
        vivoAd.showAd(AdManagers.containers().getRoot(activity), options.layoutParams);
    }
}
