// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): sharing and sign-in fail as without the client app.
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

    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(int action) {
        PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onError(this, action, new Throwable(name + " client is not installed"));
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
