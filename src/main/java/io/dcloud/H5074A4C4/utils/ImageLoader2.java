/*
 * Turns picture references into full addresses and hands them to Glide with the given placeholder.
 * Every load goes through resolve, so all loaders share one rule for absolute, slash-rooted and
 * relative references. The banner, news and plain overloads only forward to the first loadImage,
 * and the radius overloads add a crop and rounded corners.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.ServiceHosts;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads the app's pictures with Glide 3. A news picture given as a relative path is found under
 * that news's CDN folder; one starting with "/" on the news service.
 */
public class ImageLoader2 {

    /**
     * Null, empty and anything beginning with "http" (so https too) come back unchanged, before
     * any host is added. For example, resolve("daily", "a/b.jpg") gives the CDN news prefix
     * followed by "daily/a/b.jpg", passed through ServiceHosts.url.
     */
    public static String resolve(String newsName, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            return ServiceHosts.url("https://app.newsapp.example" + url);
        }
        return ServiceHosts.url("https://app.publisher.example/cdn/news/" + newsName + "/" + url);
    }

    public static void loadImage(String newsName, String url, Context context, ImageView imageView, int placeholder) {
        // The placeholder shows while loading and again if the load fails; DiskCacheStrategy.ALL
        // keeps both the downloaded source and the resized result on disk.
        Glide.with(context).load(resolve(newsName, url)).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Passes an empty news name, which resolve reads only for relative references.
        loadImage("", url, context, imageView, placeholder);
    }

    public static void loadBannerImage(String newsName, String url, Context context, ImageView imageView, int placeholder) {
        loadImage(newsName, url, context, imageView, placeholder);
    }

    public static void loadDefaultImage(Context context, ImageView imageView, int placeholder) {
        // Sets the resource directly, with no Glide request.
        imageView.setImageResource(placeholder);
    }

    public static void loadNewsImage(String newsName, String url, Context context, ImageView imageView, int placeholder) {
        loadImage(newsName, url, context, imageView, placeholder);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        // The crop runs before the rounding, so the corners are cut from the already cropped
        // picture.
        Glide.with(context).load(resolve("", url)).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropTransformation(context), new RoundedCornersTransformation(context, radius))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        loadRoundedImage(context, url, imageView, placeholder, radius);
    }
}
