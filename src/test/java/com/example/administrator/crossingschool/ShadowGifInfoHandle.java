package com.example.administrator.crossingschool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's decoder is native (absent on the JVM): a GIF decodes as a blank 1x1 frame.
 * Applied to every test in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation protected static void __staticInitializer__() { }
    @Implementation protected void __constructor__(android.content.res.AssetFileDescriptor afd) { }
    @Implementation protected static int getWidth(long p) { return 1; }
    @Implementation protected static int getHeight(long p) { return 1; }
}
