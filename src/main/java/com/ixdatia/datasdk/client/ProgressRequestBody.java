/*
 * Streams a file as an octet-stream request body in 8 KiB chunks and reports progress through
 * UploadCallbacks, tagged with the file's index. After each chunk it reports a percentage. On a
 * read or write failure it calls onUploadError and rethrows. After the last chunk it calls
 * onUploadFinish.
 */
package com.ixdatia.datasdk.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file part that reports how much of it has been written, under its index in the upload.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage, int fileIndex);

        void onUploadError();

        void onUploadFinish(int current);
    }

    private final File file;
    private final int index;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, int index, UploadCallbacks listener) {
        this.file = file;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                // The multiplication happens in long before the division, so 16384 of 20000 bytes
                // gives 1638400 / 20000 = 81 instead of 0. The zero check covers a file that was
                // empty when its length was read.
                listener.onProgressUpdate(total == 0 ? 100 : (int) (100 * written / total), index);
            }
        } catch (IOException e) {
            listener.onUploadError();
            throw e;
        }
        // Reached only when every chunk has been written; it receives the index, not a byte count.
        listener.onUploadFinish(index);
    }
}
