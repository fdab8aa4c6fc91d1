/*
 * Presenter for a video and image upload screen. Images go as a multipart request through the
 * model, and the view gets the returned url and fileName. A video upload first asks the model for
 * an Aliyun voucher and stores it in mAliyunVoucherEntity. It then queues the file on the VOD
 * upload client, and the client's callback reads that voucher when the upload starts. The callback
 * sets mIsFeedUploading, which onBackPressed reads, and it sends all view updates through
 * BaseApplication.handler. release must be the last call, because it nulls the client, which only
 * the constructor creates.
 */
package com.example.administrator.crossingschool.presenter;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.BJLiveUploadConstract;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BJLiveShareIsOpenEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.ShareDataEntity;
import com.example.administrator.crossingschool.model.BJLiveUploadModel;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.functions.Action1;

/**
 * <p/>
 * 上传视频 presenter
 */
public class BJLiveUploadPresenter extends BasePresenter<
        BJLiveUploadConstract.BJLiveUploadView, BJLiveUploadConstract.BJLiveUploadModel> {
    VODUploadClientImpl mVodUploadClient;
    /**
     * Set to true only in onUploadStarted when a voucher is present, and set back to false on
     * success or failure.
     */
    boolean mIsFeedUploading = false;
    /**
     * 1048576 bytes is 1024 × 1024, so each part is 1 MiB.
     */
    private static final int DEF_PART_SIZE = 1048576;//每个分片大小，为1M字节
    /**
     * Holds the voucher from the latest successful getToken. It must be set before the client
     * starts so that onUploadStarted can pass its auth and address.
     */
    AliyunVoucherEntity mAliyunVoucherEntity;
    /**
     * 阿里云视频上传回调监听
     */
    private VODUploadCallback mUploadCallback = new VODUploadCallback() { //初始化上传事件回调监听器
        // Every view call in these callbacks is posted to BaseApplication.handler rather than made
        // directly from the callback.
        @Override
        public void onUploadSucceed(UploadFileInfo info) { //上传成功
            int[] wh = getVideoWidthAndHeight(info.getFilePath());
            int vodWidth = wh[0];
            int vodHeight = wh[1];
            // The orientation is worked out from the rotation-corrected size, but only logged. A
            // square video counts as "transverse".
            String videoType = vodHeight > vodWidth ? "vertical" : "transverse";
            LogUtils.e("onUploadSucceed：vodHeight="+vodHeight+"; vodWidth="+vodWidth+"; videoType="+videoType);
            mIsFeedUploading = false;
            // The success event carries the voucher's videoId, not anything read from the upload
            // info.
            BaseApplication.handler.post(() -> mView.notifyUploadVideoSuccess(mAliyunVoucherEntity.videoId));
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) { //上传失败
            LogUtils.e("onUploadFailed：code="+code+"; message="+message);
            BaseApplication.handler.post(() -> mView.notifyUploadFailed());
            // Clears the failed file from the client's list, so the next upload's addFile does not
            // sit beside it.
            mVodUploadClient.clearFiles();
            mIsFeedUploading = false;
            BaseApplication.handler.post(() -> mView.dismissWait());
        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) { //上传进度
            BaseApplication.handler.post(() -> mView.notifyUploadProgress(uploadedSize, totalSize));
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) { //开始上传回调，调用setUploadAuthAndAddress设置上传凭证
            // With no voucher, no auth is set, the flag stays false and no wait spinner is shown.
            if (mAliyunVoucherEntity != null) {
                String uploadAddress = mAliyunVoucherEntity.uploadAddress;
                String uploadAuth = mAliyunVoucherEntity.uploadAuth;
                mVodUploadClient.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                mIsFeedUploading = true;
                // 显示转圈等待
                BaseApplication.handler.post(() -> mView.showWait());
            }
        }
    };

    /**
     * The part size and callback are set on the client here, before uploadFiles can call addFile
     * and start.
     */
    public BJLiveUploadPresenter(BJLiveUploadConstract.BJLiveUploadView view) {
        super(view);
        //初始化VODUploadClientImpl
        mVodUploadClient = new VODUploadClientImpl(BaseApplication.applicationContext);
        mVodUploadClient.setPartSize(DEF_PART_SIZE);
        mVodUploadClient.init(mUploadCallback);
    }

    @Override
    protected BJLiveUploadConstract.BJLiveUploadModel initModel() {
        return new BJLiveUploadModel();
    }

    /**
     * 上传本地剪裁的图片
     */
    public void upLoadPicListData(String url, String token) {
        // The url parameter is used as a local file path, and the file is sent as form field
        // "fileupload".
        File file = new File(url);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fileupload", file.getName(), requestFile);
        mModel.uploadPicListData(token, Utils.getToken(), body)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.notifyUploadFailed();
                        Log.e("TAG", "zhe" + e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The local file is deleted only after the server answers. On onError it
                        // is kept.
                        if (file.exists()) {
                            file.delete();
                        }
                        // The untyped response is turned back into JSON so that "url" and
                        // "fileName" can be read. If either key is missing, a JSONException is
                        // thrown and the view gets notifyUploadFailed.
                        String json = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String url = jsonObject.getString("url");
                            String fileName = jsonObject.getString("fileName");
                            mView.notifyUploadSuccess(url, fileName);
                            Log.e("TAG", "fileName" + fileName + ",url" + url);
                        } catch (JSONException e) {
                            mView.notifyUploadFailed();
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {

    }

    /**
     * 获取视频分享参数
     */
    public void getShareParams(String kpointId) {
        // A missing stored user id is sent as "0".
        final int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        Log.e("TAG getShareParams", "userId:" + userId + "    courseId：" + kpointId);
        mModel.getShareParamsData(String.valueOf(userId), kpointId, Utils.getToken()).subscribe(new Observer<ShareDataEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissWait();
                Log.e("eeee", "zhe" + e.toString());
            }

            @Override
            public void onNext(ShareDataEntity entity) {
                Log.e("TAGTAG123123", entity.toString());
                // The wait dialog closes whatever the result. An unsuccessful entity just sends no
                // share data.
                mView.dismissWait();
                if (entity.isSuccess()) {
                    mView.shareData(entity.getEntity());
                }
            }
        });

    }

    /**
     * 开始视频上传
     */
    public void uploadFiles(String title, String info) {
        Log.e("TAG", "uploadLocalCutListData: " + title + ", type: " + info);
        // An empty or null title stops here, before any request.
        if (TextUtils.isEmpty(title)) {
            mView.showMessage("标题不能为空");
            return;
        }

        // Only the file name goes to the voucher request. The full path is kept for the VOD
        // client.
        File file = new File(info);
        String fileName = file.getName();
        mModel.getToken(fileName, title, "", "")
                .subscribe(new Action1<BaseResponse<AliyunVoucherEntity>>() {
                    @Override
                    public void call(BaseResponse<AliyunVoucherEntity> baseResponse) {
                        if (baseResponse.success) {
                            // The voucher is stored before startVodUpload so that the
                            // onUploadStarted callback can find it.
                            mAliyunVoucherEntity = baseResponse.entity;
                            startVodUpload(title, info);
                        } else {
                            mView.notifyUploadFailed();
                        }
                    }
                }, throwable -> mView.notifyUploadFailed());
    }

    // 上传视频
    private void startVodUpload(String title, String filePath) {
        // Every video gets the same fixed description.
        String description = "描述";
        //视频信息设置（可选）
        final VodInfo vodInfo = generatVodInfo(title, description);
        mVodUploadClient.addFile(filePath, vodInfo);
        mVodUploadClient.start();
    }

    private VodInfo generatVodInfo(String title, String desc) {

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);//设置视频标题（必填）
        vodInfo.setDesc(desc);//设置视频描述（选填项）
        // The category id and priority are fixed values, and watermarking is turned off.
        vodInfo.setCateId(1);//设置点播服务端分类id
        //设置预约可选项
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        return vodInfo;
    }


    /**
     * 获取视频宽高
     * @param filePath 视频路径
     */
   final int[] getVideoWidthAndHeight(String filePath) {
        // Reads width, height and rotation from the file's metadata, passing each through
        // Utils.parseIntOrZero. For 90 and 270 the two are swapped: a 1920x1080 clip with rotation
        // 90 returns {1080, 1920}. Any other rotation leaves {0, 0}.
        int[] wh = new int[2];
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filePath);
        int videoWidth = Utils.parseIntOrZero(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Utils.parseIntOrZero(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int orientation = Utils.parseIntOrZero(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (orientation) {
            case 0:
            case 180:
                wh[0] = videoWidth;
                wh[1] = videoHeight;
                break;
            case 90:
            case 270:
                wh[0] = videoHeight;
                wh[1] = videoWidth;
                break;
        }
        return wh;
    }

    public boolean onBackPressed() {
        // Returning true uses up the back press and asks the view to confirm aborting the running
        // upload.
        if (mIsFeedUploading) {
            mView.showAbortDialog();
            return true;
        }
        return false;
    }

    /**
     * 上传本地CutList数据
     */
    public void uploadLocalCutListData(String title,String videoId,  String info) {
        Log.e("TAG", "uploadLocalCutListData: " + title + ", type: " + info +", videoId: "+ videoId );
        // A missing stored user id becomes the string "-1".
        String userId =  SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", -1)+"";
        mModel.uploadVideoListData(userId, videoId, title, info)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        if (baseResponse.success) {
                            mView.notifyUploadVideoSuccess(videoId);
                        } else {
                            mView.notifyUploadFailed();
                        }
                    }
                }, throwable -> mView.notifyUploadFailed());
    }

    public void postShareIsOpen(){
        mModel.postLiveShareIsOpen().subscribe(new Action1<BJLiveShareIsOpenEntity>() {
            @Override
            public void call(BJLiveShareIsOpenEntity bjLiveShareIsOpenEntity) {
                if(bjLiveShareIsOpenEntity.isSuccess()){
                    // Sharing counts as open only for the exact, case-sensitive value "ON".
                    // TextUtils.equals returns false for null.
                    mView.shareIsOpen(TextUtils.equals(bjLiveShareIsOpenEntity.getEntity().getVideoSharing(),"ON"));
                }else{
                    mView.notifyUploadFailed();
                }
            }
        }, throwable -> Log.e("TAG", "postShareIsOpen: " + throwable.toString()));
    }

    /**
     * 释放资源
     */
    public void release() {
        // 停止上传任务
        if (mVodUploadClient.getStatus() == VodUploadStateType.STARTED) {
            // stop is called only while the client is in STARTED state.
            mVodUploadClient.stop();
        }
        // 清除所有上传记录
        if (!mVodUploadClient.listFiles().isEmpty()) {
            mVodUploadClient.clearFiles();
        }
        // After this, the presenter cannot upload again, because the client is created only in the
        // constructor.
        mVodUploadClient = null;
        mAliyunVoucherEntity = null;
        mUploadCallback = null;
    }
}
