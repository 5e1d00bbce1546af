/*
 * Closed set of payload-free message events: sent and received.
 */
package app.state

internal sealed class MessageEvent {
    internal class MessageSent : MessageEvent()
    internal class MessageReceived : MessageEvent()
}
