/*
 * Shows a full-screen dialog with a picture, a buy image, a close image and a text line showing
 * the destination passed in by the caller. onCreate inflates the layout and runs myinit, which
 * loads the images, puts the destination into the first text line and wires both buttons to this
 * dialog. A tap on either button goes to the listener, which tells buy from close by view id.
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
import android.widget.TextView;

import com.example.administrator.crossingschool.R;

import java.io.IOException;
import java.io.InputStream;

public class PurchaseDialog extends Dialog implements View.OnClickListener {
    private PurchaseDialog.LeaveMyDialogListener listener;
    private Context mContext;
    private String destination;
    private ImageView dialog_jipiao;
    private ImageView dialog_goumai;
    private ImageView dialog_close;
    private TextView dialog_jipiao_text1;
    /**
     * Static and shared by all PurchaseDialog instances. It keeps the last bitmap decoded, which
     * after myinit is the close icon.
     */
    public static Bitmap btp;
    private int width;
    private int height;

    /**
     * 自定义布局的构造方法
     */
    public PurchaseDialog(@NonNull Context context, LeaveMyDialogListener listener, String destination) {
        super(context, R.style.fullScreendialog);
        this.mContext = context;
        this.listener = listener;
        this.destination = destination;
    }

    public PurchaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PurchaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maipiao);
        try {
            myinit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("TAG 接收到的目的地", this.destination);
    }

    public void myinit() throws IOException {
        dialog_jipiao = (ImageView) findViewById(R.id.dialog_jipiao);
        getBitmapForImgResourse(mContext, R.drawable.jipiao, dialog_jipiao);
        //购买的图片
        dialog_goumai = (ImageView) findViewById(R.id.dialog_goumai);
        // The buy image uses setImageResource, so the framework decodes it at the device density
        // instead of through getBitmapForImgResourse.
        dialog_goumai.setImageResource(R.drawable.icon_goumaichufa);
        //关闭的图片
        dialog_close = (ImageView) findViewById(R.id.dialog_close);
        getBitmapForImgResourse(mContext, R.drawable.icon_guanbi, dialog_close);
        dialog_goumai.setOnClickListener(this);
        dialog_close.setOnClickListener(this);
        //设置第一行的文字
        dialog_jipiao_text1 = (TextView) findViewById(R.id.dialog_jipiao_text1);
        // destination is shown as-is, and a null destination gives an empty line because TextView
        // treats null text as empty.
        dialog_jipiao_text1.setText(this.destination);
        setDestination();
    }

    public void setDestination() {

    }

    /**
     * Follows the same decode path as the other dialogs here: a raw resource stream is decoded
     * requesting RGB_565, at 2 bytes per pixel, so 400x300 needs 240,000 bytes. The bitmap is
     * stretched with FIT_XY, and the stream is closed after use.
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
        // Both the buy and close images arrive here, so the listener must compare v.getId() to
        // tell them apart.
        listener.onClick(v);
        Log.e("TAG LeaveMyDialog", String.valueOf(v.getId()));
    }

    //编写一个监听器（接口），只定义了一个监听的业务，按钮的点击事件
    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }
}
