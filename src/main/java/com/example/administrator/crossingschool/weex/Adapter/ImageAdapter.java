/*
 * Weex image loader that hands each image URL to Glide for the given ImageView; quality and
 * strategy are ignored.
 */
package com.example.administrator.crossingschool.weex.Adapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;

/** Loads weex page images with Glide. */
public class ImageAdapter implements IWXImgLoaderAdapter {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        // The work is posted to the main looper so the view is touched on the UI thread whichever
        // thread calls setImage.
        main.post(() -> {
            if (view == null || view.getLayoutParams() == null) return;
            if (TextUtils.isEmpty(url)) {
                view.setImageBitmap(null);
                return;
            }
            // A URL beginning with "//" gets an "http:" prefix before loading.
            Glide.with(view.getContext()).load(url.startsWith("//") ? "http:" + url : url).into(view);
        });
    }
}
