package sdk.lib.ads.api;

/**
 * Marks an AdApi as a self-render ad's; it adds no calls.
 */
public interface SelfRenderAdApi extends AdApi {
}
