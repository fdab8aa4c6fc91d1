/*
 * Reports display pixels and density, and wraps the grab of one video frame in an Observable that
 * works on an IO thread and delivers on the main thread.
 */
package com.example.administrator.crossingschool.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Screen size, and a frame grabbed from a video file. */
public class ScreenUtil {

    /**
     * Resources.getSystem() gives the metrics of the whole display, without needing an activity or
     * its configuration.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Emits the frame at timeUs on the main thread; completes empty when none can be read. */
    public static Observable<Bitmap> screenVideoFrame(final String path, final long timeUs) {
        return Observable.<Bitmap>create(emitter -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // timeUs is in microseconds, so 3 s is 3000000.
                Bitmap frame = retriever.getFrameAtTime(timeUs);
                if (frame != null) emitter.onNext(frame);
            } catch (Exception ignored) {
            } finally {
                try {
                    // The retriever holds native resources, so it is released whether or not the
                    // grab succeeded.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // Completion follows every attempt, so a failure reaches subscribers as an empty
            // stream, never as onError.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
