/*
 * Bridges one vivo ad to the framework's Ad record. The constructor builds the network ad from the
 * placement's "id", with this object as its listener, and load, show and close pass straight
 * through to it. The network's callbacks flow back as onLoaded, onFailed, onShown and onClosed on
 * the record, which keeps the loaded, showing and count state. Subclasses pick the kind string and
 * may override show() or the reward callback.
 */
package sdk.lib.adapter.vivo;

import sdk.lib.ads.Ad;
import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.VivoAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.VivoAdListener;

import com.obvavo.vivoAdapter.ad.VivoAdLoader;

/**
 * One vivo ad of the placement's "id", reporting to its ad record. It shows full screen until
 * closed; the formats that sit elsewhere override show().
 */
public class VivoAdApi implements AdApi, VivoAdListener {

    protected final Activity activity;
    protected final Ad callback;
    protected final VivoAd vivoAd;

    public VivoAdApi(Activity activity, ParamMap adConfig, Ad callback, String kind) {
        this.activity = activity;
        this.callback = callback;
        // The kind string from each subclass selects the ad format; a placement without "id" gets
        // the default given here.
        vivoAd = new VivoAd(activity, kind, adConfig.get("id", ""), this);
    }

    @Override
    public void load() {
        vivoAd.loadAd();
    }

    @Override
    public void show() {
        vivoAd.showAd(AdManagers.containers().getRoot(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void close() {
        vivoAd.closeAd();
    }

    @Override
    public void onAdReady() {
        // The callback is null for self-render ads, so every forwarding callback checks it first.
        if (callback != null) callback.onLoaded();
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        if (callback != null) callback.onFailed(VivoAdLoader.buildVivoAdError(error.getCode(), error.getMsg()));
    }

    @Override
    public void onAdShow() {
        if (callback != null) callback.onShown();
    }

    @Override
    public void onAdClose() {
        if (callback != null) callback.onClosed();
    }

    @Override
    public void onRewardVerify() {
    }
}
