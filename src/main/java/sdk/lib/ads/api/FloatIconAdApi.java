/*
 * Marks an AdApi as a float icon's; it adds no calls.
 */
package sdk.lib.ads.api;

public interface FloatIconAdApi extends AdApi {
}
