package com.example.administrator.crossingschool;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextureView;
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
}
