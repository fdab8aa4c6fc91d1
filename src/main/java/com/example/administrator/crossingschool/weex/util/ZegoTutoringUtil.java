/*
 * Holds the current stream and room identifiers as mutable static strings shared app-wide.
 */
package com.example.administrator.crossingschool.weex.util;

public class ZegoTutoringUtil {
    //STREAM_ID是流ID，为视频流或者音频流的唯一标识
    public static String streamId;
    public static String roomId;
}
