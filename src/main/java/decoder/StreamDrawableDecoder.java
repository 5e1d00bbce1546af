/*
 * Glide decoder for InputStream sources. It copies the whole stream into a ByteBuffer and passes
 * it to a BufferDrawableDecoder, so streams and buffers decode the same way.
 */
package decoder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream form of BufferDrawableDecoder: reads the stream whole, then decodes it the same way.
 */
public class StreamDrawableDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final BufferDrawableDecoder bufferDecoder;

    public StreamDrawableDecoder(Context context) {
        this.bufferDecoder = new BufferDrawableDecoder(context);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Drawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // The whole image is held in memory before decoding, and the requested width and height
        // are passed on unchanged.
        return bufferDecoder.decode(ByteBufferUtil.fromStream(source), width, height, options);
    }
}
