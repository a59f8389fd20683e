/*
 * Creates a vivo "self-render" ad with a null callback, so the base adapter's null checks drop
 * every load, failure, show and close event.
 */
package sdk.lib.adapter.vivo.selfrender;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.api.SelfRenderAdApi;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

/**
 * A self-rendered vivo ad; it reports to no ad record.
 */
public class SelfRenderAdApiImpl extends VivoAdApi implements SelfRenderAdApi {

    public SelfRenderAdApiImpl(Activity activity, ParamMap adConfig) {
        super(activity, adConfig, null, "self-render");
    }
}
