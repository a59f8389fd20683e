/*
 * Hands out the one EventReporter that the whole process shares through getReporter.
 */
package sdk.common.core.analytics;

public class AnalyticsManager {

    private static final EventReporter REPORTER = new EventReporter();

    public static EventReporter getReporter() {
        return REPORTER;
    }
}
