/*
 * Holds one static CustomJzvd.CallBack and calls it with the argument 1. setCallBack must run
 * before doCallBackMethod, which dereferences the stored callback without a null check.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import com.example.administrator.crossingschool.UWorld.view.CustomJzvd;

//与Jzvd回调方法配合使用
public class CallBackUtils {
    private static CustomJzvd.CallBack mCallBack;

    //设置回调
    public static void setCallBack(CustomJzvd.CallBack callBack) {
        // A later call replaces the earlier callback.
        mCallBack = callBack;
    }

    //    启动回调
    public static void doCallBackMethod() {
        mCallBack.doSomeThing(1);
    }

}
