package com.syvazo.baduanjin.models.event;

/**
 * Posted when the app goes from the foreground to the background.
 */
public class EventFront2Back {
}
