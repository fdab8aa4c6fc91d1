// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): sharing and sign-in fail as without the client app,
// but for WeChat when this machine has a WeChat account set (-Dwechat.account=<openid>,<nickname>, as a phone with WeChat signed in hands them over).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.data.containsKey("token");
    }

    /**
     * removeCookie is ignored here and only the stored account data is cleared, whereas the real
     * ShareSDK also drops the platform's cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    public void showUser(String account) {
        String[] wx = wechatAccount();
        if (wx != null) {
            db.data.put("openid", wx[0]);
            db.data.put("userID", wx[0]);
            db.data.put("nickname", wx[1]);
            db.data.put("token", "wx-" + wx[0]);
        }
        answer(ACTION_USER_INFOR, wx);
    }

    /**
     * params are never read: the result depends only on the wechat.account property, whereas the
     * real ShareSDK hands them to the platform's app or API.
     */
    public void share(ShareParams params) {
        answer(ACTION_SHARE, wechatAccount());
    }

    /** The WeChat account set for this machine (openid, nickname), or null: none set, or not a WeChat platform. */
    private String[] wechatAccount() {
        String a = System.getProperty("wechat.account", "");
        return name.startsWith("Wechat") && a.contains(",") ? a.split(",", 2) : null;
    }

    private void answer(int action, String[] account) {
        PlatformActionListener l = listener;
        HashMap<String, Object> res = new HashMap<>(db.data);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (account != null) l.onComplete(this, action, res);
            else l.onError(this, action, new Throwable(name + " client is not installed"));
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int type) {
            params.put("shareType", type);
        }

        public void setTitle(String v) {
            params.put("title", v);
        }

        public void setTitleUrl(String v) {
            params.put("titleUrl", v);
        }

        public void setText(String v) {
            params.put("text", v);
        }

        public void setUrl(String v) {
            params.put("url", v);
        }

        public void setImageUrl(String v) {
            params.put("imageUrl", v);
        }

        public void setImagePath(String v) {
            params.put("imagePath", v);
        }

        public void setImageArray(String[] v) {
            params.put("imageArray", v);
        }

        public void setImageData(Bitmap v) {
            params.put("imageData", v);
        }

        public void setSite(String v) {
            params.put("site", v);
        }

        public void setSiteUrl(String v) {
            params.put("siteUrl", v);
        }
    }
}
