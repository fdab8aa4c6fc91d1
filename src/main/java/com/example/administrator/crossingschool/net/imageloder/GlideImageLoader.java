/*
 * Static helpers that load remote images into ImageViews with Glide. Most of them first turn a
 * relative path into an absolute URL on the learning host through prefixUrl. They differ in
 * placeholder, decode size and transforms. loadIntoUseFitWidth sets the view's height from the
 * loaded image's aspect ratio instead.
 */
package com.example.administrator.crossingschool.net.imageloder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.crossingschool.GlideApp;
import com.example.administrator.crossingschool.R;

public final class GlideImageLoader {


    /**
     * Returns quietly when the view or the url is null, so no request starts. Otherwise it shows
     * the fixed loading drawable until the image arrives.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null || url == null) {
            return;
        }
        GlideApp
                .with(context)
                .load(prefixUrl(url))
                .placeholder(R.drawable.loading)
                .into(imageView);
    }

    /**
     * override(1000, 8000) makes Glide decode at that fixed size instead of the view's measured
     * size, so tall images keep more detail.
     */
    public static void loadImageAll(Context context, ImageView imageView, String url) {
        if (imageView == null || url == null) {
            Log.e("TAG uWorldMainEntity111", "1111111111111111111111111111111111111111111111");
            return;
        }
        Log.e("TAG111 uWorldMainEntity", url);
        GlideApp
                .with(context)
                .load(prefixUrl(url))
                .placeholder(R.drawable.loading)
                .override(1000, 8000)
                .into(imageView);
    }

    /**
     * Any string that starts with "http" is returned unchanged. Any other string is treated as a
     * path on the learning host, so "/img/a.png" becomes the host followed by "/img/a.png". The
     * path is appended with no separator, so it must start with a slash.
     */
    private static String prefixUrl(String url) {
        String newUrl = "";
        if (!url.startsWith("http") && !url.startsWith("https")) {
            newUrl = "http://web.learning.example" + url;
        } else {
            newUrl = url;
        }
        return newUrl;

    }

    /**
     * Same as the three-argument loadImage, but the caller chooses the placeholder resource.
     */
    public static void loadImage(Context context, ImageView imageView, int placeholder, String url) {
        if (imageView == null || url == null) {
            return;
        }
        GlideApp
                .with(context)
                .load(prefixUrl(url))
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Unlike the other loaders, a null url does not return early: Glide still gets a request, with
     * a null model. centerCrop runs before GlideRoundTransform(context, 11), so the corners are
     * applied to the cropped image. dontAnimate turns off the crossfade.
     */
    public static void loadRoundCorner(Context context, ImageView imageView, int placeholder, String url) {
        if (imageView == null) {
            return;
        }
        GlideApp
                .with(context)
                .load(url == null ? null : prefixUrl(url))
                .centerCrop()
                .transform(new GlideRoundTransform(context, 11))
                .dontAnimate()
                .placeholder(placeholder)
                .into(imageView);
    }

    public interface OnLoadImageListener {

    }

    public static void loadImageListener(Context context, String path, final OnLoadImageListener listener) {

    }

    /**
     * Uses plain Glide rather than GlideApp and does not pass the url through prefixUrl, so the
     * url must already be absolute.
     */
    public static void loadIntoUseFitWidth(Context context,  String url,  final ImageView imageView) {
    Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (imageView == null) {
                return false;
            }
            // FIT_XY stretches the drawable to fill the view, so the height set below decides the
            // shown aspect ratio.
            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            // Example: a view 500 wide with 10 padding on each side gives vw = 480. A 240x360
            // image then gives scale 2.0, and the height becomes 720 plus the vertical padding. A
            // view not yet laid out has width 0, so its height shrinks to the padding alone.
            float scale = (float) vw / (float) resource.getIntrinsicWidth();
            int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
            params.height = vh;
            imageView.setLayoutParams(params);
            // Returning false lets Glide still put the drawable into the target after the height
            // is changed.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's normal error handling.
            return false;
        }
    }).into(imageView);
    }
}
