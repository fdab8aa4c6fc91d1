/*
 * Video player built on JzvdStd that supplies its own layout through getLayoutId and, when
 * playback reaches the end, logs and fires CallBackUtils.doCallBackMethod.
 */
package com.example.administrator.crossingschool.UWorld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.UUtils.CallBackUtils;

//自定义播放器，通过getLayoutId加载自己所需的布局文件
public class CustomJzvd extends JzvdStd {
    private String TAG = "CustomJzvd";
    private Context mContext;
    private Boolean isPlayer = false;

    public CustomJzvd(Context context) {
        super(context);
        mContext = context;
    }

    public CustomJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void onStateAutoComplete() {
        Log.e(TAG, "结束了");
        // No super call is made here, so JzvdStd's own end-of-playback handling does not run and
        // completion is reported only through this static callback.
        CallBackUtils.doCallBackMethod();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_mp3;
    }

    public interface CallBack {
        void doSomeThing(int currentScreen);
    }
}
