/*
 * A single shared logger reached through get; info and error both write under the tag "sdk.lib".
 */
package sdk.lib.base.log;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void info(String msg) {
        Log.i("sdk.lib", msg);
    }

    /**
     * The throwable goes to Log.e so its stack trace is logged along with the message.
     */
    public void error(String msg, Throwable throwable) {
        Log.e("sdk.lib", msg, throwable);
    }
}
