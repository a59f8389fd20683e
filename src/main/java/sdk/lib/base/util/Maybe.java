/*
 * Mutable holder whose map chains Function steps without null checks.
 */
package sdk.lib.base.util;

import java.util.function.Function;

/**
 * An optional value; map gives an empty Maybe when the value or the result is null.
 */
public class Maybe {

    public Object value;

    public static Maybe of(Object value) {
        Maybe maybe = new Maybe();
        maybe.value = value;
        return maybe;
    }

    @SuppressWarnings("unchecked")
    public <A, B> Maybe map(Function<A, B> fn) {
        // The function is skipped on a null value: Maybe.of(null).map(f) never calls f, and a step
        // that returns null makes every later step skip as well.
        return of(value == null ? null : fn.apply((A) value));
    }
}
