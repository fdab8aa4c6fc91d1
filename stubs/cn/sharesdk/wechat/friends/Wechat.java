// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): WeChat friends.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
