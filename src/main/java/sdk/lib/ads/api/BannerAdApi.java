/*
 * Marks an AdApi as a banner's; it adds no calls of its own.
 */
package sdk.lib.ads.api;

public interface BannerAdApi extends AdApi {
}
