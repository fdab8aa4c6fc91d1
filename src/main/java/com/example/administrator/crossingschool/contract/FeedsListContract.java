/*
 * Contract for a feed list screen that shows hot, new or one user's feeds and can delete a feed.
 * The model returns Observables, and the view gets a list with a has-more flag and a page-complete
 * notice.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.PageEntity;

import java.util.List;

import rx.Observable;

public interface FeedsListContract {
    interface FeedsListView extends BaseViewInter{
        /**
         * isHasMore tells the view whether another page may follow this list.
         */
        void fillData(List<FeedsEntity> lists,boolean isHasMore);
        void requestComplete(PageEntity entity);
        /**
         * Takes no arguments, so the view learns only that an upload finished.
         */
        void notifyUploadSuccess();
    }
    interface FeedsListModel extends BaseModelInter{
        Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId, int page, int pageSize);
        Observable<BaseResponse<FeedsHomeEntiry>> requestNewsFeeds(String userId, int page, int pageSize);
        /**
         * targetId comes first and userId last, an order that differs from
         * FeedsDetailModel.requestUserFeeds.
         */
        Observable<BaseResponse<FeedsSelfEntity>> requestUserFeeds(String targetId,String token,String userId, int page, int pageSize);
        /**
         * Deletion emits a raw BaseResponse carrying no payload.
         */
        Observable<BaseResponse> requestDeleteFeeds(String userId,String feedId);
    }

}
