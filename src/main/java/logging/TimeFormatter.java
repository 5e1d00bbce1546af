package logging;

/**
 * The app's clock for logs and page timing, and how durations are written in logs.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** A duration in milliseconds as "1234ms". */
    public static String format(long durationMillis) {
        return durationMillis + "ms";
    }
}
