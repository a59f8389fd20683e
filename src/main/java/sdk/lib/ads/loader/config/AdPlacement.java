/*
 * Pairs a type with its params; CommonUtils.toPlacement or showSplash builds it, ad records read
 * both, and AdManager compares the params maps to tell placements apart.
 */
package sdk.lib.ads.loader.config;

import sdk.lib.ads.AdType;
import sdk.lib.base.util.ParamMap;

/**
 * One configured placement: its type and its params (the network's "id" among them).
 */
public class AdPlacement {

    private final AdType adType;
    private final ParamMap params;

    public AdPlacement(AdType adType, ParamMap params) {
        this.adType = adType;
        this.params = params;
    }

    public AdType getAdType() {
        return adType;
    }

    public ParamMap getParams() {
        return params;
    }
}
