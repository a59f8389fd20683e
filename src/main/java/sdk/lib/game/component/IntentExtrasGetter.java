/*
 * Stateless Function from an Intent to its extras Bundle, which is null when the intent has none.
 */
package sdk.lib.game.component;

import android.content.Intent;
import android.os.Bundle;

import java.util.function.Function;

public class IntentExtrasGetter implements Function<Intent, Bundle> {

    public static final IntentExtrasGetter INSTANCE = new IntentExtrasGetter();

    @Override
    public Bundle apply(Intent intent) {
        return intent.getExtras();
    }
}
