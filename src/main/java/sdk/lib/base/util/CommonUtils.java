/*
 * Static helpers shared across the ad code: iteration, in-place filtering, the start time, and
 * building a placement from params.
 */
package sdk.lib.base.util;

import sdk.lib.ads.AdType;
import sdk.lib.ads.loader.config.AdPlacement;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class CommonUtils {

    /** When the app started; set by AdManagers.init. */
    public static long startTime = System.currentTimeMillis();

    public static <T> void forEach(Collection<T> collection, Consumer<? super T> consumer) {
        for (T item : collection) {
            consumer.accept(item);
        }
    }

    /** Removes the items that do not match. */
    public static <T> void filter(Collection<T> collection, Predicate<? super T> predicate) {
        // Keeps the matching items, so filtering with InterstitialShowFilter leaves only showing
        // native interstitials; the collection must support removal.
        collection.removeIf(predicate.negate());
    }

    public static long getStartTime() {
        return startTime;
    }

    public static AdPlacement toPlacement(ParamMap params) {
        // A missing "adType" gives AdType.FAILED_AD, and the whole map goes along as the
        // placement's params.
        return new AdPlacement(params.get("adType", AdType.FAILED_AD), params);
    }
}
