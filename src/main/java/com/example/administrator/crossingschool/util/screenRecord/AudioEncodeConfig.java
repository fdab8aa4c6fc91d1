/*
 * Immutable microphone encoder settings read by ScreenRecorder: codecName picks a codec, with
 * mimeType as the fallback, and toFormat() packs the other values into the MediaFormat given to
 * MediaCodec.configure.
 */
package com.example.administrator.crossingschool.util.screenRecord;

import android.media.MediaFormat;

/** Audio (microphone) encoder settings for ScreenRecorder. */
public class AudioEncodeConfig {
    final String codecName, mimeType;
    final int bitRate, sampleRate, channelCount, profile;

    public AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    /**
     * profile goes under KEY_AAC_PROFILE and bitRate, in bits per second, under KEY_BIT_RATE.
     */
    MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        return format;
    }
}
