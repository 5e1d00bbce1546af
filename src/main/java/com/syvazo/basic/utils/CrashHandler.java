/*
 * Handles uncaught exceptions once registered. It logs the crash and appends device model, OS
 * release and build fingerprint to the stack trace. When storage is mounted, it writes that trace
 * and a logcat dump to timestamped files in the external directory. It then hands the same
 * throwable to the handler that was the default when the instance was built, so an instance must
 * be created before it is registered.
 */
package com.syvazo.basic.utils;

import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.syvazo.baduanjin.app.BDJApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Forwarded to last, so the earlier handler still runs after the files are written.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        AppLogger.error("CrashHandler", "App Crashed, thread:" + t.getName() + " stack:", throwable);

        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Three extra frames are appended; with line -1 and the value in the file-name field, each
        // prints as at Android.MODEL(value) and so on at the bottom of the trace.
        StackTraceElement[] newStackTrace = new StackTraceElement[stackTrace.length + 3];
        System.arraycopy(stackTrace, 0, newStackTrace, 0, stackTrace.length);
        newStackTrace[stackTrace.length] = new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
        newStackTrace[stackTrace.length + 1] = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
        newStackTrace[stackTrace.length + 2] = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);

        // The throwable itself is modified, so the handler reached below also sees the extra
        // frames.
        throwable.setStackTrace(newStackTrace);
        throwable.printStackTrace(pw);

        String stackTraceStr = sw.toString();
        pw.close();
        Log.e("CrashHandler", stackTraceStr);
        // When external storage is not mounted, no files are written; the trace still goes to
        // logcat above.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String crashDir = FileUtils.getExternalDir(BDJApplication.getAppContext());
            FileUtils.createOrExistsDir(new File(crashDir));
            String logFileName = crashDir + "/demoapp_crash";
            saveLog(stackTraceStr, logFileName);
            logFileName = crashDir + "/demoapp_logcat";
            saveLogcat(logFileName);
        }
        defaultHandler.uncaughtException(t, throwable);
    }

    public final void saveLog(String stackTrace, String logFileName) {
        // Android's kk gives hours 1 to 24, so names end in an underscore, eight date digits, an
        // underscore, six time digits and .log.
        String time = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()).toString();
        logFileName += "_" + time + ".log";

        try {
            FileOutputStream fos = new FileOutputStream(logFileName);
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            BufferedWriter bw = new BufferedWriter(writer);
            bw.write(stackTrace);
            bw.newLine();
            bw.close();
            writer.close();
        } catch (IOException e) {
            // Errors are only printed, so uncaughtException carries on to the earlier handler.
            e.printStackTrace();
        }
    }

    public final void saveLogcat(String logFileName) {
        String time = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()).toString();
        logFileName += "_" + time + ".log";

        // With -d, logcat dumps the buffered log and exits, so the read loop ends at end of stream
        // instead of blocking; -v time prefixes each line with its timestamp.
        String[] cmd = {"logcat", "-v", "time", "-d"};
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            InputStreamReader inputReader = new InputStreamReader(process.getInputStream());
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(logFileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            BufferedWriter bw = new BufferedWriter(writer);
            String line;
            while ((line = bufReader.readLine()) != null) {
                bw.write(line);
                bw.newLine();
            }
            bw.close();
            writer.close();
            bufReader.close();
            inputReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
