/*
 * A Glide bitmap transformation whose radius is fixed in pixels when it is built; equals, hashCode
 * and updateDiskCacheKey all derive from the same ID string and that radius, so Glide reuses
 * cached results only for a matching radius.
 */
package com.example.administrator.crossingschool.net.imageloder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Center-crops the image and rounds its corners by the given radius in dp. */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.example.administrator.crossingschool.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels by screen density, e.g. 8 dp at density 2.75 gives round(22.0) =
        // 22 px.
        radius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Crops first so the corners are rounded on the final output size, not on the source
        // bitmap.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
        // Adds the radius as four big-endian bytes, so transforms that differ only in radius get
        // different disk-cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
