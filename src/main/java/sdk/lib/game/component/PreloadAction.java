/*
 * Consumer bound to one activity and applied once per AdType.
 */
package sdk.lib.game.component;

import sdk.lib.ads.AdType;
import sdk.lib.ads.control.AdManagers;
import sdk.lib.ads.manager.AdManager;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Loads the placement of one type, through its manager.
 */
public class PreloadAction implements Consumer<AdType> {

    private final Activity activity;

    public PreloadAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AdType type) {
        AdManager manager = AdManagers.forType(type);
        // Types with no manager are skipped silently; a manager that exists gets both the activity
        // and the type.
        if (manager != null) {
            manager.load(activity, type);
        }
    }
}
