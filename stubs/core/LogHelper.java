/*
 * Stand-in for Play Core's internal logger (Play Core is not served): writes formatted messages
 * under one tag to android.util.Log, skipping those below the minimum priority.
 */
package core;

import android.util.Log;

public final class LogHelper {
    private final String tag;
    private final int minPriority;

    /** minPriority is a Log priority (Log.VERBOSE ... Log.ASSERT); 0 logs every message. */
    public LogHelper(String tag, int minPriority) {
        this.tag = tag;
        this.minPriority = minPriority;
    }

    public void log(int priority, String format, Object[] args) {
        if (priority >= minPriority) {
            Log.println(priority, tag, String.format(format, args));
        }
    }

    public void error(Throwable e, String format, Object... args) {
        if (Log.ERROR >= minPriority) {
            Log.e(tag, String.format(format, args), e);
        }
    }
}
