/*
 * Holds the banner container as a Maybe that starts out empty until a value is set.
 */
package sdk.lib.ads.manager.banner;

import sdk.lib.base.util.Maybe;

public class BannerState {

    /** The FrameLayout that shown banners go in. */
    public final Maybe container = Maybe.of(null);
}
