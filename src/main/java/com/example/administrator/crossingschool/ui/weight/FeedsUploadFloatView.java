/*
 * Builds a floating upload menu: a full-size notice overlay, two action buttons (choose a video,
 * record a video) and a trigger button, all anchored at the bottom centre. Tapping the trigger or
 * the overlay first checks a class id and a membership flag read from SPUtil preferences, then
 * calls animateToggle, which flips isOpen and animates the two action buttons out to the sides or
 * back together while the overlay fades. Each action button opens an RxChooseHelper video flow
 * limited by the stored minimum and maximum seconds. When that flow emits a file path, the menu
 * closes and FeedsUploadActivity starts with that path. The isOpen flag and the animation offsets
 * are state shared by the toggle, the overlay listener and both button animators.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ScreenUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.choose.RxChooseHelper;

import io.reactivex.functions.Consumer;

/**
 * 作品上传浮动窗口
 */
public class FeedsUploadFloatView extends FrameLayout {
    /**
     * Mostly opaque white, so the notice text stays readable while the screen behind stays faintly
     * visible.
     */
    private static final int DEFAULT_SHADE_COLOR = Color.parseColor("#E6ffffff");
    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Milliseconds; the overlay and both button animators use this same value so they start and
     * finish together.
     */
    private static final int DEFAULT_ANIMATE_DURATION = 200;

    private ImageView mCaptureView;
    private ImageView mTriggerView;
    private ImageView mChooseView;
    private View mShadeView;
    TextView mTvShadeTitle;
    private TextView mTvShadeView;

    /**
     * True while the menu is expanded; flipped at the start of every animateToggle and read later
     * by the overlay's start listener.
     */
    private boolean isOpen;
    private int classId;
    private String hasMember;
    private String isUploadVieo;
    /**
     * Notice text shown on the overlay; as a field initializer it is assigned before the
     * constructor body calls initView, so initShade can use it.
     */
    private String content = "\n\n\n\n\n" +
            "  \t \t \t \t \t \t ••••••••••《作品上传须知》 ••••••••••\n" +
            "\n" +
            " · 作品内容:必须与自学社区或英语学习相关\n" +
            " · 作品标题:最多可以填写50个汉字，标题不得含有表情包或特殊符号\n" +
            " · 视频规格:①时长:30秒-5分钟 ②格式:mp4\n" +
            " · 不含有涉及政治、成人、暴力等违规内容\n" +
            " · 不侵犯其他人及影视版权等合法权益\n" +
            "   友情提示：\n" +
            " · 建议拍摄作品时摄像头清晰度设置为720P，\n" +
            " · 如视频文件过大上传缓慢，建议压缩后上传。\n" +
            " · 视频提交成功后24小时内完成审核\n" +
            " · 作品审核通过可获得10学分\n" +
            " · 使用微信至StudyCircle公众号绑定学员账号，可接收作品审核动态\n" +
            " · 使用英文串讲或纯英文录制作品更容易发布并获得高赞\n";

    /**
     * Recording and choosing limits in seconds; initView overwrites both from preferences using
     * these same values as defaults.
     */
    int mMaxSecond = 60;
    int mMinSecond = 10;


    public FeedsUploadFloatView(Context context) {
        super(context);
        initView(context);
    }

    public FeedsUploadFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedsUploadFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children are added in this order: overlay, choose, capture, trigger. A FrameLayout draws
     * later children on top, so the trigger covers the two action buttons that sit at the same
     * bottom-centre gravity.
     */
    private void initView(Context context) {
        isUploadVieo = SPUtil.getStringExtra(context, "isupload_video", "no");

        mMaxSecond = SPUtil.getIntExtra(context, "upload_time_max", 60);
        mMinSecond = SPUtil.getIntExtra(context, "upload_time_min", 10);

        // A missing preference gives class id 0 and membership "no", and either value makes the
        // click listener refuse to open the menu.
        classId = SPUtil.getIntExtra(context, "user_clazz", 0);
        hasMember = SPUtil.getStringExtra(context, "user_hasmember", "no");

        // 背景遮罩
        initShade(context);

        // 选择
        initChooseView(context);
        // 拍摄
        initCaptureView(context);
        // 触发器按钮
        initTriggerView(context);

    }

    /**
     * The overlay fills the whole view and starts GONE; it shares the trigger's listener, so a tap
     * anywhere outside the buttons toggles the menu closed.
     */
    private void initShade(Context context) {

        mTvShadeView = new TextView(context);
        mTvShadeView.setBackgroundColor(DEFAULT_SHADE_COLOR);
        mTvShadeView.setText(content);
        mTvShadeView.setGravity(Gravity.LEFT);
        mTvShadeView.setTextSize(16);
        mTvShadeView.setTextColor(Color.DKGRAY);
        mTvShadeView.setLineSpacing(5, 1);
        mTvShadeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTvShadeView, params);

        mTvShadeView.setVisibility(View.GONE);
        mTvShadeView.setOnClickListener(mCollapsedClickListener);
    }


    private void initTriggerView(Context context) {
        mTriggerView = new ImageView(context);
        mTriggerView.setImageResource(R.drawable.ic_feeds_upload_trigger);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(mTriggerView, params);

        mTriggerView.setOnClickListener(mCollapsedClickListener);
    }

    /**
     * Because instance initializers run before the constructor body, this listener is already
     * assigned when initShade and initTriggerView attach it. For example, with class id 3 and
     * membership "yes" the menu toggles, while with class id 0 a toast is shown and nothing
     * animates.
     */
    private OnClickListener mCollapsedClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (classId <= 0 || TextUtils.equals(hasMember, "no")){
                ToastUtils.showShort("未加入班级或未激活会员");
                return;
            }

            if (!hasMember.equals("no")) {
                animateToggle();
            } else {
                ToastUtils.showShort("非会员不能上传视频");
            }
        }
    };

    /**
     * Records a new video through RxChooseHelper, bounded by the stored minimum and maximum
     * seconds.
     */
    @SuppressLint("CheckResult")
    private void initCaptureView(Context context) {
        mCaptureView = new ImageView(context);
        mCaptureView.setImageResource(R.drawable.ic_feeds_upload_capture);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(mCaptureView, params);

        mCaptureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() must be a FragmentActivity or the cast throws. The menu is toggled
                // closed before the upload screen starts, so it is collapsed when the user
                // returns.
                RxChooseHelper
                        .videoRecord((FragmentActivity) getContext(), mMaxSecond, mMinSecond)
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                animateToggle();
                                FeedsUploadActivity.startCalling(getContext(), path);
                            }
                        });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initChooseView(Context context) {
        mChooseView = new ImageView(context);
        mChooseView.setImageResource(R.drawable.ic_feeds_upload_choose);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(mChooseView, params);

        mChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing gets one extra second over recording; with a stored maximum of 60,
                // videoChoose receives 61 while videoRecord receives 60.
                int maxSecond = mMaxSecond + 1;
                RxChooseHelper
                        .videoChoose((FragmentActivity) getContext(), maxSecond, mMinSecond)
                        .subscribe(s -> {
                            animateToggle();
                            FeedsUploadActivity.startCalling(getContext(), s);
                        });
            }
        });
    }

    /**
     * Offsets scale with the screen. On a 1080x1920 screen, offsetx = 162 and offsety = (int)
     * 115.2 = 115, so when opening, the choose button moves to translation (-162, -115).
     */
    final void animateToggle() {

        isOpen = !isOpen;

        int offsetx = (int) (ScreenUtil.getScreenWidth() * 0.15f);
        int offsety = (int) (ScreenUtil.getScreenHeight() * 0.06f);

        animatorChoose(isOpen, offsetx, offsety);
        // The x offset is negated, so the capture button moves right by the same amount the choose
        // button moves left.
        animatorCapture(isOpen, -offsetx, offsety);
        animatorShade(isOpen);
    }

    /**
     * setListener replaces any listener left from the previous toggle, so only the latest
     * animation decides whether the overlay ends up GONE.
     */
    private void animatorShade(final boolean toggle) {
        mTvShadeView.animate().alpha(toggle ? 1 : 0)
                .setDuration(DEFAULT_ANIMATE_DURATION)
                .setInterpolator(DEFAULT_INTERPOLATOR)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!toggle) {
                            mTvShadeView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // This reads the isOpen field rather than the captured toggle value. It
                        // shows the overlay only when the menu is open at the moment the animation
                        // actually starts.
                        if (isOpen) {
                            mTvShadeView.setVisibility(View.VISIBLE);
                        }
                    }
                }).start();
    }

    private void animatorChoose(boolean toggle, int offsetx, int offsettop) {
        if (mChooseView != null) {
            animatorView(mChooseView, toggle, offsetx, offsettop);
        }
    }

    private void animatorCapture(boolean toggle, int offsetx, int offsetTop) {
        if (mCaptureView != null) {
            animatorView(mCaptureView, toggle, offsetx, offsetTop);
        }
    }

    /**
     * Opening animates toward translation (-offsetx, -offsetT), scale 1, alpha 1 and rotation 0.
     * Closing animates back to translation 0, scale 0.3, alpha 0 and rotation 360.
     */
    private void animatorView(final View view, final boolean toggle, final int offsetx, final int offsetT) {
        // Translation starts from the view's current value, so a toggle during a running animation
        // continues from where the view is. Scale, alpha and rotation restart from fixed values.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", view.getTranslationX(), toggle ? -offsetx : 0);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", view.getTranslationY(), toggle ? -offsetT : 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", toggle ? 0.3f : 1f, toggle ? 1f : 0.3f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", toggle ? 0.3f : 1f, toggle ? 1f : 0.3f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", toggle ? 0 : 1f, toggle ? 1f : 0);
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", toggle ? 360 : 0, toggle ? 0 : 360);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY, scaleX, scaleY, alpha, rotation);
        animator.setDuration(DEFAULT_ANIMATE_DURATION);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.start();
    }
}
