/*
 * Builds and converts bitmaps for sharing and storage. It measures text, turns drawables into
 * bitmaps and stamps a title over an image under an overlay. It shrinks a bitmap into JPEG bytes
 * of at most 30 KB, falling back to PNG, decodes a bundled default image, and writes base64 data
 * or bitmaps to files. compressThumbnail uses decodeDefaultBitmap when it gets no bitmap and
 * compressToPng when JPEG compression throws. createShareImage uses measureTextWidth both to
 * shorten the title and to choose where it is drawn. saveBitmap reports through BmpInfoBean, while
 * saveBase64ToFile returns 0 for success and 1 for failure.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import com.syvazo.baduanjin.app.BDJApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapUtils {

    /**
     * Adds up the ceiling of each character's width, so the total can exceed the paint's own
     * measurement of the whole string. For widths 10.2 and 10.2 it gives 11 + 11 = 22 rather than
     * 20.4. A null or empty string measures 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }

    /**
     * Returns a BitmapDrawable's own bitmap, not a copy, so recycling the result also affects the
     * drawable. Other drawables are drawn into a new ARGB_8888 bitmap sized from their bounds, or
     * from their intrinsic size when the bounds are empty. A size of 0 or less, such as the -1
     * intrinsic size of a drawable with no natural size, becomes 1 so createBitmap gets a valid
     * size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

        Bitmap bitmap = null;

        int width = 0;
        int height = 0;
        if (!drawable.getBounds().isEmpty()){
            width = drawable.getBounds().width();
        }else {
            width = drawable.getIntrinsicWidth();
        }

        if (!drawable.getBounds().isEmpty()){
            height = drawable.getBounds().height();
        }else {
            height = drawable.getIntrinsicHeight();
        }

        if (width <= 0) width = 1;
        if (height <= 0) height = 1;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Overwrites the drawable's bounds with the bitmap's size so it fills the canvas; the
        // caller's drawable keeps these new bounds afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 在bmp上叠加背景图并绘制标题
     */
    public static Bitmap createShareImage(Resources r, Bitmap bmp, String title) {

        // For a 300-pixel-wide image, sideTextWidth is 300 - 20 = 280 and textWidth is 560 - 30 =
        // 530. That is roughly two wrapped lines of 280 pixels, the budget the title is cut down
        // to.
        int sidePadding = 10;
        int textSidePadding = 15;

        int sideTextWidth = bmp.getWidth() - (sidePadding * 2);
        int textWidth = sideTextWidth * 2 - textSidePadding * 2;
        Bitmap shareImage = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap bg = BitmapFactory.decodeResource(r, 2131755009);
        bg = Bitmap.createScaledBitmap(bg, bmp.getWidth(), bmp.getHeight(), false);

        AppLogger.info("BitmapUtils", " bg.getHeight " + bg.getHeight() + " bg.getWidth " + bg.getWidth() );
        Canvas canvas = new Canvas(shareImage);
        // The source image is drawn first and the scaled resource bitmap on top of it, so the
        // resource image covers the source wherever it is opaque.
        canvas.drawBitmap(bmp, 0, 0, null);
        canvas.drawBitmap(bg, 0, 0, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        // An over-long title loses two characters at a time from its end until the rest measures
        // under textWidth, then gets "..." appended. A 20-character title is tried at 18, 16, 14
        // characters and so on.
        if (BitmapUtils.measureTextWidth(textPaint, title) > textWidth) {
            String str = null;
            boolean fitted = false;
            for (int i = 1; i * 2 <= title.length(); i++) {
                str = title.substring(0, title.length() - i * 2 );
                if (BitmapUtils.measureTextWidth(textPaint, str) < textWidth) {
                    title = str + "...";
                    fitted = true;
                    break;
                }
            }
            // 截不到合适长度时使用最后一次截取的结果
            if (!fitted && str != null) {
                // The last cut tried is the title minus its largest even number of characters.
                // That is an empty string for an even-length title and the first character for an
                // odd one, with no "..." added.
                title = str;
            }
        }

        // StaticLayout wraps the title at sideTextWidth pixels. A title measured wider than that
        // spans more than one line and is drawn from y = 180, 20 pixels higher than a one-line
        // title at 200.
        StaticLayout nameLayout = new StaticLayout(title, textPaint, sideTextWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        canvas.save();
        if (BitmapUtils.measureTextWidth(textPaint, title) > sideTextWidth) {
            canvas.translate(sidePadding, 180);
        } else {
            canvas.translate(sidePadding, 200);
        }

        nameLayout.draw(canvas);
        canvas.save();
        canvas.restore();

        return shareImage;

    }


    /**
     * Compresses to JPEG and keeps re-encoding, lowering quality by 4 per pass, until the bytes
     * fit in 30 * 1024 = 30720. When bmp is null, the bundled default image is used and recycled
     * at the end because it was created here. Otherwise bmp is recycled only when recycle is true,
     * and only after the fallback below has had the chance to scale it.
     */
    public static byte[] compressThumbnail(Bitmap bmp, int thumbMaxSide, boolean recycle) {

        byte[] result = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp == null) {
            bmp = decodeDefaultBitmap(BDJApplication.getAppContext());
            recycle = true;
        }

        try {

            int quality = 100;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            AppLogger.info("BitmapUtils", String.format("readThumbDataCompress quality=%s", quality));
            // Each pass resets the stream, so the size check sees only the latest encoding rather
            // than the sum of all passes.
            while (baos.toByteArray().length > 30 * 1024) {
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality = quality - 4;
                AppLogger.info("BitmapUtils", String.format("readThumbDataCompress quality=%s length=%s", quality, baos.toByteArray().length));
            }

            // result is assigned only after the loop ends. An exception thrown while compressing
            // leaves it null, which sends control to the PNG fallback below.
            result = baos.toByteArray();

            AppLogger.info("BitmapUtils", String.format("readThumbDataCompress result.length=%s", result.length));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (result == null) {

            // The fallback scales to a thumbMaxSide by thumbMaxSide square regardless of the
            // source's aspect ratio and encodes it as PNG, with no size limit. compressToPng has
            // already recycled thumb, so the isRecycled check skips a second recycle.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, thumbMaxSide, thumbMaxSide, true);
            result = compressToPng(thumb, true);
            if (thumb != null && !thumb.isRecycled()) {
                thumb.recycle();
            }

        }

        if (recycle && bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }

        return result;
    }

    /**
     * Encodes bmp as PNG, where the quality of 100 has no effect because PNG is lossless. The
     * bytes are already in the stream when bmp is recycled, so the output is complete. A bmp
     * recycled here must not be drawn by the caller afterwards.
     */
    public static byte[] compressToPng(Bitmap bmp, boolean needRecycleBmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if (needRecycleBmp) {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Decodes the bundled default resource as RGB_565, which uses two bytes per pixel and has no
     * alpha channel, half the memory of ARGB_8888. The decoder gets a 16 KB scratch buffer.
     */
    public static Bitmap decodeDefaultBitmap(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[16 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeResource(context.getResources(), 2131230964, options);
    }


    /**
     * Returns 0 once the decoded bytes are written to path, and 1 on any exception. That covers a
     * null or malformed string, an unwritable path and a failed write. The inner finally closes
     * the stream even when the write fails.
     */
    public static int saveBase64ToFile(String base64, String path) {


        int result = 0;

        try {

            // 去掉逗号前的数据头
            String data = base64.contains(",") ? base64.split(",")[1] : base64;

            // For "data:image/png;base64,QUJD" the split keeps "QUJD". split keeps only the text
            // between the first and second comma. Input ending in a comma gives a one-element
            // array, and reading index 1 throws, so the method returns 1.
            byte[] buffer = Base64.decode(data, Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(path);
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = 1;
        }

        return result;

    }


    /** What saveBitmap did: state is true once the file is written; errmsg says why not. */
    public static class BmpInfoBean {
        public boolean state;
        public String errmsg;
        /**
         * Absolute path of the written file, set only together with state true.
         */
        public String path;
    }

    /**
     * Decodes base64 image data, with or without a "data:image/...;base64," header. null when it
     * is empty or no image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // Unlike saveBase64ToFile, everything after the first comma is kept. Base64.decode
            // throws IllegalArgumentException on bad input, which is caught below, and
            // decodeByteArray returns null when the bytes are not a decodable image.
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap to the app's picture folder as fileName (format 0: PNG, else JPEG) and adds
     * it to the gallery. A bitmap whose longer side passes maxSide is scaled down to it first
     * (maxSide 0 or less keeps the size). Only the last part of fileName is used, so it can't
     * leave the folder.
     */
    public static BmpInfoBean saveBitmap(Bitmap bitmap, String fileName, int format, int maxSide) {
        BmpInfoBean info = new BmpInfoBean();
        if (bitmap == null) {
            info.errmsg = "图片解析失败";
            return info;
        }
        Context context = BDJApplication.getAppContext();
        Bitmap out = bitmap;
        // Scaling keeps the aspect ratio: a 4000 x 3000 bitmap with maxSide 1080 gets scale 0.27
        // and becomes 1080 x 810. Math.max keeps a very thin side from rounding down to 0. The
        // input bitmap is not recycled here.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 0 && longer > maxSide) {
            float scale = (float) maxSide / longer;
            out = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        boolean png = format == 0;
        // getName drops any directory part, so "a/b/photo" becomes "photo". A null or empty name
        // becomes "temp_image" before the extension is added.
        String name = new File(fileName == null || fileName.isEmpty() ? "temp_image" : fileName).getName();
        File file = new File(FileUtils.getImageDir(context), name + (png ? ".png" : ".jpg"));
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 90 shapes JPEG output only; PNG output ignores it.
                out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            info.state = true;
            info.path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            info.errmsg = "保存失败，请重试";
            return info;
        }
        // The gallery steps run only after a successful write, and their failures are only logged.
        // state stays true and path stays set even if the image never reaches the gallery.
        // insertImage adds a media-store entry built from the file, and the broadcast asks the
        // media scanner to index the file at its own path.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), info.path, name, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
