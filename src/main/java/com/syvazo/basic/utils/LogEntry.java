package com.syvazo.basic.utils;

import java.util.Date;

/**
 * One line for the log file: its level, tag and message, and when it was logged.
 */
public final class LogEntry {

    private final int level;
    private final String tag;
    private final String message;
    private final Date date = new Date();

    public LogEntry(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }
}
