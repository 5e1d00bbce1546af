/*
 * Closed set of payload-free lifecycle events: foreground, background and error.
 */
package app.state

internal sealed class ActivityEvent {
    class ForegroundEvent : ActivityEvent()
    class BackgroundEvent : ActivityEvent()
    class ErrorEvent : ActivityEvent()
}
