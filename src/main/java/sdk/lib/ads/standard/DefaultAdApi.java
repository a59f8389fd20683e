/*
 * Fallback AdApi that reports failure to its callback on load and does nothing on show or close.
 */
package sdk.lib.ads.standard;

import sdk.lib.ads.Ad;
import sdk.lib.ads.api.AdApi;
import sdk.lib.ads.loader.AdError;

/**
 * The API of a type that the network does not serve: every load fails.
 */
public class DefaultAdApi implements AdApi {

    private final Ad callback;

    public DefaultAdApi(Ad callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        // The failure is reported at once, on the caller's thread, before load returns.
        callback.onFailed(new AdError(-1, "not support"));
    }

    @Override
    public void show() {
    }

    @Override
    public void close() {
    }
}
