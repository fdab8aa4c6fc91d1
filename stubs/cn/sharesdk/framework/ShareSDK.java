// Stand-in for ShareSDK (not served by any registry; no WeChat/QQ/Weibo client or share server here): platforms by name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        switch (name) {
            case Wechat.NAME:
                return new Wechat();
            case WechatMoments.NAME:
                return new WechatMoments();
            case WechatFavorite.NAME:
                return new WechatFavorite();
            default:
                return new Platform(name);
        }
    }
}
