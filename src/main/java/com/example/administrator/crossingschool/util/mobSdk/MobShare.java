/*
 * Shares content through ShareSDK. from() creates a MobShare and stores its ShareBuilder in a
 * static field. The builder collects the title, text, link, image and listener, and showShare()
 * opens a ShareDialog whose clicks call the per-platform methods here. Each platform method first
 * checks that the matching client app is installed and shows a toast if it is not. Otherwise it
 * fills Platform.ShareParams from the static builder and hands them to startShare, which attaches
 * either the caller's listener or a default that only shows toasts. Because the builder is static,
 * the most recent from() call decides what any MobShare instance shares.
 */
package com.example.administrator.crossingschool.util.mobSdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MobShare {

    /**
     * Held weakly so this helper does not keep a finished activity alive; once it is cleared,
     * showDialog does nothing.
     */
    private WeakReference<FragmentActivity> mActivity;
    /**
     * Overwritten by every from() call and read by every share method without a null check, so
     * from() must run before any share method is used.
     */
    private static ShareBuilder mShareBuilder;

    public MobShare(FragmentActivity activity) {
        mActivity = new WeakReference<FragmentActivity>(activity);
    }

    public void shareToWechat() {
        if (!isWechatAvilible()) {
            ToastUtils.showShort("微信客户端未安装");
        } else {
            Platform plat = ShareSDK.getPlatform("Wechat");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(mShareBuilder.title);
            sp.setText(mShareBuilder.content);
            sp.setUrl(mShareBuilder.clickLink);
            sp.setImageUrl(mShareBuilder.imgUrl);
            // The bitmap is sent in addition to the image URL, not instead of it; both are present
            // if setImage was called once with a String and once with another accepted type.
            if (mShareBuilder.bitmap != null) {
                sp.setImageData(mShareBuilder.bitmap);
            }
            startShare(plat, sp);
        }
    }

    public void shareToWechatMoments() {
        if (!isWechatAvilible()) {
            ToastUtils.showShort("微信客户端未安装");
        } else {
            Platform plat = ShareSDK.getPlatform("WechatMoments");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(mShareBuilder.title);
            sp.setText(mShareBuilder.content);
            sp.setUrl(mShareBuilder.clickLink);
            sp.setImageUrl(mShareBuilder.imgUrl);
            if (mShareBuilder.bitmap != null) {
                sp.setImageData(mShareBuilder.bitmap);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            startShare(plat, sp);
        }
    }

    public void shareToWechatFavorite() {
        if (!isWechatAvilible()) {
            ToastUtils.showShort("微信客户端未安装");
        } else {
            Platform plat = ShareSDK.getPlatform("WechatFavorite");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(mShareBuilder.title);
            sp.setText(mShareBuilder.content);
            sp.setUrl(mShareBuilder.clickLink);
            sp.setImageUrl(mShareBuilder.imgUrl);
            if (mShareBuilder.bitmap != null) {
                sp.setImageData(mShareBuilder.bitmap);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            startShare(plat, sp);
        }
    }

    /**
     * QQ receives the link through setTitleUrl rather than setUrl, and only the image URL is
     * passed, so images given as File, resource id, Bitmap or bytes are not sent here.
     */
    public void shareToQQ() {
        if (!isQQAvilible()) {
            ToastUtils.showShort("QQ客户端未安装");
        } else {
            Platform plat = ShareSDK.getPlatform("QQ");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(mShareBuilder.title);
            sp.setTitleUrl(mShareBuilder.clickLink);
            sp.setText(mShareBuilder.content);
            sp.setImageUrl(mShareBuilder.imgUrl);
            startShare(plat, sp);
        }
    }

    public void shareToQZone() {
        if (!isQQAvilible()) {
            ToastUtils.showShort("QQ客户端未安装");
        } else {
            Platform plat = ShareSDK.getPlatform("QZone");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(mShareBuilder.title);
            sp.setTitleUrl(mShareBuilder.clickLink);
            sp.setText(mShareBuilder.content);
            sp.setImageUrl(mShareBuilder.imgUrl);
            // QZone gets the same fields as QQ plus a fixed site label and site URL that do not
            // come from the builder.
            sp.setSite("Example英语");
            sp.setSiteUrl("http://app.example/webapp/");
            startShare(plat, sp);
        }
    }

    public void shareSina() {
        if (!isSinaAvilible()) {
            ToastUtils.showShort("微博客户端未安装");
        } else {
            // Weibo receives only the text and the image URL; the builder's title and link are not
            // used.
            Platform plat = ShareSDK.getPlatform("SinaWeibo");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText(mShareBuilder.content);
            sp.setImageUrl(mShareBuilder.imgUrl);
            startShare(plat, sp);
        }
    }

    /**
     * Public, so callers can pass their own params, but the listener is still taken from the
     * static builder; a null listener falls back to DEFAULT_LISTENER.
     */
    public void startShare(Platform plat, Platform.ShareParams sp) {
        if (mShareBuilder.listener == null) {
            plat.setPlatformActionListener(DEFAULT_LISTENER);
        } else {
            plat.setPlatformActionListener(mShareBuilder.listener);
        }
        plat.share(sp);
    }

    public static ShareBuilder from(FragmentActivity activity) {
        // The new MobShare is reachable afterwards only through the builder's share field, which
        // showShare() uses to open the dialog.
        MobShare message = new MobShare(activity);
        mShareBuilder = new ShareBuilder(message);
        return mShareBuilder;
    }

    public void showDialog() {
        if (mActivity.get() != null) {
            ShareDialog dialog = ShareDialog.newInstance().setShareClickListener(new ShareDialog.SimpleShareClickListener() {
                @Override
                public void onWechatClick(ShareDialog dialog) {
                    shareToWechat();
                    dialog.dismiss();
                }

                @Override
                public void onWechatMoments(ShareDialog dialog) {
                    shareToWechatMoments();
                    dialog.dismiss();
                }

                @Override
                public void onQQClick(ShareDialog dialog) {
                    shareToQQ();
                    dialog.dismiss();
                }

                @Override
                public void onQZone(ShareDialog dialog) {
                    shareToQZone();
                    dialog.dismiss();
                }

                @Override
                public void onSinClick(ShareDialog dialog) {
                    shareSina();
                    dialog.dismiss();
                }

                @Override
                void onWechatFavorite(ShareDialog dialog) {
                    shareToWechatFavorite();
                    dialog.dismiss();
                }
            });
            // DialogFragment shows as a dialog by default, so this normally passes and the dialog
            // is added through the activity's support FragmentManager.
            if (dialog.getShowsDialog()) {
                dialog.show(mActivity.get().getSupportFragmentManager());
            }
        }
    }

    /**
     * Builds the options the dialog lists, at most three and in this order. Wechat and
     * WechatMoments are included only when their ShareSDK classes can be loaded, and
     * WechatFavorite is always added. The names given here are the ones SharePlatform compares
     * against the SDK constants.
     */
    public static List<SharePlatform> getPlatform() {
        ArrayList<SharePlatform> arrayList = new ArrayList<>();
        if (platformIsAvilible("cn.sharesdk.wechat.friends.Wechat")) {
            arrayList.add(new SharePlatform("微信好友", R.drawable.share_wechat, "Wechat"));
        }
        if (platformIsAvilible("cn.sharesdk.wechat.moments.WechatMoments")) {
            arrayList.add(new SharePlatform("微信朋友圈", R.drawable.share_moment, "WechatMoments"));
        }
        arrayList.add(new SharePlatform("微信收藏", R.drawable.share_collect, "WechatFavorite"));
        return arrayList;
    }

    //判断是否安装
    private static boolean platformIsAvilible(String url) {
        // Loading the class by name only tells whether that ShareSDK platform is packaged into the
        // app; it says nothing about whether the client app is installed on the device.
        try {
            Class.forName(url);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    //判断是否安装Wechat
    private boolean isWechatAvilible() {
        final PackageManager packageManager = BaseApplication.getApplication().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Scans the full list of installed packages on every share attempt and stops at the
            // first exact match; a null list counts as not installed.
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;

    }

    //判断是否安装QQ
    private boolean isQQAvilible() {
        final PackageManager packageManager = BaseApplication.getApplication().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                // Either the full or the lite QQ package counts as installed, compared without
                // regard to case.
                if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否安装sina
    private boolean isSinaAvilible() {
        final PackageManager packageManager = BaseApplication.getApplication().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used whenever the builder has no listener. It reports completion, error or cancellation as
     * short toasts, and on error also logs the throwable.
     */
    private static final PlatformActionListener DEFAULT_LISTENER = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.e(throwable.toString());
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("分享取消");
        }
    };
}
