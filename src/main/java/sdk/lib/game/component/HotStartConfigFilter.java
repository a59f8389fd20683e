/*
 * Stateless Function in which a null result means the placement is dropped.
 */
package sdk.lib.game.component;

import sdk.lib.base.util.ParamMap;

import java.util.function.Function;

/**
 * Passes a hot-start placement unless its "enable" is false.
 */
public class HotStartConfigFilter implements Function<ParamMap, ParamMap> {

    public static final HotStartConfigFilter INSTANCE = new HotStartConfigFilter();

    @Override
    public ParamMap apply(ParamMap config) {
        // Only a stored Boolean false drops it: a missing "enable" defaults to true, and the
        // string "false" passes.
        return Boolean.FALSE.equals(config.get("enable", true)) ? null : config;
    }
}
