package com.syvazo.baduanjin.models.event;

/**
 * Posted when the profile's sex changes ("1" or "2"); the tabs reload.
 */
public class EventChangeSex {
    public String sex;

    public EventChangeSex(String sex) {
        this.sex = sex;
    }
}
