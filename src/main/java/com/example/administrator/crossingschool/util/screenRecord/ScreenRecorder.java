/*
 * Captures the screen and, when an audio config is given, the microphone, encodes both with
 * MediaCodec and writes one MPEG-4 file. start() runs record() on a new worker thread that owns
 * every codec, the virtual display, the AudioRecord and the muxer; quit() only sets a flag the
 * loop polls. The loop drains video, feeds and drains audio, and starts the muxer once every
 * expected track has its format. Every Callback method runs on that worker thread, and onStop
 * comes last with the first error or null.
 */
package com.example.administrator.crossingschool.util.screenRecord;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Records the screen (through a MediaProjection virtual display) and the microphone into an MP4
 * file on a worker thread. quit() ends the recording; the callback then gets onStop.
 */
public class ScreenRecorder {
    /**
     * onStart fires once encoders, microphone and muxer are ready; onRecording gets each written
     * video sample's timestamp in microseconds.
     */
    public interface Callback {
        void onStop(Throwable error);

        void onStart();

        void onRecording(long presentationTimeUs);
    }

    private final VideoEncodeConfig video;
    private final AudioEncodeConfig audio;
    private final int dpi;
    private final MediaProjection projection;
    private final String dstPath;
    private Callback callback;
    private volatile boolean quit;

    public ScreenRecorder(VideoEncodeConfig video, AudioEncodeConfig audio, int dpi, MediaProjection projection, String dstPath) {
        this.video = video;
        this.audio = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.dstPath = dstPath;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // Each call starts another thread on the same configs and projection, so call it once per
        // instance.
        new Thread(this::record, "ScreenRecorder").start();
    }

    public void quit() {
        quit = true;
    }

    /**
     * Prefers the named codec; if that lookup throws, for example on a null or unknown name, the
     * system picks an encoder for the MIME type.
     */
    private static MediaCodec encoder(String name, String mime) throws Exception {
        try {
            return MediaCodec.createByCodecName(name);
        } catch (Exception e) {
            return MediaCodec.createEncoderByType(mime);
        }
    }

    private void record() {
        MediaCodec venc = null, aenc = null;
        AudioRecord mic = null;
        VirtualDisplay display = null;
        MediaMuxer muxer = null;
        boolean muxing = false;
        Throwable error = null;
        try {
            venc = encoder(video.codecName, video.mimeType);
            venc.configure(video.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface surface = venc.createInputSurface();
            venc.start();
            // The virtual display draws the projected screen at the configured size and dpi
            // straight into the encoder's input surface, so video needs no input buffers.
            display = projection.createVirtualDisplay("ScreenRecorder", video.width, video.height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
            if (audio != null) {
                aenc = encoder(audio.codecName, audio.mimeType);
                aenc.configure(audio.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                aenc.start();
                // channelCount 2 selects stereo and any other value mono; the AudioRecord buffer
                // is twice the reported minimum.
                int channel = audio.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
                int size = AudioRecord.getMinBufferSize(audio.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
                mic = new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, size * 2);
                mic.startRecording();
            }
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (callback != null) callback.onStart();
            MediaCodec.BufferInfo vInfo = new MediaCodec.BufferInfo(), aInfo = new MediaCodec.BufferInfo();
            int vTrack = -1, aTrack = -1;
            boolean stopping = false, done = false;
            while (!done) {
                // The stopping flag makes the end-of-stream signal happen once, on the first pass
                // after quit().
                if (quit && !stopping) {
                    stopping = true;
                    venc.signalEndOfInputStream();
                }
                // Waits up to 10000 µs for video output, which paces the loop; the audio calls
                // below never wait.
                int out = venc.dequeueOutputBuffer(vInfo, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    vTrack = muxer.addTrack(venc.getOutputFormat());
                } else if (out >= 0) {
                    // Samples are written only once the muxer runs; earlier ones, empty ones and
                    // codec-config buffers (carried by the track format) are released unwritten.
                    if (muxing && vInfo.size > 0 && (vInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(vTrack, venc.getOutputBuffer(out), vInfo);
                        if (callback != null) callback.onRecording(vInfo.presentationTimeUs);
                    }
                    // The loop ends only on the video end-of-stream buffer; audio is not drained
                    // to its own end.
                    done = (vInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    venc.releaseOutputBuffer(out, false);
                }
                if (aenc != null) {
                    int in = aenc.dequeueInputBuffer(0);
                    if (in >= 0) {
                        ByteBuffer buffer = aenc.getInputBuffer(in);
                        // A negative read becomes 0 bytes so the queued size stays valid; after
                        // quit each free input buffer is queued empty with the end-of-stream flag.
                        int read = stopping ? 0 : Math.max(mic.read(buffer, buffer.remaining()), 0);
                        aenc.queueInputBuffer(in, 0, read, System.nanoTime() / 1000,
                                stopping ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                    int aOut = aenc.dequeueOutputBuffer(aInfo, 0);
                    if (aOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        aTrack = muxer.addTrack(aenc.getOutputFormat());
                    } else if (aOut >= 0) {
                        if (muxing && aInfo.size > 0 && (aInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
                            muxer.writeSampleData(aTrack, aenc.getOutputBuffer(aOut), aInfo);
                        aenc.releaseOutputBuffer(aOut, false);
                    }
                }
                // MediaMuxer needs all tracks added before start(), so this waits for the video
                // format and, with audio, the audio format too.
                if (!muxing && vTrack >= 0 && (aenc == null || aTrack >= 0)) {
                    muxer.start();
                    muxing = true;
                    // Frames before the muxer started were dropped; start the file on a key frame.
                    Bundle sync = new Bundle();
                    sync.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                    venc.setParameters(sync);
                }
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            // The display goes first so it stops drawing into the encoder's surface before the
            // codecs are released.
            if (display != null) display.release();
            if (mic != null) mic.release();
            if (venc != null) venc.release();
            if (aenc != null) aenc.release();
            if (muxer != null) {
                try {
                    // stop() runs only if start() did; an exception from stop or release is
                    // reported only when no earlier error was recorded.
                    if (muxing) muxer.stop();
                    muxer.release();
                } catch (Exception e) {
                    if (error == null) error = e;
                }
            }
            // The projection is stopped in every case, so it cannot serve another recording.
            if (projection != null) projection.stop();
        }
        if (callback != null) callback.onStop(error);
    }
}
