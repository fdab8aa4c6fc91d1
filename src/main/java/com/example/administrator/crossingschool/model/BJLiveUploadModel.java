/*
 * Builds Retrofit request observables for live-room uploads and sharing. Each method gets an API
 * proxy from RetrofitClient, calls one endpoint with Utils.getCurTimeLong() as the final argument,
 * and returns the Observable without subscribing, so the presenter owns the subscription. getToken
 * goes through FeedsApi and the other four go through LiveVideoApi.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.BJLiveUploadConstract;
import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BJLiveShareIsOpenEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.ShareDataEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads from the live room and the course card: picture upload, Aliyun VOD voucher, cut video
 * registration, share parameters and the share switch.
 */
public class BJLiveUploadModel implements BJLiveUploadConstract.BJLiveUploadModel {
    /**
     * Requests an Aliyun upload voucher for fileName and title; the session token is read from
     * Utils.getToken() rather than passed in.
     */
    @Override
    public Observable<BaseResponse<AliyunVoucherEntity>> getToken(String fileName, String title, String job, String type) {
        // Work started at subscription runs on the RxJava IO pool and results arrive on the
        // Android main thread, so onNext handlers may touch views.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUploadToken(fileName, title, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts a single multipart picture part; unlike getToken, the token comes from the caller.
     */
    @Override
    public Observable<Object> uploadPicListData(String type, String token, MultipartBody.Part part) {
        return RetrofitClient.getInstance(LiveVideoApi.class, null)
                .uploadPicture(type, token, part, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches share parameters for a user and kpoint with a token the caller supplies.
     */
    @Override
    public Observable<ShareDataEntity> getShareParamsData(String userId, String kpointId, String token) {
        return RetrofitClient.getInstance(LiveVideoApi.class, null)
                .getShareParams(userId, kpointId, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an already known videoId with its title and videoType, using the stored session token.
     */
    @Override
    public Observable<BaseResponse> uploadVideoListData(String userId, String videoId, String title, String videoType) {
        return RetrofitClient.getInstance(LiveVideoApi.class, null)
                .uploadCutVideo(userId, videoId, title, videoType, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments because the share-switch query depends only on the stored token and the
     * current time.
     */
    @Override
    public Observable<BJLiveShareIsOpenEntity> postLiveShareIsOpen() {
        return RetrofitClient.getInstance(LiveVideoApi.class, null)
                .getShareIsOpen(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
