/*
 * Starts a logcat capture of error output into a new file in the app's error directory, after
 * pruning older captures. Only files whose names start with app_ are counted and pruned, so other
 * files in that directory are left alone. The new file is named from the current time to the
 * minute plus the process id, so two dumps in the same minute from one process target the same
 * path.
 */
package com.syvazo.basic.utils;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ErrorLogDumper {
    public static final ErrorLogDumper INSTANCE = new ErrorLogDumper();
    /**
     * Compared against the app_ files present before the new capture file is created.
     */
    public static  int maxLogFiles = 5;

    /**
     * 抓取一份Error log 到存储设备中的error目录
     * 将log保存到Error目录
     */
    public static final void dumpErrorLog() {
        String errorDir = AppLogger.getErrorDir();
        FileUtils.createOrExistsDir(new File(errorDir));

        ArrayList appLogFiles = null;
        File[] files = new File(errorDir).listFiles();
        if (files != null) {
            appLogFiles = new ArrayList();
            File file = null;
            for (int i = 0, len = files.length; i < len; i++) {
                file = files[i];
                String fileName = file.getName();
                if (fileName.startsWith("app_")) {
                    appLogFiles.add(file);
                }
            }
        }
        int i = 0;
        int len = appLogFiles != null ? appLogFiles.size() : 0;
        // The count and the deletion both cover only app_ files. With 8 such files and a
        // limit of 5, the first 3 of them in sorted order are deleted.
        if (len > maxLogFiles) {
            List list = FileUtils.listSortedFiles(errorDir);
            for (Object o : list) {
                final File file = (File) o;
                if (i >= len - maxLogFiles) {
                    break;
                }
                if (!file.getName().startsWith("app_")) {
                    continue;
                }
                // 只留最近 maxLogFiles 个日志文件,其他的删除
                FileUtils.deleteFile(file);
                i++;
            }
        }
        int pid = android.os.Process.myPid();
        StringBuilder sb = new StringBuilder();
        String logPath = sb.append(errorDir).append(File.separator).append("app_").append(DateUtils.formatNow("yyyyMMdd_HH_mm")).append("_").append(pid).append(".txt").toString();
        ArrayList filters = new ArrayList();
        filters.add("CrashHandler");
        filters.add("AndroidRuntime");
        filters.add("System.err");
        StringBuffer command = new StringBuffer();
        // -s silences every tag by default, *:E then admits error level from all tags, and each
        // filter tag appended below is admitted at every level.
        command.append("logcat -f " + logPath + " -v threadtime -s *:E ");
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            String tag = (String) iterator.next();
            command.append(tag + ":V ");
        }
        try {
            // Clearing the log buffer first means the file starts from entries logged after this
            // call.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec(command.toString());
            AppLogger.info("PrintErrorLog", "printLog: " + command);
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error("PrintErrorLog", "printLog: " + e.getMessage());
        }
    }
}
