package com.syvazo.baduanjin.models.event;

/**
 * Posted when a share channel is picked: type is the channel ("wx_chat", "wx_moment",
 * "mobile_qq", "qq_zone").
 */
public class EventClickShare {
    public String type;
    public String shareId;

    public EventClickShare(String type, String shareId) {
        this.type = type;
        this.shareId = shareId;
    }
}
