package app.report;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one log report, in the order they were put, with timings: startTiming marks a
 * key's start and endTiming puts the milliseconds since then under that key.
 */
public class ReportBuilder {
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Long> starts = new HashMap<>();

    public ReportBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void startTiming(String key) {
        starts.put(key, SystemClock.elapsedRealtime());
    }

    /** Nothing is put when the key's timing never started. */
    public void endTiming(String key) {
        Long start = starts.remove(key);
        if (start != null) {
            params.put(key, SystemClock.elapsedRealtime() - start);
        }
    }

    public Map<String, Object> build() {
        return new LinkedHashMap<>(params);
    }
}
