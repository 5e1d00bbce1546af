package com.syvazo.baduanjin.models.event;

/**
 * Posted by the main screen for the square's hot banner.
 */
public class EventSquareHotBanner {
}
