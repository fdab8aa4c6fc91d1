/*
 * Shows a full-screen dialog with two title texts and a close icon; the caller passes a listener
 * and a destination string. onCreate inflates the layout, and myinit loads the icon, makes the
 * first title scroll and shows both titles. A tap on the close icon is handed to the listener, and
 * the destination is written to the log.
 */
package com.example.administrator.crossingschool.UWorld.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;

import java.io.IOException;
import java.io.InputStream;

public class GuiZeDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    private Context mContext;
    private String destination;
    private ImageView dialog_close;
    /**
     * Static and shared by every instance; each decode overwrites it with the latest bitmap.
     */
    public static Bitmap btp;
    private int width;
    private int height;
    private TextView tv_title;
    private TextView tv_title2;

    /**
     * 自定义布局的构造方法
     */
    public GuiZeDialog(@NonNull Context context, LeaveMyDialogListener listener, String destination) {
        super(context, R.style.fullScreendialog);
        this.mContext = context;
        this.listener = listener;
        this.destination = destination;
    }

    public GuiZeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GuiZeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guize);
        try {
            myinit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after myinit. destination is only logged here and is not placed in any view.
        Log.e("TAG 接收到的目的地", this.destination);
    }

    public void myinit() throws IOException {
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        dialog_close = (ImageView) findViewById(R.id.dialog_close);
        getBitmapForImgResourse(mContext, R.drawable.icon_guanbi, dialog_close);
         tv_title = (TextView) findViewById(R.id.tv_title);
         // With a ScrollingMovementMethod, text taller than the view can be scrolled inside the
         // TextView instead of being cut off.
         tv_title.setMovementMethod(ScrollingMovementMethod.getInstance());
         tv_title.setVisibility(View.VISIBLE);
         tv_title2.setVisibility(View.VISIBLE);
        dialog_close.setOnClickListener(this);
    }

    /**
     * Decodes a drawable resource's raw bytes and shows the result stretched to fill image, using
     * FIT_XY with view bounds not adjusted to the bitmap's shape. RGB_565 asks for 2 bytes per
     * pixel instead of 4, so a 1000x500 image takes about 1 MB instead of 2 MB. The decoder treats
     * this as a preference and may choose another config.
     */
    public void getBitmapForImgResourse(Context context, int
            imageSrc, ImageView image) throws IOException {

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
    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }
}
