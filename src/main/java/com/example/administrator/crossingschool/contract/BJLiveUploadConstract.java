/*
 * Contract for a picture and video upload screen. The model returns RxJava Observables for an
 * upload token, a picture part upload, a video URL upload, share parameters and a share-open flag.
 * The view receives progress, success, failure, wait, abort-dialog and share callbacks, which a
 * presenter would drive from those streams.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BJLiveShareIsOpenEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.ShareDataEntity;

import okhttp3.MultipartBody;

import rx.Observable;

public interface BJLiveUploadConstract {
    interface BJLiveUploadModel extends BaseModelInter{
        Observable<BaseResponse<AliyunVoucherEntity>> getToken(String userId,String token,String fileName,String suffix);
        /**
         * Unlike its siblings, this emits a plain Object, not a BaseResponse wrapper, so callers
         * must cast or inspect it themselves.
         */
        Observable<Object> uploadPicListData(String userId, String token, MultipartBody.Part part);
        Observable<ShareDataEntity> getShareParamsData(String userId, String token, String embedID);
        /**
         * The response is the raw BaseResponse type with no payload parameter.
         */
        Observable<BaseResponse> uploadVideoListData(String userId, String token, String videoUrl, String embedID);
        Observable<BJLiveShareIsOpenEntity> postLiveShareIsOpen();
    }

    interface BJLiveUploadView extends BaseViewInter{

        void notifyUploadFailed();

        /**
         * Progress arrives as a count out of total, both longs; the units are left to the caller.
         */
        void notifyUploadProgress(long progress, long total);

        void notifyUploadSuccess(String url, String subject);

        void dismissWait();

        void showAbortDialog();

        void notifyUploadVideoSuccess(String embedID);

        void showWait();

        void shareIsOpen(boolean isShare);

        /**
         * Takes only the nested EntityBean, not the whole ShareDataEntity emitted by
         * getShareParamsData, so the caller unwraps it first.
         */
        void shareData(ShareDataEntity.EntityBean bean);

        void showMessage(String s);
    }


}
