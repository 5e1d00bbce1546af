/*
 * Wraps one WXSubscribeMessage as an event; the constructor sets it once and
 * getmWxSubscribeMessage reads it back.
 */
package com.syvazo.baduanjin.models.event;

import com.syvazo.baduanjin.models.WXSubscribeMessage;

/**
 * Posted with WeChat's answer to a subscribe-message request.
 */
public class EventWxSubscribe {
    private WXSubscribeMessage mWxSubscribeMessage;

    public EventWxSubscribe(WXSubscribeMessage wxSubscribeMessage) {
        this.mWxSubscribeMessage = wxSubscribeMessage;
    }

    public WXSubscribeMessage getmWxSubscribeMessage() {
        return mWxSubscribeMessage;
    }
}
