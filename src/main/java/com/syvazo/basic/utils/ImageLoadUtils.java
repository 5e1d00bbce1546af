/*
 * Thin wrappers that start an ImageLoader request for a URL and either bind the result to an
 * ImageView or hand it to a callback at a given size. The variants differ only in which builder
 * options they add: placeholder and error resources, a flip flag, or noCache.
 */
package com.syvazo.basic.utils;

import android.widget.ImageView;

import image.ImageLoader;
import image.ImageRequest.ImageLoadCallback;

public abstract class ImageLoadUtils {
    /**
     * --------------------------------------- Image加载 ----------------------------------------------
     */
    public static void loadImage(String url,ImageView imageView){

        ImageLoader.load(null,url).into(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView,int placeholder,int error){
        ImageLoader.load(null, url).placeholder(placeholder).error(error).into(imageView);
    }

    /** 翻转图片 */
    public static void loadImageWithFlip(String url, ImageView imageView,boolean isFlip){
        // True maps to 1 and false to -1 for the loader's flip option.
        int flip = isFlip ? 1:-1;
        ImageLoader.load(null, url).flip(flip).into(imageView);
    }

    public static void loadImageDefault(String url,ImageView imageView){
        // This variant skips the cache, unlike loadImage.
        ImageLoader.load(null, url).noCache().into(imageView);
    }

    public static void loadImageWithPlaceholderNoCache(String url, ImageView imageView,int placeholder,int error){
        ImageLoader.load(null, url).noCache().placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * --------------------------------------- Get Image----------------------------------------------
     */
    public static void loadImageWithCallback(String url, int imageWidth, int imageHeight, ImageLoadCallback callback) {
        ImageLoader.load(null, url).into(callback, imageWidth, imageHeight);
    }
}
