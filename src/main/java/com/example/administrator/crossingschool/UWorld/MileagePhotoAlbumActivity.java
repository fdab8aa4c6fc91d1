/*
 * Renders a Weex page from a local JavaScript file into a RelativeLayout. onCreate sets the layout
 * first, so mContainer exists before init starts rendering. Weex later hands over the page's root
 * view through onViewCreated, where it is appended to the container. onDestroy passes the
 * activity's destruction on to the instance.
 */
package com.example.administrator.crossingschool.UWorld;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;

public class MileagePhotoAlbumActivity extends AppCompatActivity implements IWXRenderListener {

    /**
     * Created in init and null until then, which is why onDestroy checks it before use.
     */
    WXSDKInstance mWXSDKInstance;

    protected RelativeLayout mContainer;
    private String TAG  = "MileagePhotoAlbumActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_photo);
        mContainer = (RelativeLayout) findViewById(R.id.weex_mileage_photo);
        init();
    }
    public void init(){
        mWXSDKInstance = new WXSDKInstance(this); // 初始化Weex实例
        mWXSDKInstance.setInstanceViewPortWidth(750); // 部分Weex页面如果未使用px作为单位并且夹带中文等字符，设定页面对应的viewport的宽度，屏幕宽度建议设置成Weex页面中基准设计图宽度大小
        mWXSDKInstance.registerRenderListener(this); // 监听Weex实例的渲染等状态，可通过设置IWXRenderListener监听渲染结果
        Log.e(TAG,"开始加载Weex");
        // APPEND_ASYNC returns at once and the page view arrives later through onViewCreated; the
        // two nulls leave render options and initial data unset.
        mWXSDKInstance.renderByUrl(getPackageName(), "file:///storage/emulated/0/UKidSchool/Ukschool/uworld/uworld1/u-world.js", null, null, WXRenderStrategy.APPEND_ASYNC);
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Called by Weex with the page's root view once it is built; without this call nothing
        // from the page appears on screen.
        mContainer.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }
}
