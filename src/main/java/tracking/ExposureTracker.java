package tracking;

import app.tracking.EventDispatcher;

import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import java.util.HashMap;
import java.util.Map;

/**
 * An object shown on a page (the share sheet's share-activity card, type "5"): track() reports
 * its display, click() a tap on it, through EventDispatcher as event 8 (object_display) and
 * event 9 (object_click), which app.device.EventReporter sends. Empty values are left out.
 */
public final class ExposureTracker {
    /** EventDispatcher ids (EventReporter: objectDisPlay, objectClick). */
    private static final int OBJECT_DISPLAY = 8;
    private static final int OBJECT_CLICK = 9;

    private final Map<String, Object> params;

    private ExposureTracker(Map<String, Object> params) {
        this.params = params;
    }

    public void track() {
        EventDispatcher.getInstance().getSender().send(OBJECT_DISPLAY, new HashMap<>(params));
    }

    public void click() {
        EventDispatcher.getInstance().getSender().send(OBJECT_CLICK, new HashMap<>(params));
    }

    public static final class Builder {
        private final Map<String, Object> params = new HashMapReplaceNull<>();

        public Builder setType(String type) {
            return put("type", type);
        }

        public Builder setCPage(String cPage) {
            return put("c_page", cPage);
        }

        public Builder setCModule(String cModule) {
            return put("c_module", cModule);
        }

        private Builder put(String key, String value) {
            if (value != null && !value.isEmpty()) {
                params.put(key, value);
            }
            return this;
        }

        public ExposureTracker build() {
            return new ExposureTracker(params);
        }
    }
}
