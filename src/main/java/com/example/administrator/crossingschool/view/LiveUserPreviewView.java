/*
 * A floating, draggable frame holds a front-facing CameraView preview and moves within its parent
 * ViewGroup. Touch handling runs through onInterceptTouchEvent, which turns a movement past the
 * touch slop into a drag, and onTouchEvent, which shifts the view by raw-pointer deltas and, on
 * release, animates it to the nearer horizontal edge. Positions are saved as fractions of the
 * parent's free range (mPercentX/mPercentY) so they can be restored after the parent resizes, and
 * hiding slides the view past a screen edge. Camera start and stop calls show a toast if the
 * camera cannot be opened.
 */
package com.example.administrator.crossingschool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;

/**
 * 可拖拽android摄像头显示预览视图，用于内置摄像头的预览。
 */
public class LiveUserPreviewView extends FrameLayout {
    private static final String FLOAT_TAG = "player_float";

    /**
     * 是否正在拖拽
     */
    private boolean isBeingDragged;
    /**
     * 当前view的宽度，高度
     */
    private int mWidth, mHeight;
    //滑动有效距离，数值越小越灵敏
    private int mTouchSlop;
    //最后触摸的位置
    private float mLastX, mLastY;
    /**
     * Created in init and set to null by releasePreview, after which the preview methods skip it
     * through their null checks.
     */
    private CameraView mCameraView;
    //摄像头预览窗口默认大小(dp)
    private static final int DEFAULT_PREVIEW_W = 120;
    private static final int DEFAULT_PREVIEW_H = 90;
    private int mPreviewWidth;
    private int mPreviewHeight;
    //动画时长
    private static final int DEFAULT_ANIMATOR_DURATION = 100;
    //动画器
    private ValueAnimator mAnimator;
    //动画插值
    private static final Interpolator DEFAULT_ANIMATOR_INTERPLOTOR = new AccelerateInterpolator();
    //是否可以拖拽？
    private boolean isDragDisable = true;
    //视图显示的位置保存
    private float mPercentX;
    /**
     * Fractions of the free range, usually 0 to 1; for example, x 390 in a range of 780 is stored
     * as 0.5.
     */
    private float mPercentY;
    //是否可见
    private boolean isVisible=true;

    public LiveUserPreviewView(Context context) {
        super(context);
        init();
    }

    public LiveUserPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveUserPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the camera child exists before any public method runs; the
     * preview is not started here.
     */
    private void init() {
        Log.e("TAG", "初始化LiveUserPreviewView");
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //摄像头窗口的大小
        mPreviewWidth = Utils.dp2px(getContext(), DEFAULT_PREVIEW_W);
        mPreviewHeight = Utils.dp2px(getContext(), DEFAULT_PREVIEW_H);
        //初始化摄像头组件，并加入布局中
        mCameraView = new CameraView(getContext());
        mCameraView.setFacing(CameraView.FACING_FRONT);
        // Both sizes come from the same dp conversion, so the requested ratio follows the 120:90
        // window.
        mCameraView.setAspectRatio(AspectRatio.of(mPreviewWidth, mPreviewHeight));
        mCameraView.setAutoFocus(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mPreviewWidth, mPreviewHeight);
        addView(mCameraView, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.e("TAG", "重写onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        //记录当前view的宽高
        mWidth = w;
        mHeight = h;
    }

    //最大偏移量值
    private int getMaxRangeOffsetX() {
        // Assumes the parent is a ViewGroup; a result of 0 or less means the view cannot move
        // horizontally.
        return ((ViewGroup) getParent()).getWidth() - mWidth;
    }

    //最大偏移量值
    private int getMaxRangeOffsetY() {
        return ((ViewGroup) getParent()).getHeight() - mHeight;
    }

    /**
     * 是否会截获事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("TAG", "重写onInterceptTouchEvent");
        // Only ACTION_DOWN records the start point here, so the later move delta is measured from
        // the finger-down position.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //初始化拖拽点
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //计算移动距离
                int deltaX = (int) (ev.getRawX() - mLastX);
                int deltaY = (int) (ev.getRawY() - mLastY);
                // Once either axis passes the slop, the anchor is reset to the current point so
                // that onTouchEvent's first offset starts from here and does not jump.
                if (Math.abs(deltaX) > mTouchSlop
                        || Math.abs(deltaY) > mTouchSlop) {
                    //记录拖动点，计算偏移量
                    mLastX = ev.getRawX();
                    mLastY = ev.getRawY();
                    isBeingDragged = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isBeingDragged = false;
                break;
            }
        }
        // Returning true steals the rest of the gesture from child views, and later events go to
        // onTouchEvent.
        return isBeingDragged;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("TAG", "重写onTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Deltas come from raw screen coordinates, which do not change when the view
                // moves, so they are not affected by the view's own offset.
                int offsetX = (int) (event.getRawX() - mLastX);
                int offsetY = (int) (event.getRawY() - mLastY);
                // When isDragDisable is true the view follows the finger; when it is false, only
                // the release snap happens.
                if (isDragDisable) {
                    ViewCompat.offsetLeftAndRight(this, fixOffsetX(offsetX));
                    ViewCompat.offsetTopAndBottom(this, fixOffsetY(offsetY));
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int currentX = (int) getX();
                // The view snaps to the nearer side; for example, with a range of 780, x 400 is
                // past 390 and goes to 780, while x 300 goes to 0.
                int targetX = currentX > getMaxRangeOffsetX() * 0.5f ? getMaxRangeOffsetX() : 0;
                animationTo(currentX, targetX);
                isBeingDragged = false;
                break;
            }
        }
        // The anchor updates on every event, so each move applies only the distance since the
        // previous event.
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        return true;
    }

    /**
     * 修正水平偏移，超出父布局范围时不移动
     */
    private int fixOffsetX(int offsetX) {
        Log.e("TAG", "修正左右偏移");
        int currFixX = (int) (getX() + offsetX);
        int maxRangeX = getMaxRangeOffsetX();
        // A step that would leave the range is dropped whole rather than clamped; for example, x
        // 10 with offset -15 gives -5, so that step moves 0.
        return currFixX < 0 || currFixX > maxRangeX ? 0 : offsetX;
    }

    /**
     * 修正竖直偏移，超出父布局范围时不移动
     */
    private int fixOffsetY(int offsetY) {
        Log.e("TAG", "修正上下偏移");
        int currFixY = (int) (getY() + offsetY);
        int maxRangeY = getMaxRangeOffsetY();
        return currFixY < 0 || currFixY > maxRangeY ? 0 : offsetY;
    }

    /**
     * 带回弹动画的移动,仅仅水平移动哈
     */
    private void animationTo(int startX, final int targetX) {
        Log.e("TAG", "动画水平移动");
        // Only the x position is animated; y keeps wherever the drag left it.
        mAnimator = ObjectAnimator.ofInt(startX, targetX);
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setX(value);
        });
        mAnimator.setInterpolator(DEFAULT_ANIMATOR_INTERPLOTOR);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check stops a finished older animator from clearing a newer one
                // that replaced mAnimator.
                if (mAnimator == animation) {
                    mAnimator.removeAllUpdateListeners();
                    mAnimator.removeAllListeners();
                    mAnimator = null;
                }
            }
        });
        mAnimator.setDuration(DEFAULT_ANIMATOR_DURATION);
        mAnimator.start();
        saveChangePosition();
    }

    /**
     * 偏移预览窗到左上角
     */
    public void offsetLeftAndTop() {
        Log.e("TAG", "偏移预览窗位置到左上角");
        if(isVisible) {
            // The position is set 200 ms later, and the ranges used by the sibling methods are
            // read from the parent's size at that moment.
            postDelayed(() -> {
                LiveUserPreviewView.this.setX(0);
                LiveUserPreviewView.this.setY(0);
            }, 200);
        }
    }

    /**
     * 偏移预览窗到左下角
     */
    public void offsetLeftAndBottom() {
        Log.e("TAG", "偏移预览窗位置到左下角");
        if(isVisible) {
            postDelayed(() -> {
                LiveUserPreviewView.this.setX(0);
                LiveUserPreviewView.this.setY(getMaxRangeOffsetY());
            }, 200);
        }
    }

    /**
     * 偏移预览窗位置到右下角
     */
    public void offsetRightAndBottom() {
        Log.e("TAG", "偏移预览窗位置到右下角");
        if(isVisible) {
            postDelayed(() -> {
                LiveUserPreviewView.this.setX(getMaxRangeOffsetX());
                //Y轴位置适当调整
                LiveUserPreviewView.this.setY((float) (getMaxRangeOffsetY() * 0.6));
            }, 200);
        }
    }

    /**
     * 记录位置，并在延时之后恢复位置(屏幕方向改变)
     */
    public void changePosition() {
        Log.e("TAG", "位置发生改变");
        if(isVisible) {
            saveChangePosition();
            // The position is saved now and reapplied 100 ms later, when the parent may have new
            // dimensions.
            postDelayed(this::restoreChangePosition, 100);
        }
    }

    /**
     * 保存位置，比如屏幕方向切换
     */
    public void saveChangePosition() {
        Log.e("TAG", "保存变化前的位置");
        // This divides by the current ranges, so it should be called while the parent's size is
        // still the one the position was measured in.
        mPercentX = ((float) getX()) / (float) getMaxRangeOffsetX();
        mPercentY = ((float) getY()) / (float) getMaxRangeOffsetY();
    }

    /**
     * 恢复位置，隐藏时移到屏幕边缘之外
     */
    public void restoreChangePosition() {
        Log.e("TAG", "恢复变化前的位置:1111111 ");
        // When visible, the saved fraction is scaled to the new width. When hidden, the view is
        // placed fully off-screen on the side it was nearer: right of the range by mWidth if the
        // fraction is above 0.5, otherwise at -mWidth.
        setX(isVisible ? mPercentX*getMaxRangeOffsetX() : mPercentX>0.5f ? getMaxRangeOffsetX()+mWidth : -mWidth);
        setY(mPercentY*getMaxRangeOffsetY());
    }

    /**
     * 屏幕方向发生改变
     *
     * @param newConfig   新参数
     */
    public void onScreenOrientationChange(Configuration newConfig) {
        Log.e("TAG", "屏幕方向发生改变");
        // 强制偏移到左上角
        offsetLeftAndTop();
    }

    /**
     * 重新设置camera preview的宽高比并重启预览.
     */
    public void resetAspectRatioByOrientation(int degree) {
        Log.e("TAG", "重新设置camera preview显示的比例");
        // The camera is stopped before the ratio changes and restarted afterwards. A failed
        // restart becomes a toast.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //停止摄像头预览
                mCameraView.stop();
                //使用前置摄像头
                mCameraView.setFacing(CameraView.FACING_FRONT);
                mCameraView.setAspectRatio(AspectRatio.of(mPreviewWidth,mPreviewHeight));
                try {
                    //开启摄像头预览
                    mCameraView.start();
                } catch (Exception ex) {
                    ToastUtils.showShort("摄像头资源被占用，无法打开");
                }
            }
        }, 500);
    }


    /**
     * 开启摄像头preview显示
     */
    public void showPreview() {
        Log.e("TAG", "showPreview");
        try {
            // Calling this while the camera is already open does nothing, so repeated calls are
            // harmless.
            if (mCameraView != null && !mCameraView.isCameraOpened())
                mCameraView.start();
        }catch (RuntimeException e){
            ToastUtils.showShort("摄像头资源被占用，无法打开");
        }
    }

    /**
     * 关闭摄像头preview显示
     */
    public void hidePreview() {
        // Only stops an opened camera; after releasePreview this does nothing.
        if (mCameraView != null && mCameraView.isCameraOpened())
            mCameraView.stop();
    }

    /**
     * 设置预览窗是否可拖拽
     *
     * @param isDragDisable true 可拖拽（默认）；false 不可拖拽
     */
    public void setDragDisable(boolean isDragDisable) {
        // The name is inverted: true means dragging is allowed.
        this.isDragDisable = isDragDisable;
    }

    /**
     * 是否显示预览窗口,
     *
     * @param visible 是否可视,
     */
    public void setVisible(boolean visible) {
        animatorVisible(visible);
    }


    /**
     * 带有移动屏幕边缘的隐藏预览窗
     * @param visible 是否可视
     */
    public void animatorVisible(boolean visible){
        isVisible=visible;
        int currentX = (int) getX();
        // When showing, a view at -mWidth returns to 0 and any other position goes to the right
        // edge. When hiding, a view at 0 goes to -mWidth and any other goes to range + 2·mWidth;
        // for example, with a range of 780 and a width of 300 it goes to 1380.
        final int targetX=visible?currentX==-mWidth?0:getMaxRangeOffsetX(): currentX==0?-mWidth:getMaxRangeOffsetX()+mWidth*2;
        animationTo(currentX, targetX);
    }


    /**
     * 释放资源
     */
    public void releasePreview() {
        // Calling any method that uses mCameraView without a null check after this, such as
        // resetAspectRatioByOrientation, would throw.
        mCameraView.stop();
        mCameraView = null;
    }

    /**
     * 获取预览窗是否可视
     *
     * @return true 可视（默认）；false 不可视
     */
    public Boolean viewisVisible() {
        // This reflects the last value passed to setVisible or animatorVisible, not whether the
        // view is actually on screen.
        return isVisible;
    }
}
