/*
 * Finds the activity's android.R.id.content frame for ad views; it holds no state, so one shared
 * instance serves every activity.
 */
package sdk.lib.ads.control;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Where ad views go.
 */
public class AdContainers {

    /** The activity's content frame. */
    public FrameLayout getRoot(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
