/*
 * The three calls the framework makes on a network ad; results come back through the record.
 */
package sdk.lib.ads.api;

/**
 * One ad network's ad of one placement. It reports to the ad record it was made with.
 */
public interface AdApi {

    void load();

    void show();

    void close();
}
