/*
 * Contract for a community feed home screen. The model returns Observables wrapping
 * FeedsHomeEntiry for the home data and for paged hot and new feeds. The view fills home, hot and
 * new lists, is told when a page request completes, and shows waits and messages.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.PageEntity;

import java.util.List;

import rx.Observable;

public interface CommunityContract {
    interface CommunityViewInter extends BaseViewInter{
        void fillData(FeedsHomeEntiry entiry);
        void requestComplete(PageEntity entity);
        /**
         * isHasMore tells the view whether to allow loading another page after this list.
         */
        void fillHotData(List<FeedsEntity> lists,boolean isHasMore);
        void fillNewData(List<FeedsEntity> lists,boolean isHasMore);

        void showWait();

        void dismissWait();

        void showMessage(String message);
    }
    interface CommunityModelInter extends BaseModelInter{
        Observable<BaseResponse<FeedsHomeEntiry>> requestHomeData(String userId);
        /**
         * Hot and new requests both emit the same FeedsHomeEntiry wrapper as the home request,
         * selected by page and pageSize.
         */
        Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId,int page,int pageSize);
        Observable<BaseResponse<FeedsHomeEntiry>> requestNewsFeeds(String userId,int page,int pageSize);
    }
}
