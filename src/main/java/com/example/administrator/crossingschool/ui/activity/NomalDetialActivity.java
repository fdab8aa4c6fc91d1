/*
 * Shows a course's pre-class detail page and routes the student into a live room. For
 * liveBroadcastType 1 or 2, init goes straight to TemplateUpdate, which hands off to
 * joinZegoTutoring. Otherwise getLiveInfo fills in the course and teacher intros, the sign-in
 * countdown, the intro audio and video, and the team scores from ObtainPK. Entering class calls
 * getLiveCourseUrl, and its videotype chooses between GenseeRtActivity, TemplateUpdate and
 * joinRoomDialog. On the template path, loadFile downloads and unzips a courseware zip, sets
 * joinboolean, and re-runs the entry step, so the second pass reaches a team dialog whose
 * campListener opens the room activity. Fields such as kpointId, entity, VideoType, the team
 * scores and the timing values carry results between these asynchronous callbacks, and two
 * Handlers drive the countdown, a watch-time counter and the download progress bar.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.TeamUtil;
import com.example.administrator.crossingschool.Utils.ZipUtils;
import com.example.administrator.crossingschool.baijiayun.BJLiveActivity;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.LiveInfoEntity;
import com.example.administrator.crossingschool.entity.LiveUrlEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.gensee.GenseeRtActivity;
import com.example.administrator.crossingschool.my.PKEntity;
import com.example.administrator.crossingschool.my.QuestionsLogHelper;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.api.NomalDetialApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.DeleteZipUtil;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.MyWebViewClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.SignInUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.weex.API.GoldAPI;
import com.example.administrator.crossingschool.weex.API.TemplateAPI;
import com.example.administrator.crossingschool.weex.API.ZegoTutoringAPI;
import com.example.administrator.crossingschool.weex.DownLoadProgressbar;
import com.example.administrator.crossingschool.weex.DownLoadReceiver;
import com.example.administrator.crossingschool.weex.Entity.TemplateUpdateEntity;
import com.example.administrator.crossingschool.weex.Entity.ZeGoTutoringEntity;
import com.example.administrator.crossingschool.weex.ZhiLing.PrivateInfo;
import com.example.administrator.crossingschool.weex.util.DownloadUnzipAddressUtil;
import com.example.administrator.crossingschool.weex.util.DownloadUtil;
import com.example.administrator.crossingschool.weex.util.TimerUtil;
import com.example.administrator.crossingschool.weex.util.VariableUtil;
import com.example.administrator.crossingschool.weex.util.ZegoTutoringUtil;
import com.example.administrator.crossingschool.weex.weexui.WeexActivity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own MediaPlayer prepared and completion listener, so onPrepared and
 * onCompletion below drive the teacher's intro audio state.
 */
public class NomalDetialActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.teacher_header)
    CircleImageView teacherHeader;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_talk)
    TextView teacherTalk;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.tv_audience)
    TextView tvAudience;
    @BindView(R.id.wv_course_detial)
    WebView wv_course_detial;
    @BindView(R.id.wv_teacher_info)
    WebView wvTeacherInfo;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    /**
     * Assigned only when getLiveCourseUrl gets a successful response; joinRoomDialog and the
     * non-tutoring branch of campListener read its videotype, room type, faction and codes.
     */
    private LiveUrlEntity.EntityBean entity;
    /**
     * Created in init and released and set to null on back, on the back button and in onDestroy,
     * which is why those paths check for null first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set true in onPrepared and cleared every time the player is stopped, because a stopped
     * MediaPlayer must be prepared again before start.
     */
    private boolean isPrepared;
    /**
     * Tracks which way the next handleVoice call toggles: start with the animated icon, or stop
     * and re-prepare.
     */
    private boolean isPlaying;
    private String audioUrl;
    private String videoUrl;
    /**
     * Kept as the server string and converted with Integer.valueOf only when the teacher header is
     * tapped; empty means the tap does nothing.
     */
    private String teacherId;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_sign_in_time)
    TextView tvSignInTime;
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.cardview)
    CardView cardview;

    private Utils utils;
    private Dialog dialog;
    private int courseId;
    private int levelId;
    private String kpointId;
    private int userId = 0;
    //1 补习，2 复习，其他为直播
    private int liveBroadcastType;
    private String courseName;
    /**
     * Toggled by the tv_expand click to switch the teacher intro between a fixed 64dp height and
     * its full height.
     */
    private boolean isExpand;
    /**
     * Full-screen download overlay that holds progress_view; shown while courseware is fetched and
     * hidden on failure or when entering a public room.
     */
    private RelativeLayout xiazai_bg;

    /**
     * Team scores filled in by ObtainPK and passed on to the room activities; they stay 0 if that
     * request has not returned or failed.
     */
    private int blueTeam, redTeam;
    /**
     * 1 when the last videotype was "zego" and 0 for "baijiayun"; other types leave the previous
     * value, which starts at 0, and joinRoomDialog branches on it.
     */
    private int VideoType;
    /**
     * Obtained lazily from TimerBean.getInstance when a small-class room resumes or a submit
     * succeeds, so it is null until then; onPause checks for that.
     */
    private TimerBean timerBean;

    /**
     * Source URL for the file that downPciture hands to the system DownloadManager, saved under
     * the name in mFileName.
     */
    private String mDownLoadPath = "http://test.downloads.example/sample-L1.mp3";
    private String mFileName = "duxueyuandexiazai";
    private DownLoadProgressbar progress_view;
    /**
     * Reset to false before every class entry, so the first pass through TemplateUpdate or
     * joinZegoTutoring downloads the zip and only the pass after a completed download opens the
     * team dialog.
     */
    private Boolean joinboolean = false;//判断是否下载完毕的一个判断
    /**
     * Lesson timing values copied from the template or tutoring response and forwarded unchanged
     * to WeexActivity.startCalling.
     */
    private int nextDuration, nextNodeTime, currentDuration, currentNodeTime;
    /**
     * Taken from the response's beginStudyTimeFlag; it keeps 1 if no response has arrived.
     */
    private int Timing = 1;
    @BindView(R.id.send_log_button)
    Button send_log_button;
    /**
     * The team dialog currently on screen; it is dismissed when its button is tapped and when
     * unzipping fails.
     */
    private Dialog campDialog;
    /**
     * Checked on the UI thread before the post-download re-entry runs.
     */
    private Boolean tanchutiaozhuan = true;

    /**
     * Static handle to the live instance of this screen; set in init and cleared in onDestroy only
     * when it still points at this activity, so a newer instance is not wiped.
     */
    public static Activity instance;

    /**
     * Read from preferences with "no" as the default and only logged here; the dialogs read
     * "class_name" again themselves.
     */
    private String classGradesName;

    @Override
    protected int getContentView() {
        return R.layout.activity_pre_live;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * True when the intent extra is 0 or missing, and init then takes the live path: landscape,
     * overlay and an immediate room request.
     */
    private Boolean TutoringAndReview = false;//判断是直播还是录播

    @Override
    protected void init() {
        instance = this;
        //开启上传日志
        QuestionsLogHelper.stop();
        QuestionsLogHelper.getInstance(this).start();//日志上传
        // Paired with unregister in onDestroy; while registered, handleMsg receives the
        // "sign_success" event posted after signing in.
        EventBus.getDefault().register(this);
        xiazai_bg = findViewById(R.id.xiazai_bg);
        progress_view = findViewById(R.id.progress_view);
        // A maximum of 100 matches the percentage values that loadFile's onDownloading callback
        // passes through mhandler.
        progress_view.setMaxCount(100f); //设置最大值
        //下载功能文件
        send_log_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downPciture();
            }
        });
        utils = new Utils();

        // The default of 0 makes getLiveCourseUrl refuse to run, because it requires userId
        // greater than 0.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        levelId = SPUtil.getIntExtra(this, "user_level", 0);
        classGradesName = SPUtil.getStringExtra(mContext, "class_name", "no");
        Log.e("TAG", "获取班级名：" + classGradesName);
        // Any stored value other than "no" makes the sign-in row visible further down.
        String hasMember = SPUtil.getStringExtra(this, "user_hasmember", "no");

        //获取courseId
        courseId = getIntent().getIntExtra("courseId", 0);
        // A missing extra becomes "0", which getLiveCourseUrl rejects until getLiveInfo replaces
        // kpointId with the server's value.
        kpointId = String.valueOf(getIntent().getIntExtra("kpointId", 0));
        liveBroadcastType = getIntent().getIntExtra("liveBroadcastType", 0);
        // Tutoring (1) and review (2) take the room title from the intent; public courses get
        // courseName later from showLiveInfo.
        if (liveBroadcastType == 1 || liveBroadcastType == 2) {
            courseName = getIntent().getStringExtra("classname");
            Log.e("TAG", " 我获取的直播名称：  " + getIntent().getStringExtra("classname"));

        }
        //判断是否直播
        Log.e("TAG 直播类型", "是不是直播" + getIntent().getIntExtra("TutoringAndReview", 0));
        // 0 or an absent extra means live; any other value means a recording, which skips the
        // forced landscape and auto-entry below.
        if (getIntent().getIntExtra("TutoringAndReview", 0) == 0) {
            TutoringAndReview = true;
        } else {
            TutoringAndReview = false;
        }

        Log.e("TAG", "init:userId==" + userId + "   courseId" + courseId);
        // Listeners are attached further down in init; response callbacks are delivered on the
        // main thread after init returns, so they are in place before showLiveInfo calls
        // prepareAsync.
        mediaPlayer = new MediaPlayer();
        //设置webView
        wvTeacherInfo.getSettings().setJavaScriptEnabled(true);
        wvTeacherInfo.setWebViewClient(new MyWebViewClient(wvTeacherInfo));

        wv_course_detial.getSettings().setJavaScriptEnabled(true);
        wv_course_detial.setWebViewClient(new MyWebViewClient(wv_course_detial));

        if (!TextUtils.equals(hasMember, "no")) rlSignIn.setVisibility(View.VISIBLE);

        // When offline, nothing is requested: the page stays empty apart from the toast, and for
        // types 1 and 2 no room path starts.
        if (Utils.isNetworkAvailable(mContext)) {
            // Tutoring and review skip the public intro entirely and start downloading templates
            // right away.
            if (liveBroadcastType == 1 || liveBroadcastType == 2) {
                //zego补习、复习
                TemplateUpdate(courseId);
            } else {//公开课
                getLiveInfo();
            }
        } else
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // Debounced sign-in with the current kpointId; success comes back asynchronously as an
        // EventBus "sign_success" message handled in handleMsg.
        Utils.antiShakeClick(btnSign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //签到
                new SignInUtil(mContext, kpointId);
            }
        });
        // Live entry: force landscape, show the download overlay, delete any previous zip and
        // reset joinboolean, so the courseware is always fetched again before entering the room.
        if (TutoringAndReview) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            xiazai_bg.setVisibility(View.VISIBLE);
            DeleteZipUtil.DeleteFile(new File(DownloadUnzipAddressUtil.getZipPath()));
            joinboolean = false;

            // Types 1 and 2 already began entry through TemplateUpdate above; only public courses
            // request the room URL here.
            if (liveBroadcastType != 1 && liveBroadcastType != 2) {
                getLiveCourseUrl();
            }
        }
    }


    //--------请求直播介绍数据
    private void getLiveInfo() {
        //请求直播信息资料
        Log.e("TAG121212", "获取直播简介界面");
        showLoadingDialog();
        Log.e("TAG121212", "获取直播简介界面" + courseId + "     " + userId);
        RetrofitClient.getInstance(NomalDetialApi.class, null)
                .getLiveInfo(courseId, userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                        Log.e("TAG121212", "获取直播简介界面:" + e.toString());


                    }

                    @Override
                    public void onNext(LiveInfoEntity liveInfoEntity) {
                        Log.e("TAG121212", liveInfoEntity.getEntity().toString());
                        Log.e("TAG121212 kpointId", liveInfoEntity.getEntity().getKpointId());
                        // Overwritten before ObtainPK runs, because ObtainPK parses kpointId; this
                        // happens even when isSuccess is false.
                        kpointId = liveInfoEntity.getEntity().getKpointId();
                        ObtainPK();//查询比分
                        if (liveInfoEntity.isSuccess()) {//获取到了直播简介信息
                            showLiveInfo(liveInfoEntity);
                        } else {
                            Toast.makeText(mContext, liveInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Fills the page from the intro entity. Logo, picture, audio and video-thumbnail paths are
     * relative and are prefixed with the course host, while the video URL is used as given.
     */
    private void showLiveInfo(LiveInfoEntity liveInfoEntity) {
        //展示详情
        LiveInfoEntity.EntityBean.CourseIntroBean courseIntroBean = liveInfoEntity.getEntity().getCourseIntro();
        kpointId = String.valueOf(liveInfoEntity.getEntity().getKpointId());
        courseTitle.setText(courseIntroBean.getCourseName());
        GlideImageLoader.loadIntoUseFitWidth(mContext, "http://course-host.example" + courseIntroBean.getLogo(), courseImg);
        GlideImageLoader.loadImage(mContext, teacherHeader, R.drawable.loading, "http://course-host.example" + courseIntroBean.getPicPath());
        courseName = courseIntroBean.getCourseName();
        teacherName.setText(courseIntroBean.getTeacherName());
        teacherId = courseIntroBean.getTeacherId();
        //课程详情
        wv_course_detial.loadDataWithBaseURL("http://course-host.example/webapp/", courseIntroBean.getCourseIntro(), "text/html", "utf-8", null);
        //课程签到倒计时
        totalTime = (int) liveInfoEntity.getEntity().getSignCountDown();
        tvCountdown.setText(utils.stringForTime(totalTime));
        handler.sendEmptyMessage(0);
        //显示老师简介
        wvTeacherInfo.loadDataWithBaseURL(null, courseIntroBean.getTeacherIntro(), "text/html", "utf-8", null);
        tvSignInTime.setText("签到时间：" + liveInfoEntity.getEntity().getSignInBeginTime() + "-" + liveInfoEntity.getEntity().getSignInEndTime());
        //显示签到状态
        if ("yes".equals(liveInfoEntity.getEntity().getIsSign())) {
            btnSign.setText("已签到");
            btnSign.setBackgroundResource(R.drawable.course_button_gray);
            btnSign.setFocusable(false);
        }

        audioUrl = courseIntroBean.getAudioUrl();
        // Audio is optional. With a path present, the labels are shown and prepareAsync runs, and
        // isPrepared becomes true only when onPrepared fires; a setDataSource IOException is
        // printed and leaves the player unprepared.
        if(!TextUtils.isEmpty(audioUrl)) {
            try {
                tvAudience.setVisibility(View.VISIBLE);
                teacherTalk.setVisibility(View.VISIBLE);
                mediaPlayer.setDataSource("http://course-host.example" + audioUrl);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        videoUrl = courseIntroBean.getVideoUrl();
        if(!TextUtils.isEmpty(courseIntroBean.getVideoUrl())) {
            // The player's static orientation settings are set before setUp, so fullscreen
            // playback turns landscape and leaving it returns to sensor portrait.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            videoplayer.setUp(courseIntroBean.getVideoUrl(), "", JzvdStd.SCREEN_WINDOW_NORMAL);
            videoplayer.batteryLevel.setVisibility(View.GONE);
            GlideImageLoader.loadImage(mContext, videoplayer.thumbImageView, "http://course-host.example" + courseIntroBean.getVideoImgUrl());
        }
    }

    /**
     * Runs on the main thread; on "sign_success" the button is greyed only when the network is
     * available, otherwise only a toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(EventBusMsg msg) {
        if (TextUtils.equals(msg.type, "sign_success")) {
            if (Utils.isNetworkAvailable(mContext)) {
                btnSign.setText("已签到");
                btnSign.setBackgroundResource(R.drawable.course_button_gray);
                btnSign.setFocusable(false);
            } else
                Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------------

    @OnClick({R.id.getIntoCourse, R.id.img_back, R.id.teacher_header, R.id.teacher_talk, R.id.tv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same reset as the live path in init: old zip deleted and joinboolean cleared, so the
            // entry flow downloads the courseware again.
            case R.id.getIntoCourse://进入课堂
                //获取课堂信息，进入课堂
                DeleteZipUtil.DeleteFile(new File(DownloadUnzipAddressUtil.getZipPath()));
                joinboolean = false;
                getLiveCourseUrl();
                break;
            case R.id.img_back:
                // Audio is stopped and released before finishing, so playback does not continue
                // after the page closes.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
                break;
            case R.id.teacher_header:
                if (!TextUtils.isEmpty(teacherId)) {
                    Intent intent = new Intent(this,TeacherInfoActivity.class);
                    intent.putExtra("teacherId",Integer.valueOf(teacherId));
                    startActivity(intent);
                }
                break;
            case R.id.teacher_talk:
                // Taps before onPrepared only show a loading toast, because start on an unprepared
                // player is not allowed.
                if(isPrepared) handleVoice();
                else Toast.makeText(this,"音频加载中...",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_expand:
                // Fresh LayoutParams are built on each tap with 26dp side margins; only the height
                // differs between collapsed and expanded.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(Utils.dp2px(this,26),0,Utils.dp2px(this,26),0);
                // Collapsing hides the video card and pins the intro to 64dp.
                if (isExpand) {
                    cardview.setVisibility(View.GONE);
                    layoutParams.height = Utils.dp2px(this,64);
                    isExpand = false;
                    tvExpand.setText(getResources().getString(R.string.expand));
                    tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black_24dp, 0);
                } else {
                    // The video card is shown only when the intro has a video URL.
                    if(!TextUtils.isEmpty(videoUrl)) cardview.setVisibility(View.VISIBLE);
                    // measure(0, 0) uses UNSPECIFIED specs to get the WebView's natural height.
                    // Content at or below 64dp keeps 64dp, and anything taller switches to
                    // WRAP_CONTENT.
                    wvTeacherInfo.measure(0, 0);
                    if (wvTeacherInfo.getMeasuredHeight() <= Utils.dp2px(this,64)) {
                        layoutParams.height = Utils.dp2px(this,64);
                    } else {
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    isExpand = true;
                    tvExpand.setText(getResources().getString(R.string.packup));
                    tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black_24dp, 0);
                }
                wvTeacherInfo.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // JzvdStd.backPress returns true when the player consumes the back press, for example by
        // leaving fullscreen, and the activity then stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    //获取直播地址
    public void getLiveCourseUrl() {
        if ((!TutoringAndReview && TextUtils.isEmpty(kpointId)) || TextUtils.equals(kpointId, "0") || userId <= 0) {
            Utils.setToast(mContext, "获取数据失败，请检查网络并重新进入");
            return;
        }
        showLoadingDialog();
        Log.e("TAG", "getLiveCourseUrl: kpointId="+kpointId+" userId="+userId+" courseId="+courseId+" levelId="+levelId);
        RetrofitClient.getInstance(LiveVideoApi.class, null)
                .getLiveVideoUrl(Integer.parseInt(kpointId), userId, courseId, levelId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveUrlEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "onCompleted: 直播");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 直播11223344"+e.getMessage());
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(LiveUrlEntity _liveUrlEntity) {
                        Log.e("TAG", "onNext: 直播" + _liveUrlEntity.toString());
                        if (_liveUrlEntity.isSuccess()) {//获取直播链接成功
                            entity = _liveUrlEntity.getEntity();
                            Log.i("TAG", "entity.getVideotype()=" + entity.getVideotype());
                            Log.e("TAG", "gensee:" + entity.getVideotype());
                            Log.e("TAG", "baijiayun:" + entity.getVideotype());
                            Log.e("TAG", "x86:" + Build.CPU_ABI);
                            // VideoType records the platform for joinRoomDialog; a "gensee"
                            // response leaves it unchanged because that branch never reaches
                            // joinRoomDialog.
                            if (entity.getVideotype().equals("zego")) {
                                //判断直播类型，跳转对应的直播
                                VideoType = 1;
                            } else if (entity.getVideotype().equals("baijiayun")) {
                                VideoType = 0;
                            }
                            //---------------------
                            if (entity.getVideotype().equals("gensee")) {
                                GenseeRtActivity.startGenseeLive(mContext, entity);
                            } else if (entity.getVideotype().equals("zego")) {
                                TemplateUpdate(courseId);
                            } else {
                                joinRoomDialog();
                            }
                        } else {
                            // An unsuccessful response shows a dialog that closes this activity
                            // when confirmed.
                            showDialog(_liveUrlEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Single-button alert; confirming cancels the dialog and finishes the activity, so the user
     * leaves the page after any such message.
     */
    public void showDialog(String msg) {
        dialog = DialogUtil.showSingleButtonDialog(this, "提示", msg, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        dialog.show();
    }

    //zego
    public void TemplateUpdate(int templateCourseId) {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Log.e("TAG", "2222222222222222222222222222222222      " + liveBroadcastType);
        Log.e("TAG参数", userId + "              " + courseId + "              " + Integer.parseInt(kpointId));
        //日志
        ZegoLogHelper.setLog("zego默认直播：" + "liveBroadcastType" + liveBroadcastType);
        if (liveBroadcastType == 1) {
            Log.e("TAG", "执行了zego补习 " + liveBroadcastType);
            //日志
            ZegoLogHelper.setLog("实际zego补习：" + "liveBroadcastType" + liveBroadcastType);
            joinZegoTutoring("restudy");
        } else if (liveBroadcastType == 2) {
            Log.e("TAG", "执行了zego复习 " + liveBroadcastType);
            //日志
            ZegoLogHelper.setLog("实际zego复习：" + "liveBroadcastType" + liveBroadcastType);
            joinZegoTutoring("review");
        } else {
            Log.e("TAG", "2222222222222222222222222222222222      11111111" + liveBroadcastType);
            RetrofitClient.getInstance(TemplateAPI.class, RetrofitClient.appUrl)
                    .Downloadmoban(userId, courseId, Integer.parseInt(kpointId), Utils.getToken(), Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TemplateUpdateEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed template request keeps the overlay visible and starts
                            // nothing more.
                            Log.e("TAG111111", "提交用时onError12312312312312312321321313213: " + e.getMessage());
                            xiazai_bg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(TemplateUpdateEntity templateUpdateEntity) {
                            Log.e("TAG", "templateUpdateEntity:" + templateUpdateEntity.toString());
                            //日志
                            ZegoLogHelper.setLog("直播参数：" + templateUpdateEntity.toString());
                            // The credentials and timing values are stored in static and instance
                            // fields before the error code is checked, so a non-zero code still
                            // updates them.
                            PrivateInfo.appId = templateUpdateEntity.getData().getAppId();
                            PrivateInfo.secretId = templateUpdateEntity.getData().getSecretId();
                            PrivateInfo.secretKey = templateUpdateEntity.getData().getSecretKey();
                            Log.e("语音测评 获取的 appId", PrivateInfo.appId);
                            nextDuration = templateUpdateEntity.getData().getNextDuration();
                            nextNodeTime = templateUpdateEntity.getData().getNextNodeTime();
                            currentDuration = templateUpdateEntity.getData().getCurrentDuration();
                            currentNodeTime = templateUpdateEntity.getData().getCurrentNodeTime();
                            Timing = templateUpdateEntity.getData().getBeginStudyTimeFlag();
                            if (templateUpdateEntity.getErrorCode() != null) {
                                // Only errorCode "0" continues; null or any other code stops here
                                // without downloading or entering.
                                if (templateUpdateEntity.getErrorCode().equals("0")) {//获取成功
                                    int course_id = templateUpdateEntity.getData().getCourseId();
                                    int kpoint_id = templateUpdateEntity.getData().getKpointId();
                                    String version = templateUpdateEntity.getData().getVersion();
                                    String fileName = course_id + "-" + version + "-oss.zip";
                                    // Builds the unzipped template path and the version key. With
                                    // course_id 12, kpoint_id 45 and version "3", the index path
                                    // is "12-3-oss/index.json" and VariableUtil.version becomes
                                    // "12-45-3".
                                    DownloadUnzipAddressUtil.setMobanPath(course_id + "-" + version + "-oss" + "/index.json");
                                    VariableUtil.version = course_id + "-" + kpoint_id + "-" + version;
                                    Log.e("TAG", "开始判断下载" + course_id);
                                    // First pass: start the timer and download the zip. After
                                    // loadFile's completion sets joinboolean and getLiveCourseUrl
                                    // runs again, this call lands in the else branch and opens the
                                    // team dialog.
                                    if (joinboolean == false) {
                                        Log.e("TAG 计时", "开始下载");
                                        //开始计时
                                        TimerUtil.action();
                                        loadFile(templateUpdateEntity.getData().getOssDonePath(), DownloadUnzipAddressUtil.getZipPath());
                                        //日志
                                        ZegoLogHelper.setLog("开始下载：" + "下载参数" + templateUpdateEntity.getData().getOssDonePath() + "     " + DownloadUnzipAddressUtil.getZipPath());
                                    } else {
                                        //日志
                                        ZegoLogHelper.setLog("下载完毕 进房：");
                                        Log.e("TAG 计时", "请求进房数据");
                                        TimerUtil.action();
                                        joinRoomDialog();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    //zego补习、复习进房
    public void joinZegoTutoring(String courseType) {
        Log.e("Zego补习获取下载地址", "");
        RetrofitClient.getInstance(ZegoTutoringAPI.class, RetrofitClient.appUrl)
                .Downloadmoban(userId, courseId, Integer.parseInt(kpointId), courseType, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZeGoTutoringEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG111111", "提交用时onErrorZego补习课: " + e.getMessage());
                        xiazai_bg.setVisibility(View.VISIBLE);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ZeGoTutoringEntity zeGoTutoringEntity) {
                        Log.e("TAG ZeGo补习课", zeGoTutoringEntity.toString());
                        // A not-ok response shows the message dialog, which finishes the activity,
                        // and skips every field update below.
                        if (!zeGoTutoringEntity.getoK()) {
                            showDialog(zeGoTutoringEntity.getMessage());
                            return;
                        }
                        nextDuration = zeGoTutoringEntity.getData().getNextDuration();
                        nextNodeTime = zeGoTutoringEntity.getData().getNextNodeTime();
                        currentDuration = zeGoTutoringEntity.getData().getCurrentDuration();
                        currentNodeTime = zeGoTutoringEntity.getData().getCurrentNodeTime();
                        Timing = zeGoTutoringEntity.getData().getBeginStudyTimeFlag();
                        // streamId is what campListener later passes to WeexActivity as the room
                        // for tutoring and review.
                        ZegoTutoringUtil.streamId = zeGoTutoringEntity.getData().getStreamId();
                        ZegoTutoringUtil.roomId = zeGoTutoringEntity.getData().getRoomId();
                        if (zeGoTutoringEntity.getErrorCode() != null) {
                            if (zeGoTutoringEntity.getErrorCode().equals("0")) {//获取成功
                                PrivateInfo.appId = zeGoTutoringEntity.getData().getAppId();
                                PrivateInfo.secretId = zeGoTutoringEntity.getData().getSecretId();
                                PrivateInfo.secretKey = zeGoTutoringEntity.getData().getSecretKey();
                                Log.e("语音测评 获取的 appId", PrivateInfo.appId);
                                int course_id = zeGoTutoringEntity.getData().getCourseId();
                                int kpoint_id = zeGoTutoringEntity.getData().getKpointId();
                                String version = zeGoTutoringEntity.getData().getVersion();
                                String fileName = course_id + "-" + version + "-oss.zip";
                                DownloadUnzipAddressUtil.setMobanPath(course_id + "-" + version + "-oss" + "/index.json");
                                VariableUtil.version = course_id + "-" + kpoint_id + "-" + version;
                                Log.e("TAG", "开始判断下载" + course_id);
                                // The else branch is reached only after a completed download has
                                // set joinboolean; it restarts the timer and shows the team
                                // dialog.
                                if (joinboolean == false) {
                                    Log.e("TAG 计时", "开始下载");
                                    //开始计时
                                    TimerUtil.action();
                                    loadFile(zeGoTutoringEntity.getData().getOssDonePath(), DownloadUnzipAddressUtil.getZipPath());
                                } else {
                                    Log.e("TAG 计时", "请求进房数据");
                                    TimerUtil.action();
                                    joinRoomDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns true when some element of allPath equals path, and false for an empty list. For path
     * "a" and list ["b", "a"], the loop finds a match at index 1 and returns true; it checks every
     * element without stopping early.
     */
    public boolean path(String path, List<String> allPath) {
        Log.e("TAG 2121212     " + path, allPath.toString());

        if (allPath.size() > 0) {

            boolean istrue = false;
            for (int i = 0; i < allPath.size(); i++) {
                Log.e("TAG      " + path, allPath.get(i));
                if (path.equals(allPath.get(i))) {
                    istrue = true;
                }
            }
            Log.e("TAG", String.valueOf(istrue));
            return istrue;
        } else {
            return false;
        }

    }

    /**
     * Shows the overlay and downloads url to localFilePath through DownloadUtil. The success
     * callback unzips into the template directory, progress updates move the bar, and a progress
     * report above 99 marks the download done and re-enters the room flow.
     */
    private void loadFile(String url, String localFilePath) {
        Log.e("TAG74185", "url is:" + url + "             " + localFilePath);
        xiazai_bg.setVisibility(View.VISIBLE);
        DownloadUtil.get().download(mContext, url, localFilePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                //日志
                ZegoLogHelper.setLog("下载：下载成功：" + file.toString());
                Log.e("TAG", "File is:" + file);
                try {
                    Log.e("TAG", file.getName());
                    ZegoLogHelper.setLog("解压：开始解压：" + DownloadUnzipAddressUtil.getTemplatePath());
                    // Unzips into the template directory that setMobanPath's index.json path
                    // refers to. On IOException, joinboolean is cleared so the next entry
                    // downloads again, and the UI reset is posted with runOnUiThread because views
                    // may only be changed on the main thread.
                    new ZipUtils().upZipFile(file, DownloadUnzipAddressUtil.getTemplatePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    joinboolean = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (campDialog != null) campDialog.dismiss();
                            xiazai_bg.setVisibility(View.GONE);
                            Toast.makeText(mContext, "课件解压失败，请重新进入课堂", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onDownloading(final long progress, long total) {
                // Progress values up to 99 become a what=1 message whose arg1 sets the bar; a
                // report of 42 moves the bar to 42 of 100.
                if (progress <= 99) {//下载中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.arg1 = (int) progress;
                            message.what = 1;
                            mhandler.sendMessage(message);
                        }
                    });

                } else {
                    // Above 99 the download counts as finished. Types 1 and 2 open
                    // joinRoomDialog2, which takes the team from TeamUtil; other types call
                    // getLiveCourseUrl again so the "zego" route reaches TemplateUpdate's
                    // already-downloaded branch.
                    joinboolean = true;//下载完成判断为true
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tanchutiaozhuan == true) {
                                Log.e("TAG getLiveCourseUrl", "");
                                tanchutiaozhuan = true;
                                if (liveBroadcastType == 1 || liveBroadcastType == 2) {
                                    joinRoomDialog2();
                                    //日志
                                    ZegoLogHelper.setLog("下载完毕 复习补习进房：" + liveBroadcastType);
                                } else {
                                    ZegoLogHelper.setLog("下载完毕 重新执行进房逻辑：");
                                    getLiveCourseUrl();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // A failure hides the overlay and leaves joinboolean false, so entering again
                // restarts the download.
                Log.e("TAG", "下载失败   " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xiazai_bg.setVisibility(View.GONE);
                        Toast.makeText(mContext, "下载失败，请检查网络后重新进入课堂", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //-------------------

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The countdown stops at 0 because no further message is posted; a negative
                    // value from the server never starts it.
                    if (totalTime > 0) {
                        totalTime--;
                        if(tvCountdown != null) tvCountdown.setText(utils.stringForTime(totalTime));
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;

                case 1:
                    // Each tick adds one second and mirrors it into timerBean; the loop runs until
                    // removeMessages(1) in onPause, on room exit, or removeCallbacksAndMessages in
                    // onDestroy.
                    watchTime++;
                    Log.e("TAG", "handleMessage: watchTime=" + watchTime);
                    timerBean.setPlayTime(watchTime);
                    timerBean.setTotalPlayTime(watchTime);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };
    /**
     * Seconds left on the sign-in countdown, set from the intro response.
     */
    private int totalTime = 0;
    /**
     * Seconds counted while in a small-class room; reset to 0 only after a successful
     * submitWatchTime.
     */
    private int watchTime = 0;

    //选择阵营后进房
    private View.OnClickListener campListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (campDialog != null) campDialog.dismiss();
            if (liveBroadcastType == 1 || liveBroadcastType == 2) {
                //zego补习、复习进房
                Log.e("TAG   USER_NAME ", "user_name");
                // This local shadows the field; the call below passes the field explicitly through
                // NomalDetialActivity.this.userId.
                int userId = SPUtil.getIntExtra(mContext, "user_id", 0);
                WeexActivity.startCalling(mContext, courseName, null,
                        SPUtil.getStringExtra(mContext, "user_name", null), kpointId, NomalDetialActivity.this.userId, courseId,
                        ZegoTutoringUtil.streamId, redTeam, blueTeam,
                        TeamUtil.userTeam, nextDuration, nextNodeTime, currentDuration, currentNodeTime, Timing, liveBroadcastType);
                finish();
            } else {
                // For "baijiayun", roomType 2 opens BJLiveActivity and every other room type uses
                // startBJLive.
                if (entity.getVideotype().equals("baijiayun")) {
                    //判断课程类型跳转
                    if (entity.getRoomType() == 2) {//大班课
                        Log.e("TAG 兼容", "走的这进百家云1");
                        BJLiveActivity.startCalling(mContext, courseName, entity.getStudent_code(), entity.getUserName(), kpointId,
                                NomalDetialActivity.this.userId, courseId, entity.getRoom_id(), redTeam, blueTeam, entity.getFaction());
                    } else {//小班课
                        Log.e("TAG", "从这进的1");
                        startBJLive(entity.getStudent_code(), entity.getUserName());
                    }
                } else if (entity.getVideotype().equals("zego")) {
                    //判断课程类型跳转
                    if (entity.getRoomType() == 0) {//zego公开课
                        Log.e("TAG 兼容", "走的这，进即gou");
                        Log.e("TAG    进房时间点", currentDuration + "    " + currentNodeTime);
                        WeexActivity.startCalling(mContext, courseName, entity.getStudent_code(), entity.getUserName(), kpointId,
                                NomalDetialActivity.this.userId, courseId, entity.getRoom_id(), redTeam, blueTeam, entity.getFaction(),
                                nextDuration, nextNodeTime, currentDuration, currentNodeTime, Timing,
                                liveBroadcastType);
                        Log.e("messagedu", "进入直播关闭签到页" + redTeam + "    " + blueTeam);
                        xiazai_bg.setVisibility(View.GONE);
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        Log.e("TAG", "从这进的2");
                        startBJLive(entity.getStudent_code(), entity.getUserName());
                    }
                }
            }
        }
    };

    /**
     * Moves the download bar on the main thread; what=1 messages from loadFile carry the
     * percentage in arg1, and other message types are ignored.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            //在这里我们设置显示进度
            if (msg.what == 1) {
                progress_view.setCurrentCount(msg.arg1);//去更新进度条
            }
        }
    };

    //选择阵营/进房
    public void joinRoomDialog() {
        Log.e("TAG", entity.getFaction() + "    VideoType  " + VideoType);
        //获取阵营，选择阵营，进房
        if (VideoType == 1) {
            String useType = Build.CPU_ABI;
            // With VideoType 1 and no faction, a bare WeexActivity is started without room extras.
            if (entity.getFaction() == null) {
                Log.e("TAG 兼容", "为什么会走这");
                startActivity(new Intent(this, WeexActivity.class));
            } else {
                String classname = SPUtil.getStringExtra(mContext, "class_name", null);
                Log.e("TAG", "classname:" + classname);
                // With no stored class name, a default label is used, and the dialog title is the
                // prefix, the class name and a team line.
                if (classname == null) {
                    classname = "本班";
                    Log.e("TAG", "classname:" + classname);
                }
                String message = "快来为\n";
                message = message + classname;
                Log.e("TAG", "redorblue:" + entity.getFaction());
                // The faction is null-checked before equals, so a missing faction never throws
                // here.
                if ((entity.getFaction() == null ? "" : entity.getFaction()).equals("red")) {
                    Log.e("TAG", "红队进房");
                    campDialog = DialogUtil.
                            showSingleButtonDialog(this, message + "\n红色阵营而战吧！", null, "fighting",
                                    campListener);
                } else if ((entity.getFaction() == null ? "" : entity.getFaction()).equals("blue")) {
                    Log.e("TAG", "蓝队进房");
                    campDialog = DialogUtil.
                            showSingleButtonDialog(this, message + "\n蓝色阵营而战吧！", null, "fighting",
                                    campListener);
                }
            }
        } else if (VideoType == 0) {
            Log.e("TAG entity", entity.toString());
            String useType = Build.CPU_ABI;
            //x86架构的手机不能使用直播间
            if (!TextUtils.isEmpty(useType) && TextUtils.equals(useType, "x86")) {
                Toast.makeText(this, "暂不支持该设备", Toast.LENGTH_SHORT).show();
                return;
            }
            //获取阵营，选择阵营，进房
            if (entity.getFaction() == null) {
                if (entity.getRoomType() == 2) {//大班课
                    Log.e("TAG 兼容", "走的这进百家云2");
                    BJLiveActivity.startCalling(mContext, courseName, entity.getStudent_code(), entity.getUserName(),
                            kpointId, userId, courseId, entity.getRoom_id(), redTeam, blueTeam, entity.getFaction());
                    Log.e("TAG1", redTeam + "  " + blueTeam);
                } else {//小班课
                    Log.e("TAG", "从这进的3");
                    startBJLive(entity.getStudent_code(), entity.getUserName());
                }
            } else {
                String classname = SPUtil.getStringExtra(mContext, "class_name", null);
                Log.e("TAG", "classname:" + classname);
                if (classname == null) {
                    classname = "本班";
                    Log.e("TAG", "classname:" + classname);
                }
                String message = "快来为\n";
                message = message + classname;
                Log.e("TAG", "redorblue:" + entity.getFaction());
                if ((entity.getFaction() == null ? "" : entity.getFaction()).equals("red")) {
                    campDialog = DialogUtil.
                            showSingleButtonDialog(this, message + "\n红色阵营而战吧！", null, "fighting",
                                    campListener);
                } else if ((entity.getFaction() == null ? "" : entity.getFaction()).equals("blue")) {
                    campDialog = DialogUtil.
                            showSingleButtonDialog(this, message + "\n蓝色阵营而战吧！", null, "fighting",
                                    campListener);
                }
            }
        }
    }

    /**
     * Team dialog for the tutoring and review path after a download. The team comes from
     * TeamUtil.userTeam, not entity, and values other than "red" or "blue" show no dialog.
     */
    public void joinRoomDialog2() {
        String useType = Build.CPU_ABI;

        String classname = SPUtil.getStringExtra(mContext, "class_name", null);
        Log.e("TAG", "classname:" + classname);
        if (classname == null) {
            classname = "本班";
            Log.e("TAG", "classname:" + classname);
        }
        String message = "快来为\n";
        message = message + classname;
        if (TeamUtil.userTeam.equals("red")) {
            Log.e("TAG", "红队进房");
            campDialog = DialogUtil.
                    showSingleButtonDialog(this, message + "\n红色阵营而战吧！", null, "fighting",
                            campListener);
        } else if (TeamUtil.userTeam.equals("blue")) {
            Log.e("TAG", "蓝队进房");
            campDialog = DialogUtil.
                    showSingleButtonDialog(this, message + "\n蓝色阵营而战吧！", null, "fighting",
                            campListener);
        }

    }

    /**
     * Shows the toast at once and again every 3000 ms on a Timer thread, and a second timer
     * cancels both after cnt ms. With cnt 7000, the toast is shown at 0, 3000 and 6000 ms and
     * cancelled at 7000.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    //百家云
    private void startBJLive(String code, String name) {
        Log.e("TAG", "startCalling:小班课" + "  code=" + code + " name=" + name);
        //小班课
        LiveSDKWithUI.enterRoom(mContext, code, name, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
        //app登录冲突返回控制，非必须接口
        LiveSDKWithUI.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
            @Override
            public void onConflict(Context context, LPConstants.LPEndType lpEndType, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
                Toast.makeText(mContext, "您的账号在" + lpEndType + "登录", Toast.LENGTH_SHORT).show();
                lpRoomExitCallback.exit();
                submitWatchTime();
            }
        });
        LiveSDKWithUI.setRoomLifeCycleListener(new LiveSDKWithUI.LPRoomResumeListener() {
            @Override
            public void onResume(Context context, LiveSDKWithUI.LPRoomChangeRoomListener lpRoomChangeRoomListener) {
                Log.e("TAG", "onResume: 小班课");
                // The hasMessages check keeps repeated resumes from starting a second tick chain,
                // which would count two seconds per second.
                if (!handler.hasMessages(1)) handler.sendEmptyMessage(1);
                if (timerBean == null) {
                    timerBean = TimerBean.getInstance();
                }
                timerBean.setSubmit(false);
                timerBean.setUserId(userId);
                timerBean.setCourseId(courseId);
                // playType 1 matches the type value sent by submitWatchTime; kpointId must be
                // numeric for parseInt.
                timerBean.setKpointId(Integer.parseInt(kpointId));
                timerBean.setPlayType(1);
            }
        });
        LiveSDKWithUI.setRoomExitListener(new LiveSDKWithUI.LPRoomExitListener() {
            @Override
            public void onRoomExit(Context context, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
                lpRoomExitCallback.exit();
                handler.removeMessages(1);
                submitWatchTime();
            }
        });
    }

    /**
     * Reports watchTime as both play-time values with type 1. Only a JSON body whose "success" is
     * true marks timerBean as submitted, zeroes the counter and saves the bean as JSON under
     * "timer_record"; parse or IO errors are printed and the count is kept.
     */
    private void submitWatchTime() {
        RetrofitClient.getInstance(LiveVideoApi.class, null)
                .addCreditHistory(kpointId, userId, courseId, watchTime, watchTime, 1, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "提交用时onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            boolean isSuccess = new JSONObject(json).getBoolean("success");
                            if (isSuccess) {
                                if (timerBean == null) timerBean = TimerBean.getInstance();
                                timerBean.setSubmit(true);
                                watchTime = 0;
                                timerBean.setPlayTime(watchTime);
                                timerBean.setTotalPlayTime(watchTime);
                                String timerRecord = new Gson().toJson(timerBean);
                                SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", timerRecord);
                            }
                            Log.i("TAG", "onNext: " + json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Toggles the intro audio. Starting swaps in the animated icon and plays. Stopping restores
     * the plain icon, clears isPrepared and calls prepareAsync, so the clip can be replayed from
     * the beginning once onPrepared fires again.
     */
    private void handleVoice() {
        if (!isPlaying) {
            teacherTalk.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animation_voice, 0);
            // Index 2 of getCompoundDrawables is the right-hand drawable, the one set on the line
            // above.
            AnimationDrawable animationDrawable = (AnimationDrawable) teacherTalk.getCompoundDrawables()[2];
            animationDrawable.start();
            // Falls back to a blocking prepare if start is reached before onPrepared; an
            // IOException there is only printed.
            if(!isPrepared) {
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mediaPlayer.start();
            isPlaying = true;
        } else {
            teacherTalk.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_normal, 0);
            mediaPlayer.stop();
            isPrepared = false;
            mediaPlayer.prepareAsync();
            isPlaying = false;
        }
    }

    /**
     * Stops video and the watch-time tick. The bean is saved to preferences only when it exists
     * and more than 10 seconds were counted, so 8 seconds saves nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
        handler.removeMessages(1);
        if (timerBean != null && watchTime > 10) {
            timerBean.setTotalPlayTime(watchTime);
            timerBean.setPlayTime(watchTime);
            SPUtil.putStringExtra(this,"timer_record",new Gson().toJson(timerBean));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Audio that is still playing when the page is hidden is stopped through handleVoice,
        // which also resets the icon and re-prepares.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) handleVoice();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        int duration = mediaPlayer.getDuration();
        if (duration > 0) {
            teacherTalk.setText(duration / 1000 + "s");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        teacherTalk.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_normal, 0);
        mediaPlayer.stop();
        isPrepared = false;
        mediaPlayer.prepareAsync();
        isPlaying = false;
    }

    //查询比分
    public void ObtainPK() {
        Log.e("TAG121212 查询比分", kpointId + "  " + userId);
        int userClazz = SPUtil.getIntExtra(mContext, "user_clazz", 0);
        RetrofitClient.getInstance(GoldAPI.class, RetrofitClient.appUrl)
                .ObtainPK(Integer.parseInt(kpointId), userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PKEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "提交用时onError:11111122222 " + e.getMessage());
                    }

                    @Override
                    public void onNext(PKEntity pkEntity) {
                        Log.e("TAG121212", "查询比分返回的结果" + pkEntity.toString());
                        redTeam = pkEntity.getData().getRedTeam();
                        blueTeam = pkEntity.getData().getBlueTeam();
                        Log.e("更新比分25501111", redTeam + "    " + blueTeam);
                    }
                });
    }

    /**
     * Queues mDownLoadPath with the system DownloadManager, visible in the notification shade and
     * the downloads UI, with the MIME type guessed from the URL's extension.
     */
    private void downPciture() {
        BaseApplication.setContext(true, mContext);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownLoadPath));
        request.setAllowedOverRoaming(true);
        //设置下载文件的MimeType，即下载文件类型
        String mimeString =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mDownLoadPath));
        request.setMimeType(mimeString);
        //在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        //公共下载目录下的<包名>/yunli文件夹（Android 10 起只接受标准公共目录）
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, BaseApplication.getContext().getPackageName() +
                File.separator + "yunli" + File.separator + mFileName);
        //加入下载队列，返回的id用于查询下载进度
        DownloadManager manager = (DownloadManager) BaseApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is handed to DownLoadReceiver, registered for
        // ACTION_DOWNLOAD_COMPLETE, so it can tell which finished download is this one.
        long mTaskId = manager.enqueue(request);
        registerReceiver(new DownLoadReceiver(BaseApplication.getContext(), manager, mTaskId, mFileName),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
