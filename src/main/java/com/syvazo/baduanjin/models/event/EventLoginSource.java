package com.syvazo.baduanjin.models.event;

/**
 * Sticky: where the log-in was started from; 6 and 7 make one-key log-in start by itself.
 */
public class EventLoginSource {
    public int source;
}
