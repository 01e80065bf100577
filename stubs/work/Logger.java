package work;

import android.util.Log;

/**
 * Stand-in for AndroidX WorkManager's Logger, writing to Android's log.
 */
public final class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger get() {
        return LOGGER;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
