/*
 * Uploads a video feed in two stages. First uploadFeeds asks the model for an upload voucher by
 * file name and title, stores it, and queues the file on a VOD upload client. The client's
 * callback uses the stored voucher's auth and address when the upload starts. On success it
 * measures the video's orientation and registers the work through uploadLocalFeeds.
 * mIsFeedUploading is true from upload start until success or failure, and onBackPressed reads it
 * to ask for an abort confirmation. updateWork only renames an existing work. release nulls the
 * client, voucher and callback, so it has to be the last call.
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
import com.example.administrator.crossingschool.contract.FeedsUploadConstract;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.model.FeedsUploadModel;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.io.File;

import rx.functions.Action1;

public class FeedsUploadPresenter extends BasePresenter<FeedsUploadConstract.FeedsUploadView,FeedsUploadConstract.FeedsUploadModel> {

    /**
     * Part size given to the upload client: 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int DEF_PART_SIZE = 1 * 1024 * 1024;

    VODUploadClientImpl mVodUploadClient;
    AliyunVoucherEntity mAliyunVoucherEntity;

    /**
     * Progress, failure and showWait in onUploadStarted reach the view through
     * BaseApplication.handler.post.
     */
    private VODUploadCallback mUploadCallback = new VODUploadCallback() {
        @Override
        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
            // Measures the finished local file. Height greater than width marks it "vertical".
            // Anything else, including a square or unreadable 0x0 size, stays "transverse". For
            // example, 1920x1080 stored with rotation 90 measures 1080 wide and 1920 high, so it
            // is vertical.
            int[] videoSize = getVideoWidthAndHeight(uploadFileInfo.getFilePath());
            int vodWidth = videoSize[0];
            int vodHeight = videoSize[1];
            String type = "transverse";
            if (vodHeight > vodWidth){
                type = "vertical";
            }
            LogUtils.e("onUploadSucceed：" + "vodHeight=" + vodHeight + "; vodWidth=" + vodWidth + "; videoType=" + type);
            mIsFeedUploading = false;
            // The title comes back from the VodInfo set in startVodUpload, and the work id is the
            // voucher's videoId.
            uploadLocalFeeds(uploadFileInfo.getVodInfo().getTitle(), mAliyunVoucherEntity.videoId,type);
        }

        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
            LogUtils.e("onUploadFailed：" + "code=" + s + "; message=" + s1);
            // View calls from this callback are posted through the application handler rather than
            // made directly.
            BaseApplication.handler.post(()->{
                mView.notifyUploadFailed();
            });
            // Drops the queued files after a failure.
            mVodUploadClient.clearFiles();
            mIsFeedUploading = false;

        }

        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totolSize) {
            BaseApplication.handler.post(()->{
                mView.notifyUploadProgress(uploadedSize,totolSize);
            });


        }

        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            // Auth and address are applied to each file from the voucher stored by uploadFeeds.
            // With no voucher nothing is set and the uploading flag stays false.
            if (mAliyunVoucherEntity != null){
                String uploadAddress = mAliyunVoucherEntity.uploadAddress;
                String uploadAuth = mAliyunVoucherEntity.uploadAuth;
                mVodUploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                mIsFeedUploading = true;
                BaseApplication.handler.post(()->{
                    mView.showWait();
                });
            }

        }
    };
    /**
     * True between onUploadStarted and success or failure; onBackPressed reads it.
     */
    boolean mIsFeedUploading = false;

    public FeedsUploadPresenter(FeedsUploadConstract.FeedsUploadView uploadView){
        super(uploadView);
        // The client is built on the application context, gets its part size, then is initialised
        // with the callback that drives the rest of the upload.
        mVodUploadClient = new VODUploadClientImpl(BaseApplication.applicationContext);

        mVodUploadClient.setPartSize(DEF_PART_SIZE);

        mVodUploadClient.init(mUploadCallback);
    }

    public void uploadFeeds(final String title, final String srcContent) {
        // An empty title shows a message and stops before any token request.
        if (TextUtils.isEmpty(title))
        {
            mView.showMessage("标题不能为空");
            return;
        }else {
            Log.e("TAG", "标题不为空"  );
        }

        File file = new File(srcContent);
        // Only the file name is sent for the token; for example "/sdcard/a/clip.mp4" gives
        // "clip.mp4". The full path goes to the upload client later.
        String mediaPath = file.getName();

        mModel.getToken(mediaPath, title, "", "")
                .subscribe(new Action1<BaseResponse<AliyunVoucherEntity>>() {
                    @Override
                    public void call(BaseResponse<AliyunVoucherEntity> aliyunVoucherEntityBaseResponse) {
                        if (aliyunVoucherEntityBaseResponse.success){
                            // Stored before the upload starts so onUploadStarted and
                            // onUploadSucceed can read it.
                            mAliyunVoucherEntity = aliyunVoucherEntityBaseResponse.entity;
                            startVodUpload(title, srcContent);
                        }else {
                            // A response without success, or a stream error, reports failure and
                            // never starts the upload.
                            mView.notifyUploadFailed();
                        }
                    }
                }, throwable -> mView.notifyUploadFailed());

    }

    public void updateWork(String title, String workId) {
        // The user id defaults to 0 here, where the other requests default to -1.
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);

        if (TextUtils.isEmpty(title))
        {
            mView.showMessage("标题不能为空");
            return;
        }
        // Sends only the new title for an existing work id; success or failure goes straight to
        // the view.
        mModel.upDataWork(String.valueOf(userId),workId,title)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        if (baseResponse.success){
                            mView.notifyUploadSuccess();
                        }else {
                            mView.notifyUploadFailed();
                        }
                    }
                }, throwable -> mView.notifyUploadFailed());
    }

    /**
     * 本地上传视频
     * @param title
     * @param workId
     * @param videoType
     */
    public void uploadLocalFeeds(String title, String workId,String videoType) {
        // A missing id becomes "-1" through string concatenation on the next line.
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext,"user_id", -1);
        String modifyUserId = ""+ userId;

        mModel.uploadFeeds(modifyUserId,workId, title, videoType)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse feedsUploadBaseResponse) {
                        if (feedsUploadBaseResponse.success){
                            mView.notifyUploadSuccess();
                        }else {
                            mView.notifyUploadFailed();
                        }
                    }
                }, throwable -> mView.notifyUploadFailed());
    }

    private void startVodUpload(String path,String filePath) {
        Log.e("TAG", "开始上传文件" );
        // The first argument is the feed title, which becomes the VodInfo title that
        // onUploadSucceed reads back.
        VodInfo vodInfo = generatVodInfo(path, "描述");
        // The file is queued before start() begins the upload, which leads to the onUploadStarted
        // callback.
        mVodUploadClient.addFile(filePath, vodInfo);
        mVodUploadClient.start();

    }

    private VodInfo generatVodInfo(String path, String content) {
        // Fixed metadata: category 1, no watermark, priority 7, and the description given by the
        // caller.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(path);
        vodInfo.setDesc(content);
        vodInfo.setCateId(1);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    /**
     * 获取视频的宽和高
     *
     * @param uri
     * @return
     */
    final int[] getVideoWidthAndHeight(String uri) {
        // Holds {width, height} as displayed; it stays {0, 0} unless the rotation case below fills
        // it.
        int[] wh = new int[2];
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        int videoWidth;
        int videoHeight;
        int vodRotation;
        try {
            retr.setDataSource(uri);
            videoWidth = Utils.parseIntOrZero(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

            videoHeight = Utils.parseIntOrZero(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            vodRotation = Utils.parseIntOrZero(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                Log.e("TAG", "release failed", e);
            }
        }
        // Rotation 0 or 180 keeps the stored sizes, while 90 or 270 swaps them. For example,
        // 1920x1080 at 90 degrees gives {1080, 1920}. Any other value leaves {0, 0}.
        switch (vodRotation) {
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
            default:
                break;
        }

        return wh;
    }

    @Override
    protected void onResume() {

    }

    @Override
    protected FeedsUploadConstract.FeedsUploadModel initModel() {
        return new FeedsUploadModel();
    }

    public boolean onBackPressed() {
        // Returning true tells the caller the back press was handled by showing the abort dialog.
        if (mIsFeedUploading){
            mView.showAbortDialog();
            return true;
        }
        return false;
    }

    public void release() {
        // The client is stopped only while it is in the STARTED state, and its queue is cleared
        // only when it holds files.
        if (mVodUploadClient.getStatus() == VodUploadStateType.STARTED){
             mVodUploadClient.stop();
        }

        if (!mVodUploadClient.listFiles().isEmpty()){
            mVodUploadClient.clearFiles();
        }

        // After these lines the callback, voucher and client references are gone.
        mVodUploadClient = null;
        mAliyunVoucherEntity = null;
        mUploadCallback = null;

    }
}
