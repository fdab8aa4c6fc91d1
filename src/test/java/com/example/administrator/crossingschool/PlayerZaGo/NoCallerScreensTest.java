/*
 * Starts three things that the app never opens, with no caller: the PlayerZeGoActivity screen, a
 * LiveUserPreviewView hosted in a blank activity, and an ArcProgress drawn onto a bitmap canvas.
 * Each test then checks the result through Robolectric. The screen test looks for a view from its
 * layout. The preview test finds the preview's CameraView with a recursive search and watches it
 * open and close. The arc test reads back the lines and text recorded on the canvas.
 */
package com.example.administrator.crossingschool.PlayerZaGo;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.view.LiveUserPreviewView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screen and the views that nothing in the app opens, started directly. */
public class NoCallerScreensTest extends AppTest {
    @Test
    public void zegoPlayerScreenShowsItsLayout() {
        PlayerZeGoActivity a = Robolectric.buildActivity(PlayerZeGoActivity.class).setup().get();
        // The view id is found only if setup inflated the screen's layout.
        assertNotNull(a.findViewById(R.id.u_world_main_bg2));
    }

    @Test
    public void userPreviewStartsAndStopsTheFrontCamera() {
        // A plain Activity serves as host, so the preview view is attached to a real window before
        // showPreview runs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveUserPreviewView v = new LiveUserPreviewView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(v);
        v.showPreview();
        // The camera view is searched for after showPreview, because the preview may add it as a
        // nested child.
        com.google.android.cameraview.CameraView camera = find(v);
        assertTrue(camera.isCameraOpened());
        v.hidePreview();
        assertFalse(camera.isCameraOpened());
    }

    @Test
    public void arcProgressColoursTheTicksUpToItsProgressAndShowsIt() {
        com.example.administrator.crossingschool.ui.weight.ArcProgress arc = new com.example.administrator.crossingschool.ui.weight.ArcProgress(ctx);
        arc.setProgress(50); // the first half of the 51 ticks
        android.graphics.Canvas c = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888));
        arc.draw(c);
        // The legacy canvas shadow records each draw call, so the colours and text can be read
        // back by index.
        org.robolectric.shadows.ShadowLegacyCanvas drawn = (org.robolectric.shadows.ShadowLegacyCanvas) org.robolectric.shadow.api.Shadow.extract(c);
        org.junit.Assert.assertEquals(android.graphics.Color.rgb(255, 120, 0), drawn.getDrawnLine(25).paint.getColor());
        org.junit.Assert.assertEquals(android.graphics.Color.parseColor("#00479D"), drawn.getDrawnLine(26).paint.getColor());
        // The first text drawn is the progress value, written as a plain number.
        org.junit.Assert.assertEquals("50", drawn.getDrawnTextEvent(0).text);
    }

    /**
     * The search is depth-first: each child is tested, then its own subtree is searched before the
     * next sibling. It returns the first CameraView it finds, or null if there is none.
     */
    private static com.google.android.cameraview.CameraView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof com.google.android.cameraview.CameraView) return (com.google.android.cameraview.CameraView) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup) {
                com.google.android.cameraview.CameraView c = find((ViewGroup) g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
