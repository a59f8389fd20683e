/*
 * Shows a vivo banner in the banner manager's container rather than over the whole screen. The
 * container is looked up through the banner holder's BannerState on each call. It is made visible
 * before the ad is placed and hidden again on close once it has no children left. The protected
 * constructor lets the custom banner reuse all of this under its own kind.
 */
package sdk.lib.adapter.vivo.banner;

import sdk.lib.adapter.vivo.VivoAdApi;
import sdk.lib.ads.BannerAd;
import sdk.lib.ads.api.BannerAdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.manager.banner.BannerState;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerAdApiImpl extends VivoAdApi implements BannerAdApi {

    public BannerAdApiImpl(Activity activity, ParamMap adConfig, BannerAd callback) {
        this(activity, adConfig, callback, "banner");
    }

    protected BannerAdApiImpl(Activity activity, ParamMap adConfig, BannerAd callback, String kind) {
        super(activity, adConfig, callback, kind);
    }

    private FrameLayout container() {
        // Expects the banner manager's state to be a BannerState whose container value is a
        // FrameLayout; AdManagers.init gives the banner manager a BannerState.
        return (FrameLayout) ((BannerState) AdManagers.banner().getHolder(activity).state).container.value;
    }

    /** Into the banner container, which shows while it holds a banner. */
    @Override
    public void show() {
        FrameLayout container = container();
        container.setVisibility(View.VISIBLE);
        vivoAd.showAd(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    @Override
    public void onAdClose() {
        FrameLayout container = container();
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
        super.onAdClose();
    }
}
