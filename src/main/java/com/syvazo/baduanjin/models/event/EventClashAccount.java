package com.syvazo.baduanjin.models.event;

/**
 * Posted when binding clashes with another account; the settings screen closes.
 */
public class EventClashAccount {
}
