/*
 * Consumer that reloads native ads, but only those still registered in one AdManager.Holder.
 */
package sdk.lib.ads.manager.nativead;

import sdk.lib.ads.NativeAd;
import sdk.lib.ads.manager.AdManager;

import java.util.function.Consumer;

/**
 * Reloads a native ad held by the holder.
 */
public class NativeReloadAction implements Consumer<NativeAd> {

    private final AdManager.Holder holder;

    public NativeReloadAction(AdManager.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(NativeAd ad) {
        // Only ads that are still keys of holder.ads reload; an ad dropped from the holder is
        // skipped.
        if (holder.ads.containsKey(ad)) {
            ad.load();
        }
    }
}
