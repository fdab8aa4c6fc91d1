/*
 * Lets the user title and upload a recorded video, or, with work type 1, save a new title for an
 * existing work. init reads the path, work id, title and type from the intent, shows a thumbnail
 * taken from the video and limits the title length. onConfirmUpload checks the video duration
 * against limits from shared preferences and hands the work to FeedsUploadPresenter. The presenter
 * reports back through notifyUploadProgress, notifyUploadSuccess, notifyUploadFailed, showWait and
 * dismissWait, which drive a progress dialog and the confirm button's enabled state. It also gets
 * first say on back presses, and showAbortDialog asks before leaving.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.FeedsUploadConstract;
import com.example.administrator.crossingschool.presenter.FeedsUploadPresenter;
import com.example.administrator.crossingschool.ui.dialog.FeedUploadDialog;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ScreenUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FeedsUploadActivity extends BaseActivity<FeedsUploadPresenter> implements FeedsUploadConstract.FeedsUploadView {

    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_feed_name)
    EditText mFeedNameView;
    @BindView(R.id.iv_player_avatar)
    ImageView mAvatarView;
    @BindView(R.id.iv_play)
    ImageView mPlayView;
    @BindView(R.id.tv_confirm_upload)
    TextView mTvConfirmUpload;

    /**
     * Intent extra keys written by the two start methods and read in init.
     */
    private static final String VIDEO_PATH_EXTRA = "video_path";
    private static final String WORK_ID = "workId";
    private static final String TITLE = "title";
    public static final  String WORK_TYPE = "workType";



    //上传进度dialog
    private FeedUploadDialog mProgressDialog;
    private String mVideoPath;
    private String mWorkId;
    private String titleContent;//带出来的标题
    private int mType=0;//默认0代表直接上传 1代表保存

    /**
     * Defaults that appear in the duration message; compareVideoSecond replaces them with the
     * stored preference values before every check.
     */
    private int mMaxSecond=60;
    private int mMinSecond=10;

    /**
     * Starts a plain upload: no work id, title or type is passed, so mType reads as 0.
     */
    public static void startCalling(Context activity, String videoPath) {
        Intent intent = new Intent(activity, FeedsUploadActivity.class);
        intent.putExtra(VIDEO_PATH_EXTRA, videoPath);

        activity.startActivity(intent);
    }
    /**
     * Opens the screen with an existing work's data; a workType of 1 switches to save mode and
     * prefills the title.
     */
    public static void startCallingData(Context activity,
                                        String videoPath,
                                        String title,
                                        String workId,
                                        int workType
    ) {
        Intent intent = new Intent(activity, FeedsUploadActivity.class);
        intent.putExtra(VIDEO_PATH_EXTRA, videoPath);
        intent.putExtra(WORK_ID, workId);
        intent.putExtra(TITLE, title);
        intent.putExtra(WORK_TYPE, workType);
        activity.startActivity(intent);
    }

    @Override
    protected FeedsUploadPresenter initPresenter() {
        return new FeedsUploadPresenter(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        mTitleView.setText(getTitle());
        mVideoPath = getIntent().getStringExtra(VIDEO_PATH_EXTRA);//获取到视频的路径
        mWorkId = getIntent().getStringExtra(WORK_ID);//带出来的作品id
        // Any value other than 1, including the default 0, is treated as a fresh upload.
        mType=getIntent().getIntExtra(WORK_TYPE,0);
        titleContent =getIntent().getStringExtra(TITLE);//带出来的标题
        try {
            // Exceptions thrown while building the stream are caught here; stream errors are
            // logged by the subscriber's error callback.
            ScreenUtil.screenVideoFrame(mVideoPath, 1000L).subscribe(bitmap -> {//截取第一帧
                mAvatarView.setImageBitmap(bitmap);
            }, throwable -> Log.e("截取第一帧图片", throwable.toString()));
        } catch (Exception e) {
            Log.e("截取第一帧图片", e.toString());
        }
        // Consumes only key events for Enter, so pressing Enter does not act on the title field;
        // editor actions that come without a key event get false and pass through.
        mFeedNameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        //对标题字数进行限制
        mFeedNameView.addTextChangedListener(new TextWatcher() {
            // Holds the trimmed text from onTextChanged so that afterTextChanged can check it.
            String editChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editChar = s.toString().trim();
                // This only warns; the cut itself happens in afterTextChanged through
                // getLimitSubstring.
                if (editChar.length() > 50) {
                    ToastUtils.showShort("最多输入50字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone. setText below fires this watcher again with the
                // shortened text, which is then within the limit and equal to itself, so the loop
                // stops after one round.
                if (!TextUtils.isEmpty(editChar)) {
                    String substring = getLimitSubstring(editChar);
                    if (!TextUtils.isEmpty(substring) && !substring.equals(editChar)) {
                        mFeedNameView.setText(substring);
                        // Moves the cursor to the end after the text is replaced.
                        mFeedNameView.setSelection(substring.length());
                    }
                }
            }
        });
        // Save mode prefills the stored title and relabels the button; upload mode keeps the field
        // empty.
        if (mType==1){
            mFeedNameView.setText(titleContent);
            mTvConfirmUpload.setText(getString(R.string.submit_save));
        }else {
            mTvConfirmUpload.setText(getString(R.string.confirm_upload));
        }
    }
    /**
     * 截取字符串实现字数限制
     */
    private String getLimitSubstring(String str) {
        int temp = 0;
        int size = str.length();
        for (int i = 0; i < size; i++) {
            String subStr = str.substring(i, i + 1);
            byte[] subBytes = null;
            try {
                subBytes = subStr.getBytes("utf-8");
                if (subBytes.length == 48) {
                    temp += 2;
                } else {
                    temp++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // For a 60-letter title, where each letter adds 1, temp first reaches 51 at i = 50, so
            // substring(0, 50) keeps the first 50 letters.
            if (temp > 50) {
                return str.substring(0, i);
            }
        }
        return str;
    }

    /**
     * In save mode, only the title and the work id go to the presenter, with no duration check; in
     * upload mode, the video must pass compareVideoSecond first.
     */
    @OnClick(R.id.tv_confirm_upload)
    public void onConfirmUpload(View view) {
        // The title is sent as typed, untrimmed.
        String feedName = mFeedNameView.getText().toString();
        Log.e("TAG20200715", "点击了上传");
        if (mType==1){//保存
            presenter.updateWork(feedName,mWorkId);
        }else{
            if (compareVideoSecond(mVideoPath)) {
                // Disabled so a repeat tap cannot start a second upload. The success and failure
                // callbacks both turn it back on; an empty title, which the presenter refuses,
                // leaves it on.
                mTvConfirmUpload.setEnabled(TextUtils.isEmpty(feedName));
                presenter.uploadFeeds(feedName, mVideoPath);
            }
            else {
                // Tells the user the allowed range using the limits just read in
                // compareVideoSecond.
                showMessage("请上传时长为" + mMinSecond + "s-" + mMaxSecond+"s范围内的视频");
            }
        }

    }
    /**
     * Reads the limits on every call, so changed stored values apply on the next tap. Both bounds
     * are inclusive.
     */
    private boolean compareVideoSecond(String videoPath) {
        mMaxSecond=SPUtil.getIntExtra(this,"upload_time_max",60);
        mMinSecond=SPUtil.getIntExtra(this,"upload_time_min",10);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        // The duration in milliseconds is divided by 1000 with truncation: a 9900 ms clip counts
        // as 9 s and fails a 10 s minimum, while a 60900 ms clip counts as 60 s and passes a 60 s
        // maximum.
        int second = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        try {
            // The catch is needed because release declares IOException in the SDK this code
            // compiles against.
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (second >= mMinSecond && second <= mMaxSecond) {
            return true;
        }
        return false;
    }

    /**
     * Opens the picture library's video player and passes the path as the "video_path" extra.
     */
    @OnClick(R.id.iv_play)
    public void onPlayerVideo(View view) {
        Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
        intent.putExtra("video_path",mVideoPath);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The presenter handles the press when it returns true, and the activity then stays open.
        if (presenter.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // presenter.release runs on every destroy, before the base class cleanup.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void notifyUploadSuccess() {
        mTvConfirmUpload.setEnabled(true);
        dismissWait();
        // Save mode shows a toast and closes. Upload mode shows a single-button dialog about the
        // daily approval limit and the reward, whose unit depends on levelUtil.live, and the
        // activity closes only when that button is pressed.
        if (mType==1){//保存
            showMessage("保存成功");
            finish();
        }else {
            DialogUtil.isShowing(DialogUtil.showSingleButtonDialog(this, null, "每日最多审核通过\n3个作品\n每个作品可获得"+(levelUtil.live ?"\n10U币!":"\n10学分!"), "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }));
        }

    }

    @Override
    public void notifyUploadFailed() {
        mTvConfirmUpload.setEnabled(true);
        showMessage("网络异常或标题包含表情");
        dismissWait();
    }

    @Override
    public void notifyUploadProgress(long progress, long total) {
        // Progress that arrives before showWait has created the dialog is ignored.
        if (mProgressDialog == null) return;
        // The dialog takes a fraction: 512 of 1024 bytes gives 0.5.
        mProgressDialog.setProgress(progress / ((float) total * 1));
    }

    @Override
    public void showWait() {
        // One dialog instance is reused across uploads. executePendingTransactions commits the
        // dialog's fragment transaction at once instead of on a later loop pass.
        if (mProgressDialog == null) {
            mProgressDialog = FeedUploadDialog.newInstance();
        }
        mProgressDialog.show(getSupportFragmentManager());
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void dismissWait() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showAbortDialog() {
        // Confirming finishes the activity, even though the upload has not finished.
        DialogUtil.showDoubleButtonDialog(mContext, "作品上传", "作品还未上传完毕，是否退出?", view -> {
            finish();
        });
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feeds_upload;
    }

}
