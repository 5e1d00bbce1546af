package com.syvazo.baduanjin.models.event;

/**
 * Posted once a course is bought; the main screen reloads home and mine.
 */
public class EventBuyCourse {
}
