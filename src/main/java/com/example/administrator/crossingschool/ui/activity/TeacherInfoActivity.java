/*
 * Shows a teacher's profile: it reads a teacher id from the launching intent, fetches the profile
 * over the network, and fills in an avatar, a name, an HTML introduction in a web view, an
 * optional video player and an optional audio clip. The audio clip uses the one MediaPlayer
 * created in initData. The isPrepared and isPlaying flags track that player: onPrepared,
 * handleVoice and onCompletion update them so taps on the talk label toggle playback, and every
 * stop re-prepares the player. When the screen is left, the back icon, system back or onDestroy
 * stops the player only if it is prepared, releases it and nulls the field, so whichever runs
 * later skips it.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.TeacherEntity;
import com.example.administrator.crossingschool.net.api.ClazzApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.MyWebViewClient;
import com.example.administrator.crossingschool.util.Utils;

import java.io.IOException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherInfoActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.teacher_header)
    CircleImageView teacherHeader;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_talk)
    TextView teacherTalk;
    @BindView(R.id.tv_audience)
    TextView tvAudience;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.cardview)
    CardView cardView;
    /**
     * Comes from the "teacherId" intent extra and is 0 when the extra is absent; it is sent
     * unchanged in the profile request.
     */
    private int teacherId;
    /**
     * The single player for the audio clip; the exit paths check it for null because the first one
     * to run releases it and clears the field.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by onPrepared and cleared on every stop; it gates both the tap that starts playback and
     * the stop() calls made before release.
     */
    private boolean isPrepared;
    /**
     * True once handleVoice has started playback, so the next tap or onStop takes the stop branch
     * instead.
     */
    private boolean isPlaying;

    @Override
    protected int getContentView() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; the network request is made directly by this activity.
        return null;
    }

    @Override
    protected void init() {
        Log.e("TAG", "init: ");
        tvTitle.setText("教师动态");
    }

    @Override
    protected void initData() {
        teacherId = getIntent().getIntExtra("teacherId", 0);
        Log.e("TAG", "initData: teacherId==" + teacherId);
        // The player exists before the request so onNext can give it a data source. The response
        // is delivered on the main thread after initData returns, so the listeners set below are
        // attached before prepareAsync can finish.
        mediaPlayer = new MediaPlayer();
        WebSettings webSettings = wvContent.getSettings();
        // Clears the web view's background so the layout behind shows through the introduction
        // HTML.
        wvContent.setBackgroundColor(0);
        wvContent.getBackground().setAlpha(0);
        webSettings.setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
        // Without a network only a toast is shown and the profile views stay unfilled.
        if (Utils.isNetworkAvailable(this)) {
            getTeacherInfo();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @OnClick({R.id.iv_back, R.id.teacher_talk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Releases the player before finishing so audio cannot outlive the screen; stop()
                // is skipped when the player was never prepared.
                if (mediaPlayer != null) {
                    if (isPrepared) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
                break;
            case R.id.teacher_talk:
                // Taps that come before onPrepared only show a loading toast.
                if (isPrepared) {
                    handleVoice();
                } else {
                    Toast.makeText(this, "音频加载中...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open and the audio
        // player is left untouched.
        if (JzvdStd.backPress()) {
            return;
        }
        if (mediaPlayer != null) {
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    /**
     * Toggles the clip. The start branch puts the animated icon at the label's right and starts
     * it, then starts the player. The stop branch restores the static icon, stops the player,
     * clears isPrepared and calls prepareAsync, so onPrepared sets the flag again and the next tap
     * plays from the start.
     */
    private void handleVoice() {
        if (!isPlaying) {
            teacherTalk.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.animation_voice, 0);
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
            // drawable set on the line above.
            AnimationDrawable animationDrawable = (AnimationDrawable) teacherTalk.getCompoundDrawables()[2];
            animationDrawable.start();
            if (!isPrepared) {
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
            // Cleared before prepareAsync so taps made while re-preparing get the loading toast
            // and not a start on an unprepared player.
            isPrepared = false;
            mediaPlayer.prepareAsync();
            isPlaying = false;
        }
    }

    /**
     * Shows the loading dialog, runs the request on an IO thread and handles the result on the
     * main thread; either onCompleted or onError dismisses the dialog.
     */
    private void getTeacherInfo() {
        showLoadingDialog();
        RetrofitClient.getInstance(ClazzApi.class, null).getTeacherInfo(teacherId, Utils.getToken(), "newVersion", Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeacherEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.toString());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(TeacherEntity teacherEntity) {
                        Log.e("TAG", "onNext: " + teacherEntity.getMessage() + "teacherEntity.isSuccess()=" + teacherEntity.isSuccess());
                        // A failed response leaves the views empty and toasts the server's
                        // message.
                        if (teacherEntity.isSuccess()) {
                            TeacherEntity.EntityBean entity = teacherEntity.getEntity();
                            GlideImageLoader.loadImage(TeacherInfoActivity.this, teacherHeader, entity.getPicPath());
                            teacherName.setText(entity.getTeacherName());
                            // Loads the introduction as UTF-8 HTML with a base URL, so relative
                            // links and images in it resolve against that host.
                            wvContent.loadDataWithBaseURL("http://app.example", entity.getIntroduce(), "text/html", "utf-8", null);//显示出来
                            Log.e("TAG", "VideoUrl=" + entity.getVideoUrl());

                                // The video card is shown only when a URL is present; otherwise it
                                // keeps its layout visibility.
                                if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                                    cardView.setVisibility(View.VISIBLE);
                                    // These orientation values are static fields of the player
                                    // class, so they apply to every JzvdStd player, not only this
                                    // one.
                                    JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                    JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                                    Log.e("TAG", "onNext: " + entity.getVideoUrl());
                                    videoplayer.setUp(entity.getVideoUrl(), ""
                                            , 0);
                                    videoplayer.batteryLevel.setVisibility(View.GONE);
                                    GlideImageLoader.loadImage(mContext, videoplayer.thumbImageView, entity.getVideoImgUrl());
                                }
                            // The audio path is relative and is appended to the host. The label
                            // and audience views are shown before setDataSource, so they stay
                            // visible even if it throws. prepareAsync leads to onPrepared, which
                            // enables taps and shows the length.
                            if (!TextUtils.isEmpty(entity.getAudioUrl())) {
                                try {
                                    teacherTalk.setVisibility(View.VISIBLE);
                                    tvAudience.setVisibility(View.VISIBLE);
                                    mediaPlayer.setDataSource("http://app.example" + entity.getAudioUrl());
                                    mediaPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.e("Toast6:", "");
                            Toast.makeText(TeacherInfoActivity.this, teacherEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        Log.e("TAG", "onStop: ");
        super.onStop();
        // Stops audio when the activity leaves the screen, as a tap on the playing clip does.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // isPlaying is true here, so handleVoice takes its stop branch and re-prepares the
            // player.
            handleVoice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all video playback whenever the screen is paused.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        Log.e("TAG", "onDestroy: TeacherInfoActivity");
        // Last release point, for exits that skip the back handlers; it runs before super so the
        // field is cleared first.
        if (mediaPlayer != null) {
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration is in milliseconds and is shown as whole seconds: 12,500 ms becomes "12s". A
        // value of 0 or less leaves the label text unchanged.
        isPrepared = true;
        int duration = this.mediaPlayer.getDuration();
        if (duration > 0) {
            teacherTalk.setText(duration / 1000 + "s");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets exactly like the stop branch of handleVoice, so a clip that plays to the end can
        // be started again with one tap.
        teacherTalk.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_normal, 0);
        this.mediaPlayer.stop();
        isPrepared = false;
        this.mediaPlayer.prepareAsync();
        isPlaying = false;
    }
}
