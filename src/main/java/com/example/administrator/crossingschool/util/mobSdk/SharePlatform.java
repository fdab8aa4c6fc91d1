/*
 * One share target for the dialog, holding a display label, a drawable resource id and a ShareSDK
 * platform name. Its checks compare that name with the NAME constants of the SDK platform classes.
 */
package com.example.administrator.crossingschool.util.mobSdk;

import android.support.annotation.DrawableRes;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class SharePlatform {
    String label;
    @DrawableRes
    int icon;
    String name;

    public SharePlatform(String label, int icon, String name) {
        this.label = label;
        this.icon = icon;
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isWechat() {
        // MobShare.getPlatform passes literal names, so a match depends on each constant holding
        // the same string; name must be non-null because equals is called on it.
        return name.equals(Wechat.NAME);
    }

    public boolean isWechatMoments() {
        return name.equals(WechatMoments.NAME);
    }

    public boolean WechatFavorite() {
        return name.equals(WechatFavorite.NAME);
    }
}
