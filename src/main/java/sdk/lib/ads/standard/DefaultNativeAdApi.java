/*
 * Native ad API fallback whose loads always fail, with its own options object kept for callers to
 * read or change.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.NativeAd;
import sdk.lib.ads.api.NativeAdApi;
import sdk.lib.ads.api.NativeAdOptions;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultNativeAdApi extends DefaultAdApi implements NativeAdApi {

    public DefaultNativeAdApi(Activity activity, ParamMap adConfig, NativeAd callback) {
        super(callback);
    }

    /**
     * Created once per instance, after the super call, so options always returns this same object
     * and changes to it persist.
     */
    private final NativeAdOptions options = new NativeAdOptions();

    @Override
    public NativeAdOptions options() {
        return options;
    }
}
