package com.syvazo.basic.utils;

import java.util.Date;

/**
 * One line for the log files: when it was logged, its android.util.Log level, tag and message.
 */
public final class LogEntry {
    private final Date date = new Date();
    private final int level;
    private final String tag;
    private final String message;

    public LogEntry(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    public Date getDate() {
        return date;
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
}
