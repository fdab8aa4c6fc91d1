/*
 * Both public methods build a system intent and pass it to start. start launches the intent from a
 * headless result fragment and returns a stream fed by a fresh PublishSubject bound to that
 * fragment. A delivered intent is kept only if it carries a uri; it is then turned into a file
 * path and kept only if its duration passes checkDuration, which toasts the reason for any
 * refusal. The camera is told only the maximum length, so the minimum is enforced after recording.
 */
package com.example.administrator.crossingschool.util.choose;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.example.administrator.crossingschool.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Records or picks a video through the system apps and emits its file path. */
public class RxChooseHelper {
    /**
     * The tag under which the single result fragment of an activity is looked up and reused.
     */
    private static final String TAG = "RxChooseResultFragment";

    /** Opens the camera to record a video of at most maxSec seconds. */
    public static Observable<String> videoRecord(FragmentActivity activity, int maxSec, int minSec) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSec);
        // Quality 1 asks the camera app for high quality; the duration limit is given in seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return start(activity, intent, maxSec, minSec);
    }

    /** Opens the gallery to pick a video between minSec and maxSec seconds long. */
    public static Observable<String> videoChoose(FragmentActivity activity, int maxSec, int minSec) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        return start(activity, intent, maxSec, minSec);
    }

    private static Observable<String> start(FragmentActivity activity, Intent intent, int maxSec, int minSec) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxChooseResultFragment fragment = (RxChooseResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = RxChooseResultFragment.newInstance();
            // commitNow attaches the fragment at once, so it can start the activity just below;
            // allowing state loss lets this run even after the state has been saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<Intent> subject = PublishSubject.create();
        fragment.bindSubject(subject);
        fragment.startActivityForResult(intent, RxChooseResultFragment.CHOOSE_REQUEST);
        // Nothing is emitted for a result without a data uri.
        return subject.filter(data -> data.getData() != null)
                .map(data -> toPath(activity, data.getData()))
                .filter(path -> checkDuration(path, maxSec, minSec));
    }

    private static String toPath(FragmentActivity activity, Uri uri) {
        // A file uri already holds the path; a content uri is looked up in the DATA column, with
        // the uri's own path as the fallback.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    /** Refuses a video whose length is known and outside [minSec, maxSec]. */
    private static boolean checkDuration(String path, int maxSec, int minSec) {
        // -1 stands for an unknown length, and a video with an unknown length passes both checks.
        long ms = -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) ms = Long.parseLong(d);
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (ms >= 0 && ms < minSec * 1000L) {
            ToastUtils.showShort("视频时长不能少于" + minSec + "秒");
            return false;
        }
        // There is one second of slack above maxSec: with maxSec 15, 16000 ms passes and 16001 ms
        // is refused.
        if (ms > (maxSec + 1) * 1000L) {
            ToastUtils.showShort("视频时长不能超过" + maxSec + "秒");
            return false;
        }
        return true;
    }
}
