/*
 * Shows a Camera2 preview on a SurfaceView. The constructor registers as the holder callback, and
 * surfaceCreated calls initCamera. initCamera starts a HandlerThread, builds an ImageReader, and
 * opens the camera through mStateCallback. onOpened stores the device and calls createPreview,
 * which opens a capture session whose CCSStateCallback starts the repeating preview request.
 * closeCamera and stopThread undo this on surface destruction or camera switch. All of these
 * methods share the device, session, reader and thread fields.
 */
package com.example.administrator.crossingschool.weex.util;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;

public class Camera2Helper implements SurfaceHolder.Callback {
    /**
     * Built on the main looper, so camera, session and image callbacks all run on the UI thread;
     * set to null by stopThread.
     */
    private Handler mainHandler;
    private HandlerThread handlerThread;

    /**
     * Size for the ImageReader; call setWidth and setHeight with values of at least 1 before the
     * surface is created, because ImageReader.newInstance rejects smaller sizes.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * volatile because state callbacks and closeCamera write it, while onConfigured and
     * switchCamera read it.
     */
    private volatile CameraDevice mCameraDevice;

    private ImageReader mImageReader;
    /**
     * Turned into the Camera2 id string with String.valueOf, so 0 opens camera "0".
     */
    private int mCameraId;
    private CameraCaptureSession mCameraCaptureSession;

    private final SurfaceView mSurfaceView;

    /**
     * The camera does not open here; it opens only once the holder reports surfaceCreated.
     */
    public Camera2Helper(int cameraId, SurfaceView surfaceView) {
        this.mCameraId = cameraId;
        mSurfaceView = surfaceView;
        mSurfaceView.setKeepScreenOn(true);
        mSurfaceView.getHolder().addCallback(this);

    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        // A non-null device means initCamera has run, so handlerThread exists for stopThread
        // below.
        if (mCameraDevice == null) {
            return;
        }
        closeCamera();//关闭摄像头
        // Toggles 1 to 0; any other id, such as 0 or 2, becomes 1.
        if (1 == mCameraId) {
            mCameraId = 0;
        } else {
            mCameraId = 1;
        }
        stopThread();
        // closeCamera removed this callback, so it is re-added here. initCamera is called directly
        // because the surface already exists and surfaceCreated will not fire again.
        mSurfaceView.getHolder().addCallback(this);//重新注册回调
        initCamera();//重新加载摄像头
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initCamera();//加载摄像头
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Tears everything down, then re-registers because closeCamera removed the callback; the next
     * surfaceCreated then reopens the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();//关闭摄像头
        stopThread();
        mSurfaceView.getHolder().addCallback(this);//重新注册回调
    }

    /**
     * * 关闭摄像
     */

    public void closeCamera() {
        // Closes the session, then the device, then the reader, nulling each one so a repeated
        // call does nothing. It also detaches this object from the holder.
        if (null != mCameraCaptureSession) {
            mCameraCaptureSession.close();
            mCameraCaptureSession = null;//把捕获会话赋空
        }
        if (null != mCameraDevice) {
            mCameraDevice.close();
            mCameraDevice = null;//把摄像设备赋空
        }
        if (null != mImageReader) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mSurfaceView.getHolder() != null) {
            mSurfaceView.getHolder().removeCallback(this);//移除
        }
    }

    /**
     * 停止线程
     */

    public void stopThread() {
        // quitSafely lets queued messages finish, and join blocks until the thread ends.
        // handlerThread must be non-null here. If the join is interrupted, both fields keep their
        // values.
        handlerThread.quitSafely();//退出线程的消息队列
        try {
            handlerThread.join();
            handlerThread = null;//把线程赋空
            mainHandler = null;//把消息队列赋空
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    private void initCamera() {
        //一个用于运行消息循环的线程
        handlerThread = new HandlerThread("Camera2");
        //开始线程
        handlerThread.start();
        //使用主线程的Looper构造Handler
        mainHandler = new Handler(mSurfaceView.getContext().getMainLooper());
        // maxImages of 1 lets the reader hold a single frame at a time.
        mImageReader = ImageReader.newInstance(mWidth, mHeight, ImageFormat.YUV_420_888, 1);

        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {

            @Override
            public void onImageAvailable(ImageReader reader) {
            }
        }, mainHandler);//添加监听,设置回调的内容
        CameraManager cameraManager = (CameraManager) mSurfaceView.getContext().getSystemService(mSurfaceView.getContext().CAMERA_SERVICE); // 支持提供对相机设备的查询和连接对象。
        try {
            // openCamera is asynchronous; the outcome arrives on mStateCallback through
            // mainHandler. If it throws, only a stack trace is printed and mCameraDevice stays
            // null.
            cameraManager.openCamera(String.valueOf(mCameraId), mStateCallback, mainHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * CameraDevice.StateCallback是CameraDevice状态更改的回调对象
     */

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        // Receives the open, disconnect and error results of the openCamera call in initCamera.
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            mCameraDevice = camera;
            createPreview();//创建预览
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            // Clears the field only when it still refers to the failing device, so a device from a
            // later open is kept.
            if (mCameraDevice == camera) {
                mCameraDevice = null;
            }
        }
    };

    /**
     * 创建预览
     */

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createPreview() {
        // Runs only from onOpened, so mCameraDevice is non-null here.
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(mSurfaceView.getHolder().getSurface());
            // The session's only output is the SurfaceView surface, which is also the request
            // target; a request target must be one of the session outputs.
            mCameraDevice.createCaptureSession(Arrays.asList(new Surface[]{mSurfaceView.getHolder().getSurface()}), new CCSStateCallback(builder), mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 捕获会话配置完成后开始重复发送预览请求
     */

    class CCSStateCallback extends CameraCaptureSession.StateCallback {

        /**
         * Holds the preview request built in createPreview until the session is configured.
         */
        private CaptureRequest.Builder previewRequestBuilder;

        CCSStateCallback(CaptureRequest.Builder previewRequestBuilder) {
            this.previewRequestBuilder = previewRequestBuilder;
        }

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            // The device may have been closed while the session was being configured; returning
            // here skips starting the preview.
            if (null == mCameraDevice) {
                return;
            }
            mCameraCaptureSession = cameraCaptureSession;
            try {
                // Finally, we start displaying the camera preview.最后，我们开始显示相机预览。
                CaptureRequest previewRequest = previewRequestBuilder.build();
                // With a null capture listener, no per-frame results are observed; the request
                // repeats until the session is closed.
                mCameraCaptureSession.setRepeatingRequest(previewRequest, null, mainHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {

        }
    }


}
