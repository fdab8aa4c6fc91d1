/*
 * A dialog subclass that adds an init hook and a progress setter taking a long, both with empty
 * bodies.
 */
package com.example.administrator.crossingschool.weex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class UploadDialog extends Dialog {
    public UploadDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * This and the protected constructor do not call init; only the single-argument constructor
     * does.
     */
    public UploadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UploadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init(){

    }
    //设置进度
    public void setjindu(long jindu){

    }

}
