package com.syvazo.basic.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an install package: params are the url and the app's name. The file goes to the
 * app's download directory (external files + "/bokecc/") as "<name>.apk", and onFinish gets
 * that file name, or onFail is called when the download fails.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

    public interface DownloadListener2 {
        /** progress in percent, the current speed, and the package's total size. */
        void onProgress(int progress, String speed, String size);

        /** fileName is relative to the download directory. */
        void onFinish(String fileName);

        /** The download failed (a dropped connection, an error answer); no file is kept. */
        default void onFail() {
        }
    }

    private final Context context;
    private final DownloadListener2 listener;
    private volatile String speed = "";
    private volatile String size = "";

    public ApkDownloadTask(Context context, DownloadListener2 listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String fileName = params[1] + ".apk";
        File dir = new File(context.getExternalFilesDir(null) + "/bokecc/");
        FileUtils.createOrExistsDir(dir);
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            long total = connection.getContentLengthLong();
            size = FileUtils.formatSize(Math.max(total, 0L));
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0L;
                long start = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long elapsed = Math.max(System.currentTimeMillis() - start, 1L);
                    speed = FileUtils.formatSize(done * 1000L / elapsed) + "/s";
                    publishProgress(total > 0 ? (int) (done * 100L / total) : 0);
                }
            }
            if (isCancelled()) {
                FileUtils.deleteFile(file);
                return null;
            }
            return fileName;
        } catch (Exception e) {
            FileUtils.deleteFile(file);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0], speed, size);
        }
    }

    @Override
    protected void onPostExecute(String fileName) {
        if (fileName != null && listener != null) {
            listener.onFinish(fileName);
        } else if (listener != null) {
            listener.onFail();
        }
    }
}
