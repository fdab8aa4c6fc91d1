/*
 * Creates feed upload request observables against FeedsApi: an upload voucher, registration of a
 * video as a feed, and a title update of an existing work. Each call adds Utils.getToken() and
 * Utils.getCurTimeLong(), subscribes on the IO pool and observes on the main thread, and leaves
 * subscribing to the caller.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.FeedsUploadConstract;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedsUploadModel implements FeedsUploadConstract.FeedsUploadModel {
    /**
     * Same body as BJLiveUploadModel.getToken, so both upload paths get vouchers from the same
     * FeedsApi endpoint.
     */
    @Override
    public Observable<BaseResponse<AliyunVoucherEntity>> getToken(String fileName, String title, String job, String type) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUploadToken(fileName, title, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Carries identifiers and text only, with no file data, and reads the token from Utils instead
     * of taking it as a parameter.
     */
    @Override
    public Observable<BaseResponse> uploadFeeds(String userId, String videoId, String title, String videoType) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUploadFeeds(userId, videoId, title, videoType, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes the title of the work named by workId; no media is sent.
     */
    @Override
    public Observable<BaseResponse> upDataWork(String userId, String workId, String title) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUpdateWork(userId, workId, title, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
