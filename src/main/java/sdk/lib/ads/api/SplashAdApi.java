package sdk.lib.ads.api;

/**
 * Marks an AdApi as a splash ad's; it adds no calls.
 */
public interface SplashAdApi extends AdApi {
}
