/*
 * Plays one recorded session through the Gensee VODPlayer, showing its video and document views, a
 * seek bar, and elapsed and total times. Each player callback only posts a message to myHandler,
 * and handleMessage then updates the views on the main thread. The play button, the seek bar and
 * the player's pause, resume and stop callbacks all share the state held in VIEDOPAUSEPALY and
 * isTouch. The back button, the system back key, a "Socket" EventBus event and onDestroy all call
 * release(), which nulls the player so that later calls do nothing.
 */
package com.example.administrator.crossingschool.gensee.vod;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.Utils;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends Activity implements OnDocViewEventListener, VODPlayer.OnVodPlayListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.gsvideoview)
    GSVideoView mGSVideoView;
    @BindView(R.id.pg_progress)
    ProgressBar pgProgress;
    @BindView(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.palynowtime)
    TextView mNowTimeTextview;
    @BindView(R.id.palyalltime)
    TextView mAllTimeTextView;
    @BindView(R.id.palydoc)
    GSDocViewGx mDocView;
    @BindView(R.id.pauseresumeplay)
    ImageButton mPauseScreenplay;
    @BindView(R.id.iv_gensee_back)
    ImageView ivGenseeBack;
    /**
     * Read from the "play_param" extra and kept so the same item can be replayed after a stop.
     */
    private String vodIdOrLocalPath;
    private VODPlayer mVodPlayer;
    /**
     * True from the start of a seek-bar drag until the player reports a seek, so position ticks do
     * not pull the thumb back while the user drags.
     */
    private boolean isTouch = false;
    private static final String TAG = "PlayActivity";
    private static final int DURITME = 2000;
    /**
     * Play state: 0 playing, 1 paused, 3 stopped; it picks the button's image and what a press
     * does.
     */
    private int VIEDOPAUSEPALY = 0;
    /**
     * Bundle key under which onInit passes the total duration in milliseconds.
     */
    private static final String DURATION = "DURATION";
    private ImageView imbBack;

    /**
     * Message codes for myHandler, one for each player callback forwarded to the main thread.
     */
    interface MSG {
        public final static int MSG_ON_INIT = 0x01;
        public final static int MSG_ON_STOP = 0x02;
        public final static int MSG_ON_POSITION = 0x03;
        public final static int MSG_ON_VIDEOSIZE = 0x04;
        public final static int MSG_ON_PAGE = 0x05;
        public final static int MSG_ON_SEEK = 0x06;
        public final static int MSG_ON_AUDIOLEVEL = 0x07;
        public final static int MSG_ON_ERROR = 0x08;
        public final static int MSG_ON_PAUSE = 0x09;
        public final static int MSG_ON_RESUME = 0x0a;
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views that the player
     * callbacks must not touch directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Duration arrives in ms and becomes the seek bar's max, so progress and seekTo
                // use ms; the label uses seconds, e.g. 3725000 ms gives "01:02:05".
                case MSG.MSG_ON_INIT:
                    pgProgress.setVisibility(View.GONE);
                    int duration = msg.getData().getInt(DURATION);
                    mSeekBarPlayViedo.setMax(duration);
                    int durat = duration / 1000;
                    Log.i(TAG, "MSG_ON_INIT duration = " + durat);
                    mAllTimeTextView.setText(getTime(durat));
                    VIEDOPAUSEPALY = 0;
                    mPauseScreenplay.setImageResource(R.drawable.player_btn);
                    break;
                case MSG.MSG_ON_VIDEOSIZE:
                    break;
                case MSG.MSG_ON_POSITION:
                    // Ticks are dropped during a drag; otherwise control falls through to share
                    // the seek case's update.
                    if (isTouch) return;
                case MSG.MSG_ON_SEEK:
                    // Any seek report ends drag suppression, including one not started by the
                    // user.
                    isTouch = false;
                    // obj holds the boxed Integer from obtainMessage; the label shows whole
                    // seconds, e.g. 65400 ms gives "00:01:05".
                    int pos = (int) msg.obj;
                    mSeekBarPlayViedo.setProgress(pos);
                    int posit = (int) (pos / 1000);
                    mNowTimeTextview.setText(getTime(posit));
                    break;
                case MSG.MSG_ON_PAGE:
                    break;
                case MSG.MSG_ON_AUDIOLEVEL:
                    break;
                case MSG.MSG_ON_ERROR:
                    int errorCode = (int) msg.obj;
                    setMsg(errorCode);
                    break;
                case MSG.MSG_ON_STOP:
                    // Views switch to the stopped state only when stop() reports success; a later
                    // button press then replays the item.
                    if (mVodPlayer != null && mVodPlayer.stop()) {
                        mSeekBarPlayViedo.setMax(0);
                        VIEDOPAUSEPALY = 3;
                        mPauseScreenplay.setImageResource(R.drawable.playstop_btn);
                    }
                    break;
                case MSG.MSG_ON_PAUSE:
                    // Mirrors the player's own pause and resume so the button matches even when
                    // the change did not come from a press.
                    VIEDOPAUSEPALY = 1;
                    mPauseScreenplay.setImageResource(R.drawable.playstop_btn);
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    mPauseScreenplay.setImageResource(R.drawable.player_btn);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * The back icon releases the player and closes the screen. The play button pauses in state 0
     * and resumes in state 1, updating the state at once. In state 3 it replays the item and
     * leaves the state for MSG_ON_INIT to set.
     */
    @OnClick({R.id.pauseresumeplay, R.id.iv_gensee_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gensee_back:
                release();
                finish();
                break;
            case R.id.pauseresumeplay:
                if (VIEDOPAUSEPALY == 0) {
                    if (mVodPlayer != null) {
                        mVodPlayer.pause();
                    }
                    VIEDOPAUSEPALY = 1;
                    mPauseScreenplay.setImageResource(R.drawable.playstop_btn);
                } else if (VIEDOPAUSEPALY == 1) {
                    if (mVodPlayer != null) {
                        mVodPlayer.resume();
                    }
                    VIEDOPAUSEPALY = 0;
                    mPauseScreenplay.setImageResource(R.drawable.player_btn);
                } else if (VIEDOPAUSEPALY == 3) {
                    // Restarts from the beginning with the saved id or path; MSG_ON_INIT later
                    // sets the state back to 0 and restores the image.
                    mVodPlayer.play(vodIdOrLocalPath, this, "", false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕点亮不息屏
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play);
        // Binds the annotated view fields; every later use of them in this method depends on it.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the subscriber below closes playback on a "Socket"
        // event.
        EventBus.getDefault().register(this);//eventBus

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // This activity handles the drag start and end that drive seeking.
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        mDocView.setOnDocViewClickedListener(this);
        mDocView.setBackgroundColor(Color.WHITE);

        // Called last, so the bound views and listeners exist before the player receives them.
        initPlayer();
    }

    @SuppressWarnings("deprecation")
    private void initPlayer() {
        // Without this extra a toast is shown and no player is made, the screen stays open and
        // each null check on mVodPlayer skips its work.
        vodIdOrLocalPath = getIntent().getStringExtra("play_param");

        if (null == vodIdOrLocalPath) {
            Toast.makeText(this, "请重新进入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Video and document views are attached before play() so the player has somewhere to draw
        // from the start.
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
            mVodPlayer.setGSVideoView(mGSVideoView);
            mVodPlayer.setGSDocViewGx(mDocView);
            mVodPlayer.play(vodIdOrLocalPath, this, "", false);
        }
    }

    @Override
    public void onInit(int errCode, boolean isRecord, int duration, List<DocInfo> docInfos) {
        Message mess = new Message();
        mess.what = MSG.MSG_ON_INIT;
        mess.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION, duration);
        mess.setData(bundle);
        myHandler.sendMessage(mess);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPlayStop() {
        // The 0 payload is not read by the handler.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPosition(int pos) {
        GenseeLog.d(TAG, "onPosition pos = " + pos);
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, pos));
    }

    @Override
    public void onVideoSize(int w, int h, int degree) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
    }

    @Override
    public void onPageSize(int pageNumber, int w, int h) {
        GenseeLog.d(TAG, "onPage pos = " + pageNumber);
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, pageNumber));
    }

    @Override
    public void onSeek(int pos) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, pos));
    }

    @Override
    public void onAudioLevel(int level) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, level));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = false)
    public void ThreadMode(EventBusMsg eventBusMsg) {
        if (TextUtils.equals(eventBusMsg.type, "Socket")) {
            Log.i("TAG", "点播强制退出。。。。。。。。。。");
            release();
            finish();
        }
    }

    @Override
    public void onError(int error) {
        // The code reaches setMsg through the handler so the toast is raised on the main thread.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, error));
    }

    @Override
    public void onPlayPause() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starts suppressing position updates; they stay suppressed until the player's seek report
        // arrives.
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVodPlayer != null) {
            int pos = seekBar.getProgress();
            GenseeLog.d(TAG, "onStopTrackingTouch pos = " + pos);
            mVodPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean onSingleClicked(IGSDocView paramIGSDocView) {
        return false;
    }

    @Override
    public boolean onDoubleClicked(IGSDocView paramIGSDocView) {
        return false;
    }

    @Override
    public void onDocInfo(List<DocInfo> paramList) {
    }

    @Override
    public void onCaching(boolean isCaching) {

    }

    @Override
    public void onChat(List<ChatMsg> paramList) {

    }

    @Override
    public void onChatCensor(String paramString1, String paramString2) {
    }

    @Override
    public boolean onEndHDirection(IGSDocView paramIGSDocView, int paramInt, int paramInt2) {
        return false;
    }

    /**
     * Calls only stop(); it is safe to repeat because the player is checked for null first.
     */
    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();

        // The comment says unbinding is called at destroy time.
        EventBus.getDefault().unregister(this);//解绑就是destory的时候调用
    }

    /**
     * Stops the player before releasing it, then nulls the field so later clicks, callbacks and
     * release calls skip it.
     */
    private void release() {
        stopPlay();
        if (null != mVodPlayer) {
            mVodPlayer.release();
            mVodPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        release();
        super.onBackPressed();
    }

    /**
     * Maps player error codes 1 to 5 to user messages; any other code sends an empty string to
     * Utils.setToast.
     */
    public void setMsg(int Flag) {
        String string = "";
        switch (Flag) {
            case 1:
                string = "播放失败";
                break;
            case 2:
                string = "暂停失败";
                break;
            case 3:
                string = "恢复失败";
                break;
            case 4:
                string = "停止失败";
                break;
            case 5:
                string = "进度变化失败";
                break;
            default:
                break;
        }
        Utils.setToast(getApplicationContext(), string);
    }

    /*
 * 把int类型转化为分钟，小时
 */

    private String getTime(int time) {
        // Turns seconds into HH:MM:SS, e.g. 3725 gives 3725 % 3600 = 125, hence "01:02:05". Hours
        // are not wrapped, so 90000 gives "25:00:00".
        int minuteSecond = time % 3600;
        return String.format("%02d", time / 3600) + ":" + String.format("%02d", minuteSecond / 60) + ":" + String.format("%02d", minuteSecond % 60);
    }
}
