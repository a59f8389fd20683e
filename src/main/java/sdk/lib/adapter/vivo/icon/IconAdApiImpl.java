/*
 * Shows a vivo "float icon" ad as a small square pinned to the top right of the activity's content
 * frame, rather than full screen.
 */
package sdk.lib.adapter.vivo.icon;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.FloatIconAd;
import sdk.lib.ads.api.FloatIconAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

public class IconAdApiImpl extends VivoAdApi implements FloatIconAdApi {

    public IconAdApiImpl(Activity activity, ParamMap adConfig, FloatIconAd callback) {
        super(activity, adConfig, callback, "float icon");
    }

    /** In the top right corner. */
    @Override
    public void show() {
        // 64 dp in pixels: a density of 2.0 gives 128 px, used for both width and height.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        vivoAd.showAd(AdManagers.containers().getRoot(activity),
                new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
