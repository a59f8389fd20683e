/*
 * Stateless Function that reads a Bundle's "reason" string; getString gives null when the key is
 * absent.
 */
package sdk.lib.game.component;

import android.os.Bundle;

import java.util.function.Function;

/**
 * Why the system dialogs closed: "homekey", "recentapps", ...
 */
public class DialogReasonGetter implements Function<Bundle, String> {

    public static final DialogReasonGetter INSTANCE = new DialogReasonGetter();

    @Override
    public String apply(Bundle extras) {
        return extras.getString("reason");
    }
}
