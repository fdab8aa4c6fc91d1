/*
 * Contract for a user's share home page: the model returns paged user feeds, and the view fills
 * them, shows messages and sets up a pager from a count entity.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.FeedsSelfNumEntity;

import rx.Observable;

public interface ShareUserHomeContract {
    interface ShareUserHomeView extends BaseViewInter{
         void fillData(FeedsSelfEntity entiry,boolean isHasMore);
         void showMessage(String s);
         /**
          * Takes FeedsSelfNumEntity, which the model here never emits, so it comes from elsewhere.
          */
         void setupPager(FeedsSelfNumEntity entity);
    }
    interface ShareUserHomeModel extends BaseModelInter{
        /**
         * token comes before userId, with page and pageSize selecting the slice.
         */
        Observable<BaseResponse<FeedsSelfEntity>> requestUserHome(String token,String userId,int page,int pageSize);
    }
}
