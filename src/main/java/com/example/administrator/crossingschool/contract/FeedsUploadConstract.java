/*
 * Contract for posting a feed with media. The model fetches an upload token, posts the feed and
 * calls upDataWork with a workId. The view tracks progress, success, failure, a wait state and an
 * abort dialog.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;

import rx.Observable;

public interface FeedsUploadConstract {
    interface FeedsUploadModel extends BaseModelInter{
        /**
         * Takes job and type where the live-upload contract's getToken takes fileName and suffix,
         * though both return the same token entity.
         */
        Observable<BaseResponse<AliyunVoucherEntity>> getToken(String userId, String token, String job, String type);
        /**
         * All media URLs travel in one String, so the caller must join them in the format the
         * server expects.
         */
        Observable<BaseResponse> uploadFeeds(String userId, String content, String mediaUrls, String subjectId);
        Observable<BaseResponse> upDataWork(String userId, String token, String workId);
    }

    interface FeedsUploadView extends BaseViewInter{

        void notifyUploadFailed();

        void notifyUploadProgress(long progress, long total);

        void notifyUploadSuccess();

        void showWait();

        void dismissWait();

        void showAbortDialog();

        void showMessage(String s);
    }


}
