/*
 * Adapter between the banner library's ImageLoader and Glide: the banner passes each page's path
 * object and target view, and Glide loads it within the given context's lifecycle.
 */
package com.example.administrator.crossingschool.net.imageloder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.youth.banner.loader.ImageLoader;

/** Loads banner pages (URLs or resources) with Glide. */
public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
