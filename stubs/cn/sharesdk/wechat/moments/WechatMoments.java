// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): WeChat moments.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
