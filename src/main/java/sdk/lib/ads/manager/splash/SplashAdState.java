/*
 * Shared splash settings; the skip flag is an AtomicBoolean, so any thread can set it or test and
 * clear it in one step.
 */
package sdk.lib.ads.manager.splash;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdState {

    public final Config config = new Config();

    public static class Config {
        /** When set, the next splash is skipped. */
        public final AtomicBoolean skipped = new AtomicBoolean();
    }
}
