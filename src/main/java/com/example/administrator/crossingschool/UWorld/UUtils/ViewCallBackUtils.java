/*
 * Stores one static ImageReplaceUtil.ViewCallBack and forwards a view to it. setCallBack must run
 * before sendView, which dereferences the callback without a null check.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.view.View;

//该类用于点击图片预览替换图片的回调接口
public class ViewCallBackUtils {

        private static ImageReplaceUtil.ViewCallBack mCallBack;

        //设置回调
        public static void setCallBack(ImageReplaceUtil.ViewCallBack callBack) {
            mCallBack = callBack;
        }

        //    启动回调
        public static void sendView(View view) {
            mCallBack.doSomeThing(view);
        }

}
