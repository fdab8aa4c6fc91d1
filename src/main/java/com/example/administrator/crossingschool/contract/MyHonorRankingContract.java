/*
 * Contract for an honor ranking screen whose model reports to an Observer and whose view gets
 * either data or a failure message.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;

import rx.Observer;

/**
 * Declared as a class, so the nested interfaces need explicit public to be visible outside the
 * package.
 */
public class MyHonorRankingContract {
    public interface RankingViewInter extends BaseViewInter {
        void showLoading();

        void dismissLoading();

        /**
         * Takes the unwrapped EntityBean on success.
         */
        void setRecycleData(MyHonorRankingEntity.EntityBean data);

        /**
         * Failure path: takes a message String instead of data.
         */
        void setRecycFalse(String msg);

    }

    public interface RankingInter extends BaseModelInter {
        /**
         * @param action
         * @param uuid      //用户id
         * @param token     //token
         * @param schoolId  学校ID
         * @param classesId 班级ID
         */
        void getRankingNetData(int action, String uuid, String token, String schoolId, String classesId, Observer<MyHonorRankingEntity> observer);


    }

}
