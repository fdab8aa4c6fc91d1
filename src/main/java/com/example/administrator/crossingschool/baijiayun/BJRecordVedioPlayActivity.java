/*
 * Plays a recorded lesson through the playback SDK's room in landscape and reports how long the
 * user watched. startBJRecordPlay packs the lesson into Intent extras, and init reads them back,
 * maps status to a course type and re-sends any earlier unsubmitted timer record. It then builds
 * the room and binds it to the player view. SampleOnPlayerListener counts position callbacks into
 * mWatchTime, keeps the furthest position in curPosition, and on every 60th count posts a
 * heartbeat chosen by type. onDestroy submits the totals through PushWatchTimeService, releases
 * the player and room, and gives up audio focus; mWatchTime is kept across recreation through the
 * saved-state Bundle.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijia.player.playback.LivePlaybackSDK;
import com.baijia.player.playback.PBRoom;
import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.mediaplayer.IJKMediaPlayer;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.service.PushWatchTimeService;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.BJBottomViewPresenterCopy;
import com.example.administrator.crossingschool.view.BJCenterViewPresenterCopy;
import com.example.administrator.crossingschool.view.BJTopViewPresenterCopy;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BJRecordVedioPlayActivity extends BaseActivity implements LPLaunchListener {
    /**
     * Course types used as the heartbeat selector and as playType in the submitted record; init
     * maps status 1 to REVIEW and status 2 to TUTORING, and any other status leaves type at 0,
     * which takes the live heartbeat branch.
     */
    public static final int COURSE_TYPE_LIVE = 1;
    public static final int COURSE_TYPE_REVIEW = 3;
    public static final int COURSE_TYPE_TUTORING = 2;
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate, so both must use the
     * same key.
     */
    public static final String EXTRA_WATCH_TIME = "watch_time";
    private int courseId;

    @BindView(R.id.bjy_backpaly)
    FrameLayout bjyBackpaly;
    private int kpointId;

    @BindView(R.id.fl_ppt_small)
    FrameLayout fl_ppt_small;

    private AudioManager mAm;
    /**
     * Incremented once per position callback and treated as seconds: it must exceed 30 to be
     * submitted, and heartbeats fire at 60, 120 and so on.
     */
    private int mWatchTime;
    private PBRoom mRoom;
    @BindView(R.id.player)
    BJPlayerView player;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;

    /**
     * Raw status from the Intent; it is passed to the bottom presenter as well as being mapped to
     * type.
     */
    private int status;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int type;
    private int userId;

    /**
     * Largest position reported so far; it never moves backwards after a seek and is submitted as
     * totalPlayTime.
     */
    private int curPosition = 0;

    /**
     * The extra keys here must match those read in init, and entity travels as a Serializable
     * extra. A status of 1 or 2 decides which heartbeat endpoint the player later calls.
     */
    public static void startBJRecordPlay(Context context, RecordVideoEntity.EntityBean entity,
                                          String title, int courseId, int kpointId, int status) {
        Intent intent = new Intent(context, BJRecordVedioPlayActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("kpointId", kpointId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity resumes counting from the saved watch time instead of 0.
        if (savedInstanceState != null) {
            this.mWatchTime = savedInstanceState.getInt(EXTRA_WATCH_TIME);
        }
        // Gives the top presenter a static reference to this activity before the player presenters
        // are built.
        BJTopViewPresenterCopy.setmContext(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void init() {
        // A missing preference gives user id 0, which is then sent in heartbeats and the timer
        // record.
        userId = SPUtil.getIntExtra(this, "user_id", 0);

        Intent intent = getIntent();
        RecordVideoEntity.EntityBean entity = (RecordVideoEntity.EntityBean) intent.getSerializableExtra("entity");
        kpointId = intent.getIntExtra("kpointId", 0);
        courseId = intent.getIntExtra("courseId", 0);
        status = intent.getIntExtra("status", 0);
        String title = intent.getStringExtra("title");
        tvTitle.setText(title);

        // Example: status 1 gives type 3 and the review heartbeat; status 0 or 5 leaves type 0 and
        // the live heartbeat with playType "1".
        if (status == 1) {
            type = COURSE_TYPE_REVIEW;
        } else if (status == 2) {
            type = COURSE_TYPE_TUTORING;
        }

        // Runs before playback so that a record left unsent by an earlier session is pushed again
        // first.
        checkTimer();
        player.setInBackground(true);
        playBaiJiaBackVideo(entity);
    }

    private void checkTimer() {
        // The stored value is a TimerBean serialized as JSON; an empty or missing value skips the
        // check, and malformed JSON would throw from Gson.fromJson, which is not caught here.
        String str = SPUtil.getStringExtra(this, "timer_record", "");

        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            TimerBean timerBean = gson.fromJson(str, TimerBean.class);
            Log.e("TAG", "checkTimer: 查看记录是否被提交");
            // Only records not flagged as submitted are handed to the service.
            if (!timerBean.isSubmit()) {
                PushWatchTimeService.startCalling(this, timerBean);
            }
        }
    }


    private void playBaiJiaBackVideo(RecordVideoEntity.EntityBean entity) {
        String partnerId = entity.getPartnerId();
        String token = entity.getToken();
        // The vid string is trimmed before parsing, so " 12345 " becomes 12345; a non-numeric vid
        // throws NumberFormatException.
        Long vid = Long.valueOf(entity.getVid().trim());
        long sessionId = Long.parseLong("0"); // 这个sessionId默认是0
        entity.getVideo_id();


        // The custom presenters are installed before the room binds the player, and
        // SampleOnPlayerListener later casts the bottom presenter back to this type.
        BJBottomViewPresenterCopy bjBottomViewPresenterCopy = new BJBottomViewPresenterCopy(player.getBottomView(),status);
        player.setBottomPresenter(bjBottomViewPresenterCopy);
        player.setTopPresenter(new BJTopViewPresenterCopy(player.getTopView()));
        BJCenterViewPresenterCopy bjCenterViewPresenter = new BJCenterViewPresenterCopy(player.getCenterView());
        player.setCenterPresenter(bjCenterViewPresenter);
        Log.e("TAG", "playBaiJiaBackVideo: classId="+vid+ " sessionId="+sessionId);
        // 创建 PBRoom 对象
        mRoom = LivePlaybackSDK.newPlayBackRoom(this, vid, sessionId, token);
        // The error listener is set before enterRoom, so failures during entry are shown; a null
        // error falls back to a generic "connection unstable" toast.
        mRoom.setOnLiveRoomListener(new OnLiveRoomListener() {
            @Override
            public void onError(LPError e) {
                if (e != null){
                    ToastUtils.showShort(e.getMessage());
                    Log.e("TAG", "==code==" + e.getCode() + " ===msg:" + e.getMessage());
                }else {
                    ToastUtils.showShort("当前连接不稳定，请稍后再试");
                }
            }
        });
        // Passes this activity as the launch listener, so onLaunchSuccess starts playback once the
        // room is ready.
        mRoom.enterRoom(this);// 进入直播间
        mRoom.bindPlayerView(this.player);

        // 设置播放的监听器
        mRoom.setOnPlayerListener(new SampleOnPlayerListener());

        // Commits pending fragment transactions synchronously on the main thread.
        this.getSupportFragmentManager().executePendingTransactions();
        // mAm must be set here because onPlay requests focus through it and onPlayCompleted and
        // onDestroy release focus through it.
        mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE); // 音频焦点处理
        player.getTopViewPresenter().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "1qweqweqwe");
                BJRecordVedioPlayActivity.this.finish();
            }
        });
        bjCenterViewPresenter.setRightMenuHidden(true);// 隐藏右边按钮
        player.enableSeekGesture(false);// 关闭左右滑动快进
        player.setMemoryPlayEnable(true);


        // On each orientation switch, the first child of rl_center is removed and re-added at
        // index 0: it keeps its position but is detached and reattached. In portrait the title bar
        // and playback container are hidden; in landscape they are shown. The small PPT frame is
        // hidden in both cases.
        bjBottomViewPresenterCopy.setOrientationClickListener(
                new BJBottomViewPresenterCopy.OrientationSwitchListener() {
                    @Override
                    public void orientationSwitch(int orientation) {
                        View mSurfaceView = rl_center.getChildAt(0);
                        rl_center.removeView(mSurfaceView);
                        rl_center.addView(mSurfaceView, 0);
                        bjyBackpaly.setVisibility(View.GONE);
                        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            rlTitle.setVisibility(View.GONE);
                            bjyBackpaly.setVisibility(View.GONE);
                            fl_ppt_small.setVisibility(View.GONE);
                            bjyBackpaly.setVisibility(View.GONE);

                        } else {
                            rlTitle.setVisibility(View.VISIBLE);
                            bjyBackpaly.setVisibility(View.VISIBLE);
                            fl_ppt_small.setVisibility(View.GONE);
                            bjyBackpaly.setVisibility(View.VISIBLE);

                        }
                        // Runs after the reattach, so any SurfaceView inside the moved child stops
                        // drawing as a media overlay above other surfaces.
                        setSurfaceZOrderMediaOverlay(mSurfaceView, false);
                    }
                });
    }

    /**
     * Walks the view tree depth-first: a SurfaceView gets the flag, a ViewGroup recurses into each
     * child, and any other view is ignored.
     */
    private void setSurfaceZOrderMediaOverlay(View v, boolean isOverlay) {
        if (v instanceof SurfaceView) {
            ((SurfaceView)v).setZOrderMediaOverlay(isOverlay);
        } else if (v instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)v).getChildCount(); ++i) {
                setSurfaceZOrderMediaOverlay(((ViewGroup)v).getChildAt(i), isOverlay);
            }
        }
    }


    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null checks here and in onResume, onPause and onDestroy cover the player field being
        // cleared by the view binding's unbind.
        if (this.player != null) {
            Log.e("TAG", "2");
            this.player.onConfigurationChanged(newConfig);
        }
    }

    public void onBackPressed() {
        // finish is called without super.onBackPressed, so leaving always goes through onDestroy
        // and its watch-time submission.
        BJRecordVedioPlayActivity.this.finish();
    }

    protected void onResume() {
        super.onResume();
        if (this.player != null) {
            Log.e("TAG", "4");
            this.player.onResume();
        }
    }

    protected void onPause() {
        super.onPause();
        if (this.player != null) {
            Log.e("TAG", "5");
            this.player.onPause();
        }
    }

    public void onLaunchSuccess(LiveRoom room) {
        // The isPlaying check stops an already running video from being restarted when the launch
        // completes.
        if (this.player != null && !this.player.isPlaying()) {
            this.player.playVideo();
        }
    }

    public void onLaunchError(LPError error) {
    }

    public void onLaunchSteps(int step, int totalSteps) {
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the watch time is saved; curPosition starts again at 0 after recreation.
        outState.putInt(EXTRA_WATCH_TIME, this.mWatchTime);
    }


    protected void onDestroy() {
        // Submitting comes first, while mWatchTime and curPosition still hold this session's
        // values; the player, room and audio focus are released after that.
        submitWatchTime();
        if (this.player != null) {
            Log.e("TAG", "6");
            this.player.onDestroy();
        }
        mRoom.quitRoom();
        if (mAm != null) {
            Log.e("TAG", "7111111");
            mAm.abandonAudioFocus(afChangeListener);
        }
        super.onDestroy();

    }


    private void submitWatchTime() {
        // The test is strict: 30 counts are dropped and 31 are submitted.
        if (mWatchTime > 30) {    // 上传观看时长需大于30秒
            Log.e("TAG", "submitWatchTime: 记录大于三十秒");
            // The bean is flagged as not submitted, the same state that checkTimer looks for when
            // it re-sends a stored record.
            PushWatchTimeService.startCalling(this, generatWatchTimer(false));
        }
    }

    private TimerBean generatWatchTimer(boolean isSubmitted) {
        // Fills the bean from getInstance rather than a new object, overwriting every field listed
        // below on each call.
        TimerBean bean = TimerBean.getInstance();
        bean.setSubmit(isSubmitted);
        bean.setUserId(userId);
        bean.setCourseId(courseId);
        bean.setKpointId(kpointId);
        bean.setPlayType(type);
        bean.setPlayTime(mWatchTime);
        bean.setTotalPlayTime(curPosition);
        return bean;
    }

     /**
      * Both kinds of focus loss pause the player and set the static
      * IJKMediaPlayer.isPlayBackground flag; both kinds of gain resume only if the player is not
      * already playing. Other changes, such as loss with ducking, are ignored.
      */
     AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
         public void onAudioFocusChange(int focusChange) {
             switch (focusChange) {
                 case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:          // 暂时失去焦点
                     IJKMediaPlayer.isPlayBackground = true;
                     player.pauseVideo();
                     break;
                 case AudioManager.AUDIOFOCUS_LOSS:
                     player.pauseVideo();
                     IJKMediaPlayer.isPlayBackground = true;
                     break;
                 case AudioManager.AUDIOFOCUS_GAIN:
                     if (!player.isPlaying()) {
                         player.playVideo();
                     }
                     break;
                 case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                     if (!player.isPlaying()) {
                         player.playVideo();
                     }
                     break;
                 default:
                     break;
             }
         }
    };

    private boolean requestFocus() {
         // Asks for permanent focus on the music stream and returns true only when the request is
         // granted.
         return mAm.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
     }

    /**
     * 播放百家点播视频
     *
     * @param entity 视频信息
     */
    private void playBaiJiaVideo(RecordVideoEntity.EntityBean entity) {
        // Plays an on-demand video directly on the player view, without a room, using the SDK's
        // stock center presenter. The steps run in order: parse partnerId as a long, set head/tail
        // mode 0, set the video id and token, attach a listener that only logs, then start
        // playback.
        String partnerId = entity.getPartnerId();
        String token = entity.getToken();
        String vid = entity.getVid();
        Log.i("TAG", "=partnerId=" + partnerId + "=vid=" + vid + "=video_id=" + entity.getVideo_id());
        player.setBottomPresenter(new BJBottomViewPresenterCopy(player.getBottomView(),status));
        player.setTopPresenter(new BJTopViewPresenterCopy(player.getTopView()));
        player.setCenterPresenter(new BJCenterViewPresenter(player.getCenterView()));

        // 初始化PartnerId
        player.initPartner(Long.parseLong(partnerId), 2);
        // 设置片头片尾播放模式
        player.setHeadTailPlayMethod(0);
        // 设置VideoId
        player.setVideoId(Long.valueOf(vid).longValue(), token);
        player.setOnPlayerViewListener(new OnPlayerViewListener() {
            public void onVideoInfoInitialized(BJPlayerView playerView, HttpException e) {
                Log.i("TAG", "视频初始化成功==" + playerView);
            }

            public void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem) {
                Log.i("TAG", "百家视频onPlayCompleted==" + playerView);
            }

            public void onPause(BJPlayerView playerView) {
            }

            public void onPlay(BJPlayerView playerView) {

            }

            public void onSeekComplete(BJPlayerView playerView, int position) {}

            public void onUpdatePosition(BJPlayerView playerView, int position) {}

            public void onSpeedUp(BJPlayerView playerView, float speed) {}

            // Returning null supplies no replacement token when the current one is rejected.
            public String getVideoTokenWhenInvalid() {
                return null;
            }

            public void onError(BJPlayerView playerView, int errorCode) {
                Log.i("TAG", "百家视频onError==" + playerView + "===" + errorCode);
            }

            public void onVideoDefinition(BJPlayerView playerView, int definition) {}

             @Override
             public void onVideoPrepared(BJPlayerView view) {
                 Log.i("TAG", "百家视频onVideoPrepared==" + view);
             }

            @Override
            public void onCaton(BJPlayerView view) {
                Log.i("TAG", "百家视频卡动。。。。。。。。。");
            }
        });
        // Starts playback only after the video id, token and listener are in place.
        player.playVideo();
        player.getTopViewPresenter().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BJRecordVedioPlayActivity.this.finish();
            }
        });
    }

     /**
      * Live heartbeat with playType "1". It goes to the same postBuxiHeartbeat endpoint as the
      * tutoring heartbeat and differs only in that parameter. The token is sent both in the map
      * and as a separate argument, along with the current time.
      */
     private void postLiveHeartbeat() {
         Map<String, String> paramMap = new HashMap<>();
         paramMap.put("userId", userId + "");
         paramMap.put("kpointId", kpointId + "");
         paramMap.put("playType", "1");
         paramMap.put("token", Utils.getToken());

         RetrofitClient.getInstance(LiveVideoApi.class, null)
                 .postBuxiHeartbeat(
                         paramMap,
                         Utils.getToken(),
                         Utils.getCurTimeLong())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<ResponseBody>() {
                     @Override
                     public void onCompleted() {
                         Log.e("TAG", "测试直播心跳: ");
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e("TAG", "测试直播心跳 onError: "+e.getMessage());
                     }

                     @Override
                     public void onNext(ResponseBody responseBody) {
                         try {
                             // Reading the bytes consumes the response body; the resulting text is
                             // not used.
                             String s = new String(responseBody.bytes());
                         } catch (IOException e) {
                             e.printStackTrace();
                         }
                     }
                 });
     }

    /**
     * Tutoring heartbeat: the same request shape as the live heartbeat, with playType "2".
     */
    private void postBuxiHeartBeat() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId + "");
        paramMap.put("kpointId", kpointId + "");
        paramMap.put("playType", "2");
        paramMap.put("token", Utils.getToken());

        RetrofitClient.getInstance(LiveVideoApi.class, null)
                .postBuxiHeartbeat(
                        paramMap,
                        Utils.getToken(),
                        Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "测试直播心跳: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "测试直播心跳 onError: "+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Review heartbeat with playType "3", sent to the separate postFuxiHeartbeat endpoint.
     */
    private void postFuxiHeartbeat() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId + "");
        paramMap.put("kpointId", kpointId + "");
        paramMap.put("playType", "3");
        paramMap.put("token", Utils.getToken());

        RetrofitClient.getInstance(LiveVideoApi.class, null)
                .postFuxiHeartbeat(
                        paramMap,
                        Utils.getToken(),
                        Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "测试直播心跳: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "测试直播心跳 onError: "+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vedio_play;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter, so BaseActivity receives null.
        return null;
    }

    /**
     * Room player callbacks; only position updates, play start and completion have any effect, and
     * the rest just log or do nothing.
     */
    private class SampleOnPlayerListener implements OnPlayerListener {
        SampleOnPlayerListener() {}

        public void onVideoInfoInitialized(BJPlayerView playerView, long duration, HttpException e) {
            Log.e("TAG", "onVideoInfoInitialized: " );
        }

        public void onError(BJPlayerView playerView, int errorCode) {
            Log.i("TAG", "i============" + errorCode);
        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int duration) {
            // The argument, named duration here, is used as the current position; once it is
            // positive, seeking is enabled on the bottom bar.
            if (duration > 0) {
                BJBottomViewPresenterCopy p = (BJBottomViewPresenterCopy)playerView.getBottomViewPresenter();
                p.setSeekBarEnabled(true);
            }

                // Adds one on every callback, including those with position 0, so watch time
                // counts callbacks rather than position changes.
                mWatchTime += 1;

            // Example: positions 10, 25, 20 leave curPosition at 25.
            if (curPosition < duration) {
                curPosition = duration;
            }

            // The non-zero check keeps a count of 0 from matching 0 % 60; heartbeats go out at
            // counts 60, 120, 180 and so on, chosen by type.
            if (mWatchTime != 0 && mWatchTime % 60 == 0) { // 每60秒发送一次直播心跳
                if (type == COURSE_TYPE_TUTORING) { // 补习班
                    postBuxiHeartBeat();
                } else if (type == COURSE_TYPE_REVIEW) { // 复习课
                    postFuxiHeartbeat();
                } else {
                    postLiveHeartbeat();
                }
            }
            Log.e("TAG", "测试数据 观看时间 watchTime " + mWatchTime );
        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {
            Log.e("TAG", "onVideoPrepared: " );
        }

        @Override
        public void onPause(BJPlayerView playerView) {
            Log.e("TAG", "onPause: " );
        }

        @Override
        public void onPlay(BJPlayerView playerView) {
            Log.e("TAG", "onPlay: " );
            // Focus is requested each time playback starts; the result is only logged, and
            // playback does not depend on it.
            Log.d("TAG", "requestFocus=" + requestFocus());
        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int duration) {
        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem currentDefinition) {
            // Releasing focus at the end stops afChangeListener from resuming a finished video on
            // a later focus gain.
            mAm.abandonAudioFocus(afChangeListener);
        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float speed) {

        }

        @Override
        public void onVideoDefinition(BJPlayerView playerView, int definition) {

        }

    }

    /**
     * Counts seconds by re-posting WATCH_WHAT to itself every 1000 ms. startTiming clears pending
     * messages first, so repeated calls never run two chains at once; endTiming stops the chain.
     * handleMessage does not check msg.what, so any message delivered here adds one and schedules
     * the next tick.
     */
    public static class WatchHandler extends Handler {
        private static final int WATCH_WHAT = 926;
        private long watchTime;

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ++this.watchTime;
            this.sendEmptyMessageDelayed(WATCH_WHAT, 1000L);
        }

        public void startTiming() {
            this.removeMessages(WATCH_WHAT);
            this.sendEmptyMessageDelayed(WATCH_WHAT, 1000L);
        }

        public void endTiming() {
            this.removeMessages(WATCH_WHAT);
        }
    }
}
