/*
 * Base class for landscape screens with a translucent status bar. onCreate inflates the layout
 * returned by getContentView and then calls init, so a subclass can look up its views right after
 * super.onCreate returns.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.example.administrator.crossingschool.util.StatusBarUtil;

/**
 * 使用横向结构的基类
 */
public abstract class UWorldBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        init();
    }

    public void init() {
        // 设置旋转动画
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The changed attributes take effect only once they are handed back through setAttributes
        // on the next line.
        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
        getWindow().setAttributes(params);
        //修改成横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // 设置 状态的透明方式
        StatusBarUtil.setActivityTranslucent(this);
    }

    protected abstract Context getContext();
    protected abstract int getContentView();

}
