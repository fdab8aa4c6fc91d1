/*
 * Keeps one static PKAllDialog.CallBack1 and fires it with a fixed message. setCallBack must run
 * before doCallBackMethod, which otherwise throws NullPointerException; a later setCallBack
 * replaces the earlier one.
 */
package com.example.administrator.crossingschool.weex.util;

import com.example.administrator.crossingschool.weex.view.PKAllDialog;

/**
 * 用法:
设置回调
CallBackUtils.setCallBack(callback);
执行回调
CallBackUtils.doCallBackMethod();
 */
public class CallBackUtils {

    private static PKAllDialog.CallBack1 mCallBack;


    public static void setCallBack(PKAllDialog.CallBack1 callBack) {
        mCallBack = callBack;
    }

    public static void doCallBackMethod() {
        mCallBack.doSomeThing("跳转价值提炼");
    }

}
