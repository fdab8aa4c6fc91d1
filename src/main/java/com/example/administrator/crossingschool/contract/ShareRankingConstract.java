/*
 * Contract for a share ranking list; the model returns an Observable of ranking data, and the view
 * fills it with a has-more flag and a page-complete notice.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsRankingEntity;
import com.example.administrator.crossingschool.entity.PageEntity;

import rx.Observable;

public interface ShareRankingConstract {
    interface ShareRankingView extends BaseViewInter{
        void requestComplete(PageEntity entity);
        void fillData(FeedsRankingEntity entiry,boolean isHasMore);
    }
    interface ShareRankingModel extends BaseModelInter{
        /**
         * shardType is a String while type and capacity are ints; each is forwarded as given.
         */
        Observable<BaseResponse<FeedsRankingEntity>> requestRanking(String userId, String token, String shardType, int type, int capacity);
    }
}
