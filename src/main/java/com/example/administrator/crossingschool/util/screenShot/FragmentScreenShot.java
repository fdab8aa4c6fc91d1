/*
 * Captures one frame of the screen from a headless fragment. startScreenShot asks the user for
 * screen-capture permission. When onActivityResult reports approval, the code builds a
 * MediaProjection and mirrors the screen through a VirtualDisplay into a one-image ImageReader.
 * After a 3-second delay it reads the latest frame into a Bitmap. The projection, display and
 * reader are shared fields that screenShot releases after each attempt, so every capture needs a
 * new permission round, and results reach the CallBack set through setCallBack.
 */
package com.example.administrator.crossingschool.util.screenShot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import com.example.administrator.crossingschool.util.ScreenUtil;
import com.example.administrator.crossingschool.util.ToastUtils;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 利用 MediaProjection 和 VirtualDisplay 截屏,
 * 通过 image 获取 bitmap 后释放 VirtualDisplay 与 MediaProjection.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FragmentScreenShot extends Fragment {

    public static final String TAG = "FragmentScreenShot";

    /**
     * Request code that ties the permission result back to this fragment; a result with any other
     * code, or a denied request, is ignored.
     */
    private static final int REQUEST_SCREEN_SHOT = 588;

    private CallBack callBack;
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    public static FragmentScreenShot newInstance() {
        Bundle args = new Bundle();
        FragmentScreenShot fragment = new FragmentScreenShot();
        fragment.setArguments(args);
        return fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startScreenShot() {
        // Needs the fragment to be attached, since getContext() supplies the system service; the
        // manager is kept for setUpMediaProjection.
        mediaProjectionManager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_SHOT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_SCREEN_SHOT == requestCode && resultCode == Activity.RESULT_OK) {
            // Order matters: the projection must exist before setUpVirtualDisplay uses it, and the
            // 3000 ms delay gives the virtual display time to render a frame into the reader
            // before it is read.
            setUpMediaProjection(resultCode, data);
            setUpVirtualDisplay();
            screenShotDelayed(3000);
        }
    }

    private void screenShotDelayed(long delay) {
        if (callBack != null) {
            callBack.onStart();
        }
        // The Handler binds to the Looper of the thread running onActivityResult, so run executes
        // on that thread after delay milliseconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Bitmap bitmap = screenShot();
                if (bitmap != null) {
                    if (callBack != null) {
                        callBack.onScreenShot(bitmap);
                    }
                    if (callBack != null) {
                        callBack.onStop();
                    }
                } else {
                    // On failure the toast appears and the callback gets no bitmap; onStop is not
                    // called, so onStart goes unmatched.
                    ToastUtils.showShort("截屏失败");
                    if (callBack != null) {
                        callBack.onScreenShot(null);
                    }
                }
            }
        }, delay);
    }

    private void setUpVirtualDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int width = ScreenUtil.getScreenWidth();
            int height = ScreenUtil.getScreenHeight();
            int density = ScreenUtil.getScreenDensity(getContext());
            // With maxImages of 1 the reader holds only the newest frame, which acquireLatestImage
            // reads later.
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
            // Renders the screen at its own size and density straight into the reader's surface.
            virtualDisplay = mediaProjection.createVirtualDisplay("screen", width, height, density,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, imageReader.getSurface(), null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setUpMediaProjection(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && null != data) {
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            Objects.requireNonNull(mediaProjection);
        }
    }

    public Bitmap screenShot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Null means no frame has arrived yet; resources are still released so the next
            // capture starts from nothing.
            Image image = imageReader.acquireLatestImage();
            if (image == null) {
                release();
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Buffer rows can be wider than the image. For example, a width of 1080, a pixelStride
            // of 4 and a rowStride of 4352 give a rowPadding of 4352 - 4320 = 32 bytes, which is 8
            // extra pixels.
            int rowPadding = rowStride - pixelStride * width;

            // The bitmap is as wide as a padded row (1080 + 32 / 4 = 1088 in that example), so
            // copyPixelsFromBuffer reads the buffer row by row without skew.
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);

            // Crops the padding columns off, leaving exactly width by height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            image.close();
            release();
            return bitmap;
        }
        return null;
    }

    /**
     * 释放 VirtualDisplay 与 MediaProjection。
     */
    public void release() {
        // virtualDisplay serves as the marker that resources are held; while it is null, the call
        // returns without touching the reader or projection.
        if (null == virtualDisplay) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            virtualDisplay.release();
        }
        virtualDisplay = null;
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjection.stop();
        }
        mediaProjection = null;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onStart fires before the delay, then onScreenShot receives the bitmap or null.
     */
    public interface CallBack {
        void onStart();
        void onScreenShot(Bitmap bitmap);
        void onStop();
    }
}
