/*
 * Shows a share sheet at the bottom of the screen as soon as an instance is constructed, dimming
 * the activity window while it is open. The caller must call share() before the user taps a
 * platform, because the tap handler reads the fields that share() sets. A tap checks connectivity,
 * shows a loading dialog and requests share settings from the server through Retrofit on an IO
 * thread. On a successful reply it hands the stored fields to ShareSDK, and this class, as the
 * ShareSDK listener, closes the loading dialog and toasts the result.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.app.Dialog;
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

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ShareEntity;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareUtil implements View.OnClickListener, PlatformActionListener {


    private Activity activity;
    /**
     * Only decides whether the Sina entry is made visible; when false, the visibility set in the
     * layout is left unchanged.
     */
    private boolean isHaveSina;
    private PopupWindow popupWindow;
    private Dialog dialog;
    /**
     * Rebuilt on every call to shareFunction, so no values carry over between shares.
     */
    private Platform.ShareParams sp;
    /**
     * These four fields stay null until share() is called, and they are read when the server reply
     * arrives, not when the user taps.
     */
    private String title;
    private String name;
    private String url;
    private String logoUrl;

    public ShareUtil(Activity activity, boolean isHaveSina) {
        this.activity = activity;
        this.isHaveSina = isHaveSina;
        popupWindow();

    }

    /**
     * The window is dimmed before the popup is shown, and the dismiss listener restores full
     * opacity. Every way of closing the popup therefore undoes the dim: the cancel entry, an
     * outside touch, or the dismissal after a WeChat share.
     */
    private void popupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.share_view, null);
        initView(view, isHaveSina);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.select_anim);
        backgroundAlpha(activity, 0.5f);

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only stores the content; nothing is shown or sent here, so this must run before the user
     * picks a platform.
     */
    public void share(String title, String name, String url, String logoUrl) {
        this.title = title;
        this.name = name;
        this.url = url;
        this.logoUrl = logoUrl;

    }

    private void initView(View view, boolean isHaveSina) {
        TextView tv_sina = (TextView) view.findViewById(R.id.tv_sina);
        TextView tv_wechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tv_QQ = (TextView) view.findViewById(R.id.tv_QQ);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (isHaveSina)
            tv_sina.setVisibility(View.VISIBLE);
        // The Sina listener is attached even when the entry stays hidden, so the platform code WB
        // is reachable whenever the layout shows it.
        tv_sina.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_QQ.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped entry to the platform code string that shareFunction later compares
        // against.
        switch (v.getId()) {
            case R.id.tv_sina:
                initShare("WB");
                break;
            case R.id.tv_wechat:
                initShare("WX");
                break;
            case R.id.tv_QQ:
                initShare("QQ");
                break;
            case R.id.tv_cancel:

                popupWindow.dismiss();
                break;

        }
    }

    private void initShare(String type) {
        // With no network the request is never made and no loading dialog appears; only a toast is
        // shown.
        if (Utils.isNetworkAvailable(activity)) {
            initShareSdk(type);
        } else
            Toast.makeText(activity, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    private void initShareSdk(final String type) {
        // The dialog opened here is closed on a request error or an unsuccessful reply. After a
        // successful reply it stays open until one of the ShareSDK callbacks below runs.
        showLoadingDialog();
        RetrofitClient.getInstance(MineApi.class, null).getShareSdkInfo("AndroidShareSDK", Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareEntity>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(ShareEntity shareEntity) {
                        if (shareEntity.isSuccess()) {
                            // The loading dialog is deliberately left open here; the platform
                            // callback closes it once the share finishes.
                            shareFunction(type, title, name, url, logoUrl);
                        } else {
                            dismissLoadingDialog();
                            Toast.makeText(activity, shareEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only the WX code builds parameters, as a webpage card. The title becomes the card heading,
     * name the body text, url the link and logoUrl the thumbnail. The popup closes right after the
     * share call is handed to the WeChat platform.
     */
    private void shareFunction(String type, String title, String name, String url, String logoUrl) {
        sp = new Platform.ShareParams();

        if (type.equals("WX")) {//微信好友
            sp.setText(name);
            sp.setTitle(title);
            sp.setUrl(url);
            sp.setImageUrl(logoUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(this); // 设置分享事件回调
            wechat.share(sp);
            popupWindow.dismiss();
        }

    }

    //设置屏幕背景透明效果
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // An alpha of 0.5 dims the whole activity window, and 1 restores it. FLAG_DIM_BEHIND is
        // added on every call and never cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /**
     * The three ShareSDK callbacks below each close the loading dialog before showing their own
     * toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        dismissLoadingDialog();
        Log.e("TAG", "onComplete:222 ");
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissLoadingDialog();
        Log.e("TAG", "onError: 分享失败" + throwable.toString());
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissLoadingDialog();
        Log.e("TAG", "onCancel: ");
        Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();

    }

    /**
     * A new dialog is created only when none is held, so repeated taps during a pending request do
     * not stack dialogs.
     */
    protected void showLoadingDialog() {
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(activity);
        }
    }

    protected void dismissLoadingDialog() {
        // The reference is cleared after dismissing, so the next showLoadingDialog creates a fresh
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
