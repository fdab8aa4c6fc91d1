/*
 * Immutable screen-video encoder settings for ScreenRecorder; toFormat() builds the MediaFormat
 * that configures the encoder, while width and height also size the virtual display feeding it.
 */
package com.example.administrator.crossingschool.util.screenRecord;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/** Video encoder settings for ScreenRecorder. */
public class VideoEncodeConfig {
    final int width, height, bitrate, framerate, iframeInterval;
    final String codecName, mimeType;
    final MediaCodecInfo.CodecProfileLevel codecProfileLevel;

    public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval,
                             String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel codecProfileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.iframeInterval = iframeInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.codecProfileLevel = codecProfileLevel;
    }

    MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        // COLOR_FormatSurface declares that frames arrive through an input Surface, matching
        // createInputSurface() in ScreenRecorder.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        // KEY_I_FRAME_INTERVAL is in seconds, so 1 means a key frame about every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);
        // Profile and level are set together and only when both are non-zero; a null object leaves
        // the encoder's defaults.
        if (codecProfileLevel != null && codecProfileLevel.profile != 0 && codecProfileLevel.level != 0) {
            format.setInteger(MediaFormat.KEY_PROFILE, codecProfileLevel.profile);
            format.setInteger("level", codecProfileLevel.level);
        }
        return format;
    }
}
