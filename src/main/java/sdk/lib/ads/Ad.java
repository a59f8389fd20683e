/*
 * Keeps the framework's state for one placement's ad in one activity and drives its network API.
 * load() starts the API only when idle, and the API's callbacks set loaded, loading, showing and
 * showCount. isReady combines that state with the loader's per-type show limit. On close the
 * record passes each of its manager's listeners to tell(), which subclasses override with their
 * own listener call.
 */
package sdk.lib.ads;

import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.loader.AdError;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.AdManager;
import sdk.lib.base.log.Logger;

import android.app.Activity;

/**
 * The framework's record of one placement's ad, made for one activity. Its API reports back to it:
 * ready once loaded, until shown as often as the loader allows.
 */
public abstract class Ad {

    public final AdManager manager;
    public final Activity activity;
    public final AdPlacement placement;
    public boolean loaded;
    public boolean loading;
    public boolean showing;
    public int showCount;

    protected Ad(AdManager manager, Activity activity, AdPlacement placement) {
        this.manager = manager;
        this.activity = activity;
        this.placement = placement;
    }

    public abstract AdApi api();

    public AdType getAdType() {
        return placement.getAdType();
    }

    public boolean isReady() {
        // With a limit of 1, one show makes showCount 1 and the ad is no longer ready until a new
        // load resets the count to 0.
        return loaded && showCount < AdManagers.loader.readAdMaximumEffectiveShowCount(getAdType());
    }

    public boolean isShow() {
        return showing;
    }

    public void load() {
        // Skips a second load while one is pending or while the ad is on screen.
        if (!loading && !showing) {
            loading = true;
            api().load();
        }
    }

    public void onLoaded() {
        loading = false;
        loaded = true;
        showCount = 0;
    }

    public void onFailed(AdError error) {
        loading = false;
        loaded = false;
        Logger.get().info(getAdType() + " failed: " + error);
    }

    public void onShown() {
        showing = true;
        showCount++;
    }

    public void onClosed() {
        showing = false;
        for (Object listener : manager.getHolder(activity).listeners) {
            tell(listener);
        }
    }

    /** Tells one of the manager's listeners that this ad closed. */
    protected void tell(Object listener) {
    }
}
