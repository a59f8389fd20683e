/*
 * Immutable name, value and extra, which toScript renders as a script call.
 */
package sdk.lib.game.message;

import org.json.JSONObject;

/**
 * A call into the game: name(value, "extra").
 */
public class GameMessage<T> {

    public final String name;
    public final T value;
    public final String extra;

    public GameMessage(String name, T value, String extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    /** The general result callback. */
    public static <T> GameMessage<T> create(T value, String extra) {
        return new GameMessage<>("onResultCallBack", value, extra);
    }

    public String toScript() {
        // Only text values are JSON-quoted; others go through String.valueOf. Example:
        // ("onLookedCallBack", true, "inters") gives onLookedCallBack(true, "inters"), while the
        // value "x" appears in quotes.
        String value = this.value instanceof CharSequence ? JSONObject.quote(this.value.toString()) : String.valueOf(this.value);
        return name + "(" + value + ", " + JSONObject.quote(extra) + ")";
    }
}
