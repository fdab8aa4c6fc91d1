/*
 * Shows a full-screen confirm-or-cancel dialog that previews the image already shown in a caller's
 * ImageView. The three-argument constructor stores the listener and that ImageView. onCreate
 * inflates the layout, then myinit wires both buttons to this dialog and copies the caller's
 * drawable into the preview. Clicks on either button go straight to the listener, which tells them
 * apart by view id.
 */
package com.example.administrator.crossingschool.UWorld.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FragmentDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    private Context mContext;
    private RelativeLayout queren;
    private RelativeLayout quxiao;
    /**
     * Static, so every instance shares it; it holds whichever bitmap getBitmapForImgResourse
     * decoded last.
     */
    public static Bitmap btp;
    private ImageView mainImageView;
    private int width;
    private int height;
    private ImageView imageview_v;

    /**
     * 自定义布局的构造方法
     */
    public FragmentDialog(@NonNull Context context, LeaveMyDialogListener listener, ImageView mainImageView) {
        super(context, R.style.fullScreendialog);
        this.mContext = context;
        this.listener = listener;
        this.mainImageView = mainImageView;
    }

    public FragmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FragmentDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment);
        try {
            myinit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void myinit() throws IOException {
        //照片
        imageview_v = (ImageView) findViewById(R.id.imageview_v);

        queren = (RelativeLayout) findViewById(R.id.dialog_queren);
        quxiao = (RelativeLayout) findViewById(R.id.dialog_cancel);
        queren.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        // Reuses the very Drawable object the caller's view shows, so the preview matches it
        // exactly.
        imageview_v.setImageDrawable(mainImageView.getDrawable());
    }

    /**
     * Draws imageSrc's drawable at its intrinsic size into an ARGB_8888 bitmap and round-trips it
     * through an in-memory PNG. It then decodes the result, requesting RGB_565, and puts it into
     * image. The drawable must report a positive intrinsic width and height, or createBitmap
     * throws.
     */
    public void getBitmapForImgResourse(Context context, ImageView
            imageSrc, ImageView image) throws IOException {

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        //一个图片的增加方法
        Drawable d = imageSrc.getDrawable();
        Bitmap src = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The drawable's bounds are saved and restored around the draw, so the view that owns it
        // keeps its own layout.
        Rect bounds = d.copyBounds();
        d.setBounds(0, 0, src.getWidth(), src.getHeight());
        d.draw(new Canvas(src));
        d.setBounds(bounds);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, bos);
        InputStream is = new ByteArrayInputStream(bos.toByteArray());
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
