/*
 * Shows a full-screen dialog with a background picture and an accept button image, both decoded
 * from drawable resources in myinit once onCreate has set the layout. Tapping the accept image
 * hands that view to the listener from the two-argument constructor.
 */
package com.example.administrator.crossingschool.UWorld.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.crossingschool.R;

import java.io.IOException;
import java.io.InputStream;

public class StartDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    private Context mContext;
    private ImageView dialog_jipiao;
    private ImageView dialog_close;
    /**
     * Static, shared by every StartDialog and overwritten on each decode. After myinit it holds
     * the accept icon.
     */
    public static Bitmap btp;

    /**
     * 自定义布局的构造方法
     */
    public StartDialog(@NonNull Context context, LeaveMyDialogListener listener) {
        super(context,R.style.fullScreendialog);
        this.mContext=context;
        this.listener=listener;

    }
    public StartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    protected StartDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start);
        try {
            // An IOException from myinit is only printed, so the dialog still shows. Any later
            // step in myinit, including the click wiring, is then skipped.
            myinit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void myinit() throws IOException {
        dialog_jipiao=(ImageView) findViewById(R.id.dialog_jipiao);
        getBitmapForImgResourse(mContext, R.drawable.bg_yikexing,dialog_jipiao);

        dialog_close=(ImageView) findViewById(R.id.dialog_accept);
        getBitmapForImgResourse(mContext, R.drawable.icon_kaixinshouxia, dialog_close);
        dialog_close.setOnClickListener(this);
        setDestination();
    }
    public void setDestination() {

    }
    /**
     * Decodes the raw resource stream requesting RGB_565, so a 500x500 picture needs about 500,000
     * bytes rather than 1,000,000. It then stretches the bitmap across the view with FIT_XY.
     */
    public void getBitmapForImgResourse(Context context, int imageSrc, ImageView image) throws IOException {

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        //一个图片的增加方法
        InputStream is = context.getResources().openRawResource(imageSrc);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        btp = BitmapFactory.decodeStream(is, null, options);
        image.setAdjustViewBounds(false);
        image.setImageBitmap(btp);
        is.close();
    }
    @Override
    public void onClick(View v) {
        listener.onClick(v);
        Log.e("TAG LeaveMyDialog", String.valueOf(v.getId()));
    }
    //编写一个监听器（接口），只定义了一个监听的业务，按钮的点击事件
    public interface LeaveMyDialogListener{
        public void onClick(View v);
    }
}
