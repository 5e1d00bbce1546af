package com.syvazo.baduanjin.models.event;

/**
 * Posted when the custom plan changes; its screens and the home tab reload.
 */
public class EventCustomPlanRefresh {
}
