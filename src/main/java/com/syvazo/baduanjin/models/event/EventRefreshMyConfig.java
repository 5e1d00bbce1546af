package com.syvazo.baduanjin.models.event;

/**
 * Posted from settings to reload the user's own config.
 */
public class EventRefreshMyConfig {
}
