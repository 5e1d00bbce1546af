/*
 * Collects the settings for one Glide load and runs the load when an into method is called.
 * Placeholder, error and cache settings go straight into a RequestOptions. Crop, flip and corner
 * settings are kept as fields and turned into bitmap transformations by buildOptions when the load
 * starts. into(ImageView) lets Glide put the result in the view and can report it to a listener;
 * the into(ImageLoadCallback) overloads load a Bitmap into a custom target and hand it to the
 * callback.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * One image load being set up: placeholder, error image, crop, rounded corners, flip, cache and a
 * listener, in any order, ending in into(ImageView) or into(ImageLoadCallback). Crops apply first,
 * then the flip, then the rounded corners.
 */
public final class ImageRequest {
    /** Corner bits of roundedCorners: 15 rounds all four. */
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;
    /**
     * A mask with all four bits set; any roundedCorners value that includes every one of them
     * takes the uniform RoundedCorners path.
     */
    private static final int CORNER_ALL = 15;

    /** The loaded bitmap; onLoadFail when the load fails. */
    public interface ImageLoadCallback {
        void onResourceReady(Bitmap bitmap);

        default void onLoadFail() {
        }
    }

    /** Told of the drawable shown by into(ImageView), or of the failure. */
    public interface DrawableLoadListener {
        void onDrawableReady(Drawable drawable);

        void onLoadFail();
    }

    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();
    private boolean centerCrop;
    private boolean circleCrop;
    private int cornerRadius;
    private int corners;
    private int flip;
    private DrawableLoadListener listener;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest placeholder(int resId) {
        // Each RequestOptions call returns the options to use next, so the result is stored back.
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        options = options.error(resId);
        return this;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest circleCrop() {
        circleCrop = true;
        return this;
    }

    /** Rounds the corners named by the CORNER_* bits (15 for all) with this radius in pixels. */
    public ImageRequest roundedCorners(int radius, int corners) {
        this.cornerRadius = radius;
        this.corners = corners;
        return this;
    }

    /** 1 mirrors the image left to right; any other value leaves it as it is. */
    public ImageRequest flip(int flip) {
        this.flip = flip;
        return this;
    }

    /** Neither reads nor writes the memory and disk caches. */
    public ImageRequest noCache() {
        options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        return this;
    }

    public ImageRequest listener(DrawableLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        Context ctx = context != null ? context : view.getContext();
        RequestBuilder<Drawable> builder = Glide.with(ctx).load(url).apply(buildOptions());
        // The listener is copied when the load starts, so a later listener() call does not change
        // this load.
        final DrawableLoadListener drawableListener = listener;
        if (drawableListener != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    drawableListener.onLoadFail();
                    // Returning false lets Glide go on to show the error drawable in the view, as
                    // it would without a listener.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    drawableListener.onDrawableReady(resource);
                    // Again false, so Glide still sets the drawable on the view after the listener
                    // has seen it.
                    return false;
                }
            });
        }
        builder.into(view);
    }

    /** Loads the bitmap at its own size and hands it to the callback. */
    public void into(ImageLoadCallback callback) {
        into(callback, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /** Loads the bitmap fitted to width x height and hands it to the callback. */
    public void into(final ImageLoadCallback callback, int width, int height) {
        // Without a context the application is used, because a callback has no view to take one
        // from.
        Context ctx = context != null ? context : applicationContext();
        Glide.with(ctx).asBitmap().load(url).apply(buildOptions())
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFail();
                    }

                    // Nothing is released here, and the callback gets no notice when Glide clears
                    // the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private RequestOptions buildOptions() {
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // Transformations are added in this fixed order and MultiTransformation applies them in
        // list order, so a circle crop is computed before the flip and the corners.
        if (centerCrop) {
            transformations.add(new CenterCrop());
        }
        if (circleCrop) {
            transformations.add(new CircleCrop());
        }
        if (flip == 1) {
            transformations.add(new Flip());
        }
        // Rounding needs both a positive radius and at least one bit; a radius of 0 or corners of
        // 0 skips it.
        if (cornerRadius > 0 && corners != 0) {
            // Bits beyond the four are ignored, so 15 and 31 both give RoundedCorners(radius).
            if ((corners & CORNER_ALL) == CORNER_ALL) {
                transformations.add(new RoundedCorners(cornerRadius));
            } else {
                // Glide's argument order is top-left, top-right, bottom-right, bottom-left, while
                // the bit values put bottom-left at 4 and bottom-right at 8. For example, corners
                // 3 with radius 12 rounds only the top corners: 12, 12, 0, 0.
                transformations.add(new GranularRoundedCorners(
                        (corners & CORNER_TOP_LEFT) != 0 ? cornerRadius : 0,
                        (corners & CORNER_TOP_RIGHT) != 0 ? cornerRadius : 0,
                        (corners & CORNER_BOTTOM_RIGHT) != 0 ? cornerRadius : 0,
                        (corners & CORNER_BOTTOM_LEFT) != 0 ? cornerRadius : 0));
            }
        }
        // With no transformations, the collected options are used as they are.
        if (transformations.isEmpty()) {
            return options;
        }
        // A single transformation is applied directly instead of being wrapped in
        // MultiTransformation.
        if (transformations.size() == 1) {
            return options.transform(transformations.get(0));
        }
        return options.transform(new MultiTransformation<>(transformations));
    }

    private static Context applicationContext() {
        try {
            // Gets the current Application from the framework's ActivityThread by reflection; any
            // reflective failure becomes an IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Mirrors the bitmap left to right. */
    private static final class Flip extends BitmapTransformation {
        private static final String ID = "image.ImageRequest.Flip";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 about the bitmap's centre mirrors it within the same bounds.
            // outWidth and outHeight are not used, so the output keeps the input size.
            matrix.setScale(-1f, 1f, toTransform.getWidth() / 2f, toTransform.getHeight() / 2f);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public boolean equals(Object o) {
            // Every Flip equals every other and shares one hash and disk-cache key taken from ID,
            // so Glide's caches treat repeated flip requests as the same transformation.
            return o instanceof Flip;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key bytes are ID in UTF-8, so changing ID changes the disk-cache keys of flipped
            // images.
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
