/*
 * A constraint-layout control bar that inflates record, capture, full-screen and preview buttons
 * and drives screen recording and screenshots through ScreenRecordApi21 and ScreenShotApi21. A
 * record or capture tap first asks for a runtime permission through RxPermissions, then creates
 * the matching helper on first use and starts it. The helper's callbacks swap which buttons are
 * visible, move the progress bar and report events to the host through CallBack. When a capture or
 * recording ends, a confirm dialog decides whether the file is kept: kept paths go into mCaptures
 * or mRecorders, and a declined recording is deleted. The context must be a FragmentActivity,
 * because the constructor and several callbacks cast it.
 */
package com.example.administrator.crossingschool.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.util.BarUtils;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.ImageUtils;
import com.example.administrator.crossingschool.util.StorageUtils;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.screenRecord.FragmentScreenRecord;
import com.example.administrator.crossingschool.util.screenRecord.ScreenRecordApi21;
import com.example.administrator.crossingschool.util.screenShot.FragmentScreenShot;
import com.example.administrator.crossingschool.util.screenShot.ScreenShotApi21;
import com.gensee.utils.FileUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ScreenActionView extends ConstraintLayout {
    /**
     * Host listener; every use below checks it for null first, so the view also works with none
     * registered.
     */
    CallBack mCallBack;
    /**
     * Loading dialog created by showLoadingDialog; dismissLoadingDialog clears it only while it is
     * showing, so a dialog that has already closed stays in the field and stops a new one being
     * created.
     */
    public Dialog dialog;
    /**
     * Flipped only by the changeOrientation overloads; also read by onBackPressed,
     * setupRecordProgress and the onStop callbacks that hide the system bars again.
     */
    boolean isFullScreen;

    private ScreenShotApi21 screenShotApi21;
    /**
     * Absolute paths of saved screenshots; getSceenShots hands out this same list.
     */
    private List<String> mCaptures = new ArrayList<>();


    private ScreenRecordApi21 mScreenRecordApi21;
    /**
     * Holds only the most recent dialog; its button listeners dismiss it through this field.
     */
    Dialog confirmDialog;//确认对话框
    /**
     * Path of the current or last recording; set by startScreenRecorder and cleared once the user
     * keeps or discards the file.
     */
    private String mScreenRecorderSavePath;
    private List<String> mRecorders = new ArrayList<>();
    /**
     * Set by the recorder's onStart and onStop callbacks and cleared by notSaveScreenRecorder;
     * onBackPressed and isScreenRecorder read it.
     */
    boolean isRecording;


    /**
     * Progress bar maximum in seconds; onRecording stops the recording once the elapsed whole
     * seconds go past 60.
     */
    private static final int MAX_RECORD_SECOND = 60;
    /**
     * Minimum gap in milliseconds between accepted capture taps, checked by keyDown.
     */
    private static final int CAMERA_SECONDS = 5000;


    private ImageView mIvRecord;
    ImageView mIvCapture;
    ImageView mIvScreen;

    MaterialProgressBar mPbRecorderTime;
    FrameLayout mFlRecorderTime;

    ImageView mIvPreview;
    /**
     * Bound to the hosting activity, so permission results arrive through that activity.
     */
    private RxPermissions mPermission;

    private View mMaskView;

    private CallBackPremission callBackPremission;

    /**
     * Starts true, matching the open-preview state; each tap on the preview button flips it.
     */
    private boolean mVisiblePreview = true;

    public ScreenActionView(Context context) {
        this(context, null);

    }

    public ScreenActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ScreenActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_screen_action, this, true);
        mIvRecord = findViewById(R.id.iv_record);
        mIvCapture = findViewById(R.id.iv_capture);
        mIvScreen = findViewById(R.id.iv_screen);

        mPbRecorderTime = findViewById(R.id.pb_recorder_time);
        mFlRecorderTime = findViewById(R.id.fl_recorder_time);


        mIvPreview = findViewById(R.id.iv_preview);


        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity.
        mPermission = new RxPermissions((FragmentActivity) getContext());

        // The record button starts hidden and nothing in this class shows it again.
        mIvRecord.setVisibility(GONE);

        // Progress is counted in whole seconds from 0 to MAX_RECORD_SECOND.
        mPbRecorderTime.setMax(MAX_RECORD_SECOND);

        mIvRecord.setOnClickListener(view -> liveScreenRecorder());
        mIvCapture.setOnClickListener(view -> liveScreenShot());

        // Tapping the timer overlay ends the recording and opens the save prompt.
        mFlRecorderTime.setOnClickListener(view -> stopScreenRecorder());

        // Flips the flag, swaps the icon, then reports the new value to the host.
        mIvPreview.setOnClickListener(view -> {
            mVisiblePreview = !mVisiblePreview;
            mIvPreview.setImageResource(mVisiblePreview ? R.drawable.ic_live_open_preview : R.drawable.ic_live_close_preview);
            if (mCallBack != null) {
                mCallBack.onVisiblePreview(mVisiblePreview);
            }
        });
        // The host receives isFullScreen before the toggle, so true means the view is leaving full
        // screen.
        mIvScreen.setOnClickListener(view -> {
            if (mCallBack != null) {
                mCallBack.onScreenOrientation(isFullScreen);
            }
            changeOrientation();
        });

        // Capture relies on the API 21 screenshot helper, so the button is hidden below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mIvCapture.setVisibility(GONE);
        }

    }

    /**
     * Toggles the flag and shows the zoom-in icon when not full screen and zoom-out when full
     * screen.
     */
    public void changeOrientation() {

        if (isFullScreen) {
            isFullScreen = false;
            mIvScreen.setImageResource(R.drawable.ic_zoomin);
        } else {
            isFullScreen = true;
            mIvScreen.setImageResource(R.drawable.ic_zoomout);
        }

    }

    /**
     * Sets the state to the opposite of the argument: changeOrientation(true) leaves isFullScreen
     * false with the zoom-in icon.
     */
    public void changeOrientation(boolean isFull) {

        if (isFull) {
            isFullScreen = false;
            mIvScreen.setImageResource(R.drawable.ic_zoomin);
        } else {
            isFullScreen = true;
            mIvScreen.setImageResource(R.drawable.ic_zoomout);
        }

    }

    /**
     * Requests audio permission; when granted it builds the recorder once and starts it only if it
     * is idle, otherwise it shows a toast and notifies callBackPremission.
     */
    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void liveScreenRecorder() {
        mPermission.request("android.permission.RECORD_AUDIO").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {

                    if (mScreenRecordApi21 == null) {
                        mScreenRecordApi21 = generaScreenRecorder();
                    }
                    // Keeps a second tap from restarting a running recording; startScreenRecorder
                    // checks the same condition again.
                    if (!mScreenRecordApi21.isRecording()) {
                        startScreenRecorder();
                    }
                } else {
                    ToastUtils.showShort("请手动打开音频权限");
                    if (callBackPremission != null) {
                        callBackPremission.onError();
                    }
                }
            }
        });
    }

    /**
     * Requests camera permission, drops taps that come too close together, disables the capture
     * button and starts a screenshot; a denial shows a toast and notifies callBackPremission.
     */
    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void liveScreenShot() {
        mPermission.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // A tap within CAMERA_SECONDS of the last accepted one is dropped without
                    // feedback, and the button stays enabled.
                    if (keyDown()) {
                        return;
                    }
                    // Disabled until onScreenShot re-enables it, which it does on both the failure
                    // and the success path.
                    setViewAvailable(mIvCapture, false);


                    if (screenShotApi21 == null) {
                        screenShotApi21 = new ScreenShotApi21((FragmentActivity) getContext());
                    }
                    startScreenShot();
                } else {
                    ToastUtils.showShort("请手动打开相机权限");
                    if (callBackPremission != null) {
                        callBackPremission.onError();
                    }
                }
            }
        });
    }


    /**
     * Time in milliseconds of the last accepted capture tap; starting at 0 lets the first tap
     * through.
     */
    private long oldTime = 0;

    /**
     * Accepts a tap and stores its time only when more than CAMERA_SECONDS have passed; with
     * oldTime 10000, a tap at 14000 is rejected (gap 4000) and one at 15001 is accepted.
     */
    private boolean keyDown() {
        long time = new Date().getTime();
        if (time - oldTime > CAMERA_SECONDS) {// 距上次按键超过5秒才响应此按键
            oldTime = time;
            return false;
        }
        return true;
    }


    /**
     * Shows a two-button dialog that cannot be cancelled by back or an outside touch, so the user
     * must choose one of the two buttons.
     */
    final Dialog showConfirmDialog(String content, OnClickListener listenerYes,
                                   OnClickListener listenerNo) {
        confirmDialog = DialogUtil.showDoubleButtonDialog(getContext(), "提示", content, listenerYes, listenerNo);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        return confirmDialog;
    }

    /**
     * Builds a recorder bound to the activity whose callbacks switch the bar between recording and
     * idle layouts and drive the timer.
     */
    private ScreenRecordApi21 generaScreenRecorder() {
        ScreenRecordApi21 screenRecordApi21 = new ScreenRecordApi21((FragmentActivity) getContext());
        screenRecordApi21.setCallBack(new FragmentScreenRecord.CallBack() {


            @Override
            public void onStart() {
                if (mCallBack != null) {
                    mCallBack.onRecorderStart();
                }

                // While recording, the timer overlay replaces the capture, preview and screen
                // buttons.
                mFlRecorderTime.setVisibility(VISIBLE);
                mIvCapture.setVisibility(GONE);
                mIvPreview.setVisibility(GONE);
                mIvScreen.setVisibility(GONE);

                setupRecordProgress();
                // This oldTime is the anonymous class's own field declared below, not the view's
                // tap time, so onRecording accepts ticks from zero again for the new recording.
                oldTime = 0;
                isRecording = true;
            }


            @Override
            public void onStop() {
                if (mCallBack != null) {
                    mCallBack.onRecorderStop();
                }
                mFlRecorderTime.setVisibility(GONE);
                mIvCapture.setVisibility(VISIBLE);
                mIvPreview.setVisibility(VISIBLE);
                mIvScreen.setVisibility(VISIBLE);
                // In full screen the status and navigation bars are hidden again 200 ms after
                // stopping, posted through the application handler.
                if (isFullScreen) {

                    BaseApplication.handler.postDelayed(() -> {
                        BarUtils.setStatusBarVisibility(((FragmentActivity)getContext()).getWindow(), false);
                        BarUtils.setNavBarVisibility(((FragmentActivity)getContext()).getWindow(), false);
                    }, 200);
                }

                isRecording = false;
            }

            // Last elapsed time accepted by onRecording; it shadows the view's field of the same
            // name inside this callback.
            private long oldTime;

            @Override
            public void onRecording(long time) {
                // Drops ticks that are not later than the last one, so the progress never moves
                // backwards.
                if (time < oldTime || time == oldTime) return;
                oldTime = time;
                // Converts milliseconds to whole seconds: 60999 gives 60 and fills the bar, while
                // 61500 gives 61 and stops the recording.
                int second = (int) Math.abs(time / 1000);
                if (second <= 60) {
                    mPbRecorderTime.setProgress(second);
                } else {
                    stopScreenRecorder();
                }
            }
        });
        return screenRecordApi21;
    }


    /**
     * Resets the timer to zero and pins the overlay to the parent's top in full screen; -1 is
     * ConstraintLayout's UNSET value and drops that constraint otherwise.
     */
    final void setupRecordProgress() {

        mPbRecorderTime.setProgress(0);

        // LayoutParams here resolves to the inherited ConstraintLayout.LayoutParams, so the cast
        // matches what a ConstraintLayout parent supplies.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mFlRecorderTime.getLayoutParams();
        layoutParams.topToTop = isFullScreen ? ConstraintLayout.LayoutParams.PARENT_ID : -1;
        mFlRecorderTime.setLayoutParams(layoutParams);
    }


    /**
     * Does nothing until liveScreenShot has created screenShotApi21.
     */
    public void startScreenShot() {
        if (screenShotApi21 != null) {
            screenShotApi21.generat(new FragmentScreenShot.CallBack() {
                @Override
                public void onScreenShot(Bitmap bitmap) {

                    // Failure path: hides any loading dialog, re-enables capture and shows a toast
                    // without asking to save.
                    if (bitmap == null) {
                        dismissLoadingDialog();
                        setViewAvailable(mIvCapture, true);
                        ToastUtils.showShort("图片截取失败");
                        return;
                    }
                    // The loading dialog is removed by dismissLoadingDialog, which onStop and the
                    // failure branch call.
                    showLoadingDialog();

                    // Yes saves the bitmap; no only calls the host's onRecorderStart before
                    // dismissing.
                    showConfirmDialog("是否保存截取的图片"
                            , new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveScreenShot(bitmap);
                                    confirmDialog.dismiss();
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCallBack != null) {
                                        mCallBack.onRecorderStart();
                                    }
                                    confirmDialog.dismiss();
                                }
                            });
                    // Capture is enabled again as soon as the prompt is shown, before the user
                    // answers.
                    if (mIvCapture != null) {
                        setViewAvailable(mIvCapture, true);
                    }
                }

                @Override
                public void onStart() {
                    if (mCallBack != null) {
                        mCallBack.onCaptureStart();
                    }
                }

                @Override
                public void onStop() {
                    dismissLoadingDialog();
                    if (mCallBack != null) {
                        mCallBack.onCaptureStop();
                    }
                    if (isFullScreen) {

                        BaseApplication.handler.postDelayed(() -> {

                            BarUtils.setStatusBarVisibility(((FragmentActivity)getContext()).getWindow(), false);
                            BarUtils.setNavBarVisibility(((FragmentActivity)getContext()).getWindow(), false);

                        }, 200);
                    }
                }
            });

        }

    }

    /**
     * Creates the progress dialog only when none is held, so repeated calls do not stack dialogs.
     */
    protected void showLoadingDialog() {
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(getContext());
        }
    }

    /**
     * Clears the field only when the dialog is showing.
     */
    protected void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Switches clicks and both focus modes together; a null view is ignored.
     */
    final void setViewAvailable(View view, boolean avaliable) {
        if (view == null) return;
        view.setEnabled(avaliable);
        view.setFocusable(avaliable);
        view.setFocusableInTouchMode(avaliable);
    }


    /**
     * Returns early with a toast when there is no bitmap; otherwise writes the file, registers it
     * with MediaStore, records the path, recycles the bitmap and asks the media scanner to index
     * it.
     */
    final void saveScreenShot(Bitmap bitmap) {

        if (null == bitmap || mCaptures == null) {
            Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCallBack != null) {
            mCallBack.onRecorderStart();
        }
        String path = StorageUtils.getScreenShotPath();
        // The name carries one-second precision, so two saves in the same second share a path and
        // the later one overwrites the earlier.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";

        String filePath = path + File.separator + fileName;

        File file = new File(filePath);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The MediaStore insertion runs only when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            // On either exception the method returns before the path is recorded or the bitmap
            // recycled.
            Log.e("TAG", "图片保存失败" + e.toString());
            ToastUtils.showShort("图片保存失败 " + e.toString());
            return;
        } catch (IOException e) {
            Log.e("TAG", "图片保存失败: " + e.toString());
            ToastUtils.showShort("图片保存失败 " + e.toString());
            return;
        } finally {
            // Closes the stream on every path, including after the explicit close above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Writes the image to the same filePath again, in PNG format, through ImageUtils.
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG);
        mCaptures.add(filePath);
        // The bitmap cannot be drawn after recycle, so this comes after its last use.
        bitmap.recycle();
        Toast.makeText(getContext(), "图片已保存至 " + filePath, Toast.LENGTH_SHORT).show();
        if (file.exists()) {
            // The scan broadcast lets gallery apps see the new file.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return;
    }


    /**
     * Starts only when a recorder exists and is idle; the target is the record directory plus a
     * yyyyMMddHHmmss stamp and .mp4.
     */
    public void startScreenRecorder() {
        if (mScreenRecordApi21 != null && !mScreenRecordApi21.isRecording()) {
            mScreenRecorderSavePath = new StringBuilder(StorageUtils.getScreenRecordPath())
                    .append(File.separator)
                    .append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4")
                    .toString();
            mScreenRecordApi21.startScreenRecord(mScreenRecorderSavePath);
        }

    }


    /**
     * Stops a running recording and asks whether to keep it; keeping records and scans the path,
     * declining deletes the file, and both clear the path.
     */
    public void stopScreenRecorder() {
        if (mScreenRecordApi21 != null && mScreenRecordApi21.isRecording()) {
            mScreenRecordApi21.stopScreenRecord();
            showConfirmDialog("是否保存录取的视频"
                    , new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skips adding and scanning when the path is already cleared or empty,
                            // but still dismisses the dialog.
                            if (!TextUtils.isEmpty(mScreenRecorderSavePath)) {
                                mRecorders.add(mScreenRecorderSavePath);
                                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mScreenRecorderSavePath))));
                                Toast.makeText(getContext(), "视频已保存至 " + mScreenRecorderSavePath, Toast.LENGTH_SHORT).show();
                                mScreenRecorderSavePath = null;
                            }
                            confirmDialog.dismiss();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileUtil.deleteFile(mScreenRecorderSavePath);
                            mScreenRecorderSavePath = null;
                            confirmDialog.dismiss();
                        }
                    });
        }

    }

    /**
     * Reports the flag set by the recorder callbacks, not a live query of the recorder.
     */
    public boolean isScreenRecorder() {
        return isRecording;
    }

    /**
     * Stops recording and deletes the file without asking, also removing its path from mRecorders
     * if it was saved.
     */
    public void notSaveScreenRecorder() {
        if (mScreenRecordApi21 != null) {
            mScreenRecordApi21.stopScreenRecord();
        }

        // Nothing is left to delete once the save prompt has been answered, because both of its
        // buttons clear the path.
        if (mScreenRecorderSavePath == null) return;
        FileUtil.deleteFile(mScreenRecorderSavePath);
        if (mRecorders != null && mRecorders.size() > 0) {
            if (mRecorders.contains(mScreenRecorderSavePath)) {
                mRecorders.remove(mScreenRecorderSavePath);
            }
        }
        mScreenRecorderSavePath = null;
        isRecording = false;
    }


    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setActionClickListener(CallBack callBack) {
        mCallBack = callBack;

    }

    /**
     * Consumes back in order: leaving full screen first through the screen button's click handler,
     * then stopping a recording; returns false when neither applies.
     */
    public boolean onBackPressed() {

        if (isFullScreen) {
            mIvScreen.performClick();
            return true;
        }

        if (isRecording) {
            stopScreenRecorder();
            return true;
        }
        return false;
    }


    public boolean isFullScreen() {
        return isFullScreen;
    }

    //截获的图片地址
    public List<String> getSceenShots() {
        // Returns the list held by this view, so later saves appear in it.
        return mCaptures;
    }

    //录制的视频地址
    public List<String> getSceenRecorders() {
        return mRecorders;
    }

    public void setCallBackPremission(CallBackPremission callBackPremission) {
        this.callBackPremission = callBackPremission;
    }

    /**
     * Hides only the preview toggle.
     */
    public void setComera() {

        mIvPreview.setVisibility(GONE);
    }

    /**
     * Hides the preview and capture buttons; the screen button is left as it is.
     */
    public void hide() {

        mIvPreview.setVisibility(GONE);
        mIvCapture.setVisibility(GONE);

    }


    /**
     * Host events. onRecorderStart fires when recording starts and also when a screenshot is saved
     * or declined.
     */
    public interface CallBack {
        void onRecorderStart();

        void onCaptureStop();

        void onCaptureStart();

        void onRecorderStop();


        void onScreenOrientation(boolean isLand);//当前是否是全屏

        void onVisiblePreview(boolean isVisible);

    }

    /**
     * Called when the user denies the audio or camera permission.
     */
    public interface CallBackPremission {
        void onError();
    }


}
