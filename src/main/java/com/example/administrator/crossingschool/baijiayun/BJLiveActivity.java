/*
 * Runs a student's live-class screen: it joins a room through the live SDK, plays the video
 * streams the SDK reports into one video view, and lays several answer flows over the video. SDK
 * quiz signals open an H5 quiz page in a WebView, which calls back into close() and sendMessage().
 * SDK survey messages open a native option list. A team answer game arrives as local broadcasts
 * relayed from the app socket and, as a fallback, as a timed schedule fetched by Spare and
 * replayed by a once-a-second clock; removeTimeList lets whichever of the two reaches a node first
 * handle it, so the other skips it. Separately, handler counts watched seconds, sends a heartbeat
 * every minute, and onStop saves and submits the count. The socket and schedule calls read
 * kpointId, userName and the room id, which init() fills from the intent, so they rely on init
 * having run.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.OnLiveRoomListener;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.imodels.ILoginConflictModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.ISurveyModel;
import com.baijiayun.livecore.models.imodels.ISurveyOptionModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.BJLiveUploadConstract;
import com.example.administrator.crossingschool.entity.ShareDataEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.entity.liveCourseEntity;
import com.example.administrator.crossingschool.interfaceinfo.ScreenDisplay;
import com.example.administrator.crossingschool.my.API.AnswerApi;
import com.example.administrator.crossingschool.my.API.BaJiaPKApi;
import com.example.administrator.crossingschool.my.API.PKApi;
import com.example.administrator.crossingschool.my.API.PublishedApi;
import com.example.administrator.crossingschool.my.API.SpareApi;
import com.example.administrator.crossingschool.my.AnswerEntity;
import com.example.administrator.crossingschool.my.CourseCardActivity;
import com.example.administrator.crossingschool.my.Dialog.AnswerAnnouncementDialog;
import com.example.administrator.crossingschool.my.EndBean;
import com.example.administrator.crossingschool.my.ExplosionField;
import com.example.administrator.crossingschool.my.Helper.HumericalHelper;
import com.example.administrator.crossingschool.my.NewSpareEntity;
import com.example.administrator.crossingschool.my.PKBeanAll;
import com.example.administrator.crossingschool.my.PKBeanOnce;
import com.example.administrator.crossingschool.my.PKEntity;
import com.example.administrator.crossingschool.my.PollingUtil;
import com.example.administrator.crossingschool.my.PublishEntity;
import com.example.administrator.crossingschool.my.PublishedBean;
import com.example.administrator.crossingschool.my.QuestionBean;
import com.example.administrator.crossingschool.my.QuestionsLogHelper;
import com.example.administrator.crossingschool.my.View.HealthSignInStarAnimView;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.BJLiveUploadPresenter;
import com.example.administrator.crossingschool.ui.activity.NomalDetialActivity;
import com.example.administrator.crossingschool.ui.adapter.BJLiveQuestionAdapter;
import com.example.administrator.crossingschool.ui.dialog.FeedUploadDialog;
import com.example.administrator.crossingschool.util.BarUtils;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.JsonObjectUtil;
import com.example.administrator.crossingschool.util.KShareUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.ScreenActionView;
import com.google.gson.Gson;
import com.plattysoft.leonids.ParticleSystem;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.trojx.dancingnumber.DancingNumberView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BJLiveActivity extends BaseActivity<BJLiveUploadPresenter> implements ScreenDisplay, BJLiveUploadConstract.BJLiveUploadView, ScreenActionView.CallBackPremission {
    /**
     * Keys of the intent extras that startCalling writes and init and initViews read back.
     */
    private static final String TITLE = "title";
    private static final String JOIN_CODE = "join_code";
    private static final String USER_NAME = "user_name";
    private static final String ROOM_ID = "room_id";
    private static final String USERID = "userId";
    private static final String COURSEID = "courseId";
    private static final String KPOINTID = "kpointId";
    private static final String REDTEAM = "redteam";
    private static final String BLUETEAM = "blueteam";
    private static final String TAG = "TAG";
    /**
     * Sent as the argType query parameter of the H5 quiz URL and as the playType of the minute
     * heartbeat.
     */
    private static final String argsType = "1";
    /**
     * Name under which this activity is registered as a JavaScript object in the quiz page, and
     * the object that callJs addresses, as in javascript:bjlapp.receivedMessage({...}).
     */
    private static final String windowName = "bjlapp";
    private static final int[] time = {5000, 3000, 1000, 1000, 4000, 1000, 7000};
    /**
     * Team of the current student, set by startCalling before the activity starts: true only when
     * the team argument equals "red", false for "blue", null or anything else. It is static, so
     * the last startCalling call decides it for every instance; OnceAnimation and Publish read it.
     */
    private static boolean redOrblue;
    /**
     * Quiz page roots indexed by LiveSDK.getDeployType().getType() in loadUrl, so that type has to
     * be 0, 1 or 2.
     */
    private static final String[] baseUrl = {"https://test-api.baijiayun.com/m/quiz/student",
            "https://beta-api.baijiayun.com/m/quiz/student",
            "https://api.baijiayun.com/m/quiz/student"};
    /**
     * Upload keys gathered across picOrtype calls. It is static, so it outlives the activity until
     * picOrtype replaces it with a new list once size keys have arrived.
     */
    public static List<String> datalist = new ArrayList<>();
    SurfaceHolder holder;
    SurfaceView surfaceview;
    Camera mCamera;
    private AudioManager mAudioManager;
    /**
     * Set by onPageFinished and not cleared in this class; onEndArrived pushes the quiz_end
     * message to the page only once this is true.
     */
    private boolean isUrlLoaded;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.vadVolume)
    ProgressBar vadVolume;
    @BindView(R.id.pb_web_view_quiz)
    ProgressBar pbWebViewQuiz;
    @BindView(R.id.wv_quiz_main)
    WebView mWebView;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.questRecycle)
    RecyclerView questRecycle;
    @BindView(R.id.questionTitle)
    TextView questionTitle;
    @BindView(R.id.questionLayout)
    RelativeLayout questionLayout;
    @BindView(R.id.voicequestionLayout)
    RelativeLayout voicequestionLayout;
    @BindView(R.id.rl_h5_quiz)
    RelativeLayout rlH5Quiz;
    private String joinCode;
    private String userName;
    private String Myroomid;
    private String mTitle;
    private int getUserId;
    private int classId;
    boolean spareAvailable = true;
    private Window window;
    private PollingUtil pollingUtil;

    private Handler mHandler = new Handler();
    /**
     * Runs the fallback schedule clock timerunnable on the main thread; Sparestart removes the old
     * callback before posting a new one, and onDestroy removes it.
     */
    private Handler TimeHandler = new Handler();
    /**
     * Log prefixes that collect the ids of questions received through the socket and through the
     * fallback schedule; both are written to the question log when the class ends.
     */
    private String socket = "走Socket : ";
    private String spare = "走Spare : ";
    /**
     * Revolving light that is currently spinning, set by bigbg and stopped and cleared by the
     * CloseBackground task.
     */
    private ImageView myimageView = null;

    private TimerTask mTask1;
    private Timer mTimer1;

    /**
     * Lets Publish run for the first announcement response only; Conclusion sets it to false and
     * nothing sets it back, so later announcements in the same activity show no dialog.
     */
    private Boolean BonusPoints = true;
    /**
     * True when the fallback schedule has entries or could not be fetched. It is false only after
     * Sparestart got an empty schedule, which is the one state in which tapping the status GIF
     * queries again.
     */
    private Boolean timelistisnull = true;
    /**
     * Option the student tapped (A to D). SendAnswer is the option actually submitted and myAnswer
     * the correct answer sent with the question; getquestionBoolean compares those two, and the
     * result animations clear all three.
     */
    private String Answer = null;
    private String SendAnswer = null;
    private String myAnswer = null;
    private Boolean PKALLOver = true;
    /**
     * Allows the retry dialog of SendAnsweragain once; after that, failed submissions only toast.
     */
    private Boolean senaAnswerOnce = true;
    private Boolean ExecutingTask = true;
    /**
     * Time strings in yyyy-MM-dd HH:mm:ss form from the schedule response. Their difference starts
     * the clock, and beginTime is also the base for the heartbeat resync.
     */
    private String beginTime;
    private String currentTime;
    private SimpleDateFormat format;
    /**
     * Read by onBackPressed; isScreenRedio and picOrtype set it back to false.
     */
    private boolean isCutOrLu = false;
    private List<String> shots;
    private List<String> recorders;
    private View footerView;
    /**
     * True while the H5 quiz, native survey or voice survey panel is open; changeBottomStatus
     * combines it with the full-screen state to place the bottom container.
     */
    private boolean isTestMode;
    /**
     * Set when the WebView reports a load error, so the following onPageFinished keeps the close
     * button that onReceivedError showed instead of applying forceJoin; that page finish clears it
     * again.
     */
    private boolean isLoadFailed = false;
    /**
     * Quiz id and class id copied from the latest quiz signal ("" when the field is JSON null) and
     * the room token from the SDK quiz model; loadUrl puts all three into the quiz URL.
     */
    private String quizId, roomId, roomToken;
    private IUserModel currentUserInfo;
    private BJLiveQuestionAdapter questionAdapter;
    private String userId = "";
    private FeedUploadDialog mProgressDialog;
    /**
     * True when the latest quiz_start or quiz_res signal carried force_join 1; while it is true
     * the H5 close button is hidden. A solution signal sets it to false.
     */
    private boolean forceJoin;
    private int courseId;
    /**
     * Seconds watched since the last submission, advanced by the LISTTIME tick; saveWatchStatus
     * adds it to the stored record, and the submit callbacks reset it to 0.
     */
    private int second = 0;
    private boolean isPlaying = false;
    /**
     * Answer of presenter.postShareIsOpen, delivered through shareIsOpen; when it is false the
     * back key goes straight to the close dialog.
     */
    private boolean shareIsOpen = true;
    private boolean liveIsClose = false;
    private String kpointId;
    /**
     * OpenLayout shows the answer panel only while this is true, and the socket one-question
     * result runs only while it is true; each new question, from socket or schedule, sets it to
     * true.
     */
    private Boolean middleIn = true;
    private Boolean AnswerQuestion = false;
    private int topicId;
    private GifImageView bjlive_image_state;
    private GifDrawable gifDrawable;
    /**
     * Seconds elapsed in the current StartTimer countdown, counted on the Timer thread.
     */
    private int progress = 0;
    private ImageView buttonA;
    private ImageView buttonB;
    private ImageView buttonC;
    private ImageView buttonD;
    private Button button1;
    private Button button2;
    private String answer;
    private LPVideoView videoView;
    private LiveRoom liveRoom;
    private LPPlayer player;
    /**
     * Media id of the last video-on user in the active-user list; onResume plays it again and
     * onPause closes it.
     */
    private String mediaId = null;
    private Observable<ResponseBody> observable;
    private TimerBean timerBean;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    private RelativeLayout playerLayout;
    @BindView(R.id.screen_action)
    ScreenActionView mScreenActionView;
    private String currentPlayingVideoUserId;
    private List<IMediaModel> playerVideoModel;
    private ProgressBar pb;
    private RxPermissions mPermission;
    /**
     * Holds at most the latest quiz signal, because every signal handler clears it before adding.
     * onPageFinished replays it through callJsInQueue, so a signal that arrived before the page
     * was ready still reaches it.
     */
    private List<LPJsonModel> signalList;
    private List<ISurveyOptionModel> optionList;
    private int optionCount;
    private int size;
    private int width;
    private int height;
    /**
     * Starting team scores from the intent, used as the image levels of the red and blue score
     * images.
     */
    private int redTeam;
    private int blueTeam;
    private RelativeLayout activity_bjlive_image_bg;
    private RelativeLayout button_submission1;
    private ImageView red_once_image;
    private ImageView blue_once_image;
    private ImageView button_submission;
    private ImageView banji_PK;
    private String mTitle1;
    private String mTitle2;
    private String mUserPic;
    /**
     * Elapsed class time in seconds on the fallback clock, compared with the schedule keys on each
     * tick; the minute heartbeat can overwrite it from the server timestamp.
     */
    private int mytime;
    /**
     * Schedule node times, parallel to myroomTopicTimeList: index i in both lists describes the
     * same node, and removeTimeList removes the same index from both to keep them aligned.
     */
    private List<Integer> timeList;
    private PKEntity mpKEntity;
    /**
     * Marker set to "SolutionArrived" by onSolutionArrived; the next finished page load clears it
     * and schedules the H5 panel to close 9500 ms later.
     */
    private String SolutionArrived = "";
    private List<NewSpareEntity.myroomTopicTime> myroomTopicTimeList;
    /**
     * Node times of the "allOver" and "me" entries; when the clock reaches them it fetches the
     * total score or the announcement. Both stay 0 when the schedule has no such entry.
     */
    private int answerTotalTime;
    private int goodByeSongTime;
    private Runnable timerunnable;
    /**
     * Request marker passed to Spare: the call from onCreate sends "first_request_android", and
     * re-queries from the status GIF send "next_request_android".
     */
    private String AnswersList = "first_request_android";
    private int QuestionId;
    private ImageView rocket;
    private int myquestionId;//当前题目id
    /**
     * Gate for the one-question result: a new question sets it to true and the first result, from
     * socket or schedule, sets it to false, so the result animation runs once per question.
     */
    private Boolean PKOnce = true;
    private ImageView bjlive_PK_bg;
    private ImageView activity_bjlive_vs;
    private View team_bg;
    /**
     * Handles released in onDestroy through unSubscribeSubscription, which skips any that are
     * still null.
     */
    private Subscription subscriptionOfActiveUser;
    private Subscription ObservableOfLoginConflict;
    private Subscription subscriptionOfsetQuestion;
    private Subscription subscriptionOfQuizStart;
    private Subscription subscriptionOfQuizEnd;
    private Subscription subscriptionOfQuizSolution;
    private Subscription subscriptionOfQuizRes;
    private Subscription subscriptionOfMediaNew;
    private Subscription subscriptionOfMediaChange;
    /**
     * Main-thread handler for the BJLiveInterface codes; removeCallbacksAndMessages(null) in
     * onStop, Dialog_Close and onDestroy stops the tick loop and cancels pending panel closes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent 3000 ms after a native survey answer: closes that panel if it is still
                // visible and restores the bottom layout.
                case BJLiveInterface.LIVE_CLOSE_WU_BATCH:
                    if (questionLayout.isShown()) {
                        questionLayout.setVisibility(View.GONE);
                        isTestMode = false;
                        changeBottomStatus();
                    }
                    break;
                // Sent 9500 ms after the solution page finished loading: closes the H5 quiz panel
                // if it is still visible.
                case BJLiveInterface.LIVE_CLOSE_YOU_BATCH:
                    if (rlH5Quiz.isShown()) {
                        rlH5Quiz.setVisibility(View.GONE);
                        isTestMode = false;
                        changeBottomStatus();
                    }
                    break;
                // Counts one watched second and posts itself again after 1000 ms, so the loop
                // keeps running until the handler's messages are removed.
                case BJLiveInterface.LISTTIME:
                    second++;
                    Log.e(TAG, "handleMessage: 直播时间 second = " + second);
                    handler.sendEmptyMessageDelayed(BJLiveInterface.LISTTIME, 1000);
                    // 每满一分钟上报一次心跳
                    if (second != 0 && second % 60 == 0) {
                        // With second at 60 or 120 a heartbeat goes out, at 59 none; once a
                        // submission resets second to 0, the minute count starts over.
                        postBLiveHeartbeat();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts this activity with the lesson data as extras. The team string is not put in the
     * intent; it only sets the static redOrblue. After starting, it sends "STOP" on the app's
     * local broadcast manager, and Dialog_Close later sends "START".
     */
    public static void startCalling(Context context, String title, String joinCode, String userName, String kpointId, int userId, int courseId, String roomId, int redTeam, int blueTeam, String team) {
        Intent intent = new Intent(context, BJLiveActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(JOIN_CODE, joinCode);
        intent.putExtra(USER_NAME, userName);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(KPOINTID, kpointId);
        intent.putExtra(USERID, userId);
        intent.putExtra(COURSEID, courseId);
        intent.putExtra(REDTEAM, redTeam);
        intent.putExtra(BLUETEAM, blueTeam);
        if (team != null && team.equals("red")) {
            redOrblue = true;
        } else {
            redOrblue = false;
        }
        context.startActivity(intent);
        BaseApplication.getLocalBroadcastManager().sendBroadcast(new Intent("STOP"));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bjlive;
    }

    @Override
    protected BJLiveUploadPresenter initPresenter() {
        return new BJLiveUploadPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved support-fragment state before super.onCreate keeps the fragment
        // manager from restoring fragments of an earlier instance.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        //去掉虚拟按键
        secondHide();
        activity_bjlive_image_bg = (RelativeLayout) findViewById(R.id.activity_bjlive_image_bg);
        team_bg = (View) findViewById(R.id.team_bg);
        rocket = (ImageView) findViewById(R.id.rocket);
        buttonA = (ImageView) findViewById(R.id.button_a);
        buttonB = (ImageView) findViewById(R.id.button_b);
        buttonC = (ImageView) findViewById(R.id.button_c);
        buttonD = (ImageView) findViewById(R.id.button_d);
        score_all = (RelativeLayout) findViewById(R.id.score_all);
        // Alpha 100 of 255 makes the score panel background about 39% opaque.
        score_all.getBackground().setAlpha(100);
        answer_layout = (RelativeLayout) findViewById(R.id.answer_layout);
        revolving_light = (ImageView) findViewById(R.id.revolving_light);
        revolving_light2 = (ImageView) findViewById(R.id.revolving_light2);
        playerLayout = (RelativeLayout) findViewById(R.id.live_layout);
        // One shared animation for both revolving lights in bigbg, with a linear interpolator so
        // it runs at an even rate.
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);//加载动画资源文件
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        button_submission = (ImageView) findViewById(R.id.button_submission);
        banji_PK = (ImageView) findViewById(R.id.banji_PK);
        button_submission1 = (RelativeLayout) findViewById(R.id.button_submission1);
        red_rate_once_textview = (DancingNumberView) findViewById(R.id.red_rete_textview);
        blue_rate_once_textview = (DancingNumberView) findViewById(R.id.blue_rete_textview);
        activity_bjlive_draw_Image = (ImageView) findViewById(R.id.activity_bjlive_draw_Image);
        activity_bjlive_Image2 = (ImageView) findViewById(R.id.activity_bjlive_Image2);
        activity_bjlive_Image3 = (ImageView) findViewById(R.id.activity_bjlive_Image3);
        healthSignInStarAnimView = (HealthSignInStarAnimView) findViewById(R.id.sahua);
        red_once_image = (ImageView) findViewById(R.id.red_accuracy);
        blue_once_image = (ImageView) findViewById(R.id.blue_accuracy);
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        pb = (ProgressBar) findViewById(R.id.progress_bar_h);
        // Created once here and attached to playerLayout in onInitSuccess; every playVideo call
        // renders into this same view.
        videoView = new LPVideoView(this);

        window = getWindow();
        //保持屏幕常亮,不息屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mPermission = new RxPermissions(this);
        // Starts in landscape with the title bar and system bars hidden; false is the
        // non-full-screen branch of changeOrientation.
        changeOrientation(false);
        // 注册广播接收者
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        //2.通过IntentFilter创建一个意图过滤器，并指定Action
        intentFilter = new IntentFilter();
        // LocalReceiver reads the broadcast's args extra; the "myaction" action only selects which
        // broadcasts arrive.
        intentFilter.addAction("myaction");

        //3.创建广播接收者
        localReceiver = new LocalReceiver();

        //4.注册广播，指定意图过滤器
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        // Paired with setContext(false, mContext) in onDestroy.
        BaseApplication.setContext(true, mContext);
        // Both calls read Myroomid, userName, getUserId and kpointId, which init fills from the
        // intent; Spare parses kpointId as an int and throws on a missing or non-numeric value.
        socketNet();
        Spare(AnswersList);
    }

    /**
     * Reads the launch extras (int extras default to 0), sets up the views, submits any watch time
     * left from an earlier session, joins the room and asks the presenter for the share data and
     * the share switch, whose answers come back through shareData and shareIsOpen.
     */
    @Override
    protected void init() {

        userName = getIntent().getStringExtra(USER_NAME);
        joinCode = getIntent().getStringExtra(JOIN_CODE);
        getUserId = getIntent().getIntExtra(USERID, 0);
        courseId = getIntent().getIntExtra(COURSEID, 0);
        kpointId = getIntent().getStringExtra(KPOINTID);
        Myroomid = getIntent().getStringExtra(ROOM_ID);
        redTeam = getIntent().getIntExtra(REDTEAM, 0);
        blueTeam = getIntent().getIntExtra(BLUETEAM, 0);
        initViews();
        checkTimer();
        // The join code goes in as enterRoom's first parameter, named roomId there, and on to
        // LiveSDK.enterRoom as the room code.
        enterRoom(joinCode, userName);
        presenter.getShareParams(String.valueOf(courseId));
        presenter.postShareIsOpen();

        mScreenActionView.setCallBackPremission(this);
        mScreenActionView.bringToFront();
        mScreenActionView.setComera();
        QuestionsLogHelper.setLog("joinCode:" + joinCode + "\n" + "userName:" + userName + "\n" + "courseId:" + courseId + "\n" + "userId:" + getUserId);
        // ScreenCapture runs after initViews and sets a second action listener on
        // mScreenActionView.
        ScreenCapture();
    }

    /**
     * Stores the preview size through getWindows and installs the capture and recording listener.
     * Capture start and stop hide and show the preview, and recording start hides surfaceview,
     * which a Timer shows again 500 ms later.
     */
    public void ScreenCapture() {
        getWindows();
        // 屏幕截图
        mScreenActionView.setCallBackPremission(this);
        mScreenActionView.bringToFront();
        mScreenActionView.setActionClickListener(new ScreenActionView.CallBack() {
            @Override
            public void onCaptureStart() {
                Log.e("TAG", "点击了截屏录屏4");
                dismissUserPreviewWindow();
            }

            @Override
            public void onCaptureStop() {
                Log.e("TAG", "点击了截屏录屏3");
                showUserPreviewWindow();
            }

            @Override
            public void onRecorderStart() {
                Log.e("TAG", "点击了截屏录屏");
                if (surfaceview == null) return; // no preview surface in this room
                surfaceview.setVisibility(View.GONE);
                // Timer tasks run on a background thread, so the view is made visible again
                // through runOnUiThread.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                surfaceview.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                };
                Timer timer = new Timer();
                timer.schedule(timerTask, 500);
            }

            /**
             * 停止录屏
             */
            @Override
            public void onRecorderStop() {
                Log.e("TAG", "点击了截屏录屏5");
            }

            @Override
            public void onVisiblePreview(boolean visible) {
                Log.e("TAG", "点击了截屏录屏2");
            }

            @Override
            public void onScreenOrientation(boolean orientation) {
                Log.e("TAG", "点击了截屏录屏1");
                changeOrientation(orientation);
            }
        });
    }

    /**
     * Sets the title, the score images and the first action listener of mScreenActionView.
     * setImageLevel picks the drawable level from the score, so a redTeam of 3 selects level 3 of
     * the red score drawable.
     */
    private void initViews() {
        mTitle = getIntent().getStringExtra(TITLE);
        playerVideoModel = new ArrayList<>();
        Log.e("TAG12", redTeam + "  " + blueTeam);
        bjlive_image_state = (GifImageView) findViewById(R.id.bjlive_image_state);
        // The status GIF's drawable is kept so Sparestart can start it and onStop can stop it.
        gifDrawable = (GifDrawable) bjlive_image_state.getDrawable();
        red_sum = (ImageView) findViewById(R.id.red_sum);
        red_sum.setImageResource(R.drawable.red_score_listimageview);
        red_sum.setImageLevel(redTeam);
        blue_sum = (ImageView) findViewById(R.id.blue_sum);
        blue_sum.setImageResource(R.drawable.blue_score_listimageview);
        blue_sum.setImageLevel(blueTeam);

        liveTitle.setText(mTitle);
        mScreenActionView.setActionClickListener(new ScreenActionView.CallBack() {
            @Override
            public void onCaptureStart() {
                //移除数据预览窗口
                dismissUserPreviewWindow();
            }

            @Override
            public void onCaptureStop() {
                showUserPreviewWindow();
            }

            @Override
            public void onRecorderStart() {

            }

            @Override
            public void onRecorderStop() {

            }

            @Override
            public void onVisiblePreview(boolean visible) {

            }

            @Override
            public void onScreenOrientation(boolean orientation) {

                changeOrientation(orientation);
            }
        });
    }

    /**
     * On API 23 and later asks for the camera through RxPermissions; when it is refused and the
     * system still allows a rationale, a dialog points to the permission settings. A granted or
     * permanently refused permission shows nothing, and older versions skip the request.
     */
    @SuppressLint("CheckResult")
    private void showUserPreviewWindow() {
        if (Build.VERSION.SDK_INT >= 23) {
            //申请相机权限
            mPermission.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
                                DialogUtil.permissionSetting(BJLiveActivity.this);
                            }
                        }
                    });
        }
    }

    private void dismissUserPreviewWindow() {

    }

    @Override
    public void DocSwitch(String url) {

    }

    /**
     * Launches the room with LiveSDK.enterRoom and keeps the returned room. Launch steps show the
     * loading layout, a launch error finishes the activity, and success hands the room to
     * onInitSuccess before the loading layout is hidden. The rlLoading checks skip the view work
     * when that field is null.
     */
    public void enterRoom(String roomId, String userName) {
        QuestionsLogHelper.setLog("开始初始化:code:" + roomId + "   name:" + userName);
        this.liveRoom = LiveSDK.enterRoom(getApplicationContext(), roomId, userName, new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int step, int totalSteps) {
                Log.i("init steps", "step:" + step + "/" + totalSteps);
                //进度提示
                if (rlLoading == null) return;
                if (rlLoading.getVisibility() == View.GONE) {
                    rlLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLaunchError(LPError error) {
                QuestionsLogHelper.setLog("初始化失败:" + error.getMessage());
                Log.e("error", error.getCode() + " " + error.getMessage());
                finish();
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                onInitSuccess(liveRoom);
                //隐藏界面上的进度
                if (rlLoading == null) return;
                if (rlLoading.getVisibility() == View.VISIBLE) {
                    rlLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 检查是否保存了未提交的记录，如果有则提交
     */
    private void checkTimer() {
        String json = SPUtil.getStringExtra(this, "timer_record", "");
        if (!TextUtils.isEmpty(json)) {
            TimerBean timerBean = new Gson().fromJson(json, TimerBean.class);
            if (!timerBean.isSubmit()) {
                submitWatchTime(timerBean);
            }
        }
    }

    private void submitWatchTime(TimerBean timerBean) {
        Log.e(TAG, "submitWatchTime: KpointId=" + timerBean.getKpointId()
                + "  PlayTime=" + timerBean.getPlayTime());
        if (timerBean.getPlayType() == 4) {
            observable = RetrofitClient
                    .getInstance(SchoolApi.class, null)
                    .submitWatchTime(timerBean.getCourseId(),
                            timerBean.getKpointId(),
                            timerBean.getUserId(),
                            timerBean.getPlayTime(),
                            Utils.getToken(),
                            Utils.getCurTimeLong());
        } else {
            observable = RetrofitClient
                    .getInstance(LiveVideoApi.class, null)
                    .addCreditHistory(String.valueOf(timerBean.getKpointId()),
                            timerBean.getUserId(),
                            timerBean.getCourseId(),
                            timerBean.getPlayTime(),
                            timerBean.getTotalPlayTime(),
                            timerBean.getPlayType(),
                            Utils.getToken(),
                            Utils.getCurTimeLong());
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "提交用时onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            Log.e(TAG, "提交用时onNext: " + result);
                            JSONObject json = new JSONObject(result);
                            boolean isSuccess = json.getBoolean("success");
                            if (isSuccess) {
                                TimerBean instance = TimerBean.getInstance();
                                timerBean.setSubmit(true);
                                timerBean.setTotalPlayTime(0);
                                timerBean.setPlayTime(0);
                                instance.copy(timerBean);
                                String result1 = new Gson().toJson(instance);
                                SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", result1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces liveRoom with the launched room, takes its player and wires the SDK streams: a
     * login on another device toasts and finishes, published and active media play into videoView,
     * class end opens the course card, quiz signals feed the H5 quiz and survey messages the
     * native one. The requests below ask for the current state, and videoView is then attached to
     * playerLayout, centered horizontally.
     */
    public void onInitSuccess(LiveRoom liveRoom) {
        QuestionsLogHelper.setLog("初始化完成:liveRoom:" + this.liveRoom.toString());
        this.liveRoom = liveRoom;
        this.player = this.liveRoom.getPlayer();

        // 检测其他设备登录事件
        this.liveRoom.getObservableOfLoginConflict()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ILoginConflictModel>() {
                    @Override
                    public void accept(ILoginConflictModel iLoginConflictModel) {
                        Toast.makeText(BJLiveActivity.this, "您的账号在" + iLoginConflictModel.getConflictEndType().name() + "端登录", Toast.LENGTH_SHORT).show();
                        BJLiveActivity.this.finish();
                    }
                });

        // 成功初始化后添加IMediaModel监听，来显示视频数据
        this.liveRoom.getSpeakQueueVM().getObservableOfMediaPublish()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMediaModel>() {
                    @Override
                    public void accept(IMediaModel iMediaModel) {
                        QuestionsLogHelper.setLog("getObservableOfMediaPublish" + "有新的用户上麦发言或者ActiveUser中某个用户的音视频状态发生了变化，比如老师关闭了麦克风或者摄像头等，会回调getObservableOfMediaPublish(");
                        player.playVideo(iMediaModel.getMediaId(), videoView);
                    }
                });
        // 添加监听活跃用户
        this.liveRoom.getSpeakQueueVM().getObservableOfActiveUsers()
                .subscribe(new Consumer<List<IMediaModel>>() {
                    @Override
                    public void accept(List<IMediaModel> iMediaModels) {
                        // The list is rebuilt on every emission so it mirrors the SDK's latest
                        // list. Each video-on user is played into the same videoView, so the last
                        // one wins: with users X and then Y both video-on, Y's stream stays on
                        // screen and Y's id is left in mediaId.
                        playerVideoModel.clear();
                        if (iMediaModels != null) {
                            for (IMediaModel iMediaModel : iMediaModels) {
                                if (iMediaModel.isVideoOn()) {
                                    playerVideoModel.add(iMediaModel);
                                    Log.e("iMediaModel1", iMediaModel.getUser().getName() + "    " + iMediaModel.isAudioOn() + "    " + iMediaModel.getMediaId());
                                    Log.e("TAG20200715", iMediaModel.getUser().getType().toString());
                                    Log.e("TAG20200715", LPConstants.LPUserType.Teacher.toString());
                                    QuestionsLogHelper.setLog("获取到的视频流：" + iMediaModel.getUser().getName());
                                    mediaId = iMediaModel.getMediaId();
                                    Log.e(TAG, "1233454321" + iMediaModel.getUser().getType());
                                    QuestionsLogHelper.setLog("获取到老师的视频流+显示：" + iMediaModel.getUser().getName());
                                    player.playVideo(iMediaModel.getMediaId(), videoView);
                                }
                            }
                        }
                    }
                });
        // Requests the active-user list, which the subscription above receives.
        liveRoom.getSpeakQueueVM().requestActiveUsers();
        liveRoom.getObservableOfClassStart()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(integer -> Log.e(TAG, "上课了"));
        // At class end showSharedDialog opens the course card and finishes this activity, and the
        // two per-source question-id logs are written.
        liveRoom.getObservableOfClassEnd()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    showSharedDialog();
                    QuestionsLogHelper.setLog(socket);
                    QuestionsLogHelper.setLog(spare);
                });
        // These rx1 subscriptions deliver on the main thread and are kept so onDestroy can
        // unsubscribe them.
        subscriptionOfQuizStart = liveRoom.getQuizVM().getObservableOfQuizStart()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStartArrived);
        subscriptionOfQuizRes = liveRoom.getQuizVM().getObservableOfQuizRes()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onQuizResArrived);
        subscriptionOfQuizSolution = liveRoom.getQuizVM().getObservableOfQuizSolution()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSolutionArrived);
        subscriptionOfQuizEnd = liveRoom.getQuizVM().getObservableOfQuizEnd()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEndArrived);
        subscriptionOfsetQuestion = liveRoom.getSurveyVM().getObservableOfQuestionSend()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setNativeQuestion);
        liveRoom.setOnLiveRoomListener(new OnLiveRoomListener() {
            @Override
            public void onError(LPError e) {
                Log.e("error", e.getMessage());
            }
        });
        // Asks the SDK for the class-start state; the subscription above only logs it.
        this.liveRoom.requestClassStart();
        playerLayout.addView(videoView); // 将videoView放入需要渲染的框架中
        //居中
        playerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * While a screen recording runs, stops it without saving and then checks the shot and
     * recording lists; isCutOrLu is cleared only when both are null or empty. Without a running
     * recording it returns at once.
     */
    private void isScreenRedio() {
        if (!mScreenActionView.isScreenRecorder()) {
            return;
        }
        mScreenActionView.notSaveScreenRecorder();
        shots = mScreenActionView.getSceenShots();
        int length = 0;
        if (shots != null && shots.size() > 0) {
            length = 1;
        }
        if (length == 0) {
            recorders = mScreenActionView.getSceenRecorders();
            if (recorders != null && recorders.size() > 0) {
                length = 1;
            }
        }
        if (length == 0) {
            isCutOrLu = false;
        }
    }

    /**
     * 分享弹框
     */
    public boolean showSharedDialog() {
        // Opens the course card with the screen shots and recordings, then finishes this activity
        // and the detail activity (if open). The lists from mScreenActionView must be ArrayList instances,
        // and kpointId must parse as an int. Always returns false.
        Intent intent = new Intent(this, CourseCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("courseId", courseId);
        ArrayList<String> shotispic1 = (ArrayList<String>) mScreenActionView.getSceenShots();
        ArrayList<String> shotispic2 = (ArrayList<String>) mScreenActionView.getSceenRecorders();
        bundle.putStringArrayList("shots", shotispic1);
        bundle.putStringArrayList("recorders", shotispic2);
        bundle.putInt("kpointId", Integer.parseInt(kpointId));
        bundle.putString("className", mTitle);
        bundle.putInt("userId", getUserId);
        intent.putExtras(bundle);
        startActivity(intent);
        if (NomalDetialActivity.instance != null) NomalDetialActivity.instance.finish();
        finish();
        return false;
    }

    /**
     * Creates the progress dialog only when none exists; dismissLoadingDialog sets the field back
     * to null, so the next call creates a new one.
     */
    @Override
    protected void showLoadingDialog() {
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(this);
        }
    }

    @Override
    protected void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /////////////////////////////////////////推送内容start///////////////////////////////////////////////////
    public void onStartArrived(LPJsonModel item) {
        // Handles a quiz start signal. force_join is read before the message type is checked, so a
        // signal of another type still updates forceJoin. quiz_id and class_id fall back to ""
        // when JSON null; the signal then becomes the only queued item and the H5 quiz is opened
        // or reloaded.
        if (signalList == null) {
            signalList = new ArrayList<>();
        } else {
            signalList.clear();
        }
        // force_join 1 makes forceJoin true; a JSON null field, 0 or any other number makes it
        // false.
        forceJoin = (JsonObjectUtil.isJsonNull(item.data, "force_join") ? 0 : JsonObjectUtil.getAsInt(item.data, "force_join")) == 1;
        // The data must carry message_type; get() on an absent member returns null, and
        // getAsString would then throw.
        if (!"quiz_start".equals(item.data.get("message_type").getAsString())) {
            return;
        }
        if (JsonObjectUtil.isJsonNull(item.data, "quiz_id")) {
            quizId = "";
        } else {
            quizId = item.data.get("quiz_id").getAsString();
        }

        Log.i(TAG, "quizId=" + quizId);
        if (JsonObjectUtil.isJsonNull(item.data, "class_id")) {
            roomId = "";
        } else {
            roomId = item.data.get("class_id").getAsString();
        }

        Log.i(TAG, "roomId=" + roomId);
        signalList.add(item);
        setH5Question();
    }

    /**
     * Same flow as onStartArrived for quiz_res signals, with forceJoin also logged next to its raw
     * value.
     */
    public void onQuizResArrived(LPJsonModel item) {
        if (signalList == null) {
            signalList = new ArrayList<>();
        } else {
            signalList.clear();
        }
        int forceJoinInt = JsonObjectUtil.isJsonNull(item.data, "force_join") ? 0 : JsonObjectUtil.getAsInt(item.data, "force_join");
        forceJoin = forceJoinInt == 1;
        Log.e(TAG, "forceJoin==" + forceJoin + "=forceJoinInt=" + forceJoinInt);
        if (!"quiz_res".equals(item.data.get("message_type").getAsString())) {
            return;
        }
        if (JsonObjectUtil.isJsonNull(item.data, "quiz_id")) {
            quizId = "";
        } else {
            quizId = item.data.get("quiz_id").getAsString();
        }
        if (JsonObjectUtil.isJsonNull(item.data, "class_id")) {
            roomId = "";
        } else {
            roomId = item.data.get("class_id").getAsString();
        }
        signalList.add(item);
        setH5Question();
    }

    /**
     * On quiz_end the message goes straight to the page if a page has loaded, the queue is cleared
     * so it is not replayed, and the quiz panel closes. With no loaded page the end message is
     * dropped.
     */
    public void onEndArrived(LPJsonModel item) {
        if (signalList == null) {
            signalList = new ArrayList<>();
        } else {
            signalList.clear();
        }
        if (!"quiz_end".equals(item.data.get("message_type").getAsString())) {
            return;
        }
        signalList.add(item);
        if (isUrlLoaded) {
            callJs(item.data.toString());
        }
        if (signalList != null) {
            signalList.clear();
        }

        if (rlH5Quiz.isShown()) {
            rlH5Quiz.setVisibility(View.GONE);
            isTestMode = false;
            changeBottomStatus();
        }
    }

    /**
     * A solution signal clears forceJoin so the close button shows, and sets the SolutionArrived
     * marker so the page load that follows schedules the panel to close after 9500 ms.
     */
    public void onSolutionArrived(LPJsonModel item) {
        SolutionArrived = "SolutionArrived";
        forceJoin = false;
        if (signalList == null) {
            signalList = new ArrayList<>();
        } else {
            signalList.clear();
        }
        if (!"quiz_solution".equals(item.data.get("message_type").getAsString())) {
            return;
        }
        if (JsonObjectUtil.isJsonNull(item.data, "quiz_id")) {
            quizId = "";
        } else {
            quizId = item.data.get("quiz_id").getAsString();
        }
        if (JsonObjectUtil.isJsonNull(item.data, "class_id")) {
            roomId = "";
        } else {
            roomId = item.data.get("class_id").getAsString();
        }
        signalList.add(item);
        setH5Question();

    }

    /**
     * Opens the H5 panel with the WebView hidden until onPageFinished shows it, and enters test
     * mode, unless the panel is already visible. Every signal configures the WebView again and
     * reloads the quiz URL with a fresh room token and user.
     */
    private void setH5Question() {
        if (!rlH5Quiz.isShown()) {
            rlH5Quiz.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            isTestMode = true;
            changeBottomStatus();
        }
        roomToken = liveRoom.getQuizVM().getRoomToken();
        currentUserInfo = liveRoom.getCurrentUser();
        initWebClient();
        loadUrl();
    }

    ///////////////////////////////////////推送内容end///////////////////////////////////////////////////
    private void loadUrl() {
        // Builds the quiz URL from the signal ids and the current user. Name and token are
        // URL-encoded; a value not yet encoded when encoding throws keeps its raw form. For
        // userNumber 123, quizId 5 and roomId 9 the query is
        // ?userNumber=123&userName=...&quizId=5&roomId=9&token=...&argType=1, appended to the base
        // URL for the deploy type.
        headPosition();
        String encodedName = currentUserInfo.getName();
        try {
            encodedName = URLEncoder.encode(encodedName, "utf-8");
            // roomToken is encoded in place; setH5Question reads it fresh from the SDK before
            // every loadUrl call, so it is never encoded twice.
            roomToken = URLEncoder.encode(roomToken, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            Log.e(TAG, "百家直播答题加载url异常UnsupportedEncodingException=" + ex.getMessage());
            ex.printStackTrace();
        }
        String block = "?userNumber=" + currentUserInfo.getNumber() + "&userName=" + encodedName + "&quizId=" + quizId + "&roomId=" + roomId +
                "&token=" + roomToken + "&argType=" + argsType;
        String url = baseUrl[LiveSDK.getDeployType().getType()] + block;
        Log.e(TAG, "==" + this.getClass().getSimpleName() + "==" + url);
        mWebView.loadUrl(url);
    }

    /**
     * 初始化webView,该方法后，所设置的信息都会进入h5
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebClient() {
        // Enables JavaScript and registers this activity under windowName so the page can call
        // close() and sendMessage(). The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes
        // in the app's cache directory. SSL errors cancel the load; other load errors except code
        // -11 hide the progress bar, show the close button and set isLoadFailed.
        if (mWebView == null) {
            return;
        }
        //设置是否支持js交互，必须设置
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, windowName);//向网页注册 j s 接口
        //隐藏滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        //设置是否支持本地存储

        mWebView.getSettings().setDomStorageEnabled(true);
        //设置缓存
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //使用默认缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (mWebView == null) {
            return;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbWebViewQuiz != null) {
                    pbWebViewQuiz.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // WebView contents debugging is a process-wide static switch, turned on here for KITKAT
        // and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (mWebView == null) {
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Every page start shows the progress bar and applies forceJoin to the close button.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (pbWebViewQuiz != null) {
                    pbWebViewQuiz.setVisibility(View.VISIBLE);
                }
                setCloseBtnStatus(forceJoin);
            }

            // On finish the WebView is shown and the progress bar hidden, the forceJoin rule is
            // applied unless the load failed, and the queued signal is replayed.
            @Override
            public void onPageFinished(WebView webView, String s) {

                super.onPageFinished(webView, s);
                isUrlLoaded = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.setVisibility(View.VISIBLE);
                        }
                        if (pbWebViewQuiz != null) {
                            pbWebViewQuiz.setVisibility(View.GONE);
                        }
                    }
                });

                if (!isLoadFailed) {
                    setCloseBtnStatus(forceJoin);
                }
                isLoadFailed = false;
                // Replays the queued signal now that the page's receivedMessage handler can take
                // it.
                callJsInQueue();
                if (TextUtils.equals(SolutionArrived, "SolutionArrived")) {
                    SolutionArrived = "";
                    handler.sendEmptyMessageDelayed(BJLiveInterface.LIVE_CLOSE_YOU_BATCH, 9500);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书错误时取消加载
                sslErrorHandler.cancel();
            }

            // This overload serves API 23 and later, the one below serves older versions; both
            // apply the same rule.
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error.getErrorCode() != -11) {
                    if (pbWebViewQuiz != null) {
                        pbWebViewQuiz.setVisibility(View.GONE);
                    }

                    setCloseBtnStatus(false);
                    isLoadFailed = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCode != -11) {
                    if (pbWebViewQuiz != null) {
                        pbWebViewQuiz.setVisibility(View.GONE);
                    }

                    setCloseBtnStatus(false);
                    isLoadFailed = true;
                }
            }
        });
    }

    /**
     * Hidden while forced; otherwise visible with a click listener that asks for confirmation
     * before closing. Each call sets the listener again, replacing the previous one.
     */
    public void setCloseBtnStatus(boolean isForced) {
        if (!isForced) {
            tvClose.setVisibility(View.VISIBLE);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCloseDlg();
                }
            });
        } else {
            tvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Confirming clears the queued signal and hides the H5 panel; cancelling only dismisses. The
     * button colors are set after show() because AlertDialog.getButton returns null until the
     * dialog is shown.
     */
    private void showCloseDlg() {
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setMessage(R.string.live_quiz_dialog_tip)
                .setPositiveButton(R.string.live_quiz_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (signalList != null) {
                            signalList.clear();
                        }
                        if (rlH5Quiz.isShown()) {
                            rlH5Quiz.setVisibility(View.GONE);
                            isTestMode = false;
                            changeBottomStatus();
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.live_quiz_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dlg.show();
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color035FE8));
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color035FE8));
    }

    /**
     * Sends every queued signal to the page in order; with signalList holding one item this is a
     * single receivedMessage call.
     */
    private void callJsInQueue() {
        if (signalList != null && signalList.size() > 0) {
            Log.i(TAG, "这个 大小：==" + signalList.size());
            for (LPJsonModel item : signalList) {
                callJs(item.data.toString());
            }
        }
    }

    /**
     * The JSON is inserted as a JavaScript object literal, not as a quoted string:
     * {"message_type":"quiz_end"} becomes
     * javascript:bjlapp.receivedMessage({"message_type":"quiz_end"}). Nothing happens when
     * mWebView is null.
     */
    private void callJs(String json) {
        if (mWebView == null) {
            return;
        }
        mWebView.loadUrl("javascript:" + windowName + ".receivedMessage(" + json + ")");
    }

    /**
     * b j s 内部调用，不能修改此方法名称
     */
    @JavascriptInterface
    public void close() {
        // JavascriptInterface methods run on a WebView background thread, so the view changes go
        // through runOnUiThread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rlH5Quiz.isShown()) {
                    rlH5Quiz.setVisibility(View.GONE);
                    isTestMode = false;
                    changeBottomStatus();
                }
                if (signalList != null && signalList.size() > 0) {
                    signalList.clear();
                }
            }
        });
    }

    /**
     * 答题消息提交接口
     * b j s 内部调用，不能修改此方法名称
     */
    @JavascriptInterface
    public void sendMessage(String msg) {
        // Runs on the WebView bridge thread. Null or empty messages are dropped; others go to the
        // SDK quiz model as the submission.
        if (!TextUtils.isEmpty(msg)) {
            liveRoom.getQuizVM().sendSubmit(msg);
        }
    }

    ///////////////////////////////////原生问卷部分///////////////////////////////////////////////////
    private void setVoiceQuestion(ISurveyModel msgData) {
        // Switches from the native question panel to the voice question panel and enters test mode
        // if the voice panel was hidden; the survey model itself is not read.
        if (questionLayout.isShown()) {
            questionLayout.setVisibility(View.GONE);
        }
        if (!voicequestionLayout.isShown()) {
            voicequestionLayout.setVisibility(View.VISIBLE);
            isTestMode = true;
            changeBottomStatus();
        }
    }

    /**
     * The question type comes from how many options are marked as answers: 0 is a vote, 1 is
     * single choice and 2 or more is multiple choice. Example: four
     * options with two answers give type 2 and the "(多选题)" prefix.
     */
    private void setNativeQuestion(ISurveyModel msgData) {
        if (!questionLayout.isShown()) {
            questionLayout.setVisibility(View.VISIBLE);
            isTestMode = true;
            changeBottomStatus();
            // On first show the title gets the vote prefix; the type check below sets the title
            // again for every question.
            questionTitle.setText("(投票)" + msgData.getQuestion());
        }
        // mulCount counts the options flagged as answers and decides the question type below.
        optionList = msgData.getOptionList();
        int mulCount = 0;
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isAnswer()) {
                mulCount++;
            }
        }
        int type = -1;
        if (mulCount == 0) {
            questionTitle.setText("(投票)" + msgData.getQuestion());
            type = 0;
        } else if (mulCount >= 2) {
            questionTitle.setText("(多选题)" + msgData.getQuestion());
            type = 2;
        } else if (mulCount == 1) {
            questionTitle.setText(msgData.getQuestion());
            type = 1;
        }
        // The adapter and footer are created on the first question only. Later questions reuse
        // them with the new type and options (setNewData clears the selections and shown answers)
        // and show the footer again.
        if (questionAdapter == null) {
            questionAdapter = new BJLiveQuestionAdapter(mContext, optionList);
            questionAdapter.setQuestionType(type);
            footerView = View.inflate(mContext, R.layout.item_live_question_bottom_layout, null);
            questionAdapter.addFooterView(footerView);
            questRecycle.setLayoutManager(new LinearLayoutManager(mContext));
            questRecycle.setAdapter(questionAdapter);
        } else {
            questionAdapter.setQuestionType(type);
            questionAdapter.setNewData(optionList);
            // Only multiple choice keeps a separate selection list, which is emptied before the
            // new question.
            if (type == 2) {
                questionAdapter.clearMultiSelectList();
            }
            footerView.setVisibility(View.VISIBLE);
        }
        // Binds the footer again so a submission carries this question's order.
        submitAnswer(msgData.getOrder());
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            questionAdapter.setSelectIndex(position);
        });

    }

    /**
     * With a selection, the footer sends the answer through the SDK survey model with the question
     * order, the student's name and number and the adapter's answer and result. It then hides the
     * footer (INVISIBLE keeps its space), shows the correct answers, stops further adapter
     * notifications and closes the panel 3000 ms later. Without a selection it only toasts.
     */
    private void submitAnswer(int order) {
        footerView.setOnClickListener(v -> {
            if (questionAdapter.hasUserSelect()) {
                liveRoom.getSurveyVM().sendAnswer(order, userName, liveRoom.getCurrentUser().getNumber(),
                        questionAdapter.getUserAnswer(), questionAdapter.getResult());
                footerView.setVisibility(View.INVISIBLE);
                questionAdapter.setShowAnswer(true);
                questionAdapter.setCanNotify(false);
                handler.sendEmptyMessageDelayed(BJLiveInterface.LIVE_CLOSE_WU_BATCH, 3000);
            } else {
                Toast.makeText(mContext, "请选择答案！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setNativeVoiceQuestion(ISurveyModel msgData) {


    }

    ///////////////////////////////////原生问卷部分///////////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // isScreenRedio runs first, so an unsaved recording is stopped. In full screen the back
        // key only switches the orientation back. Otherwise the close dialog opens; when
        // shareIsOpen is false it opens without consulting mScreenActionView.
        isScreenRedio();
        boolean isFullScreen = mScreenActionView.isFullScreen();
        if (isFullScreen) {
            Log.e("TAG", "Back1");
            changeOrientation(isFullScreen);
            mScreenActionView.changeOrientation(isFullScreen);
            return;
        }
        if (!shareIsOpen) {
            Log.e("TAG", "Back2");
            Dialog_Close();
            return;
        }
        // mScreenActionView.onBackPressed() is called here for its own handling; either outcome
        // ends in the close dialog, and the branches differ only in the log line.
        if (!mScreenActionView.onBackPressed() && !isCutOrLu) {
            Log.e("TAG", "Back3");
            //退出直播间
            Dialog_Close();
        } else {
            Dialog_Close();
            Log.e("TAG", "Back4");
        }
    }

    /**
     * Turns an SDK error into feedback: an empty message returns early, and code -11 opens a
     * non-cancellable dialog that asks the student to rejoin, built with closeLive(null).
     */
    private void showToast(String tag, LPError e) {
        int error = (int) e.getCode();
        codeToString(error);
        if (TextUtils.isEmpty(e.getMessage())) {
            return;
        }
        if (error == -11) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DialogUtil().setContext(BJLiveActivity.this)
                            .setTitlePapa("失去连接")
                            .setPromptContent("您与服务器断开连接，需重新进入直播间")
                            .setCancel(false)
                            .closeLive(null);
                }
            });

        }
        if (TextUtils.equals(tag, "OnLiveRoom")) {
        }
    }

    /**
     * Maps SDK error codes to the Chinese texts shown to students. -14 only logs and keeps the
     * default "请您稍等"; an unknown code returns its own number as text, so -99 gives "-99".
     */
    private String codeToString(int error) {
        String string = "请您稍等";
        switch (error) {
            case -1:
                string = "请检查网络连接";
                break;
            case -2:
                string = "当前为移动网络";
                break;
            case -3:
                string = "wifi链接";
                break;
            case -5:
                string = "数据解析失败";
                break;
            case -6:
                string = "无效参数";
                break;
            case -10:
                string = "人数上限";
                break;
            case -11:
                string = "请检查网络并重新进入课堂";
                break;
            case -12:
                string = "被踢下线，是不是惹老师生气了";
                break;
            case -14:
                Log.i(TAG, "重连成功");
                break;
            case -17:
                string = "音视频播放失败";
                break;
            case -20:
                string = "超出最大播放视频数量";
                break;
            case -21:
                string = "被踢下线";
                break;
            default:
                Log.e(TAG, "string==" + string);
                string = String.valueOf(error);
                break;
        }
        return string;
    }

    /**
     * Removes a fragment even after state has been saved. From API 24 the transaction runs at once
     * with commitNowAllowingStateLoss; older versions queue it with commitAllowingStateLoss. A
     * null fragment does nothing.
     */
    protected void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        if (Build.VERSION.SDK_INT >= 24) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Null-safe; handles that are already unsubscribed are skipped.
     */
    public void unSubscribeSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * ButterKnife click handler: back runs the back-key logic, live_close hides the native survey
     * panel, and a tap on the video hides the system bars again and toggles the score panel.
     */
    @OnClick({R.id.img_back, R.id.live_close, R.id.live_layout, R.id.button_submission1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.live_close:
                if (questionLayout.isShown()) {
                    questionLayout.setVisibility(View.GONE);
                    isTestMode = false;
                    changeBottomStatus();
                }
                break;
            case R.id.live_layout:
                secondHide();
                score();
                Log.e("TAG", "点的这1");
                headPosition();
                break;
            default:
                break;
        }
    }

    /**
     * true restores portrait with the title bar, the player above the divider and visible system
     * bars; false switches to landscape with the title and bars hidden and the player filling its
     * parent. onBackPressed passes true while mScreenActionView is full screen. The bottom
     * container is placed again afterwards.
     */
    private void changeOrientation(boolean isFullScreen) {
        RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (isFullScreen) {
            rlTitle.setVisibility(View.VISIBLE);
            plp.addRule(RelativeLayout.ABOVE, R.id.divider);
            rlPlayer.setLayoutParams(plp);
            BarUtils.setStatusBarVisibility(getWindow(), true);
            BarUtils.setNavBarVisibility(getWindow(), true);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            rlTitle.setVisibility(View.GONE);
            rlPlayer.setLayoutParams(plp);
            BarUtils.setStatusBarVisibility(getWindow(), false);
            BarUtils.setNavBarVisibility(getWindow(), false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        changeBottomStatus();
    }

    /**
     * Re-adding the first child of playerLayout at index 0 makes the video view lay out against
     * the new size while keeping its place in the stack.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //屏幕方向切换后视频布局少铺满一屏
        View childAt = playerLayout.getChildAt(0);
        if (childAt != null) {
            playerLayout.removeView(childAt);
            playerLayout.addView(childAt, 0);
        }
    }

    /**
     * In full screen with a panel open the bottom container fills the whole parent, over the
     * player; otherwise it sits below rl_player. Callers run it after each change of isTestMode.
     */
    private void changeBottomStatus() {
        if (mScreenActionView.isFullScreen() && isTestMode) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.removeRule(RelativeLayout.BELOW);
            flBottom.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.rl_player);
            flBottom.setLayoutParams(params);
        }
    }

    @Override
    public void notifyUploadSuccess(String key, String message) {
        picOrtype("image", key);
    }

    @Override
    public void notifyUploadVideoSuccess(String key) {
        picOrtype("video", key);
    }

    /**
     * Adds the upload key and shares only when the list has reached size. With size 2 the first
     * call just stores its key; the second clears the shot and recording lists, shares a page URL
     * carrying the user id, the type of that last upload, the course id and both keys joined by
     * commas, and starts a new list. Both dialogs are dismissed on every call.
     */
    public void picOrtype(String type, String updatatype) {
        datalist.add(updatatype);
        String liststring = listToString(datalist);
        dismissWait();
        dismissLoadingDialog();
        int userid = SPUtil.getIntExtra(mContext, "user_id", 0);
        String EXTRA_WEB_URL = "http://share.example/course/shareInfo?userId=" + userid + "&type=" + type + "&courseId=" + courseId + "&data=" + liststring;
        Log.e("TAGTAG", "size:" + size);
        Log.e("TAGTAG", "datalist.size():" + datalist.size());
        if (size == datalist.size()) {
            mScreenActionView.getSceenShots().clear();
            mScreenActionView.getSceenRecorders().clear();
            isCutOrLu = false;
            dismissLoadingDialog();
            new KShareUtil(this, false).share(mTitle1, mTitle2, EXTRA_WEB_URL, "http://share.example" + mUserPic);
            datalist = new ArrayList<String>();
        }
    }

    @Override
    public void notifyUploadFailed() {
        showMessage("上传失败");
        dismissLoadingDialog();
        dismissWait();
    }

    /**
     * Joins the items with commas and no trailing comma: null gives null, an empty list gives "",
     * and ["k1", "k2"] gives "k1,k2".
     */
    public String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Passes the uploaded fraction, so 512 of 2048 bytes gives 0.25. The division is done in
     * float, so a total of 0 yields Infinity (or NaN for 0 of 0) rather than throwing.
     */
    @Override
    public void notifyUploadProgress(long writeLength, long totalLength) {
        if (mProgressDialog == null) return;
        mProgressDialog.setProgress(writeLength / ((float) totalLength * 1.0f));
    }

    @Override
    public void screenDisplay(String url) {
    }

    /**
     * Reuses one dialog instance across uploads.
     */
    @Override
    public void showWait() {
        if (mProgressDialog == null) {
            mProgressDialog = FeedUploadDialog.newInstance();
        }
        mProgressDialog.show(getSupportFragmentManager());
    }

    @Override
    public void dismissWait() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Confirming finishes the activity while the upload is still running.
     */
    @Override
    public void showAbortDialog() {
        DialogUtil.showDoubleButtonDialog(mContext, "正在上传", "视频还未上传完毕，是否退出?", v -> finish());
    }

    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ScreenClose() {

    }

    /**
     * Keeps the titles and picture path that picOrtype puts into the share.
     */
    @Override
    public void shareData(ShareDataEntity.EntityBean entityBean) {
        mTitle1 = entityBean.getTitle1();
        mTitle2 = entityBean.getTitle2();
        mUserPic = entityBean.getUserPicImg();
    }

    @Override
    public void shareIsOpen(boolean isOpen) {
        shareIsOpen = isOpen;
    }

    /**
     * Opens this app's page in the system settings as a new task.
     */
    @Override
    public void onError() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Re-attaches the video view, resumes playback, restarts the watch tick, hides the bars again
     * when in full screen and asks for the camera again.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        //屏幕方向切换后视频布局少铺满一屏
        View childAt = playerLayout.getChildAt(0);
        if (childAt != null) {
            playerLayout.removeView(childAt);
            playerLayout.addView(childAt, 0);
        }
        if (player != null && !TextUtils.isEmpty(userId)) {
            Log.e(TAG, "开始播放视频");
            player.playVideo(userId, videoView);
        }
        // The hasMessages check keeps a second loop from starting, which would count two seconds
        // for every real one.
        if (!handler.hasMessages(BJLiveInterface.LISTTIME)) {
            handler.sendEmptyMessage(BJLiveInterface.LISTTIME);
        }
        if (mScreenActionView.isFullScreen()) {
            // In full screen the bars are hidden again 200 ms after resuming, through the app-wide
            // handler.
            BaseApplication.handler.postDelayed(() -> {
                BarUtils.setStatusBarVisibility(getWindow(), false);
                BarUtils.setNavBarVisibility(getWindow(), false);
            }, 200);
        }
        showUserPreviewWindow();
        if (mediaId != null) {
            player.playVideo(mediaId, videoView);
        }
    }

    /**
     * Adds this session's seconds to the stored record, marks it unsubmitted and saves it before
     * submitting, so a submission that never completes is sent again by checkTimer on a later
     * start. With a stored playTime of 30 and second at 45, 75 is saved and submitted. kpointId
     * must parse as an int.
     */
    private void saveWatchStatus() {
        if (timerBean == null) {
            timerBean = TimerBean.getInstance();
        }
        timerBean.setSubmit(false);
        timerBean.setUserId(getUserId);
        timerBean.setCourseId(courseId);
        timerBean.setKpointId(Integer.parseInt(kpointId));
        timerBean.setPlayType(1);
        timerBean.setPlayTime(second + timerBean.getPlayTime());
        timerBean.setTotalPlayTime(second + timerBean.getTotalPlayTime());
        SPUtil.putStringExtra(this, "timer_record", new Gson().toJson(timerBean));
        submitWatchTime(timerBean.getPlayTime());
    }

    /**
     * Stops the watch tick and any pending panel closes, closes the stream for userId when it is
     * set, saves and submits the watched time, removes the preview and stops recording; onResume
     * starts the tick again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gifDrawable.stop();
        handler.removeCallbacksAndMessages(null);
        //视频停止
        if (player != null && !TextUtils.isEmpty(userId)) {
            player.playAVClose(userId);
        }
        //保存用户观看时长
        saveWatchStatus();
        // 视频预览窗口移除
        dismissUserPreviewWindow();
        //录屏停止
        mScreenActionView.stopScreenRecorder();
    }

    /**
     * Confirming stops the handler, sends "START" as the counterpart of the "STOP" that
     * startCalling sent, and finishes.
     */
    @Override
    public void Dialog_Close() {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.setContext(this)
                .closeLive(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "dialog关闭。。。百家直播=" + second);
                        handler.removeCallbacksAndMessages(null);
                        BaseApplication.getLocalBroadcastManager().sendBroadcast(new Intent("START"));
                        finish();
                    }
                });
    }

    /**
     * Submits watchSecond as both play time and total play time, with play type 1. second goes
     * back to 0 when the request completes or fails; a success flag in the reply also zeroes the
     * stored record and marks it submitted.
     */
    private void submitWatchTime(int watchSecond) {
        Log.e(TAG, "submitWatchTime:      " + watchSecond);
        RetrofitClient
                .getInstance(LiveVideoApi.class, null)
                .addCreditHistory(kpointId, getUserId, courseId, watchSecond,
                        watchSecond, 1, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        second = 0;
                        Log.i(TAG, "提交用时onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        second = 0;
                        Log.e(TAG, "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject json = new JSONObject(result);
                            boolean isSuccess = json.getBoolean("success");
                            if (isSuccess) {
                                if (timerBean == null) {
                                    timerBean = TimerBean.getInstance();
                                }
                                //重置时间
                                second = 0;
                                timerBean.setUserId(getUserId);
                                timerBean.setCourseId(courseId);
                                timerBean.setKpointId(Integer.parseInt(kpointId));
                                timerBean.setPlayType(1);
                                timerBean.setPlayTime(second);
                                timerBean.setTotalPlayTime(second);
                                timerBean.setSubmit(true);
                                String jsonInfo = new Gson().toJson(timerBean);
                                SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", jsonInfo);
                            }
                            Log.i(TAG, "onNext: " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 百家直播学员心跳
     */
    private void postBLiveHeartbeat() {
        // Sends the user, kpoint, play type argsType and token. The reply's millisecond timestamp
        // is formatted by stringToDate and compared with beginTime, and a non-zero difference
        // replaces mytime: 10:05:00 against a begin of 10:00:00 sets it to 300. A zero result,
        // including a failed parse or a missing beginTime, leaves mytime as it was.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", getUserId + "");
        params.put("kpointId", kpointId + "");
        params.put("playType", argsType);
        params.put("token", Utils.getToken());
        Observable<liveCourseEntity> postBLlveHeartbeat = RetrofitClient.getInstance(LiveVideoApi.class, null)
                .postBLiveHeartbeat(params, Utils.getToken(), Utils.getCurTimeLong());
        postBLlveHeartbeat.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<liveCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "测试直播心跳 onError: " + e.getMessage());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(liveCourseEntity liveCourseEntity) {
                        Log.e(TAG, "测试直播心跳 onNext:原来的 " + mytime);
                        if (myTimerCalculation(stringToDate(liveCourseEntity.getEntity().getTimestamp()), beginTime) != 0) {
                            mytime = myTimerCalculation(stringToDate(liveCourseEntity.getEntity().getTimestamp()), beginTime);
                            Log.e(TAG, "测试直播心跳 onNext:现在的 " + mytime);
                        }
                    }
                });
    }

    /**
     * Announces leaving through the socket as LIVE_ROOM_NUMBER_OUT with room number, name, user id
     * and class id, releases the subscriptions and the handler, quits the SDK room, stops
     * recording and removes the schedule clock.
     */
    @Override
    protected void onDestroy() {
        BaseApplication.setContext(false, mContext);
        localBroadcastManager.unregisterReceiver(localReceiver);
        //百家直播学员退出房间通知
        try {
            JSONObject object = new JSONObject();
            object.put("roomNumber", Myroomid);
            object.put("userName", userName);
            object.put("userId", getUserId);
            object.put("classId", classId);
            BaseApplication.SocketSend("LIVE_ROOM_NUMBER_OUT", object);
            Log.e(TAG, "执行了退房操作" + classId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unSubscribeSubscription(subscriptionOfActiveUser);
        unSubscribeSubscription(ObservableOfLoginConflict);
        unSubscribeSubscription(subscriptionOfsetQuestion);
        unSubscribeSubscription(subscriptionOfQuizStart);
        unSubscribeSubscription(subscriptionOfQuizEnd);
        unSubscribeSubscription(subscriptionOfQuizSolution);
        unSubscribeSubscription(subscriptionOfQuizRes);
        unSubscribeSubscription(subscriptionOfMediaNew);
        unSubscribeSubscription(subscriptionOfMediaChange);
        if (signalList != null) {
            signalList.clear();
        }
        // The handler field is null from here on.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (player != null) {
            player = null;
        }
        if (videoView != null) {
            videoView = null;
        }
        if (liveRoom != null) {
            liveRoom.quitRoom();
        }
        if (mScreenActionView != null) {
            mScreenActionView.stopScreenRecorder();
        }

        TimeHandler.removeCallbacks(timerunnable);
        super.onDestroy();
    }

    /**
     * Reads the voice-call stream volume: volume up at a level above 1 unmutes the player, volume
     * down at a level of 1 or less mutes it. The event is still passed to super, so the normal
     * volume handling runs too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAudioManager != null) {
            int current_up, current_down;
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    current_up = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    Log.i(TAG, "current_up=" + current_up);
                    if (current_up > 1) {
                        if (player != null) {
                            player.unMute();
                        }

                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    current_down = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    Log.i(TAG, "current_up=" + current_down);
                    if (current_down <= 1) {
                        if (player != null) {
                            player.mute();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message codes handled by handler.
     */
    interface BJLiveInterface {
        int LISTTIME = 3;
        int LIVE_CLOSE_WU_BATCH = 1;
        int LIVE_CLOSE_YOU_BATCH = 2;
    }

    /**
     * Throttle: isFastClick returns true when at least 5000 ms have passed since the previous
     * call, and every call, accepted or not, moves the reference time. Calls at 0, 3000 and 9000
     * ms give true, false, true. It is static, so all instances share the window.
     */
    public static class ButtonUtils {

        private static long lastClickTime;
        private static final int MIN_CLICK_DELAY_TIME = 5000;

        public static boolean isFastClick() {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            lastClickTime = curClickTime;
            return flag;
        }
    }

    /**
     * Receives socket messages relayed as local broadcasts; each broadcast must carry an args
     * extra. "myaction" reconnects the socket and "1" is ignored. Any other value is parsed into
     * five bean types and handled by the first matching branch, in this order: question,
     * one-question result, full PK score, announcement, ban.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //获取Intent中的值
            String AllMessage = intent.getStringExtra("args");
            if (AllMessage.equals("myaction")) {
                socketNet();
            } else {
                if (!AllMessage.equals("1")) {
                    Gson gson = new Gson();
                    QuestionBean questionBean = gson.fromJson(AllMessage, QuestionBean.class);
                    PKBeanOnce newpkBeanOnce = gson.fromJson(AllMessage, PKBeanOnce.class);
                    PKBeanAll newpkBeanAll = gson.fromJson(AllMessage, PKBeanAll.class);
                    PublishedBean newPublishedBean = gson.fromJson(AllMessage, PublishedBean.class);
                    EndBean endBean = gson.fromJson(AllMessage, EndBean.class);

                    // A question needs an answer and a scene other than "ban"; getScene must not
                    // be null once an answer is present.
                    if (questionBean != null && questionBean.getAnswer() != null && !questionBean.getScene().equals("ban")) {
                        // The socket copy of a node is handled only if the fallback clock has not
                        // consumed it yet. Before Sparestart has built timeList, every socket
                        // node is handled.
                        if (removeTimeList(questionBean.getNode(), 1)) {
                            Log.e(TAG, "questionBean：" + questionBean.toString());
                            QuestionsLogHelper.setLog("Socket:  接收单题  " + questionBean.toString());
                            socket = socket + questionBean.getId() + "  ";
                            PKOnce = true;
                            secondHide();
                            headPosition();
                            middleIn = true;
                            AnswerQuestion = false;
                            myAnswer = questionBean.getAnswer();
                            QuestionId = questionBean.getId();
                            myquestionId = questionBean.getId();
                            display(questionBean);
                            Log.e(TAG, "questionBean：" + questionBean.toString());
                            // Tells the socket that this student received the question.
                            socketSendMsg(questionBean);
                        } else {
                            Log.e(TAG, "执行过这个时间点的逻辑了");
                        }
                    } else if (newpkBeanOnce.getWin() != null) {
                        // A message with a win field is the one-question result. It runs only
                        // while middleIn is true and PKOnce has not yet been cleared for this
                        // question: it closes the answer panel, plays the right or wrong
                        // animation, shows the score panel and runs PKOnce five seconds later on
                        // the UI thread. This path is not checked against the schedule.
                        Log.e("socket发来的消息,单题结束", middleIn.toString() + "   " + String.valueOf(PKOnce));
                        if (middleIn != null) {
                            if (middleIn) {
                                if (PKOnce) {
                                    PKOnce = false;
                                    //动画
                                    CloseLayout();
                                    OnceAnimation(getquestionBoolean());
                                    Log.e(TAG, "执行了一次个人对错动画00000");
                                    score_all.setVisibility(View.VISIBLE);
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @RequiresApi(api = Build.VERSION_CODES.N)
                                                @Override
                                                public void run() {
                                                    PKOnce(newpkBeanOnce);
                                                }
                                            });
                                        }
                                    };
                                    Timer timer = new Timer();
                                    timer.schedule(timerTask, 5000);
                                } else {
                                    Log.e(TAG, "执行过这个时间点的逻辑了");
                                }
                            }
                        }
                    } else if (newpkBeanAll.getTermination() != null && !newpkBeanAll.getTermination()) {
                        // termination false marks a full-score update: the node is consumed and
                        // the total score is fetched.
                        if (removeTimeList(newpkBeanAll.getNode(), 1)) {
                            score_all.setVisibility(View.VISIBLE);
                            ObtainPK();
                        } else {
                            Log.e(TAG, "执行过这个时间点的逻辑了");
                        }
                    } else if (newPublishedBean.getAnnounce() != null && newPublishedBean.getAnnounce()) {
                        // announce true consumes the node and fetches the published results for
                        // the announcement.
                        if (removeTimeList(newPublishedBean.getNode(), 1)) {
                            Conclusion();
                        } else {
                            Log.e(TAG, "执行过这个时间点的逻辑了");
                        }
                    } else if (endBean.getScene().equals("ban")) {
                        // Scene "ban" closes the answer panel; the node is read from the
                        // PublishedBean parse of the same message.
                        if (removeTimeList(newPublishedBean.getNode(), 1)) {
                            CloseLayout();
                        } else {
                            Log.e(TAG, "执行过这个时间点的逻辑了");
                        }
                    }
                }
            }
        }
    }

    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * Shows its view when an animation starts and hides it when the animation ends;
     * launcherTheRocket uses it for the rocket image.
     */
    public class VisibilityAnimationListener implements Animation.AnimationListener {
        private View mVisibilityView;

        public VisibilityAnimationListener(View visibilityView) {
            mVisibilityView = visibilityView;
        }

        public void setVisibilityView(View visibilityView) {
            mVisibilityView = visibilityView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (null != mVisibilityView) {
                mVisibilityView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (null != mVisibilityView) {
                mVisibilityView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Status GIF: re-queries the schedule only after an empty schedule and at least 5000 ms after
     * the previous tap, through ButtonUtils. Option buttons store and highlight the choice. Submit
     * needs a choice, sends it for topicId, keeps it in SendAnswer for the correctness check and
     * launches the rocket.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //直播间缩略图
            case R.id.bjlive_image_state:
                if (timelistisnull == false) {
                    if (ButtonUtils.isFastClick()) {
                        AnswersList = "next_request_android";
                        Spare(AnswersList);
                        Log.e("ButtonUtils", "查询了一次");
                    }
                } else {
                    Log.e("ButtonUtils", "不需要查询");
                }
                break;
            case R.id.button_a:
                Answer = "A";
                updateImageView(Answer);
                break;
            case R.id.button_b:
                Answer = "B";
                updateImageView(Answer);
                break;
            case R.id.button_c:
                Answer = "C";
                updateImageView(Answer);
                break;
            case R.id.button_d:
                Answer = "D";
                updateImageView(Answer);
                break;
            case R.id.button_submission1:
                if (Answer == null) {
                    Toast.makeText(mContext, "请选择答案", Toast.LENGTH_SHORT).show();
                } else {
                    AnswerQuestion = true;
                    submitAnswer(kpointId, Answer);
                    SendAnswer = Answer;
                    launcherTheRocket();
                    Log.e("Answer", "发送答案" + SendAnswer);

                }
                break;
            case R.id.button2:
                break;
        }
    }

    /**
     * Resets the four option images and, while middleIn is true, opens the answer panel: two
     * options hide C and D, three hide D, and any other count shows all four. It then starts the
     * countdown of answertime seconds.
     */
    public void OpenLayout(int OptionCount, int answertime) {
        buttonA.setImageResource(R.drawable.a1);
        buttonB.setImageResource(R.drawable.b1);
        buttonC.setImageResource(R.drawable.c1);
        buttonD.setImageResource(R.drawable.d1);
        if (middleIn != null & middleIn) {
            if (OptionCount == 2) {
                answer_layout.setVisibility(View.VISIBLE);
                buttonC.setVisibility(android.view.View.GONE);
                buttonD.setVisibility(android.view.View.GONE);
            } else if (OptionCount == 3) {
                answer_layout.setVisibility(View.VISIBLE);
                buttonC.setVisibility(android.view.View.VISIBLE);
                buttonD.setVisibility(android.view.View.GONE);
            } else {
                answer_layout.setVisibility(View.VISIBLE);
                buttonC.setVisibility(android.view.View.VISIBLE);
                buttonD.setVisibility(android.view.View.VISIBLE);
            }
            Log.e(TAG, "走了倒计时 时间2" + answertime);
            StartTimer(answertime);
            pb.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Hides the answer panel and the countdown bar if they are visible, and makes the rocket image
     * INVISIBLE so it keeps its layout space.
     */
    public void CloseLayout() {
        if ((answer_layout != null) && (answer_layout.getVisibility() == View.VISIBLE)) {
            answer_layout.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        }

        if ((button_submission != null) && (button_submission.getVisibility() == View.VISIBLE)) {

            button_submission.setVisibility(android.view.View.INVISIBLE);

        }
    }

    /**
     * Keeps the question id as topicId for submitAnswer and the correct answer in answer, then
     * opens the panel with the question's option count and seconds.
     */
    public void display(QuestionBean questionBean) {

        topicId = questionBean.getId();
        //题目选项个数
        int optionCount = questionBean.getOptionCount();
        //正确答案
        answer = questionBean.getAnswer();
        //答题时长
        int answertime = questionBean.getSeconds();
        OpenLayout(optionCount, answertime);
        Log.e(TAG, "走了倒计时 时间1" + answertime);


    }

    /**
     * Requests the total team score with the class id stored under "user_clazz" (0 when missing);
     * the response is only logged.
     */
    public void ObtainPK() {
        classId = SPUtil.getIntExtra(mContext, "user_clazz", 0);
        RetrofitClient.getInstance(BaJiaPKApi.class, null)
                .ObtainPK(kpointId, getUserId, classId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("TAG baijiaPKALLEntity", o.toString());
                    }
                });
    }

    /**
     * Sends the chosen option for topicId. A network error goes to SendAnsweragain; a reply with
     * success false closes the panel and toasts the server message; success true closes the panel.
     */
    private void submitAnswer(String ksId, String chosen) {
        Log.e("Answer", ksId + "   " + getUserId + "      " + topicId + "    " + chosen + "    " + Utils.getToken() + "    " + Utils.getCurTimeLong());
        RetrofitClient.getInstance(AnswerApi.class, null)
                .myqueryAbout(ksId, getUserId, topicId, chosen, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SendAnsweragain(chosen, e.getMessage());
                    }

                    @Override
                    public void onNext(AnswerEntity entityBaseEntity) {
                        Log.e(TAG, "发送成功返回" + entityBaseEntity.getSuccess() + "  " + entityBaseEntity.getMessage());
                        QuestionsLogHelper.setLog("学员答题：kpointId:" + ksId + "  答案:" + chosen + "   " + entityBaseEntity.toString());

                        if (!entityBaseEntity.getSuccess()) {
                            CloseLayout();
                            pb.setVisibility(View.GONE);
                            Toast.makeText(mContext, entityBaseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            CloseLayout();
                        }
                    }
                });
    }

    /**
     * The first failure toasts and offers a one-button dialog that submits the same option again;
     * after that, failures only toast and close the panel, since senaAnswerOnce is not set back.
     */
    public void SendAnsweragain(String chosen, String string) {
        if (senaAnswerOnce) {
            senaAnswerOnce = false;
            Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();

            dialog = DialogUtil.showSingleButtonDialog(mContext, "发送答案失败!", "选择答案:" + chosen + "\n" + "是否再次提交？"
                    , "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitAnswer(kpointId, chosen);

                        }
                    });
            dialog.show();
        } else {
            Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
            CloseLayout();
        }

    }

    /**
     * After 150 ms shows the rocket and runs the rocket animation; the listener makes the rocket
     * visible at the start and GONE at the end.
     */
    private void launcherTheRocket() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View view = findViewById(R.id.button_submission);
                button_submission.setVisibility(View.VISIBLE);
                Animation startRocketAnimation = AnimationUtils.
                        loadAnimation(getApplicationContext(), R.anim.rocket);
                startRocketAnimation.setAnimationListener(
                        new VisibilityAnimationListener(view));
                view.startAnimation(startRocketAnimation);

            }
        }, 150);

    }

    /**
     * Opens the answer socket for this room, user and class (class id from "user_clazz", 0 when
     * missing); LocalReceiver calls it again on "myaction".
     */
    private void socketNet() {
        classId = SPUtil.getIntExtra(mContext, "user_clazz", 0);
        BaseApplication.Answersocket(Myroomid, userName, getUserId, classId);
    }

    /**
     * Toggles the score panel: visible becomes GONE, and GONE becomes visible with a Timer that
     * hides it 10000 ms later through runOnUiThread. An INVISIBLE panel matches neither case and
     * is left alone. A timer from an earlier tap can still fire and hide a panel that has been
     * shown again since.
     */
    private void score() {

        final TimerTask timerTaskt = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (score_all.getVisibility() == View.VISIBLE) {
                            score_all.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        Timer timer = new Timer();
        if ((score_all.getVisibility() == View.VISIBLE)) {
            score_all.setVisibility(View.GONE);
        } else if (score_all.getVisibility() == View.GONE) {
            timer.schedule(timerTaskt, 10000);
            score_all.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True only when both the correct and the submitted answer are set and equal: correct "B" and
     * submitted "B" give true, nothing submitted gives false.
     */
    public boolean getquestionBoolean() {
        if (myAnswer != null && SendAnswer != null) {
            if (myAnswer.equals(SendAnswer)) {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * Shows the result over the dimmed background. A right answer shows the team-colored image and
     * particles (red team blue_cell, blue team blue_cell1); a wrong one shakes the wrong image
     * five times. Both paths clear Answer, myAnswer and SendAnswer, and closebg hides the overlay
     * 5000 ms later.
     */
    public void OnceAnimation(Boolean rightOrError) {
        Log.e(TAG, "执行了一次个人对错动画");
        activity_bjlive_text1 = (ImageView) findViewById(R.id.activity_bjlive_text1);
        openbg();
        if (rightOrError) {
            if (redOrblue) {
                activity_bjlive_text1.setImageResource(R.drawable.right_red2);
                activity_bjlive_text1.setVisibility(View.VISIBLE);
                texiao(R.drawable.blue_cell);
                Log.e(TAG, "执行了一次个人对错动画1");
            } else {
                activity_bjlive_text1.setImageResource(R.drawable.right_blue2);
                activity_bjlive_text1.setVisibility(View.VISIBLE);
                texiao(R.drawable.blue_cell1);
                Log.e(TAG, "执行了一次个人对错动画2");
            }
        } else {
            activity_bjlive_text1.setImageResource(R.drawable.wrong1);
            activity_bjlive_text1.setVisibility(View.VISIBLE);

            activity_bjlive_text1.setAnimation(shakeAnimation(5));

            Answer = null;
            myAnswer = null;
            SendAnswer = null;

            Log.e(TAG, "执行了一次个人对错动画3");
        }
        closebg();
    }

    /**
     * One particle burst from the background view through the Leonids ParticleSystem, then the
     * three answer fields are cleared.
     */
    public void texiao(int blue_or_red) {
        //单动画效果
        new ParticleSystem(this, 100, blue_or_red, 5000)
                .setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 360)
                .setRotationSpeed(30f)
                .setAcceleration(0.000000f, 90)
                .oneShot(activity_bjlive_image_bg, 200);

        Answer = null;
        myAnswer = null;
        SendAnswer = null;
    }

    /**
     * Dims the background to alpha 150 of 255 and shows it.
     */
    public void openbg() {

        Boolean bgVisible = activity_bjlive_image_bg.getVisibility() == View.VISIBLE;
        Boolean light2Visible = revolving_light2.getVisibility() == View.VISIBLE;
        Boolean lightVisible = revolving_light.getVisibility() == View.VISIBLE;
        activity_bjlive_image_bg.getBackground().setAlpha(150);
        activity_bjlive_image_bg.setVisibility(View.VISIBLE);


    }

    //设置五秒后隐藏
    private void closebg() {
        // The task runs on a Timer thread, so the views change through runOnUiThread;
        // activity_bjlive_text1 must already be set by OnceAnimation.
        final TimerTask timerTaskt = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity_bjlive_text1.setVisibility(View.GONE);
                        activity_bjlive_image_bg.setVisibility(View.INVISIBLE);
                    }
                });
            }
        };

        Timer timer = new Timer();
        timer.schedule(timerTaskt, 5000);
    }

    /**
     * Updates the score images after a one-question result: win "red" or "blue" explodes that
     * team's image and sets its level to the new score, and any other value, a draw, does both.
     * getWin must not be null.
     */
    private void OnceScore(PKBeanOnce pkBeanOnce) {

        int redrier = pkBeanOnce.getRedTeam();
        int bluerier = pkBeanOnce.getBlueTeam();
        if (pkBeanOnce.getWin().equals("red")) {
            //红队胜利光环
            ExplosionField explosionField = new ExplosionField(this);
            explosionField.explode(red_sum, null);
            red_sum.setImageLevel(redrier);

        } else if (pkBeanOnce.getWin().equals("blue")) {
            //蓝队胜利光环
            ExplosionField explosionField = new ExplosionField(this);
            explosionField.explode(blue_sum, null);
            blue_sum.setImageLevel(bluerier);

        } else {
            ExplosionField redexplosionField = new ExplosionField(this);
            redexplosionField.explode(red_sum, null);
            red_sum.setImageLevel(redrier);

            ExplosionField blueexplosionField = new ExplosionField(this);
            blueexplosionField.explode(blue_sum, null);
            blue_sum.setImageLevel(bluerier);
        }

    }

    /**
     * 左右摇晃动画
     *
     * @param counts 动画的次数
     * @return Animation
     */
    public Animation shakeAnimation(int counts) {
        // Moves 10 px right and down and back; CycleInterpolator(counts) repeats that counts times
        // within the 1000 ms duration, so 5 gives five shakes of 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * Sets the red or the blue winner image and plays the final pop at once, without the draw
     * badge.
     */
    public void PK(Boolean red_or_Draw) {
        activity_bjlive_Image1 = (ImageView) findViewById(R.id.activity_bjlive_Image1);
        if (red_or_Draw) {
            activity_bjlive_Image1.setImageResource(R.drawable.winr1);
        } else {
            activity_bjlive_Image1.setImageResource(R.drawable.winb1);
        }
        showLastGenderSelectorAnimation(activity_bjlive_Image1, red_or_Draw, false, false);
    }

    /**
     * Shows both team images for a tied one-question result; passing false as isDraw makes
     * showGenderSelectorAnimation schedule the draw badge and the first revolving light.
     */
    public void PKDrawOnce() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int w = outSize.x;
        int h = outSize.y;
        activity_bjlive_Image2 = (ImageView) findViewById(R.id.activity_bjlive_Image2);
        activity_bjlive_Image3 = (ImageView) findViewById(R.id.activity_bjlive_Image3);
        activity_bjlive_Image2.setImageResource(R.drawable.redwin1);
        activity_bjlive_Image3.setImageResource(R.drawable.bluewin1);
        showGenderSelectorAnimation(activity_bjlive_Image2, true, false);
        showGenderSelectorAnimation(activity_bjlive_Image3, false, false);
    }

    /**
     * Final tie: both winner images pop at once together with the draw badge; it uses the image
     * views looked up in onCreate.
     */
    public void PKDraw() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int w = outSize.x;
        int h = outSize.y;
        activity_bjlive_Image2.setImageResource(R.drawable.winr1);
        activity_bjlive_Image3.setImageResource(R.drawable.winb1);
        showLastGenderSelectorAnimation(activity_bjlive_Image2, true, false, true);
        showLastGenderSelectorAnimation(activity_bjlive_Image3, false, false, true);
    }

    /**
     * Shows the PK background, schedules CloseBackground for 7000 ms, shows the draw badge for a
     * draw, starts a revolving light after 3000 ms (the first for a draw, the second otherwise),
     * pops the image at once and starts the star view.
     */
    public void showLastGenderSelectorAnimation(final View imgSingleSelector, Boolean red_or_Blue, Boolean isDelay, Boolean Draw) {
        //背景开启
        DisplayBackground();
        //定时隐藏遮罩
        CloseBackground(imgSingleSelector);

        if (Draw) {
            ShowDraw();
            bigbg(true);
        } else {
            bigbg(false);
        }


        PopAnimation(imgSingleSelector, red_or_Blue, false, isDelay);
        healthSignInStarAnimView.startAnim();
    }

    /**
     * Same background and cleanup as the final version, but the pop waits 3000 ms. With isDraw
     * false the draw badge and bigbg(true) run from a Timer at 3000 ms, and bigbg waits another
     * 3000 ms, so the first light comes at about 6000 ms; with isDraw true the second light comes
     * at 3000 ms. CloseBackground's task clears all of it at 7000 ms.
     */
    public void showGenderSelectorAnimation(final View imgSingleSelector, Boolean red_or_Blue, Boolean isDraw) {

        //背景开启
        DisplayBackground();
        //定时隐藏遮罩
        CloseBackground(imgSingleSelector);

        if (!isDraw) {
            TimerTask timerTaskt = new TimerTask() {
                @Override
                public void run() {
                    ShowDraw();
                    bigbg(true);
                }
            };
            Timer timer = new Timer();
            timer.schedule(timerTaskt, 3000);
        } else {
            bigbg(false);
        }

        PopAnimation(imgSingleSelector, red_or_Blue, true, false);
    }

    /**
     * red_blue is true only for win "red", so on a draw red counts up for 2000 ms and blue for
     * 3000 ms; otherwise the winner counts for 3000 ms. Each rate is right * 100 / sum, so 3 of 4
     * gives 75.0, turned into an int by HumericalHelper.parseCeil (0 if that throws). A team with
     * no right answers shows "无人答对". OnceScore updates the score images 8000 ms later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void PKOnce(PKBeanOnce pkBeanOnce) {
        red_once_image.setVisibility(View.VISIBLE);
        blue_once_image.setVisibility(View.VISIBLE);
        banji_PK.setVisibility(View.VISIBLE);
        Boolean red_blue = pkBeanOnce.getWin().equals("red");
        Boolean is_Boolean = true;
        if (!pkBeanOnce.getWin().equals("red") && !pkBeanOnce.getWin().equals("blue")) {
            is_Boolean = false;
            Log.e("socket发来的消息", "平了");
        }
        int red, blue;
        if (red_blue) {
            red = 3000;
            blue = 2000;
        } else {
            red = 2000;
            blue = 3000;
        }
        String red_rate_text = "无人答对";
        String blue_rate_text = "无人答对";

        int red_rate;
        if (pkBeanOnce.getRedRight() > 0) {
            float rate = (float) (pkBeanOnce.getRedRight() * 100) / pkBeanOnce.getRedSum();
            try {
                red_rate = (int) HumericalHelper.parseCeil(rate).longValue();
            } catch (Exception e) {
                e.printStackTrace();
                red_rate = 0;
            }
            // This text only decides whether DigitalBeat runs below; the number shown comes from
            // red_rate.
            red_rate_text = "正确率:" + String.valueOf(rate).substring(0, 3) + "%";
        } else {
            red_rate = 0;
        }

        int blue_rate;
        if (pkBeanOnce.getBlueRight() > 0) {
            float rate = (float) (pkBeanOnce.getBlueRight() * 100) / pkBeanOnce.getBlueSum();
            try {
                blue_rate = (int) HumericalHelper.parseCeil(rate).longValue();
            } catch (Exception e) {
                e.printStackTrace();
                blue_rate = 0;
            }
            blue_rate_text = "正确率:" + String.valueOf(rate).substring(0, 3) + "%";
        } else {
            blue_rate = 0;
        }

        if (!red_rate_text.equals("无人答对")) {
            DigitalBeat(red_rate_once_textview, red_rate, red, "%.0f", "red:");
        } else {
            red_rate_once_textview.setText(red_rate_text);
        }
        if (!blue_rate_text.equals("无人答对")) {
            DigitalBeat(blue_rate_once_textview, blue_rate, blue, "%.0f", "blue:");
        } else {
            blue_rate_once_textview.setText(blue_rate_text);
        }

        red_rate_once_textview.setVisibility(View.VISIBLE);
        blue_rate_once_textview.setVisibility(View.VISIBLE);
        if (is_Boolean) {
            activity_bjlive_Image1 = (ImageView) findViewById(R.id.activity_bjlive_Image1);
            if (red_blue) {
                activity_bjlive_Image1.setImageResource(R.drawable.redwin1);
            } else {
                activity_bjlive_Image1.setImageResource(R.drawable.bluewin1);
            }
            showGenderSelectorAnimation(activity_bjlive_Image1, red_blue, true);
        } else {
            PKDrawOnce();
        }
        final PKBeanOnce finalOnceScore = pkBeanOnce;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void run() {
                        OnceScore(finalOnceScore);
                    }
                });


            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 8000);
    }

    //发布结果
    public void Conclusion() {
        // Fetches the published results; only the first response reaches Publish, guarded by
        // BonusPoints, and errors are only logged.
        Log.e("TAG111", kpointId + "  " + getUserId);
        RetrofitClient.getInstance(PublishedApi.class, null)
                .PublishAnswers(Integer.parseInt(kpointId), getUserId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PublishEntity publidhentity) {
                        if (BonusPoints) {
                            BonusPoints = false;
                            Publish(publidhentity);
                        }

                    }
                });
    }

    /**
     * 发布公告
     *
     * @param publidhentity
     */
    public void Publish(PublishEntity publidhentity) {
        int signin = publidhentity.getEntity().getSignin();
        int classCampPK = publidhentity.getEntity().getClassCampPK();
        List<PublishEntity.Sign.EntityBean> answerlist = publidhentity.getEntity().getQuestions();
        // The dialog gets the questions, the sign-in and class PK values and the team from
        // redOrblue, and a tap outside does not close it.
        AnswerAnnouncementDialog dialog = new AnswerAnnouncementDialog(this, answerlist, signin, classCampPK, redOrblue);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the target text as value plus "%", so 75 becomes "75%", then lets DancingNumberView
     * count up to it over duration ms using format.
     */
    public void DigitalBeat(DancingNumberView dancingNumberView, int value, int duration, String format, String textValue) {

        dancingNumberView.setText(String.valueOf(value) + "%");
        dancingNumberView.setDuration(duration);
        dancingNumberView.setFormat(format);
        dancingNumberView.dance();

    }

    /**
     * 隐藏背景  遮罩  动画等等
     *
     * @param imgSingleSelector
     */
    public void CloseBackground(View imgSingleSelector) {

        // After 7000 ms hides the PK overlays, stops and forgets the revolving light and hides the
        // given image; a second timer hides the score panel 7000 ms after that, about 14 s after
        // the call. bjlive_PK_bg and activity_bjlive_vs are set by DisplayBackground, which every
        // caller runs first.
        TimerTask timerTaskt = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (banji_PK.getVisibility() == View.VISIBLE) {
                            banji_PK.setVisibility(View.GONE);
                        }
                        if (myimageView != null) {
                            myimageView.clearAnimation();
                            myimageView.setVisibility(View.GONE);
                            myimageView = null;
                        }
                        if (activity_bjlive_image_bg.getVisibility() == View.VISIBLE) {
                            activity_bjlive_image_bg.setVisibility(View.INVISIBLE);
                        }
                        if (activity_bjlive_draw_Image.getVisibility() == View.VISIBLE) {
                            activity_bjlive_draw_Image.setVisibility(View.GONE);
                        }
                        if (red_rate_once_textview.getVisibility() == View.VISIBLE) {
                            red_rate_once_textview.setVisibility(View.GONE);
                        }
                        if (red_once_image.getVisibility() == View.VISIBLE) {
                            red_once_image.setVisibility(View.GONE);
                            blue_once_image.setVisibility(View.GONE);
                        }
                        if (blue_rate_once_textview.getVisibility() == View.VISIBLE) {
                            blue_rate_once_textview.setVisibility(View.GONE);
                        }

                        healthSignInStarAnimView.close();
                        bjlive_PK_bg.setVisibility(View.GONE);
                        activity_bjlive_vs.setVisibility(View.GONE);
                        imgSingleSelector.setVisibility(View.GONE);


                        TimerTask timerTaskt = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        score_all.setVisibility(View.GONE);


                                    }
                                });
                            }
                        };

                        Timer timer = new Timer();
                        timer.schedule(timerTaskt, 7000);
                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTaskt, 7000);

    }

    /**
     * Looks up and shows the PK background and the VS image; CloseBackground's task reads these
     * two fields, so this has to run before it.
     */
    public void DisplayBackground() {
        bjlive_PK_bg = (ImageView) findViewById(R.id.bjlive_PK_bg);
        bjlive_PK_bg.setVisibility(View.VISIBLE);
        activity_bjlive_vs = (ImageView) findViewById(R.id.activity_bjlive_vs);
        activity_bjlive_vs.setVisibility(View.VISIBLE);
    }

    /**
     * 平局图片缩放特效
     */
    public void ShowDraw() {
        // Posted to the UI thread because showGenderSelectorAnimation calls it from a Timer
        // thread; the draw badge scales from 0 to 1 in 600 ms with deceleration.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openbg();

                activity_bjlive_draw_Image.setImageResource(R.drawable.peace1);
                activity_bjlive_draw_Image.setVisibility(View.VISIBLE);
                AnimatorSet scaleAnimatorSet = new AnimatorSet();
                ObjectAnimator showScaleXAnimator = ObjectAnimator.
                        ofFloat(activity_bjlive_draw_Image, "scaleX", 0, 1);
                ObjectAnimator showScaleYAnimator = ObjectAnimator.
                        ofFloat(activity_bjlive_draw_Image, "scaleY", 0, 1);
                scaleAnimatorSet.setDuration(600);
                scaleAnimatorSet.setInterpolator(new DecelerateInterpolator());
                scaleAnimatorSet.play(showScaleXAnimator).with(showScaleYAnimator);
                scaleAnimatorSet.start();
            }
        });

    }


    /**
     * Pops an image after 3000 ms for once_pk, otherwise at once, posted to the view so its width
     * is known. The pivot sits at screen height; red pivots at view width minus screen width
     * (-1520 for a 400 px view on a 1920 px screen), blue at screen width. The scale goes 0 to
     * 1.05 in 600 ms, to 0.98 in 300 ms and to 1 in 300 ms, and with isDelay a particle burst of
     * the team's PK image follows.
     */
    public void PopAnimation(View imgSingleSelector, Boolean red_or_Blue, Boolean once_pk, Boolean isDelay) {
        TimerTask shakeTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgSingleSelector.post(new Runnable() {
                            @Override
                            public void run() {
                                openbg();
                                int image;
                                Display display = getWindowManager().getDefaultDisplay();
                                Point outSize = new Point();
                                display.getSize(outSize);
                                int w = outSize.x;
                                int h = outSize.y;
                                if (red_or_Blue) {
                                    imgSingleSelector.setPivotX(imgSingleSelector.getWidth() - w);
                                    image = R.drawable.pk_red;
                                } else {
                                    imgSingleSelector.setPivotX(w);
                                    image = R.drawable.pk_blue;
                                }
                                imgSingleSelector.setPivotY(h);
                                ObjectAnimator showScaleXAnimator = ObjectAnimator.
                                        ofFloat(imgSingleSelector, "scaleX", 0, 1.05f);
                                ObjectAnimator showScaleYAnimator = ObjectAnimator.
                                        ofFloat(imgSingleSelector, "scaleY", 0, 1.05f);
                                AnimatorSet showAnimatorSet = new AnimatorSet();
                                showAnimatorSet.play(showScaleXAnimator)
                                        .with(showScaleYAnimator);

                                showAnimatorSet.setDuration(600);
                                showAnimatorSet.start();
                                imgSingleSelector.setVisibility(View.VISIBLE);

                                //显示结束后
                                showAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (imgSingleSelector != null) {
                                            ObjectAnimator scaleXOBj = ObjectAnimator.ofFloat(imgSingleSelector, "scaleX", 1.05f, 0.98f);
                                            ObjectAnimator scaleYOBj = ObjectAnimator.ofFloat(imgSingleSelector, "scaleY", 1.05f, 0.98f);
                                            AnimatorSet scaleSet = new AnimatorSet();
                                            scaleSet.play(scaleXOBj).with(scaleYOBj);
                                            scaleSet.setDuration(300);
                                            scaleSet.start();
                                            scaleSet.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (imgSingleSelector != null) {
                                                        ObjectAnimator scaleImpactXObj = ObjectAnimator.ofFloat(imgSingleSelector, "scaleX", 0.98f, 1f);
                                                        ObjectAnimator scaleImpactYObj = ObjectAnimator.ofFloat(imgSingleSelector, "scaleY", 0.98f, 1f);
                                                        AnimatorSet scaleImpactSet = new AnimatorSet();
                                                        scaleImpactSet.play(scaleImpactXObj).with(scaleImpactYObj);
                                                        scaleImpactSet.setDuration(300);
                                                        scaleImpactSet.start();

                                                        if (isDelay) {
                                                            new ParticleSystem(BJLiveActivity.this, 100, image, 1000)
                                                                    .setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 360)
                                                                    .setRotationSpeed(30f)
                                                                    .setAcceleration(0.000000f, 90)
                                                                    .oneShot(imgSingleSelector, 100);
                                                        }

                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };
        Timer timerc = new Timer();
        if (once_pk) {
            timerc.schedule(shakeTask, 3000);

        } else {

            timerc.schedule(shakeTask, 0);
        }
    }

    /**
     * Tells the socket which question this student received, as QUESTION_NOTICE with room number,
     * user id and question id; a JSON error is only logged.
     */
    public void socketSendMsg(QuestionBean questionBean) {
        try {
            JSONObject object = new JSONObject();
            object.put("roomNumber", Myroomid);
            object.put("userId", getUserId);
            object.put("topicId", questionBean.getId());
            BaseApplication.SocketSend("QUESTION_NOTICE", object);
        } catch (JSONException e) {
            Log.e(TAG, "call: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Score images whose drawable level shows each team's score.
     */
    private ImageView red_sum;
    private ImageView blue_sum;
    /**
     * Count-up views for each team's one-question accuracy.
     */
    private DancingNumberView red_rate_once_textview;
    private DancingNumberView blue_rate_once_textview;
    private ImageView activity_bjlive_draw_Image;

    private ImageView activity_bjlive_Image1;
    private ImageView activity_bjlive_Image2;
    private ImageView activity_bjlive_Image3;
    private ImageView activity_bjlive_text1;
    private HealthSignInStarAnimView healthSignInStarAnimView;
    private Animation animation;
    private ImageView revolving_light;

    private ImageView revolving_light2;

    /**
     * 高亮选中的选项
     *
     * @param string
     */
    public void updateImageView(String string) {
        // All four are reset to the plain image first, so only the chosen one is highlighted; an
        // unknown string leaves them all plain.
        buttonA.setImageResource(R.drawable.a1);
        buttonB.setImageResource(R.drawable.b1);
        buttonC.setImageResource(R.drawable.c1);
        buttonD.setImageResource(R.drawable.d1);
        if (string.equals("A")) {
            buttonA.setImageResource(R.drawable.al1);
        } else if (string.equals("B")) {
            buttonB.setImageResource(R.drawable.bl1);
        } else if (string.equals("C")) {
            buttonC.setImageResource(R.drawable.cl1);
        } else if (string.equals("D")) {
            buttonD.setImageResource(R.drawable.dl1);
        }
    }

    /**
     * After 3000 ms on a Timer, starts the shared animation on the first revolving light for true
     * or the second for false, and records it in myimageView so CloseBackground can stop it.
     */
    public void bigbg(Boolean blue_red) {
        TimerTask shakeTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (blue_red) {
                            myimageView = revolving_light;
                            revolving_light.startAnimation(animation);
                            revolving_light.setVisibility(View.VISIBLE);
                        } else {
                            myimageView = revolving_light2;
                            revolving_light2.startAnimation(animation);//开始动画
                            revolving_light2.setVisibility(View.VISIBLE);
                        }


                    }
                });
            }
        };
        Timer timerc = new Timer();
        timerc.schedule(shakeTask, 3000);

    }

    /**
     * Adds the hide-navigation, full-screen and immersive flags to the current ones; with
     * IMMERSIVE the bars stay hidden until the user swipes them in.
     */
    public void secondHide() {
        int option = getWindow().getDecorView().getSystemUiVisibility();
        option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        option |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        option |= View.SYSTEM_UI_FLAG_IMMERSIVE;

        getWindow().getDecorView().setSystemUiVisibility(option);
        mHandler.sendEmptyMessageDelayed(1000, 100);
    }

    /**
     * Replaces all flags with layout-only ones, so the bars show again while the content keeps
     * laying out behind them.
     */
    protected void showBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Fetches the fallback schedule for kpointId with the given marker. Success goes to
     * Sparestart; a reply with success false hides the status GIF and sets timelistisnull to true,
     * so the GIF cannot start another query; a network error is only logged.
     */
    public void Spare(String AnswersList) {
        RetrofitClient.getInstance(SpareApi.class, null)
                .PublishAnswers(Integer.parseInt(kpointId), Utils.getToken(), Utils.getCurTimeLong(), AnswersList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewSpareEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "ButtonUtils 查询出错: " + e.getMessage());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(NewSpareEntity spareentity) {
                        Log.e("监听socket发来的消息", "TAGtimeList:备用方案返回的：" + spareentity.toString());
                        if (spareentity.getSuccess()) {
                            Sparestart(spareentity);

                        } else {
                            bjlive_image_state.setVisibility(View.GONE);
                            timelistisnull = true;
                        }

                    }
                });


    }

    /**
     * Rebuilds the schedule from the roomTopicTime map: each key, a node time in seconds, goes to
     * timeList and its value to myroomTopicTimeList at the same index. An empty schedule shows the
     * status GIF for a manual re-query. A non-zero currentTime minus beginTime starts the clock
     * there: a begin of 10:00:00 and a current time of 10:02:00 set mytime to 120, and the first
     * tick 1000 ms later checks 121.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void Sparestart(NewSpareEntity spareentity) {
        timeList = new ArrayList<>();
        myroomTopicTimeList = new ArrayList<>();
        currentTime = spareentity.getEntity().getCurrentTime();
        beginTime = spareentity.getEntity().getBeginTime();

        Map map = spareentity.getEntity().getRoomTopicTime();
        // Every key must parse as an int.
        for (String key : (Set<String>) map.keySet()) {
            timeList.add(Integer.parseInt(key));
            ((List) myroomTopicTimeList).add(map.get(key));
        }
        Log.e("ButtonUtils:查询回来的：", timeList.toString());

        if (timeList.size() == 0) {
            spareAvailable = false;
            timelistisnull = false;
            Log.e("TAGtimeList", "空的");
            bjlive_image_state.setVisibility(View.VISIBLE);
            //点击重新查询
            gifDrawable.start();
        } else {
            timelistisnull = true;
            Log.e("ButtonUtils", timeList.toString());
            bjlive_image_state.setVisibility(View.GONE);
        }

        Log.e("TAGmyroomTopicTimeList", myroomTopicTimeList.toString());


        // If several entries share a type, the last one in map order sets the time.
        for (int i = 0; i < myroomTopicTimeList.size(); i++) {
            if (myroomTopicTimeList.get(i).getType().equals("allOver")) {
                answerTotalTime = timeList.get(i);
            }
            if (myroomTopicTimeList.get(i).getType().equals("me")) {
                goodByeSongTime = timeList.get(i);
            }
        }

        if (myTimerCalculation(currentTime, beginTime) != 0) {
            mytime = myTimerCalculation(currentTime, beginTime);
            // Removing the old runnable before building the new one keeps a re-query from running
            // two clocks.
            TimeHandler.removeCallbacks(timerunnable);

            //定时开始，每秒推进一次直播进行时间并匹配时间点
            timerunnable = new Runnable() {
                public void run() {
                    mytime++;
                    // Posting again first, every 997 ms, keeps the clock running even when a node
                    // below returns early.
                    TimeHandler.postDelayed(this, 997);
                    for (int i = 0; i < timeList.size(); i++) {
                        // A node fires only when mytime equals its key exactly, so a tick that
                        // skips past it misses it.
                        if (mytime == timeList.get(i)) {
                            Log.e("监听socket发来的消息", myroomTopicTimeList.get(i).getType());
                            // A push node is built like a socket question, shown, and consumed so
                            // a later socket copy is skipped; the return ends this tick.
                            if (myroomTopicTimeList.get(i).getType().equals("push")) {
                                PKOnce = true;
                                Log.e("监听socket发来的消息", "走的这1");
                                QuestionBean questionBean = new QuestionBean();
                                questionBean.setId(myroomTopicTimeList.get(i).getId());
                                questionBean.setOptionCount(myroomTopicTimeList.get(i).getItemCount());
                                questionBean.setAnswer(myroomTopicTimeList.get(i).getRightAnswer());
                                questionBean.setType(myroomTopicTimeList.get(i).getType());
                                questionBean.setSeconds(myroomTopicTimeList.get(i).getSeconds());
                                QuestionsLogHelper.setLog("备用方案:  接收单题  " + questionBean.toString());
                                spare = spare + questionBean.getId() + "  ";
                                secondHide();
                                headPosition();
                                middleIn = true;
                                AnswerQuestion = false;
                                myAnswer = questionBean.getAnswer();
                                QuestionId = questionBean.getId();
                                myquestionId = questionBean.getId();
                                display(questionBean);
                                removeTimeList(mytime, 2);
                                return;
                            } else if (myroomTopicTimeList.get(i).getType().equals("ban")) {
                                // A ban node closes the answer panel and is consumed.
                                CloseLayout();
                                removeTimeList(mytime, 2);
                                return;
                            } else if (PKOnce && myroomTopicTimeList.get(i).getType().equals("oneEnd")) {
                                // A oneEnd node counts only while PKOnce is true: it plays the
                                // result animation, shows the score panel and fetches the
                                // one-question score 5000 ms later. When PKOnce is already false
                                // the node falls through to the checks below.
                                PKOnce = false;
                                Log.e("监听socket发来的消息", "走的这2");

                                //动画
                                CloseLayout();
                                OnceAnimation(getquestionBoolean());
                                Log.e(TAG, "执行了一次个人对错动画11111");
                                score_all.setVisibility(View.VISIBLE);
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @RequiresApi(api = Build.VERSION_CODES.N)
                                            @Override
                                            public void run() {
                                                //查询分数比
                                                ObtainPKOnce();
                                            }
                                        });


                                    }
                                };
                                Timer timer = new Timer();
                                timer.schedule(timerTask, 5000);

                                removeTimeList(mytime, 2);
                                return;
                            } else if (mytime == answerTotalTime) {
                                //查询总比分
                                ObtainPK();
                                // Reached for nodes not handled above; at the allOver time the
                                // total score is fetched and the node consumed.
                                removeTimeList(mytime, 2);
                            }

                            // Checked separately from the branches above: at the "me" time the
                            // announcement is fetched.
                            if (mytime == goodByeSongTime) {
                                //发布公告
                                Conclusion();
                                removeTimeList(mytime, 2);
                            }
                        }
                    }
                }
            };
            TimeHandler.postDelayed(timerunnable, 1000);

        }
    }


    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String stringToDate(String a) {
        // a must be numeric or parseLong throws; the result is in the device time zone, so "0"
        // gives 1970-01-01 shifted by the zone offset.
        long i = Long.parseLong(a);
        Date dt = new Date(i);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    /**
     * 计算两个时间的间隔秒数，解析失败返回0
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public int myTimerCalculation(String currentTimes, String beginTimes) {
        int hourmin = 0;
        Log.e(TAG, "测试直播心跳11111 onNext: " + currentTimes + "    " + beginTimes);
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date end = format.parse(currentTimes);
            Date start = format.parse(beginTimes);
            Long everyDay = 24 * 60 * 60 * 1000L;
            Long everyHour = 60 * 60 * 1000L;
            Long everyMin = 60 * 1000L;
            Long everySecond = 1000L;

            // The millisecond difference is rounded to whole seconds and is negative when
            // currentTimes is earlier; 10:00:00 to 10:01:30 gives 90. The day, hour, minute and
            // second parts are only logged. Equal times also give 0, which callers treat like a
            // failure.
            long difftime = end.getTime() - start.getTime();

            Long longDay = difftime / everyDay;
            Long longHour = difftime / everyHour - longDay * 24;
            Long longMin = difftime / everyMin - longDay * 24 * 60 - longHour * 60;
            Long longSecond = difftime / everySecond - longDay * 24 * 60 * 60 - longHour * 60 * 60 - longMin * 60;
            Log.e("tag", "day =" + longDay);
            Log.e("tag", "hour =" + longHour);
            Log.e("tag", "min =" + longMin);
            Log.e("tag", "second =" + longSecond);

            hourmin = Math.round((float) difftime / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }


        return hourmin;
    }

    //移除已执行的时间点
    public synchronized Boolean removeTimeList(int mynode, int Choose_One) {
        // Removes every entry equal to mynode from both parallel lists and reports whether
        // anything was removed. The socket path (Choose_One 1) and the schedule clock (Choose_One
        // 2) both call it, so whichever reaches a node first handles it and the other one sees
        // false. Choose_One only changes the log line. Before Sparestart has built timeList no
        // schedule clock runs, so the caller handles the node.
        if (timeList == null) {
            return true;
        }
        Boolean mdStr = false;
        for (int i = 0; i < timeList.size(); i++) {
            if (mynode == timeList.get(i)) {
                Log.e("监听socket发来的消息", timeList.toString());
                if (Choose_One == 1) {
                    Log.e("监听socket发来的消息", "执行了Socket");
                } else if (Choose_One == 2) {
                    Log.e("监听socket发来的消息", "执行了备用方案");
                }
                timeList.remove(i);
                myroomTopicTimeList.remove(i);
                mdStr = true;
            }
        }


        return mdStr;
    }


    /**
     * Requests the one-question score for the schedule path; the response is only logged, and
     * mpKEntity stays a new empty PKEntity.
     */
    public void ObtainPKOnce() {
        mpKEntity = new PKEntity();
        int classidpk = SPUtil.getIntExtra(mContext, "user_clazz", 0);
        RetrofitClient.getInstance(PKApi.class, null)
                .ObtainPK(kpointId, getUserId, classidpk, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object spareentity) {
                        Log.e("socket发来的消息", "备用方案，pkonce返回的结果" + spareentity.toString());

                    }
                });


    }

    /**
     * 答题倒计时进度条
     *
     * @param time 倒计时秒数
     */
    public void StartTimer(int time) {

        Log.e(TAG, "走了倒计时" + time);
        progress = 0;
        // The bar starts full at time and drops by one each second: with 10 it shows 9 after 1 s
        // and is hidden after 10 s, when the task cancels itself. The ticks run on a Timer thread;
        // ProgressBar.setProgress may be called off the UI thread, while hiding goes through
        // runOnUiThread.
        pb.setMax(time);
        pb.setProgress(time);
        pb.setVisibility(View.VISIBLE);

        Timer timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                progress++;
                if (progress == time) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pb.setVisibility(View.GONE);
                            timerTask.cancel();
                        }
                    });
                } else {
                    pb.setProgress(time - progress);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    private TimerTask timerTask;

    /**
     * Closes the stream that onResume opens again, and stops and releases the camera if one was
     * opened.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mediaId != null) {
            player.playAVClose(mediaId);

        }

        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
        }

    }

    /**
     * Stores a sixth of the screen width and a fifth of its height, so 1920 × 1080 gives 320 ×
     * 216.
     */
    public void getWindows() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeights = dm.heightPixels;
        Log.e("TAG", screenWidth + "    " + screenHeights);
        width = screenWidth / 6;
        height = (screenHeights / 5);
        Log.e("TAG", width + "    " + height);
    }

    public void headPosition() {
    }

    private RelativeLayout red_score;
    private RelativeLayout blue_score;
    RelativeLayout score_all;

    private RelativeLayout answer_layout;

}
