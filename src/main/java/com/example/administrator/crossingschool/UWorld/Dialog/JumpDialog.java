/*
 * Shows a full-screen dialog with a background picture and an accept button image. Both are
 * decoded from drawable resources in myinit after onCreate inflates the layout. A tap on the
 * accept image is handed to the listener given to the two-argument constructor, which tells views
 * apart by id.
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

public class JumpDialog extends Dialog implements View.OnClickListener{
    private LeaveMyDialogListener listener;
    private Context mContext;
    private ImageView dialog_jipiao;
    private ImageView dialog_close;
    /**
     * Static, so all JumpDialog instances share it. After myinit it holds the accept icon, the
     * second of the two decodes.
     */
    public static Bitmap btp;
    /**
     * 自定义布局的构造方法
     */
    public JumpDialog(@NonNull Context context, LeaveMyDialogListener listener) {
        super(context,R.style.fullScreendialog);
        this.mContext=context;
        this.listener=listener;
    }
    public JumpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    protected JumpDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jump);
        try {
            myinit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void myinit() throws IOException {
        dialog_jipiao=(ImageView) findViewById(R.id.dialog_jipiao);
        getBitmapForImgResourse(mContext, R.drawable.bg_qujichang,dialog_jipiao);

        dialog_close=(ImageView) findViewById(R.id.dialog_accept);
        getBitmapForImgResourse(mContext, R.drawable.icon_qujichang, dialog_close);
        dialog_close.setOnClickListener(this);
        setDestination();
    }
    public void setDestination() {

    }
    /**
     * Reads the resource as a raw stream and decodes it requesting RGB_565, which uses two bytes
     * per pixel. A 600x400 picture then needs about 480,000 bytes rather than 960,000 at
     * ARGB_8888. The view is set to FIT_XY, which stretches the bitmap to the view's size.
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
