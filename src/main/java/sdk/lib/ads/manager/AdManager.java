/*
 * Manages every ad record of one format in a single holder that all activities share, and filters
 * records by activity on each query. hold creates at most one record per configured placement of
 * the format. load, display and obtain build on hold: they load records that are not ready, or
 * close any ad on screen and show a ready one. showSplash skips the placement list and makes a
 * one-off splash record.
 */
package sdk.lib.ads.manager;

import sdk.lib.ads.Ad;
import sdk.lib.ads.AdType;
import sdk.lib.ads.control.AdPolicy;
import sdk.lib.ads.loader.config.AdPlacement;
import sdk.lib.ads.manager.splash.SplashAdState;
import sdk.lib.base.util.CommonUtils;
import sdk.lib.base.util.ParamMap;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads of one format. Its holder is shared by the activities; each ad is made for one of them.
 */
public class AdManager {

    public interface Factory {
        Ad create(AdManager manager, Activity activity, AdPlacement placement);
    }

    /**
     * Concurrent collections let a record be added or removed while another loop walks the map,
     * and let listeners change while a close is being announced.
     */
    public static class Holder {
        /** The format's state object. */
        public Object state;
        /** Ad to its placement. */
        public final Map ads = new ConcurrentHashMap();
        public final List listeners = new CopyOnWriteArrayList();
    }

    public final String format;
    private final Factory factory;
    private final Holder holder = new Holder();

    public AdManager(String format, Factory factory, Object state) {
        this.format = format;
        this.factory = factory;
        holder.state = state;
    }

    public Holder getHolder(Activity activity) {
        // The activity is ignored: every activity gets the same holder, which is why each record
        // carries its own activity.
        return holder;
    }

    public void addListener(Activity activity, Object listener) {
        // Adding the same listener twice keeps a single entry, so it is told once per close.
        if (!holder.listeners.contains(listener)) {
            holder.listeners.add(listener);
        }
    }

    private List<Ad> ads(Activity activity) {
        List<Ad> ads = new ArrayList<>();
        for (Object ad : holder.ads.keySet()) {
            if (((Ad) ad).activity == activity) {
                ads.add((Ad) ad);
            }
        }
        return ads;
    }

    /** Holds one ad per placement of this format (of that type, when given) for the activity. */
    private void hold(Activity activity, AdType type) {
        for (ParamMap params : AdPolicy.getInstance().getPlacements()) {
            AdPlacement placement = CommonUtils.toPlacement(params);
            // Skips placements of another format, and of another type when a type is given: for
            // format "native" and type NATIVE_ICON_AD, a NATIVE_BANNER_AD placement is skipped.
            if (!format.equals(placement.getAdType().format) || (type != null && type != placement.getAdType())) {
                continue;
            }
            boolean held = false;
            for (Ad ad : ads(activity)) {
                // Matching is by equal param maps because getPlacements returns new objects on
                // every call.
                held |= ad.placement.getParams().map.equals(params.map);
            }
            if (!held) {
                Ad ad = factory.create(this, activity, placement);
                holder.ads.put(ad, placement);
            }
        }
    }

    public void preload(Activity activity, boolean loadNow) {
        hold(activity, null);
        if (loadNow) {
            load(activity);
        }
    }

    public void load(Activity activity) {
        load(activity, null);
    }

    /** Loads the held ads (of that type, when given) that are not ready. */
    public void load(Activity activity, AdType type) {
        hold(activity, type);
        for (Ad ad : ads(activity)) {
            // A loaded ad that has used up its shows is not ready, so it is loaded again here.
            if ((type == null || ad.getAdType() == type) && !ad.isReady()) {
                ad.load();
            }
        }
    }

    /** The ready ads whose type is one of the types. */
    public List<Ad> getReadyAds(Activity activity, List<AdType> types) {
        List<Ad> ready = new ArrayList<>();
        for (Ad ad : ads(activity)) {
            if (ad.isReady() && types.contains(ad.getAdType())) {
                ready.add(ad);
            }
        }
        return ready;
    }

    /** A ready ad of that type, of any type when null; it stays held. */
    public Ad obtain(Activity activity, AdType type) {
        for (Ad ad : ads(activity)) {
            // Returns the first ready record in the map's iteration order, which is not the order
            // records were added.
            if (ad.isReady() && (type == null || ad.getAdType() == type)) {
                return ad;
            }
        }
        return null;
    }

    public boolean isReady(Activity activity) {
        return obtain(activity, null) != null;
    }

    /** Shows a ready ad in place of the one showing; with none ready, loads. */
    public void display(Activity activity) {
        Ad ad = obtain(activity, null);
        if (ad == null) {
            load(activity);
            return;
        }
        // Any ad on screen is closed first, so only one ad of this format shows at a time; the
        // chosen record stays held and stops being ready after enough shows.
        close(activity);
        ad.api().show();
    }

    public void show(Activity activity) {
        display(activity);
    }

    public boolean isShowing(Activity activity) {
        for (Ad ad : ads(activity)) {
            if (ad.isShow()) {
                return true;
            }
        }
        return false;
    }

    public void close(Activity activity) {
        for (Ad ad : ads(activity)) {
            if (ad.isShow()) {
                ad.api().close();
            }
        }
    }

    /** Loads a splash of that placement, which shows once loaded; a skipped splash shows nothing. */
    public void showSplash(Activity activity, AdType type, ParamMap params, boolean coldStart) {
        // Uses up a pending skip: the flag changes from true to false atomically, so one skip
        // cancels exactly one splash.
        if (((SplashAdState) holder.state).config.skipped.compareAndSet(true, false)) {
            return;
        }
        AdPlacement placement = new AdPlacement(type, params);
        // A new record on every call, even for a placement already held; SplashAd removes it from
        // the map when it closes.
        Ad ad = factory.create(this, activity, placement);
        holder.ads.put(ad, placement);
        ad.load();
    }
}
