/*
 * Both methods only write the event name and its data to the logger; logEvent relies on the
 * ParamMap's string form through concatenation.
 */
package sdk.common.core.analytics;

import sdk.lib.base.log.Logger;
import sdk.lib.base.util.ParamMap;

/**
 * Analytics events. This build has no analytics service: they are written to the log.
 */
public class EventReporter {

    public void logEvent(String name, ParamMap params) {
        Logger.get().info("event " + name + " " + params);
    }

    public void reportEvent(String name, String json) {
        Logger.get().info("event " + name + " " + json);
    }
}
