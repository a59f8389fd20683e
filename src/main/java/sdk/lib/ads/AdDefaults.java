/*
 * Holds shared default values; only the timed interstitial's delay range is kept here.
 */
package sdk.lib.ads;

import sdk.lib.common.model.Range;

public class AdDefaults {

    /** The timed interstitial's delay, in ms. */
    public static final Range refreshRange = new Range(30 * 1000, 60 * 1000);
}
