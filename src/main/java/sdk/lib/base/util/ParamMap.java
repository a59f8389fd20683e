/*
 * Mutable string-keyed map with typed reads that fall back to a default.
 */
package sdk.lib.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named parameters: a placement's config, an init config, an event's fields.
 */
public class ParamMap {

    public static final ParamMap EMPTY = new ParamMap();

    public final Map<String, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object value = map.get(key);
        // A stored null counts as absent; because of the unchecked cast, a value of another type
        // fails only where the caller uses it. Example: get("enable", true) on an empty map gives
        // true.
        return value == null ? fallback : (T) value;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
