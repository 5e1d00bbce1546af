package com.syvazo.baduanjin.models.event;

/**
 * Posted when the H5 profile page changes the head picture.
 */
public class EventProfileRefresh {
    public String headUrl;

    public EventProfileRefresh(String headUrl) {
        this.headUrl = headUrl;
    }
}
