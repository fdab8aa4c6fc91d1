/*
 * Fluent holder for share content. Each setter stores a value in a package-private field and
 * returns this. MobShare's share methods read those fields, and showShare() opens the owning
 * MobShare's dialog. Fields left unset stay null and are passed to ShareSDK as null.
 */
package com.example.administrator.crossingschool.util.mobSdk;

import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;

import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.util.ImageUtils;

import java.io.File;

public class ShareBuilder {
    MobShare share;
    String clickLink;
    String title;
    String content;

    PlatformActionListener listener;
    String imgUrl;
    Bitmap bitmap;

    public ShareBuilder(MobShare share) {
        this.share = share;
    }

    /**
     * 分享的图片
     *
     * @param image 图片地址、索引,Integer/String/Bitmap/File/bytes[]
     */
    public ShareBuilder setImage(Object image) {
        // A String goes to imgUrl, and every other accepted type is converted into bitmap. Any
        // other type, including null (which fails every instanceof test), throws
        // IllegalArgumentException.
        if (image instanceof String) {
            imgUrl = (String) image;
        } else if (image instanceof File) {
            bitmap = ImageUtils.getBitmap((File) image);
        } else if (image instanceof Integer) {
            // An Integer is treated as a drawable resource id and loaded through the application's
            // resources.
            bitmap = ImageUtils.drawable2Bitmap(BaseApplication.getApplication().getResources().getDrawable((int) image));
        } else if (image instanceof Bitmap) {
            bitmap = (Bitmap) image;
        } else if (image instanceof byte[]) {
            bitmap = ImageUtils.bytes2Bitmap((byte[]) image);
        } else {
            throw new IllegalArgumentException("图片地址错误");
        }
        return this;
    }

    /**
     * 分享的链接
     *
     * @param url 分享的链接
     */
    public ShareBuilder setUrl(String url) {
        clickLink = url;
        return this;
    }

    /**
     * 分享的标题
     *
     * @param title 分享内容的标题
     */
    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 分享的内容
     *
     * @param content 分享内容的描述
     */
    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBuilder setListener(PlatformActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The builder should come from MobShare.from(). A builder constructed directly still opens the
     * dialog, but the share methods read the static builder that from() last stored, not this one.
     */
    public void showShare() {
        share.showDialog();
    }
}
