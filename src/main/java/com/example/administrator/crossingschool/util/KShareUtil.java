/*
 * Shows a bottom share sheet over an activity and, when the user picks WeChat friends or Moments,
 * shares a web page through ShareSDK. The constructor inflates the sheet, wires its buttons to
 * this object and shows it at once, dimming the activity window until it closes. share() only
 * stores the title, text, link and image URL, so it must be called before a button is tapped or
 * the share params carry nulls. Taps go from onClick to initShare and then shareFunction, which
 * builds Platform.ShareParams and hands them to the chosen platform with this object as listener,
 * so the result comes back in onComplete, onError or onCancel.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.myactivity.GrowthActivity;

import java.util.HashMap;

public class KShareUtil implements View.OnClickListener,PlatformActionListener{


    private PopupWindow popupWindow;
    private Activity activity;
    private String title;
    private String name;
    private String url;
    private String logoUrl;
    /**
     * Rebuilt on every share tap; kept only as a field.
     */
    private Platform.ShareParams sp;
    private Bitmap bitmap;
    /**
     * Read once while the view is built to decide whether the Sina button is forced visible.
     */
    private boolean isHaveSina;

    public KShareUtil(Activity activity,boolean isHaveSina){

        Log.e("TAG", "KShareUtil" );
        this.activity = activity;
        this.isHaveSina = isHaveSina;
        // The sheet is shown from the constructor, so creating an instance is enough to display
        // it.
        popupWindow();
    }
    private void popupWindow(){

        View inflate = LayoutInflater.from(activity).inflate(R.layout.share_view, null);
        initView(inflate,isHaveSina);
        // The focusable flag, together with the background drawable set below, lets the back key
        // and outside taps dismiss the sheet.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.select_anim);
        // Fully transparent, so the visible dim comes only from lowering the activity window alpha
        // to 0.5 on the next line.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(activity, 0.5f);
        // Restores the activity window to full opacity on every way the sheet closes: cancel, a
        // share tap or an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        show();
    }
    private void show(){

        // Anchored to the decor view so the sheet sits at the bottom of the whole window with no
        // offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    // title标题
    // name分享文字内容
    // url分享跳转链接
    // logoUrl分享的图片
    public void share(String title,String name,String url,String logoUrl){

        // Only stores the values; nothing is sent until a platform button is tapped.
        this.title=title;
        this.name=name;
        this.url=url;
        this.logoUrl=logoUrl;
    }

    private void initView(View view,boolean isHaveSina){

        TextView tv_sina = (TextView)view.findViewById(R.id.tv_sina);
        TextView tv_wechat = (TextView)view.findViewById(R.id.tv_wechat);
        TextView tv_QQ  = (TextView)view.findViewById(R.id.tv_QQ);
        TextView tv_friend_circle = (TextView)view.findViewById(R.id.tv_friend_circle);
        // QQ is always hidden, while Sina is made visible only when the constructor flag is true
        // and otherwise keeps the visibility the layout gives it.
        tv_QQ.setVisibility(View.GONE);
        TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
        if(isHaveSina){
            tv_sina.setVisibility(View.VISIBLE);
        }
        tv_sina.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_QQ.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_friend_circle.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        // Maps each button to a platform code: WX for WeChat friends, friend for Moments; cancel
        // just dismisses, which also restores the window alpha.
        switch (view.getId()){
            case R.id.tv_sina:
                initShare("WB");
                break;
            case R.id.tv_wechat:
                //微信好友
                initShare("WX");
                break;
            case R.id.tv_QQ:
                initShare("QQ");
                break;
            case R.id.tv_cancel:

                popupWindow.dismiss();

                break;
            case R.id.tv_friend_circle:
                //微信朋友圈
                initShare("friend");
                break;
        }
    }

    private void initShare(String type){

        shareFunction(type,title,name,url,logoUrl);
    }

    private void shareFunction(String type, String title, String name, String url,String logoUrl) {
       Log.e("shareFunction","type"+type+"            title"+title+"            name"+name+"            url"+url+"            logoUrl"+logoUrl);
        // New params on each tap so values from an earlier share are not carried over.
        sp=new Platform.ShareParams();
        if(type.equals("WX")){
            sp.setText(name);
            sp.setTitle(title);
            sp.setUrl(url);
            sp.setImageUrl(logoUrl);
            // SHARE_WEBPAGE makes the platform send a link card built from the title, text, URL
            // and image URL set above.
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(this);//设置分享事件回调
            // 执行分享
            wechat.share(sp);
            // Dismissed as soon as the share call returns, without waiting for the result
            // callback.
            popupWindow.dismiss();
        }else if(type.equals("friend")){

            sp.setText(name);
            sp.setTitle(title);
            sp.setUrl(url);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            // Same params as the WX branch; only the target platform differs.
            Platform wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatmoments.setPlatformActionListener(this);//设置分享事件回调
            // 执行分享
            wechatmoments.share(sp);
            popupWindow.dismiss();
        }
    }

    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        // Dims by lowering the whole activity window's alpha: called with 0.5 when the sheet opens
        // and with 1 when it is dismissed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        Log.e("TAG", "onComplete:111 " );
        // On success opens GrowthActivity for the stored user id, or 0 if none is saved, and
        // finishes the activity that shared.
        Intent intent = new Intent();
        intent.setClass(activity, GrowthActivity.class);
        intent.putExtra("userId", SPUtil.getIntExtra(activity, SPKey.USER_ID, 0));
        activity.startActivity(intent);
        activity.finish();
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        // Failure is only logged; the sheet was already dismissed right after the share call.
        Log.e("TAG", "onError: 分享失败1111111"+throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        popupWindow.dismiss();
        Log.e("TAG", "onCancel: " );
        Toast.makeText(activity, "您截取的图片和视频已保存在手机相册", Toast.LENGTH_SHORT).show();
    }
}
