/*
 * Draws an upload progress bar as layered bitmaps: a rounded background image, a progress image
 * filled up to the current fraction, a car icon riding the fill's edge, and a red bubble above it
 * showing the whole percent. The height is fixed to the car icon plus a 12 dp band for the bubble,
 * and the bar lies in the lower part of the view. The background is clipped to a rounded shape
 * inside a reusable offscreen bitmap. The fill is composited into that same bitmap so it stays
 * inside the outline, and the result is drawn onto the view canvas.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.administrator.crossingschool.R;

public class FeedUploadProgressBar extends View {
    private Bitmap mSrcCarBitmap;
    private Paint mPaint;
    private float mProgress = 0;
    private Bitmap mSrcBgBitmap;
    /**
     * An offscreen bitmap shared by drawBg and drawProgress. It is created on the first draw at
     * the size seen then, and reused afterwards.
     */
    private Bitmap mBgBitmap;
    private int mWidth;
    private int mHeight;
    private Bitmap mSrcPrBitmap;
    private Paint mPrecentPaint;
    private int mProgressHeight;
    private RectF mPrRect;
    private RectF mBgRect;
    private Bitmap mPrecentBitmap;
    private int mRadius;
    private int mLeftOffset;

    public FeedUploadProgressBar(Context context) {
        this(context, null);
    }

    public FeedUploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedUploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A single paint shared by all draw steps. Each composite sets its xfermode and clears it
        // again, so later plain draws are not blended.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mPrecentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPrecentPaint.setColor(Color.WHITE);
        mPrecentPaint.setTextSize(dp2px(9));
        mPrecentPaint.setTextAlign(Paint.Align.CENTER);

        mSrcCarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_progress_car);
        // Half the car width, in pixels, is added to both side paddings. For example, a
        // 60 px car gives 30.
        mLeftOffset = (int) (mSrcCarBitmap.getWidth() * 0.5f);
        setPadding(mLeftOffset + getPaddingLeft(), getPaddingTop(), mLeftOffset + getPaddingRight(), getPaddingBottom());
        mSrcBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_progress_bg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // With a height of 100 px, the radius is 50, the bar band is 70 px, and the band's top
        // sits 30 px below the top padding.
        mRadius = mHeight / 2;
        mProgressHeight = (int) (mHeight * 0.7f);
        mBgRect = new RectF(getPaddingLeft(), getPaddingTop() + (mHeight - mProgressHeight),
                getWidth() - getPaddingRight(), mHeight - getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 12 dp matches the bubble height in drawPrecent and the car's top offset in drawCar,
        // so the car sits directly under the bubble.
        int size = mSrcCarBitmap.getHeight() + dp2px(12);
        int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec));
        setMeasuredDimension(widthMeasureSpec, measureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //创建透明背景的bitmap
        drawBg(canvas);
        // The background is always drawn. A progress outside 0..1 leaves only the empty bar.
        if (mProgress < 0 || mProgress > 1) return;
        drawProgress(canvas);
        drawCar(canvas);
        drawPrecent(canvas);

    }

    private void drawPrecent(Canvas canvas) {
        //偏移Bitmap
        int width = dp2px(25);
        int height = dp2px(12);
        int radius = height / 2;
        // The bubble bitmap is allocated once and fully repainted on each draw.
        if (mPrecentBitmap == null) {
            mPrecentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas preCanvans = new Canvas(mPrecentBitmap);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E92120"));
        preCanvans.drawRoundRect(new RectF(0, 0, width, height), radius, radius, mPaint);
        // This places the baseline so the text is vertically centred within the 12 dp bubble.
        float baseLineY = height - (mPrecentPaint.getFontSpacing() / 2 - mPrecentPaint.getFontMetrics().bottom);
        // The fraction is truncated to a whole percent, so 0.456 shows as 45%.
        preCanvans.drawText(String.format("%1$s%%", (int) (mProgress * 100)),
                width / 2, baseLineY, mPrecentPaint);
        // This centres the bubble on the fill's end, measured in background-image pixels. At zero
        // progress it is shifted half its own width to the right instead.
        float bitmapOffset = mProgress > 0 ? mSrcBgBitmap.getWidth() * mProgress - width * 0.5f : width * 0.5f;
        canvas.drawBitmap(mPrecentBitmap, bitmapOffset, 0, null);
    }

    private void drawCar(Canvas canvas) {
        // The car is centred on the fill's end: a 200 px background at 0.5 with a 60 px car gives
        // a left edge of 70. At zero progress it sits at 0.
        float carLeft = mProgress > 0 ? mSrcBgBitmap.getWidth() * mProgress - mSrcCarBitmap.getWidth() * 0.5f : 0;
        canvas.drawBitmap(mSrcCarBitmap, carLeft, dp2px(12), mPaint);
    }

    private void drawProgress(Canvas canvas) {
        Log.e("TAG", "1231231231231231231231231dasdasd");
        // This draws into mBgBitmap, which already holds the clipped background, so drawBg must
        // run first.
        Canvas canvas1 = new Canvas(mBgBitmap);
        if (mSrcPrBitmap == null) {
            Log.e("TAG", "1231231231231231231231231dasdasd111");
            mSrcPrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_progress);
        }
        mPrRect = new RectF(getPaddingLeft(), getPaddingTop() + (mHeight - mProgressHeight),
                getPaddingLeft() + mSrcBgBitmap.getWidth() * mProgress, mHeight - getPaddingBottom());
        // The slice of the progress image is proportional to progress: a 200 px image at 0.4 takes
        // columns 0 to 80 and draws them into an 80 px wide band.
        Rect mSrcBgRect = new Rect(0, 0, (int) (mSrcBgBitmap.getWidth() * mProgress), mSrcBgBitmap.getHeight());
        // SRC_ATOP paints the fill only where the background bitmap already has pixels, so the
        // fill keeps the rounded outline.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas1.drawBitmap(mSrcPrBitmap, mSrcBgRect, mPrRect, mPaint);
        mPaint.setXfermode(null);
        canvas.drawBitmap(mBgBitmap, null, mBgRect, mPaint);
    }

    private void drawBg(Canvas canvas) {
        if (mBgBitmap == null) {
            // mWidth and mHeight come from onSizeChanged, so this needs a laid-out view.
            mBgBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }
        //绘制背景
        Canvas bgCanvas = new Canvas(mBgBitmap);
        bgCanvas.drawRoundRect(mBgRect, mRadius, mRadius, mPaint);
        //取两层绘制交集
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bgCanvas.drawBitmap(mSrcBgBitmap, null, mBgRect, mPaint);
        mPaint.setXfermode(null);
        canvas.drawBitmap(mBgBitmap, null, mBgRect, mPaint);
    }

    /**
     * The range annotation is only a lint hint. Out-of-range values are stored anyway, and onDraw
     * then shows just the background.
     */
    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * px转换成dp
     */
    public int px2dp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * dp转换成px
     */
    public int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // This rounds to the nearest pixel using the system display density: 25 dp at density 1.5
        // gives 37.5 + 0.5, which becomes 38.
        return (int) (dp * density + 0.5f);
    }
}
