/*
 * Records the screen to a file through MediaProjection, driven from a fragment. startRecorder
 * stores the path and opens the system capture-consent screen. onActivityResult turns the grant
 * into a MediaProjection, builds video and audio encoder configs, creates a ScreenRecorder and
 * starts it after 500 ms. Recorder events reach the registered CallBack through handlers. Either
 * stopRecorder or the recorder's own onStop ends the session through the shared isRecording and
 * mRecorder fields. The fragment must stay attached to an activity throughout, since consent,
 * toasts and callbacks go through it.
 */
package com.example.administrator.crossingschool.util.screenRecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.BaseApplication;
import com.gensee.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MediaProjection exists only from API 21. TargetApi just silences lint, so callers must make sure
 * the device is on Lollipop or later.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class
FragmentScreenRecord extends Fragment {
    public static final String TAG = "TAG";

    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private AudioManager audioManager;

    private static final int REQUEST_MEDIA_PROJECTION = 851;
    /**
     * This flag is set as soon as a recorder is created, before it actually starts, and only
     * stopRecorder clears it.
     */
    private boolean isRecording;

    private ScreenRecorder mRecorder;
    private String savePath;
    private CallBack mCallBack;

    public static FragmentScreenRecord newInstance() {
        Bundle args = new Bundle();
        FragmentScreenRecord fragment = new FragmentScreenRecord();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calling this while recording only replaces savePath. The running recorder keeps the path it
     * was built with, and no new consent is requested.
     */
    public void startRecorder(String filePath) {
        this.savePath = filePath;
        if (!isRecording) {
            startCaptureIntent();
        }
    }

    /**
     * A second call finds isRecording false and does nothing. This matters because the recorder's
     * onStop also calls this after quit.
     */
    public void stopRecorder() {
        if (isRecording) {
            if (mRecorder != null) {
                mRecorder.quit();
            }
            mRecorder = null;
            isRecording = false;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private void startCaptureIntent() {
        mMediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a denied consent, and a result that arrives while a session is
        // running are all ignored.
        if (REQUEST_MEDIA_PROJECTION == requestCode) {
            if (resultCode == Activity.RESULT_OK && !isRecording) {
                setUpMediaProjection(resultCode, data);
                VideoEncodeConfig video = createVideoConfig();
                AudioEncodeConfig audio = createAudioConfig();
                // If no video size is supported, nothing is recorded, and the projection obtained
                // above is stopped again.
                if (video == null) {
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                        mediaProjection = null;
                    }
                    return;
                }
                mRecorder = createRecoder(mediaProjection, video, audio, savePath);
                // isRecording becomes true at once. If stopRecorder runs within the 500 ms, it
                // quits and clears mRecorder, and the delayed runnable then finds null and starts
                // nothing.
                startRecorderDelayed(500);
                isRecording = true;
            }
        }

    }

    private void startRecorderDelayed(long delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecorder != null) {
                    mRecorder.start();
                }
            }
        }, delay);
    }

    private ScreenRecorder createRecoder(MediaProjection mediaProjection, VideoEncodeConfig video,
                                         AudioEncodeConfig audio, final String savePath) {
        ScreenRecorder r = new ScreenRecorder(video, audio, 1, mediaProjection, savePath);
        r.setCallback(new ScreenRecorder.Callback() {
            long startTime = 0;

            @Override
            public void onStop(Throwable error) {
                // Cleanup and the client's onStop are posted to BaseApplication.handler. The file
                // handling below runs directly on whichever thread delivered onStop.
                BaseApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRecorder();
                        if (mCallBack != null) {
                            mCallBack.onStop();
                        }
                    }
                });
                // After a failure, the partial file is deleted. After success, the media scanner
                // is asked to index the file, but only while the fragment is still attached.
                if (error != null) {
                    error.printStackTrace();
                    FileUtil.deleteFile(savePath);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setData(Uri.fromFile(new File(savePath)));
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onStart() {
                // This callback goes through the activity's UI thread via getActivity(), so the
                // fragment must be attached when recording starts.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onStart();
                        }
                    }
                });
            }

            @Override
            public void onRecording(final long presentationTimeUs) {
                // The first reported timestamp becomes the zero point, and later ones are
                // converted from microseconds to milliseconds. For example, a start of 2,000,000
                // µs and a current value of 5,500,000 µs give 3500 ms.
                if (startTime <= 0) {
                    startTime = presentationTimeUs;
                }
                if (mCallBack != null) {
                    BaseApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            long time = (presentationTimeUs - startTime) / 1000;
                            mCallBack.onRecording(time);
                        }
                    });

                }
            }
        });


        return r;
    }

    /**
     * These encoder settings are fixed. isSupportSize looks only at the codec whose name matches
     * VIDEO_ENCODE.
     */
    private static final String VIDEO_ENCODE = "OMX.google.h264.encoder";
    private static final int VIDEO_BITRATE = 800000;
    private static final int VIDEO_IFRAME = 1;
    private static final int VIDEO_FRAME_RATE = 15;
    private static final int AUDIO_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectMain;
    private static final int AUDIO_BITRATE = 80000;
    private static final int AUDIO_SAMPLE_RATE = 44100;
    private static final int AUDIO_CHANNEL_COUNT = 1;
    private static final String AUDIO_ENCODE = "OMX.google.aac.encoder";

    private AudioEncodeConfig createAudioConfig() {
        return new AudioEncodeConfig(AUDIO_ENCODE, MediaFormat.MIMETYPE_AUDIO_AAC, AUDIO_BITRATE, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL_COUNT, AUDIO_PROFILE);
    }

    /**
     * Returns null, after a short toast, when getSupportSize finds no usable size;
     * onActivityResult then abandons the session.
     */
    private VideoEncodeConfig createVideoConfig() {
        final int[] size = getSupportSize();
        if (size == null) {
            Toast.makeText(getContext(), "不支持的分辨率", Toast.LENGTH_SHORT).show();
            return null;
        }
        int width = size[0];
        int height = size[1];
        MediaCodecInfo.CodecProfileLevel codecProfileLevel = getProfileLevel();
        return new VideoEncodeConfig(width, height, VIDEO_BITRATE,
                VIDEO_FRAME_RATE, VIDEO_IFRAME, VIDEO_ENCODE,
                MediaFormat.MIMETYPE_VIDEO_AVC, codecProfileLevel);
    }

    //设置H264 Baseline Profile
    private MediaCodecInfo.CodecProfileLevel getProfileLevel() {
        MediaCodecInfo.CodecProfileLevel codecProfileLevel = new MediaCodecInfo.CodecProfileLevel();
        codecProfileLevel.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        codecProfileLevel.level = 0;
        return codecProfileLevel;
    }

    //获取软编码支持的分辨率大小
    private int[] getSupportSize() {
        // Sizes are tried from smallest to largest and the first one the encoder accepts wins, so
        // a device that supports several sizes gets the smallest. Null means none passed.
        List<int[]> sizeList = new ArrayList<>();
        sizeList.add(new int[]{480, 360});
        sizeList.add(new int[]{720, 480});
        sizeList.add(new int[]{1280, 720});
        sizeList.add(new int[]{1920, 1080});
        sizeList.add(new int[]{3860, 2160});
        for (int[] k : sizeList) {
            if (isSupportSize(k[0], k[1])) {
                return k;
            }
        }
        return null;
    }

    //查询设备是否支持对应的分辨率
    private boolean isSupportSize(int width, int height) {
        // A new codec list is built on each call, that is, once per size tried.
        // getCapabilitiesForType throws when the codec lacks the AVC type, and that codec is then
        // skipped. A size passes if either the bare size or the size at VIDEO_FRAME_RATE is
        // supported.
        MediaCodecList allMediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo mediaCodecInfo : allMediaCodecList.getCodecInfos()) {
            if (mediaCodecInfo.getName().equals(VIDEO_ENCODE) && mediaCodecInfo.isEncoder()) {
                MediaCodecInfo.CodecCapabilities codecCapabilities;
                try {
                    codecCapabilities = mediaCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    if (codecCapabilities == null) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                if (videoCapabilities.isSizeSupported(width, height)) {
                    return true;
                }

                if (videoCapabilities.areSizeAndRateSupported(width, height, VIDEO_FRAME_RATE)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With null data no projection is requested, and mediaProjection keeps whatever it held
     * before.
     */
    private void setUpMediaProjection(int resultCode, Intent data) {
        if (data != null)
            mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
    }

    /**
     * Tears down the virtual display, then the projection, then the recorder, nulling each one.
     * When virtualDisplay is null it returns at once and leaves the other two as they are.
     */
    public void release() {
        if (virtualDisplay == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            virtualDisplay.release();
        }
        virtualDisplay = null;
        if (mediaProjection != null && Build.VERSION.SDK_INT >= 21) {
            mediaProjection.stop();
        }
        mediaProjection = null;
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.stop();
            mediaRecorder.release();

        }
        mediaRecorder = null;
    }


    /**
     * onStart arrives on the activity's UI thread, while onRecording and onStop come through
     * BaseApplication.handler. onRecording receives the milliseconds elapsed since the first
     * frame.
     */
    public interface CallBack {
        void onStart();

        void onRecording(long presentationTimeUs);

        void onStop();
    }
}
