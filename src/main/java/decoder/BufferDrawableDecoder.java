/*
 * Glide resource decoder that turns a ByteBuffer of image bytes into a Drawable. From Android P it
 * uses ImageDecoder, which can return an animated drawable; on earlier versions it copies the
 * remaining bytes and decodes a single bitmap. The result is wrapped in a DrawableResource whose
 * size is estimated from the drawable's intrinsic dimensions.
 */
package decoder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes image data that Glide's own decoders leave (animated WebP, HEIF...) into a Drawable: the
 * platform's ImageDecoder where there is one, a plain bitmap otherwise.
 */
public class BufferDrawableDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    private final Context context;

    public BufferDrawableDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        // Accepts every buffer without inspecting it, so format checks happen only in decode.
        return true;
    }

    @Override
    public Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        Drawable drawable;
        // The requested width and height are not used; the image decodes at its own size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(source));
        } else {
            // Copying consumes the buffer, leaving its position at the limit.
            byte[] bytes = new byte[source.remaining()];
            source.get(bytes);
            drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        return new DrawableResource<Drawable>(drawable) {
            @NonNull
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                // Estimates four bytes per pixel, as for ARGB_8888, so 100x50 gives 20000. The
                // floor of 1 covers drawables that report -1 for an unknown size, where the
                // product can be zero or negative.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            }

            // Nothing is handed back to a pool when Glide releases this resource.
            @Override
            public void recycle() {
            }
        };
    }
}
