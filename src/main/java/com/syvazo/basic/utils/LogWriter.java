/*
 * Writes log entries to rotating text files on one background thread. enqueue hands entries to a
 * blocking queue. writeLoop, run by the thread built in the constructor, takes them one at a time,
 * appends each to app_N.txt in logDir, and rotates once a file passes 5 MiB, cycling through app_1
 * to app_3. Entries are accepted only while the thread is alive, so start must come before
 * enqueue. stop interrupts the thread, which closes the open writer and ends the loop.
 */
package com.syvazo.basic.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public final class LogWriter {
    public final String logDir;
    /**
     * Consumer thread running writeLoop; the queue is its only link to callers.
     */
    public final Thread thread;
    public final LinkedBlockingQueue<LogEntry> queue;

    @SuppressLint("LogNotTimber")
    public static final void writeLoop(LogWriter logWriter) {
        FileUtils.createOrExistsDir(new File(logWriter.logDir));
        File logDirFile = new File(logWriter.logDir);
        BufferedWriter bufferedWriter = null;
        try {
            while (true) {
                // take blocks until an entry arrives; an interrupt from stop ends the wait with
                // InterruptedException.
                LogEntry logEntry = logWriter.queue.take();
                File[] fileList;
                List appLogs;
                if ((fileList = logDirFile.listFiles()) != null) {
                    ArrayList filterList = new ArrayList();
                    for (File element : fileList) {
                        if (element.getName().startsWith("app_1")
                                || element.getName().startsWith("app_2")
                                || element.getName().startsWith("app_3")) {
                            filterList.add(element);
                        }
                    }
                    appLogs = filterList;
                } else {
                    appLogs = java.util.Collections.emptyList();
                }


                // Counts files whose names start with app_1, app_2 or app_3 to pick the current
                // number: with app_1 and app_2 present fileNo is 2, and with none it is 1.
                int fileNo = appLogs.isEmpty() ? 1 : appLogs.size();
                String logFilePath = logWriter.logDir + "/app_" + fileNo + ".txt";
                // The writer is opened only once and then reused; later recounts change only the
                // path used for the size check and rotation.
                if (bufferedWriter == null) {
                    bufferedWriter = new BufferedWriter(new FileWriter(logFilePath, true));
                }

                logWriter.writeLine(bufferedWriter, logEntry.getDate(), logEntry);
                bufferedWriter.flush();

                // 5242880 bytes is 5 x 1024 x 1024, that is 5 MiB.
                if (FileUtils.getFileSize(new File(logFilePath)) > 5242880) {
                    StreamUtils.close(bufferedWriter);
                    // With three files present, the oldest is dropped and the other two shift down
                    // one number, so app_3 becomes the new file; otherwise the next number is
                    // used, and two files lead to app_3.
                    if (appLogs.size() == 3) {
                        FileUtils.deleteFile(logWriter.logDir + "/app_1.txt");
                        FileUtils.renameFile(logWriter.logDir + "/app_2.txt", logWriter.logDir + "/app_1.txt");
                        FileUtils.renameFile(logWriter.logDir + "/app_3.txt", logWriter.logDir + "/app_2.txt");
                        logFilePath = logWriter.logDir + "/app_3.txt";
                    } else {
                        logFilePath = logWriter.logDir + "/app_" + (appLogs.size() + 1) + ".txt";
                    }

                    if (!FileUtils.fileExists(logFilePath)) {
                        new File(logFilePath).createNewFile();
                    }

                    // The target is emptied before it is reopened in append mode, so a reused name
                    // keeps none of its old content.
                    FileUtils.clearFile(new File(logFilePath));
                    bufferedWriter = new BufferedWriter(new FileWriter(logFilePath, true));
                }
                // If the current file was removed from outside, it is recreated and the writer is
                // reopened on it.
                if (!FileUtils.fileExists(logFilePath)) {
                    new File(logFilePath).createNewFile();
                    StreamUtils.close(bufferedWriter);
                    bufferedWriter = new BufferedWriter(new FileWriter(logFilePath, true));
                }
            }
        } catch (InterruptedException e) {
            StreamUtils.close(bufferedWriter);
        } catch (IOException e) {
            // An I/O error ends the thread for good; after that isRunning is false and enqueue
            // drops entries.
            Log.e("LogUtils", "Write file error, quit log thread, e: " + e);
            StreamUtils.close(bufferedWriter);
        }
    }

    public final void writeLine(BufferedWriter writer, Date date, LogEntry entry) throws IOException {
        // The record is MM-dd HH:mm:ss.SSS, level letter, tag and message, joined by colons; no
        // line break is added here.
        String timeString = (new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())).format(date) + ':' + this.levelToChar(entry.getLevel()) + ':' + entry.getTag() + ':' + entry.getMessage();
        writer.write(timeString);
    }

    public final String getLogDir() {
        return this.logDir;
    }

    /**
     * Levels follow the android.util.Log constants VERBOSE (2) to ASSERT (7): level 4 gives index
     * 2, which is I, and anything outside 2 to 7 falls back to E.
     */
    public final char levelToChar(int level) {
        Character[] levelChars = new Character[]{'V', 'D', 'I', 'W', 'E', 'A'};
        int index = level - 2;
        return index >= 0 && index < 6 ? levelChars[index] : 'E';
    }

    public final boolean isRunning() {
        return this.thread.isAlive();
    }

    /**
     * Entries offered before start or after the thread has ended are silently dropped.
     */
    public final void enqueue(LogEntry entry) {
        if (this.isRunning()) {
            this.queue.offer(entry);
        }

    }

    public final void start() {
        if (!this.thread.isAlive()) {
            // Runs at maximum priority; start does nothing while the thread is already alive.
            this.thread.setPriority(Thread.MAX_PRIORITY);
            this.thread.start();
        }

    }

    public final void stop() {
        this.thread.interrupt();
    }

    public LogWriter(String logDir) {
        this.logDir = logDir;
        LogWriter logWriter = this;


        this.thread = new Thread(() -> writeLoop(logWriter), "logThread");
        this.queue = new LinkedBlockingQueue<>();
    }
}
