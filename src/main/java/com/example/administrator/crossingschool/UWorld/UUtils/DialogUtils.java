/*
 * Shows a purchase-confirmation popup that asks whether to spend a given number of U coins on the
 * selected photos. It attaches the caller's listeners to its cancel and exchange buttons. It sizes
 * itself to half the width and the full height of the activity's content view. Each time it is
 * shown, it slides in from the right by animating translationX from its own width down to zero.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;

public class DialogUtils extends PopupWindow {

    private TextView popTitle;
    private RelativeLayout cancel;
    private RelativeLayout exchange;
    private final static String TAG = "PopupWindowRight";


    public DialogUtils(int amount,Context context,View.OnClickListener exchangeListener,View.OnClickListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_confirm_purchase, null);
        initView();
        popTitle = (TextView) view.findViewById(R.id.pop_title);
        popTitle.setText("确认消耗" + amount + "U币\n兑换选中相片?");
        cancel = (RelativeLayout) view.findViewById(R.id.pop_cancel);
        exchange = (RelativeLayout) view.findViewById(R.id.pop_exchange);
        cancel.setOnClickListener(cancelListener);
        exchange.setOnClickListener(exchangeListener);
        setContentView(view);

        // context must be an Activity or this cast fails. If the content view has not been laid
        // out yet, both sizes read as zero and the popup gets zero size.
        Activity activity = (Activity) context;
        int height = activity.findViewById(android.R.id.content).getHeight();
        int width=activity.findViewById(android.R.id.content).getWidth();
        Log.e("height",height+"");
        Log.e("width",width+"");
        // Example: a 1080×1920 content view gives a popup 540 wide and 1920 tall.
        setWidth(width / 2);
        // With clipping off, the window may be placed partly outside the screen bounds.
        setClippingEnabled(false);
        setHeight(height);
        // With focus and outside touch turned off, a touch outside the popup does not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // The start offset equals the popup's width, so the content begins shifted fully to the
        // right and moves left into place over 500 ms.
        ObjectAnimator.ofFloat(getContentView(), "translationX", getWidth(), 0).setDuration(500).start();
    }

    private void initView() {


    }

    private static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel sizes, width first and then height.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dp2px(float dpVal) {
        // Uses the system display density rather than a context's. Adding 0.5 before truncation
        // rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
