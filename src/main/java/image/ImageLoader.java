package image;

import android.content.Context;

/**
 * Starts an image request over Glide: {@code ImageLoader.load(context, url)} then the request's
 * options, ending in into(view) or into(callback). A null context means the app's: the target
 * view's context, or the application when the bitmap goes to a callback.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequest load(Context context, String url) {
        return new ImageRequest(context, url);
    }
}
