package com.example.administrator.crossingschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.Image;
import android.media.MediaPlayer;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/** The host's screen and media where Robolectric's differ from a device. Applied to every test in robolectric.properties. */
public class HostMedia {

    /** A TextureView gets its surface at its first draw after attaching, as on a device (Robolectric never draws one). */
    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @RealObject TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            reflector(Real.class, view).onAttachedToWindow();
            view.post(() -> {
                if (!view.isAttachedToWindow() || view.getSurfaceTexture() != null || view.getSurfaceTextureListener() == null) return;
                SurfaceTexture surface = new SurfaceTexture(false);
                view.setSurfaceTexture(surface);
                view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            });
        }

        @ForType(TextureView.class)
        interface Real {
            @Direct void onAttachedToWindow();
        }
    }

    /** A source prepared again after stop() plays from its start, as on a device (Robolectric's keeps the stopped position). */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void prepareAsync() {
            if (getState() == State.STOPPED) setCurrentPosition(0);
            super.prepareAsync();
        }
    }

    /** Screen capture: the system's grant (RESULT_OK) yields a projection. A stand-in for the device's capture, not a rebuilt one. */
    @Implements(MediaProjectionManager.class)
    public static class Projections {
        @RealObject MediaProjectionManager manager;

        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) return null;
            return new MediaProjection(ReflectionHelpers.<Context>getField(manager, "mContext"), new IMediaProjection.Default());
        }
    }

    /** The projection's virtual display delivers one plain frame to the surface it is given. Its callback rule holds on a device from target SDK 34 (the app targets 28), and Robolectric applies it to every target. */
    @Implements(MediaProjection.class)
    public static class Projection {
        @RealObject MediaProjection projection;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplayConfig.Builder config = new VirtualDisplayConfig.Builder(name, width, height, dpi).setFlags(flags);
            if (surface != null) config.setSurface(surface);
            VirtualDisplay display = projection.createVirtualDisplay(config, callback, handler);
            if (surface != null) new Handler(Looper.getMainLooper()).post(() -> {
                Canvas frame = surface.lockCanvas(null);
                frame.drawColor(Color.GRAY);
                surface.unlockCanvasAndPost(frame);
            });
            return display;
        }
    }

    /** A frame read from an ImageReader has its one RGBA plane: the frame's size, one grey pixel each (Robolectric's image has no planes). */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            int width = image.getWidth(), height = image.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            while (pixels.hasRemaining()) pixels.put((byte) (pixels.position() % 4 == 3 ? 0xFF : 0x88));
            pixels.rewind();
            Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = type.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object planes = Array.newInstance(type, 1);
            Array.set(planes, 0, plane.newInstance(image, width * 4, 4, pixels));
            return planes;
        }
    }

    /** A saved image file decodes from its bytes, as on a device (Robolectric 4.18.1 has no SDK 35 form of the file decoder). */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class Decoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
        }
    }
}
