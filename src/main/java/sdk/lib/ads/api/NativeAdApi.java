package sdk.lib.ads.api;

/**
 * Differs from AdApi only by exposing a mutable options object.
 */
public interface NativeAdApi extends AdApi {

    /** Where and how the next show() places the ad. */
    NativeAdOptions options();
}
