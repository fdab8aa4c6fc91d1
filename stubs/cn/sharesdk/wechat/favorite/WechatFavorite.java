// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): WeChat favourites.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
