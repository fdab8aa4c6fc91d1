/*
 * Gson model for one shared video post that is passed between screens as a Parcelable and shown as
 * a multi-type list row. The Parcel constructor and writeToParcel handle the same fields in the
 * same order, and CREATOR depends on that to rebuild an instance. The type value drives
 * isVertical, isTransverse and the row type. equals matches posts on id plus title.
 */
package com.example.administrator.crossingschool.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.crossingschool.R;
import com.google.gson.annotations.SerializedName;

/**
 * id, userId and videoUrl each accept an alternate JSON key (shareWorkId, starUserId, cideoUrl).
 * The other fields use the key named in their annotation or their own field name.
 */
public class FeedsEntity implements MultiItemEntity,Parcelable {

    //动态id
    @SerializedName(value = "id",alternate = {"shareWorkId"})
    public String id;

    //用户id
    @SerializedName(value = "userId",alternate = {"starUserId"})
    public String userId;

    //显示的用户名
    @SerializedName("userName")
    public String chineseName;
    //用户拼音名称
    @SerializedName("showName")
    public String englishName;

    //动态主题
    public String title;
    //课件id
    public String videoId;
    //视频路径
    @SerializedName(value = "videoUrl",alternate = {"cideoUrl"})
    public String videoUrl;
    //视频封面图
    @SerializedName("videoImg")
    public String videoAvatar;
    //浏览量
    @SerializedName("pageView")
    public String watchNum;
    //点赞数量
    public String likeNum;
    //分享数量
    public int shareNum;
    //排行榜名次
    @SerializedName("rownum")
    public String rankingNum;
    //头像
    @SerializedName("picImg")
    public String userAvatar;
    //战队--{blue、red}
    @SerializedName("faction")
    public String team;
    //等级
    public String achievementName;
    //等级颜色
    public int achievementColor;
    //第几条视频
    @SerializedName("shareWorkNum")
    public String number;
    //是否横竖屏—{vertical：竖屏、transverse：横屏}
    public String type;
    //审核状态
    public String auditStatus;
    //分享链接
    @SerializedName("playPath")
    public String shareUrl;
    //学时等级
    public String gradeName;

    //是否点赞
    public boolean islike;

    /**
     * Starts false and travels through the Parcel as a 1/0 byte next to islike.
     */
    public boolean visible = false;

    @Override
    public String toString() {
        return "FeedsEntity{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + chineseName + '\'' +
                ", englishName='" + englishName + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", title='" + title + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoAvatar='" + videoAvatar + '\'' +
                ", watchNum='" + watchNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", rankingNum='" + rankingNum + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", team='" + team + '\'' +
                ", achievementName='" + achievementName + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", number='" + number + '\'' +
                ", visible='" + visible + '\'' +
                '}';
    }

    public FeedsEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: strings, with shareNum read as an int
     * after likeNum, then the two booleans as bytes, then achievementColor. A field added to only
     * one side, or moved, shifts every later read.
     */
    protected FeedsEntity(Parcel in) {
        id = in.readString();
        userId = in.readString();
        chineseName = in.readString();
        englishName = in.readString();
        title = in.readString();
        videoId = in.readString();
        videoUrl = in.readString();
        videoAvatar = in.readString();
        watchNum = in.readString();
        likeNum = in.readString();
        shareNum = in.readInt();
        rankingNum = in.readString();
        userAvatar = in.readString();
        team = in.readString();
        achievementName = in.readString();
        number = in.readString();
        type = in.readString();
        shareUrl = in.readString();
        auditStatus = in.readString();
        gradeName = in.readString();
        // Any byte other than 0 means true, mirroring the 1/0 that writeToParcel writes.
        visible = in.readByte() != 0;
        islike = in.readByte() != 0;
        achievementColor = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild instances and typed arrays from
     * a Parcel.
     */
    public static final Creator<FeedsEntity> CREATOR = new Creator<FeedsEntity>() {
        @Override
        public FeedsEntity createFromParcel(Parcel in) {
            return new FeedsEntity(in);
        }

        @Override
        public FeedsEntity[] newArray(int size) {
            return new FeedsEntity[size];
        }
    };

    //获取小队图标
    public int getTeamIcon() {
        // blue and red map to their team drawables, and null or any other value gives -1, which is
        // not a valid resource id, so callers must check before loading it.
        return  "blue".equals(team) ? R.drawable.blue_team : "red".equals(team) ? R.drawable.red_team : -1;
    }

    //判断是否是竖屏
    public boolean isVertical() {
        return !TextUtils.isEmpty(type) && type.equals("vertical");
    }

    //判断是否是横屏
    public boolean isTransverse() {
        return !TextUtils.isEmpty(type) && type.equals("transverse");
    }

    @Override
    public int getItemType() {
        // Any type other than vertical, including null or an unknown value, gives row type 1, the
        // same as transverse.
        return isVertical() ? 0/*竖屏*/ : 1/*横屏*/;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FeedsEntity) {
            FeedsEntity entity = (FeedsEntity) obj;
            // TextUtils.equals treats two nulls as equal, so two posts with null id and null title
            // compare equal.
            return TextUtils.equals(entity.id, this.id) && TextUtils.equals(entity.title, this.title);
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(chineseName);
        dest.writeString(englishName);
        dest.writeString(title);
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(videoAvatar);
        dest.writeString(watchNum);
        dest.writeString(likeNum);
        dest.writeInt(shareNum);
        dest.writeString(rankingNum);
        dest.writeString(userAvatar);
        dest.writeString(team);
        dest.writeString(achievementName);
        dest.writeString(number);
        dest.writeString(type);
        dest.writeString(shareUrl);
        dest.writeString(auditStatus);
        dest.writeString(gradeName);
        // Booleans become single bytes, which the Parcel constructor reads back in this same
        // order.
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (islike ? 1 : 0));
        dest.writeInt(achievementColor);
    }
}
