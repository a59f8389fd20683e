/*
 * Float icon API fallback that ignores activity and adConfig, so every load reports failure the
 * way DefaultAdApi does.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.FloatIconAd;
import sdk.lib.ads.api.FloatIconAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

public class DefaultFloatIconAdApi extends DefaultAdApi implements FloatIconAdApi {

    public DefaultFloatIconAdApi(Activity activity, ParamMap adConfig, FloatIconAd callback) {
        super(callback);
    }
}
