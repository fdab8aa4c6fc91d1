/*
 * Contract for class or school trend lists: the model returns paged Observables, and the view
 * fills data, completes pages, shows messages and sets a feed number.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;

import rx.Observable;

public interface ShareTrendContract {
    interface TrendView extends BaseViewInter{
        void fillData(ShareTrendEntity data,boolean isHas);
        void requestCompleted(PageEntity entity);
        void showMessage(String s);
        /**
         * Takes an int type whose meaning is set by the caller.
         */
        void setupFeedNum(int type);
    }
    interface TrendModel extends BaseModelInter{
        /**
         * Class and school lists share one result type and differ only in the id passed.
         */
        Observable<BaseResponse<ShareTrendEntity>> requestClassTrendList(String userId,int currentClassId, int pageNum);
        Observable<BaseResponse<ShareTrendEntity>> requestSchoolTrendList(String userId,int schoolId,int pageNum);
    }
}
