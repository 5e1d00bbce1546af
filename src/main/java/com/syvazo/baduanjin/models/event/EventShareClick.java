package com.syvazo.baduanjin.models.event;

/**
 * Posted by the share sheet with the channel tapped.
 */
public class EventShareClick {
    public ShareType shareType;

    public EventShareClick(ShareType shareType) {
        this.shareType = shareType;
    }
}
