/*
 * Single-method callback for a native ad closing, carrying no result value.
 */
package sdk.lib.ads.manager.nativead;

public interface NativeAdListener {

    void onNativeAdClosed();
}
