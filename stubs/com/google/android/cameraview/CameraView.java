// Stand-in for Google's CameraView (not served by any registry; no camera device here): a blank preview that opens and closes.
package com.google.android.cameraview;

import android.content.Context;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public static final int FACING_FRONT = 1;
    private boolean opened;

    public CameraView(Context context) {
        super(context);
    }

    public void setFacing(int facing) {
    }

    public void setAspectRatio(AspectRatio ratio) {
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void start() {
        opened = true;
    }

    public void stop() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }
}
