/*
 * Shows a drawable resource named in XML attributes, scaled through the image matrix, and can
 * scroll it upward in a loop. The constructor decodes the bitmap; onSizeChanged computes the scale
 * and starts scrolling when the attribute asks for it. The runnable shares scrollerY and
 * onePictureHeight with updateCropMatrix, moving one pixel per tick and jumping back by half the
 * scaled height, which looks continuous only when the image's lower half repeats its upper half.
 * Detaching stops the loop and recycles the bitmap; attaching again decodes it and restarts from
 * the top.
 */
package com.example.administrator.crossingschool.UWorld.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.example.administrator.crossingschool.R;

/**
 * 自定义ImageView
 * 功能：实现背景图片按宽度缩放
 * 并提供开关实现图片自动向上滚动的效果
 */
public class ScrollerImageView extends AppCompatImageView {
    private Bitmap mBitmap;//绘制图片
    private int imgId;//图片资源
    /**
     * Delay in milliseconds between ticks, so at the default 10 the image rises about 100 pixels
     * per second.
     */
    private int speed = 10;//滚动速度
    private float scale = 1f;//缩放比例
    private double scrollerY = 0;//移动距离
    private double onePictureHeight = 0;//图片缩放后一半的高度
    //是否自动滚动
    private Boolean autoScroller;
    /**
     * With onePictureHeight 1200, ticks 1 to 1200 each move the matrix up one pixel; on tick 1201
     * scrollerY is 1200, so the matrix moves down 1200 and the count restarts at 0.
     */
    private Runnable scrollerRunnable = new Runnable() {
        @Override
        public void run() {
            Matrix matrix = getImageMatrix();
            if (scrollerY >= onePictureHeight) {
                matrix.postTranslate(0, (float) onePictureHeight);
                scrollerY = 0;
            } else {
                matrix.postTranslate(0, -1);//每次向上移动1像素
                scrollerY++;
            }
            setImageMatrix(matrix);
            invalidate();
            // The runnable reposts itself, so the loop continues until removeCallbacks in
            // startScroller or stopScroller cancels it.
            getHandler().postDelayed(this, speed);
        }
    };

    public ScrollerImageView(Context context) {
        this(context, null);
    }

    public ScrollerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeArray(context, attrs);//读取布局文件
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollerImageView);
        // The indexes are positions in R.styleable.ScrollerImageView; -1 is returned when the
        // image attribute is absent.
        imgId = typedArray.getResourceId(1, -1);
        autoScroller = typedArray.getBoolean(0, false);//控制图片是否滚动
        mBitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
        typedArray.recycle();
    }

    /**
     * Matrix图片放缩适配
     */
    private void updateCropMatrix() {
        if (mBitmap == null) {
            return;
        }
        setImageBitmap(mBitmap);
        setScaleType(ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        int heights = getHeight();
        int PaddingLeft = getPaddingLeft();
        int PaddingRight = getPaddingRight();
        int PaddingTop = getPaddingTop();
        int PaddingBottom = getPaddingBottom();
        // The scale base is the view width minus top and bottom padding: width 1080 with no
        // padding over a bitmap 720 wide gives scale 1.5, and a bitmap 1600 high then gives
        // onePictureHeight 1200.
        heights = getWidth() - PaddingTop - PaddingBottom;
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        scale = ((float) heights / mBitmapWidth);
        /* scale是以宽度为基准算出来的缩放比例
           onePictureHeight是缩放后图片的一半高度，方便循环播放*/
        onePictureHeight = mBitmap.getHeight() * scale / 2f;
        // setScale replaces the whole matrix, dropping any scroll translation, so the image is
        // drawn from its top again.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    //开始滚动
    private void startScroller() {
        // Removing first keeps a single loop when both onSizeChanged and onAttachedToWindow start
        // scrolling.
        removeCallbacks(scrollerRunnable);
        postDelayed(scrollerRunnable, speed);
    }

    //结束滚动
    private void stopScroller() {
        removeCallbacks(scrollerRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroller();
        // The bitmap is recycled and cleared here; onAttachedToWindow decodes it again if the view
        // is attached once more.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach cleared the bitmap, it is decoded again and scrolling restarts from the top.
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(getResources(), imgId);
            scrollerY = 0;
            updateCropMatrix();
            if (autoScroller) {
                startScroller();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change, including the first layout, so the scale always follows the
        // current width.
        updateCropMatrix();
        if (autoScroller) {//主动开启自动滚动
            startScroller();
        }
    }
}
