package com.syvazo.basic.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** True when dir is a directory afterwards, made here with its parents if it was missing. */
    public static boolean createOrExistsDir(File dir) {
        if (dir == null) return false;
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Renames from to to, replacing a file already at to; false when from is missing. */
    public static boolean renameFile(String from, String to) {
        File src = new File(from);
        if (!src.exists()) return false;
        File dest = new File(to);
        if (dest.exists()) {
            dest.delete();
        }
        return src.renameTo(dest);
    }

    /** Empties the file, keeping it in place. */
    public static void clearFile(File file) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /** The size in bytes; 0 when the file is missing. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    /** A size for people: 512B, 1.50KB, 2.00MB, 1.20GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024L * 1024) return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }

    /** The files in dir, oldest first by last change; empty when dir can't be listed. */
    public static List<File> listSortedFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) return Collections.emptyList();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, Comparator.comparingLong(File::lastModified));
        return list;
    }

    /** For logs: whether the file exists, and its size. */
    public static String describeFile(File file) {
        if (file == null) return "file: null";
        return "exists: " + file.exists() + ", size: " + formatSize(getFileSize(file));
    }

    public static String describeFile(String path) {
        return describeFile(path == null ? null : new File(path));
    }

    /** The app's internal cache directory. */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }

    /** The app's external cache directory; null when external storage is not available. */
    public static File getCacheFile(Context context) {
        return context.getExternalCacheDir();
    }

    /** The app's external files directory, without a closing separator. */
    public static String getExternalDir(Context context) {
        return String.valueOf(context.getExternalFilesDir(null));
    }

    /** Where saved pictures go: the app's external pictures directory, with a closing separator. */
    public static String getImageDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
    }

    /** A new, not yet written file in the cache for a picture taken or chosen. */
    public static File newTempImageFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
