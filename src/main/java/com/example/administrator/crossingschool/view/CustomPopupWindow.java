/*
 * Shows a full-width popup menu with edit and delete items and hands clicks on either item to a
 * CommentPopInterface. Releasing a touch above the delete area closes the popup. On dismissal, the
 * host activity's window alpha is set back to fully opaque.
 */
package com.example.administrator.crossingschool.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;

public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    public CommentPopInterface commentPopInterface;
    TextView tv_edit;
    TextView tv_delete;
    private Context mContext;

    public CustomPopupWindow(Context mContext) {
        super(mContext);
        // The context is kept because the dismiss listener casts it to Activity; a context that is
        // not an Activity fails with ClassCastException on dismiss.
        this.mContext = mContext;
        init(mContext);
        setPopupWindow();
        tv_edit.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }


    private void init(Context mContext) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop, null);
        tv_edit = (TextView) mPopView.findViewById(R.id.tv_edit);
        tv_delete = (TextView) mPopView.findViewById(R.id.tv_delete);
    }

    /**
     * 设置弹窗的宽度和高度
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹窗的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹窗的高
        this.setFocusable(true);// 设置弹窗可聚焦
        // A background drawable, fully transparent here (color 0), is set so that touches outside
        // the popup can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));// 设置弹窗的背景，这里随便填充了一个透明色
        this.setOutsideTouchable(true);// 设置点击弹窗外部,则弹窗消失
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                // Sets the activity window alpha to 1, undoing any dimming applied while the popup
                // was shown.
                WindowManager.LayoutParams lp = ((Activity) mContext)
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
        mPopView.setOnTouchListener((v,event)->{
            // A touch released above the top of ll_delete_click dismisses the popup. The listener
            // returns true, so every touch on the content view itself is consumed.
            int top = mPopView.findViewById(R.id.ll_delete_click).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss();
                }
            }
            return true;
        });
    }

    public void setOnClickListener(CommentPopInterface commentPopInterface) {
        this.commentPopInterface = commentPopInterface;
    }

    /**
     * Hides the edit item, leaving only delete, or shows it again.
     */
    public void setEditContent(boolean hide) {
        tv_edit.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // commentPopInterface must be set through setOnClickListener before an item is tapped, or
        // this call throws NullPointerException.
        commentPopInterface.setPopOnclick(v);
    }

    public interface CommentPopInterface {
        void setPopOnclick(View v);
    }


}
