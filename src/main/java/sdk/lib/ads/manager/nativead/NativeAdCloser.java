/*
 * Stateless Consumer, shared through INSTANCE, that closes each native ad it is given through its
 * api, fitting CommonUtils.forEach.
 */
package sdk.lib.ads.manager.nativead;

import sdk.lib.ads.NativeAd;

import java.util.function.Consumer;

public class NativeAdCloser implements Consumer<NativeAd> {

    public static final NativeAdCloser INSTANCE = new NativeAdCloser();

    @Override
    public void accept(NativeAd ad) {
        ad.api.close();
    }
}
