// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): the document view (shows no pages: no document stream here).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;

public class GSDocViewGx extends View implements IGSDocView {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAdaptView() {
    }

    public void forbidZoomGestrue(boolean forbid) {
    }

    public void setCtrlMode(CtrlMode mode) {
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
    }
}
