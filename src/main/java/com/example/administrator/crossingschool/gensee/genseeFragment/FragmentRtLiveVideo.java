/*
 * Plays a live stream inside a BaseFragment and overlays a top bar that hides itself. initView
 * attaches the GSVideoView to the SDK wrapper and loads the bar's two animations. initData
 * schedules the bar to hide after three seconds. A Handler runs bar hide and show and applies the
 * room state that arrives through setCastState. Clicks toggle the bar, close the screen through
 * the ScreenDisplay callback, or switch between portrait and landscape.
 */
package com.example.administrator.crossingschool.gensee.genseeFragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.gensee.RtSimpleImplClass;
import com.example.administrator.crossingschool.interfaceinfo.ScreenDisplay;
import com.example.administrator.crossingschool.util.Utils;
import com.gensee.room.RtSdk;
import com.gensee.room.RtSimpleImpl;
import com.gensee.view.GSVideoView;

/**
 * 直播视频Fragment
 */
@SuppressLint("ValidFragment")
public class FragmentRtLiveVideo extends BaseFragment {
    /**
     * 顶部导航栏
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * 标题
     */
    @BindView(R.id.tv_teacher_zshd)
    TextView tvTeacherZshd;
    @BindView(R.id.iv_full_zshd)
    ImageView ivFullZshd;

    /**
     * 直播视频界面
     */
    @BindView(R.id.imvideoview)
    GSVideoView mGSViedoView;
    /**
     * 加载进度条
     */
    @BindView(R.id.zshd_loadingprogress)
    ProgressBar zshdLoadingprogress;

    /**
     * 关闭
     */
    @BindView(R.id.iv_close_zshd)
    ImageView ivCloseZshd;
    /**
     * 返回
     */
    @BindView(R.id.iv_return_zshd)
    ImageView ivReturnZshd;


    private RtSimpleImpl simpleImpl;
    private Animation animationTop;
    private Animation animationTopNoDSisplay;
    private String teacherName;
    private ScreenDisplay screenDisplay;
    /**
     * 控制面板是否显示
     */
    private boolean isBoolean = true;
    /**
     * Message codes for the handler; 33 is used for cast-state updates, so all three must stay
     * distinct.
     */
    private final int CLOSECONTROL = 1;
    private final int OPENCONTROL = 2;


    /**
     * The RtSimpleImplClass is stored as RtSimpleImpl; initView and the handler call it without
     * null checks.
     */
    public FragmentRtLiveVideo(RtSimpleImplClass simpleImpl, String teacherName, ScreenDisplay screenDisplay) {
        this.simpleImpl = simpleImpl;
        this.teacherName = teacherName;
        this.screenDisplay = screenDisplay;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zshd_live_video;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Alpha runs from 0 to 255, so 150 leaves the bar about 59% opaque (150/255).
        rlTop.getBackground().setAlpha(150);
        //设置播放器的背景颜色
        mGSViedoView.setBackgroundColor(Color.WHITE);
        simpleImpl.setVideoView(mGSViedoView);
        zshdLoadingprogress.setVisibility(View.GONE);
        //动画
        animationTop = AnimationUtils.loadAnimation(getActivity(), R.anim.top_live_zshd);
        animationTopNoDSisplay = AnimationUtils.loadAnimation(getActivity(), R.anim.top_live_zshd_nodisplay);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i("TAg", ".FragmentRtLiveVideo initData........");
        ControlTitle();

    }

    private void ControlTitle() {
        if (isBoolean) {
            // The bar auto-hides only if it is showing; the title is set either way.
            handlerVideo.sendEmptyMessageDelayed(CLOSECONTROL, 3000);
        }
        tvTeacherZshd.setText(teacherName);
    }

    /**
     * Written by setCastState and read later by the handler, so the handler acts on the value
     * stored last, not the value current when the message was sent.
     */
    private byte castState;
    private RtSdk rtSdk;

    /**
     * 设置是否需要显示播放器
     *
     * @param show
     */
    public void setVideoViewVisible(boolean show) {
        // When the fragment is not attached, the call does nothing.
        if (isAdded()) {
            if (show) {
                mGSViedoView.setVisibility(View.VISIBLE);
            } else {
                mGSViedoView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置滚动条显示
     *
     * @param visible
     */
    public void setProgressBar(boolean visible) {
        if (zshdLoadingprogress != null) {
            if (visible) {
                zshdLoadingprogress.setVisibility(View.VISIBLE);
            } else {
                zshdLoadingprogress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 直播状态
     *
     * @param castState
     */
    public void setCastState(byte castState, RtSdk rtSdk) {
        // If setCastState runs twice before the handler runs, for example with 1 and then 3, both
        // queued messages read 3.
        this.castState = castState;
        this.rtSdk = rtSdk;
        if (handlerVideo != null) {
            handlerVideo.sendEmptyMessage(33);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handlerVideo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("TAG", "msg.what====-" + msg.what);
            switch (msg.what) {
                /**
                 * 关闭控制面板
                 */
                case CLOSECONTROL:
                    if (rlTop != null) {
                        isBoolean = false;
                        // The exit animation starts first, then the view is hidden.
                        rlTop.startAnimation(animationTop);
                        rlTop.setVisibility(View.GONE);
                    }
                    break;
                /**
                 * 打开控制面板
                 */
                case OPENCONTROL:
                    if (rlTop != null) {
                        isBoolean = true;
                        rlTop.startAnimation(animationTopNoDSisplay);
                        rlTop.setVisibility(View.VISIBLE);
                    }
                    break;
                // rtSdk is only set together with the message-33 post in setCastState, so it is
                // non-null whenever this case runs.
                case 33:
                    Log.i("TAG", "这个Handler还真不好使。。。。。。。");
                    // Values other than 0 to 3 do nothing. State 0 has no break, so it falls
                    // through to the steps for 2 and 3. For example, 0 shows three toasts and then
                    // detaches the video view, and 2 shows two toasts and detaches it.
                    switch (castState) {
                        case 1://直播中
                            Log.i("TAG", "直播中");
                            Utils.setToast(mContext, "直播开始");
                            if (mGSViedoView != null) mGSViedoView.setVisibility(View.VISIBLE);
                            // Re-attaches the view that states 0, 2 and 3 detach by passing null.
                            simpleImpl.setVideoView(mGSViedoView);
                            rtSdk.audioOpenSpeaker(null);
                            break;
                        case 0://未开始，继续执行停止和暂停的处理
                            Log.i("TAG", "默认直播未开始");
                            if (mGSViedoView != null) mGSViedoView.setVisibility(View.GONE);
                            rtSdk.audioCloseSpeaker(null);
                            rtSdk.audioOpenSpeaker(null);
                            Utils.setToast(mContext, "默认直播未开始");
                        case 2://停止，继续执行暂停的处理
                            Log.i("TAG", "直播停止");
                            Utils.setToast(mContext, "直播停止");
                        case 3://暂停
                            Log.i("TAG", "直播暂停");
                            Utils.setToast(mContext, "直播暂停");
                            simpleImpl.setVideoView(null);
                            break;
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.imvideoview, R.id.iv_close_zshd, R.id.iv_return_zshd, R.id.iv_full_zshd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imvideoview:
                // Sends the opposite of the current bar state; the handler then flips isBoolean
                // and runs the matching animation.
                if (isBoolean) {
                    Log.i("TAG", "点击控制面板=" + isBoolean);
                    handlerVideo.sendEmptyMessage(CLOSECONTROL);
                } else {
                    Log.i("TAG", " else = 点击控制面板=" + isBoolean);
                    handlerVideo.sendEmptyMessage(OPENCONTROL);
                }
                break;
            case R.id.iv_close_zshd:
                // Closing is left to the host through the ScreenDisplay callback.
                screenDisplay.ScreenClose();
                break;
            case R.id.iv_return_zshd:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case R.id.iv_full_zshd:
                //获取屏幕方向
                int orientation = getActivity().getRequestedOrientation();
                Log.i("TAG", "Video==orientation====" + orientation);
                // Either portrait constant switches to sensor landscape. Anything else, such as
                // SENSOR_LANDSCAPE, switches to sensor portrait. The close and return icons swap
                // to match the new orientation.
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT &&
                        orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    //竖屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    ivCloseZshd.setVisibility(View.VISIBLE);
                    ivReturnZshd.setVisibility(View.GONE);
                } else {
                    //横屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    ivCloseZshd.setVisibility(View.GONE);
                    ivReturnZshd.setVisibility(View.VISIBLE);
                }
                getActivity().setRequestedOrientation(orientation);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
