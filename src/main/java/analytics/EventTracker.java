package analytics;

import android.text.TextUtils;

import app.tracking.EventDispatcher;

import com.ixdatia.datasdk.utils.HashMapReplaceNull;

import java.util.Map;

import logging.LogReporter;

/**
 * The app's analytics events. Named events ("e_taiji_app_item_ck", ...) with their p_* params go
 * to the log reporter the app hands over at start (ServiceLocator.getLogger()), and are dropped
 * before that; element clicks without an event name go through EventDispatcher as event 7, which
 * app.device.EventReporter sends to the element_click report.
 */
public final class EventTracker {
    /** EventDispatcher id of an element click (EventReporter: reportElementClick). */
    private static final int ELEMENT_CLICK = 7;

    private static final String EVENT_ITEM_CLICK = "e_taiji_app_item_ck";

    private static volatile LogReporter logger;

    private EventTracker() {
    }

    public static void setLogger(LogReporter reporter) {
        logger = reporter;
    }

    public static void trackEvent(String event) {
        trackEvent(event, new HashMapReplaceNull<String, Object>());
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        LogReporter reporter = logger;
        if (reporter != null) {
            reporter.logEvent(event, params);
        }
    }

    /** A click on element name of page; an empty value is left out. */
    public static void trackEvent(String event, String page, String name, String value) {
        Map<String, Object> params = new HashMapReplaceNull<>();
        params.put("p_page", page);
        params.put("p_name", name);
        if (!TextUtils.isEmpty(value)) {
            params.put("p_value", value);
        }
        trackEvent(event, params);
    }

    /** An event whose name is the map's event_id. */
    public static void report(Map<String, ?> params) {
        trackEvent((String) params.get("event_id"), params);
    }

    /** Element name of page clicked, sent as an element click report. */
    public static void trackClick(String page, String name) {
        Map<String, Object> params = new HashMapReplaceNull<>();
        params.put("p_page", page);
        params.put("p_name", name);
        EventDispatcher.getInstance().getSender().send(ELEMENT_CLICK, params);
    }

    /**
     * A course of a list clicked on page, as the item click event; position is 0-based and
     * reported from 1. Empty values are left out.
     */
    public static void trackCourseClick(String courseId, String page, int position, String name, String title) {
        Map<String, Object> params = new HashMapReplaceNull<>();
        params.put("p_page", page);
        if (!TextUtils.isEmpty(name)) {
            params.put("p_name", name);
        }
        if (!TextUtils.isEmpty(courseId)) {
            params.put("p_courseid", courseId);
        }
        if (position != -1) {
            params.put("p_pos", position + 1);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("p_stitle", title);
        }
        trackEvent(EVENT_ITEM_CLICK, params);
    }

    /** A plan course opened from element name of page, as the item click event. */
    public static void trackPlanCourse(String page, String name, String courseId, int type) {
        Map<String, Object> params = new HashMapReplaceNull<>();
        params.put("p_page", page);
        params.put("p_name", name);
        params.put("p_courseid", courseId);
        params.put("p_type", type);
        trackEvent(EVENT_ITEM_CLICK, params);
    }
}
