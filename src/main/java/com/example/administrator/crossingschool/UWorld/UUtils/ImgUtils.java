/*
 * Provides a shared touch listener that starts a drag of the touched view and dims it. A shared
 * drag listener for container views handles the drop by passing the container's image and the
 * dragged image to ImageReplaceUtil.reciprocity, or by performing a click on the container's
 * image. The drag carries the dragged ImageView as local state, which the drag listener casts
 * back, and each drop target must be a ViewGroup whose first child is an ImageView. A loader also
 * decodes raw image resources into an ImageView as RGB_565 bitmaps and keeps the last one in a
 * static field.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.crossingschool.UWorld.Dialog.FragmentDialog;

import java.io.IOException;
import java.io.InputStream;

public class ImgUtils {
    private static Context myContext;
    /**
     * Time of the previous ACTION_DOWN, shared by every view that uses MyTouchEvent.
     */
    private static long lastTime;
    private static FragmentDialog dialog;


    //拖拽事件
    public static View.OnTouchListener MyTouchEvent = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            //        输出拖拽事件种类
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long curTime = System.currentTimeMillis();
                Log.e("TAG0", "111111111111111111111");
                long prevTime = lastTime;
                lastTime = curTime;

                // 拖拽事件
                view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
                // Example: a press at 1150 ms after one at 1000 ms is within 200 ms, so the view
                // stays opaque. A press 300 ms later is dimmed to half.
                if (curTime - prevTime < 200) {
                    view.setAlpha(1.0f);
                    return false;
                } else {
                    view.setAlpha(0.5f);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.e("TAG0", "22222222222222222222222222");
                if ((System.currentTimeMillis() - lastTime < 500)) {
                    // 如果时间过短，不执行此view，进入下一个view执行
                    return false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.e("TAG0", "3333333333333333333333");
            }
            // Returning false leaves the event unconsumed, so the view's own onTouchEvent also
            // handles it.
            return false;
        }
    };


    public static View.OnDragListener MyDragListener = new View.OnDragListener() {
        @SuppressLint("ResourceType") // 指让编译器忽略错误
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) // 相当于版本要求api >= 16
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // A drag started without local state arrives as null here and is answered with true
            // and no other action.
            ImageView drageimageView = (ImageView) event.getLocalState();//得到拖动时候的view
            if (drageimageView == null) {
                return true;
            }
            ViewGroup oldParent = (ViewGroup) drageimageView.getParent();//得到拖动时候的view的父容器（也就是原来的父容器）
            // The target must be a ViewGroup and its first child an ImageView, or these casts
            // throw.
            ViewGroup newParent = (ViewGroup) view;//得到放手时候的view的父容器（也就是现在的父容器）
            ImageView myimageview = (ImageView) newParent.getChildAt(0);//得到现在的父容器的子view，也就是原来的view。
            switch (event.getAction()) {
                //手指一按下view的时候
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                //手指一拖着view进入父容器的时候
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.e("TAG1", "1111111111111111111111111");
                    // Dims the container while a drag is over it; EXITED and ENDED restore full
                    // opacity.
                    view.setAlpha(0.7f);
                    break;
                //手指拖着view离开父容器的时候
                case DragEvent.ACTION_DRAG_EXITED:
                    view.setAlpha(1f);
                    break;
                //手指拖着镜像在父容器内部移动的时候
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                //结束拖拽
                case DragEvent.ACTION_DRAG_ENDED:
                    view.setAlpha(1f);
                    myimageview.setAlpha(1f);
                    break;
                //放手的时候触发。
                case DragEvent.ACTION_DROP://当放手时，所需要做的操作
                {
                    if (myimageview != null) {
                        myimageview.setAlpha(1f);
                    }

                    //说明拖拽的地方与释放的地方不是同一个布局
                    if (oldParent != newParent) {
                        if (!ImageReplaceUtil.reciprocity(myimageview, drageimageView)) {
                            //不做任何操作，就相当当时点击一次
                            myimageview.performClick();

                            break;
                        } else {
                            break;
                        }
                    }//说明拖拽的地方与释放的地方同一个布局,执行点击事件
                    else {
                        // Dropped back on its own container, so the drop is handled as a tap on
                        // the image.
                        myimageview.performClick();
                        break;
                    }
                }
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag's events.
            return true;
        }
    };


    public static Bitmap btp;

    /**
     * 从资源管理器中加载图片，并设置一个缩放比例
     */
    public static void getBitmapForImgResourse(Context context, int res, ImageView view) throws IOException {
        // FIT_XY, with adjustViewBounds turned off below, stretches the bitmap to fill the view
        // whatever its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        InputStream is = context.getResources().openRawResource(res);
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel and no alpha, so a 1000×1000 image takes about 2 MB
        // instead of the 4 MB of ARGB_8888.
        bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        bmpFactoryOptions.inPurgeable = true;
        bmpFactoryOptions.inInputShareable = true;
        // Overwrites the bitmap previously held in btp; decodeStream returns null when the data
        // cannot be decoded.
        btp = BitmapFactory.decodeStream(is, null, bmpFactoryOptions);
        view.setAdjustViewBounds(false);
        view.setImageBitmap(btp);
        is.close();
    }

    public static void setContext(Context context) {
        myContext = context;
    }
}
