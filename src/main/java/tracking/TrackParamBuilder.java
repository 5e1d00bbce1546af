package tracking;

import app.tracking.EventDispatcher;

import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A click on an element of a page with its page and module params (c_page, c_module, f_module,
 * client_module). track(name, json) reports it through EventDispatcher as event 7, which
 * app.device.EventReporter sends to the element_click report; the json (for the share sheet, the
 * chosen channel as share_option) goes as element_json. Empty values are left out.
 */
public class TrackParamBuilder {
    /** EventDispatcher id of an element click (EventReporter: reportElementClick). */
    private static final int ELEMENT_CLICK = 7;

    private final Map<String, Object> params = new HashMapReplaceNull<>();

    public TrackParamBuilder setCPage(String cPage) {
        return put("c_page", cPage);
    }

    public TrackParamBuilder setCModule(String cModule) {
        return put("c_module", cModule);
    }

    public TrackParamBuilder setFModule(String fModule) {
        return put("f_module", fModule);
    }

    public TrackParamBuilder setClientModule(String clientModule) {
        return put("client_module", clientModule);
    }

    private TrackParamBuilder put(String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
        return this;
    }

    public void track(String elementName, String elementJson) {
        Map<String, Object> data = new HashMap<>(params);
        data.put("element_name", elementName);
        if (elementJson != null && !elementJson.isEmpty()) {
            data.put("element_json", elementJson);
        }
        EventDispatcher.getInstance().getSender().send(ELEMENT_CLICK, data);
    }
}
