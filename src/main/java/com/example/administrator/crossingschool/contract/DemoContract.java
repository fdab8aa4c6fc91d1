/*
 * Empty contract: both nested interfaces only extend the base view and model markers and declare
 * no methods.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;

public interface DemoContract {
    //业务中使用的所有协议。
    //一个View接口，一个Model接口 model是网络请求 view 是model请求结果的 相应 或者通知。
    interface ViewInter extends BaseViewInter{

    }
    interface ModelInter extends BaseModelInter{

    }
}
