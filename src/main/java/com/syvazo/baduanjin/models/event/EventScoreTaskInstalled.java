package com.syvazo.baduanjin.models.event;

/**
 * The package installed for a score task, kept by the web page until it reports it.
 */
public class EventScoreTaskInstalled {
    public String packageName;
}
