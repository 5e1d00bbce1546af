/*
 * One shared dispatcher holds a listener list guarded by its own lock and a lazily made Sender.
 * getSender creates the Sender on first use, and send delivers an event id with a map to each
 * listener in registration order.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands numbered analytics events (page views, element shows and clicks...) to the registered
 * listeners, which send them to the log server (app.device.EventReporter).
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<EventListener> listeners = new ArrayList<>();
    private Sender sender;

    public interface EventListener {
        void onEvent(int eventID, HashMap data);
    }

    /** Sends one event to every listener. */
    public final class Sender {
        @SuppressWarnings("unchecked")
        public <T> void send(int eventID, T data) {
            // A HashMap is passed on as the same object to every listener, any other Map is
            // copied, and anything else, null included, becomes an empty map.
            HashMap map = data instanceof HashMap ? (HashMap) data
                    : data instanceof Map ? new HashMap((Map) data) : new HashMap();
            List<EventListener> targets;
            synchronized (listeners) {
                // Listeners run on the caller's thread from a copy taken under the lock, so a
                // listener may register or replace listeners during delivery without breaking this
                // loop.
                targets = new ArrayList<>(listeners);
            }
            for (EventListener listener : targets) {
                listener.onEvent(eventID, map);
            }
        }
    }

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        synchronized (listeners) {
            if (sender == null) {
                sender = new Sender();
            }
        }
    }

    public void register(EventListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Makes this listener the only one. */
    public void setReporter(EventListener listener) {
        synchronized (listeners) {
            listeners.clear();
            listeners.add(listener);
        }
    }

    public Sender getSender() {
        init();
        return sender;
    }
}
