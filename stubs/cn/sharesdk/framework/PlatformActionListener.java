// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): action callbacks.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
