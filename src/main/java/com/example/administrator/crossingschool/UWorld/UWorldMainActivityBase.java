/*
 * Chooses a full-screen background image from the display's physical aspect ratio. onCreate
 * inflates the layout, finds iv_share_bg and calls getPingMuSize. That method computes the ratio
 * from the pixel size and the dpi of each axis, then passes either the 4:3 or the 16:9 drawable to
 * getBitmapForImgResourse, which decodes it into the image view.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.example.administrator.crossingschool.R;

import java.io.IOException;
import java.io.InputStream;

public class UWorldMainActivityBase extends AppCompatActivity {

    private Context mContext;
    private ImageView iv_share_bg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_u_world_base_base);
        iv_share_bg = (ImageView) findViewById(R.id.iv_share_bg);
        getPingMuSize(mContext);
    }

    /**
     * 根据屏幕的物理宽高比动态的选择展示的背景图片
     */
    public void getPingMuSize(Context context) {
        //屏幕的密度 96dpi
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        //缩放比例 1 1.5 2 3 4
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        //缩放系数 1 1.5 2 3 4
        float density = context.getResources().getDisplayMetrics().density;
        //X轴的物理密度 96
        float dpiX = context.getResources().getDisplayMetrics().xdpi;
        // Y轴的物理密度 96
        float dpiY = context.getResources().getDisplayMetrics().ydpi;
        //屏幕的实际宽度像素  1920
        int widthPx = context.getResources().getDisplayMetrics().widthPixels;
        //屏幕的实际高度像素  1080
        int heightPx = context.getResources().getDisplayMetrics().heightPixels;
        //屏幕的物理宽高比
        final float width = (widthPx / dpiX) * (widthPx / dpiX) / ((heightPx / dpiY) * (widthPx / dpiX));

        Log.e("TAG  屏幕的物理尺寸 ", width + "");
        //4:3  1.3333333
        //5:4  1.25
        //8:5 = 1.6      16:10 = 1.6
        //5:3 =  1.666666667 15:9
        //16:9 = 1.777777778
        if (Math.abs(width - 4f / 3f) < Math.abs(width - 16f / 9f)) {
            try {
                getBitmapForImgResourse(UWorldMainActivityBase.this, R.drawable.u_world_4_3, iv_share_bg);
            } catch (IOException e) {
                Log.i("TAG", "加载图片异常==" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            try {
                getBitmapForImgResourse(UWorldMainActivityBase.this, R.drawable.u_world_16_9, iv_share_bg);
            } catch (IOException e) {
                Log.i("TAG", "加载图片异常==" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态加载图片
     *
     * @param context  ui 上下文
     * @param imgId    图片在R文件下的id
     * @param showView 显示的视图
     */
    public void getBitmapForImgResourse(Context context, int imgId, ImageView showView) throws IOException {
        // FIT_XY stretches the bitmap to fill the view's bounds and ignores the bitmap's own
        // aspect ratio.
        showView.setScaleType(ImageView.ScaleType.FIT_XY);
        InputStream inputStream = context.getResources().openRawResource(imgId);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel instead of four and drops the alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        //让系统内存处于不足状态时回收将要被回收的bitmap的内存
        opt.inPurgeable = true;
        //临时存储空间  bitmap 不用时 系统释放
        opt.inInputShareable = true;
        // No sample size is set, so the image is decoded at full resolution; the result is also
        // stored in the static btp.
        btp = BitmapFactory.decodeStream(inputStream, null, opt);
        showView.setAdjustViewBounds(false);
        showView.setImageBitmap(btp);
        //解析流,时候使用后立刻释放
        inputStream.close();
    }

    /**
     * Shared by all instances; each decode replaces the previous value.
     */
    public static Bitmap btp;
}
