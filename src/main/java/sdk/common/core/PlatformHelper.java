/*
 * Maps the ad config's "platform" string onto a Platform by comparing it with each constant's
 * value.
 */
package sdk.common.core;

import sdk.common.constant.Platform;
import sdk.lib.ads.control.AdPolicy;

public class PlatformHelper {

    /** The config's "platform"; vivo, this build's network, when it names none. */
    public static Platform getPlatform() {
        AdPolicy policy = AdPolicy.getInstance();
        // With no config, or with a name that matches no constant, the loop finds nothing and
        // falls through to VIVO.
        String value = policy.isDefaultConfig() ? "" : policy.config.optString("platform");
        for (Platform platform : Platform.values()) {
            if (platform.value.equals(value)) {
                return platform;
            }
        }
        return Platform.VIVO;
    }
}
