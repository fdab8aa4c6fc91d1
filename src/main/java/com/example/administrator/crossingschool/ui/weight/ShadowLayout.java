/*
 * Wraps its ConstraintLayout children in a rounded card with a drop shadow and an optional border,
 * all configured from styled attributes. The constructor reads the colours, sizes, offsets, corner
 * radii and a side bit mask. initialize then sets up the paints and pads the layout so the shadow
 * has room on the chosen sides. onMeasure enlarges the measure spec by the same amounts, and
 * onSizeChanged rebuilds the rounded path inside the padding. dispatchDraw draws the shadow along
 * that path, then draws the children and border in an offscreen layer and erases everything
 * outside the path.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.example.administrator.crossingschool.R;

public class ShadowLayout extends ConstraintLayout {

    private int mShadowColor;
    private int mBackgroundColor;
    private int mBorderColor;
    private int mBorderSize;

    private int mShadowRadius;
    private int mShadowSides;
    
    private int mOffsetX;
    private int mOffsetY;

    private int mCornerRadois;

    /**
     * Pairs of (x, y) corner radii in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] mRadii = new float[8];

    private RectF mContentRect;

    private Paint mShadowPaint;
    private Paint mPaint;
    private Path mPath = new Path();

    /**
     * Side flags sit four bits apart, so an attribute value combines them with OR and each side is
     * tested with a mask.
     */
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_TOP = 1 << 4;
    private static final int SIDE_RIGHT = 1 << 8;
    private static final int SIDE_BOTTOM = 1 << 12;
    private static final int SIDE_ALL = SIDE_LEFT | SIDE_TOP | SIDE_RIGHT | SIDE_BOTTOM;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by fixed position in the styleable array. If any read throws, the fields
     * not yet set keep their Java defaults, and the finally block still recycles the array.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        try{

            mShadowColor = array.getColor(8, Color.WHITE);
            mShadowRadius = array.getDimensionPixelSize(11, 0);
            mOffsetX = array.getDimensionPixelSize(9, 0);
            mOffsetY = array.getDimensionPixelSize(10, 0);
            mBorderSize = array.getDimensionPixelSize(2, 0);
            mBorderColor = array.getColor(1, Color.TRANSPARENT);
            mShadowSides = array.getInt(12, SIDE_ALL);
            mBackgroundColor = array.getColor(0, Color.WHITE);
            mCornerRadois = array.getDimensionPixelSize(3, 0);
            {
                // Each corner falls back to the shared corner radius when its own attribute is
                // absent; both radii of a pair get the same value, so every corner is circular.
                float left = array.getDimensionPixelSize(6, mCornerRadois);
                mRadii[0] = left;
                mRadii[1] = left;
            }
            {
                float right = array.getDimensionPixelSize(7, mCornerRadois);
                mRadii[2] = right;
                mRadii[3] = right;
            }
            {
                float right = array.getDimensionPixelSize(5, mCornerRadois);
                mRadii[4] = right;
                mRadii[5] = right;
            }
            {
                float left = array.getDimensionPixelSize(4, mCornerRadois);
                mRadii[6] = left;
                mRadii[7] = left;
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            array.recycle();
        }

        initialize();
    }
    
    /**
     * The layout uses a software layer because the shadow layer on a filled path is drawn reliably
     * only without hardware acceleration on many API levels.
     */
    private void initialize() {
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(mBackgroundColor);
        mShadowPaint.setShadowLayer(mShadowRadius, mOffsetX, mOffsetY, mShadowColor);
        mShadowPaint.setDither(true);
        
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setupPadding();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Shadow space is added on top of whatever padding is already set, and only on sides whose
     * flag is present. Horizontal sides use the radius plus offset x, and vertical sides use the
     * radius plus offset y.
     */
    private void setupPadding() {
        int shadowLeft = mShadowRadius + mOffsetX;
        int shadowTop = mShadowRadius + mOffsetY;
        int shadowRight = mShadowRadius + mOffsetX;
        int shadowBottom = mShadowRadius + mOffsetY;

        setPadding(getPaddingLeft() + ((mShadowSides & SIDE_LEFT) == SIDE_LEFT ? shadowLeft : 0),
                getPaddingTop() + ((mShadowSides & SIDE_TOP) == SIDE_TOP ? shadowTop : 0),
                getPaddingRight() + ((mShadowSides & SIDE_RIGHT) == SIDE_RIGHT ? shadowRight : 0),
                getPaddingBottom() + ((mShadowSides & SIDE_BOTTOM) == SIDE_BOTTOM ? shadowBottom : 0));
    }

    /**
     * For EXACTLY and AT_MOST specs the size grows by the shadow space on each flagged side;
     * UNSPECIFIED specs pass through unchanged. For example, a width of 100px with radius 8,
     * offset x 2 and both horizontal sides flagged becomes 120px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int measuredWidth = widthMeasureSpec;

        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            widthSpecSize += (mShadowSides & SIDE_LEFT) == SIDE_LEFT ? mShadowRadius + mOffsetX : 0;
            widthSpecSize += (mShadowSides & SIDE_RIGHT) == SIDE_RIGHT ? mShadowRadius + mOffsetX : 0;

            measuredWidth = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int measuredHeight = heightMeasureSpec;

        if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST) {
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            heightSpecSize += (mShadowSides & SIDE_TOP) == SIDE_TOP ? mShadowRadius + mOffsetY : 0;
            heightSpecSize += (mShadowSides & SIDE_BOTTOM) == SIDE_BOTTOM ? mShadowRadius + mOffsetY : 0;

            measuredHeight = MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);
        }
        
        super.onMeasure(measuredWidth, measuredHeight);
    }

    /**
     * The content rectangle is the view minus its padding, which includes the shadow space, so the
     * path, shadow and clip all sit inside the area reserved for the shadow.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mContentRect = new RectF(getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        mPath.reset();
        mPath.addRoundRect(mContentRect, mRadii, Path.Direction.CW);
    }

    /**
     * The shadow is drawn outside the offscreen layer so the later clip cannot erase it. Children
     * and border go into the layer, drawClip punches out everything outside the path, and restore
     * composites the result over the shadow.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        drawShadow(canvas);

        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawBorder(canvas);
        drawClip(canvas);
        canvas.restore();
    }

    private void drawShadow(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        canvas.drawPath(mPath, mShadowPaint);

        canvas.restore();
    }

    /**
     * The stroke is centred on the path and twice the border size wide. The first pass with
     * DST_OUT erases child pixels under the stroke, and the second pass paints the border colour.
     * drawClip then removes the half outside the path, leaving a border of the set size inside the
     * content area.
     */
    private void drawBorder(Canvas canvas) {
        if (mBorderSize <= 0) return;

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderSize * 2);
        mPaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(mPath, mPaint);

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Both branches fill the area between the view bounds and the rounded path with opaque white
     * in DST_OUT mode, which clears that area of the layer.
     */
    private void drawClip(Canvas canvas) {

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

        // From API 27 the outside region is computed with Path.op DIFFERENCE; below that, an
        // even-odd fill of the full rectangle plus the rounded path gives the same region.
        if (Build.VERSION.SDK_INT >= 27) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            Path borderPath = new Path();
            borderPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            borderPath.op(mPath, Path.Op.DIFFERENCE);

            canvas.drawPath(borderPath, mPaint);
        } else {
            Path mBorderPath = new Path();
            mBorderPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);

            mBorderPath.addRoundRect(mContentRect, mRadii, Path.Direction.CW);
            mBorderPath.setFillType(Path.FillType.EVEN_ODD);

            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawPath(mBorderPath, mPaint);
        }

    }
}
