/*
 * Gson model for one feed comment or reply that also serves as a node in the adapter library's
 * expandable list, where a top-level comment holds its replies as sub-items. getItemType and
 * getLevel both derive the row kind from parentId. addNewSubItem replaces the replies list and
 * addSubItem extends it.
 */
package com.example.administrator.crossingschool.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedsCommentEntity extends AbstractExpandableItem<MultiItemEntity>  implements MultiItemEntity {

    /**
     * Gson reads this from either pCommentId or PCommentId; a null, empty or "0" value marks a
     * top-level comment.
     */
    @SerializedName(value = "pCommentId", alternate = {"PCommentId"})
    //父评论的id
    public String parentId;

    //回复的id
    @SerializedName("commentId")
    public String id;
    //时间戳
    @SerializedName("addTime")
    public String time;
    //用户id
    @SerializedName("userId")
    public String userId;
    //名字
    @SerializedName("userName")
    public String name;
    //头像
    @SerializedName("picImg")
    public String avatar;
    //回复数目
    public int replyCount;
    //评论的内容
    @SerializedName("content")
    public String comment;

    @Override
    public String toString() {
        return "FeedsCommentEntity{" +
                "parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", replyCount='" + replyCount + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }

    /**
     * 清空已有子节点后替换为新的数据，没有子节点时直接设置
     *
     * @param newSubItems 新的数据
     */
    public void addNewSubItem(List<FeedsCommentEntity> newSubItems) {
        // Clearing and refilling keeps the same list object, so anything already holding it sees
        // the new replies; e.g. 3 replies followed by a call with 2 leaves 2. newSubItems must not
        // be null.
        if (hasSubItem()) {
            getSubItems().clear();
            getSubItems().addAll(newSubItems);
        } else {
            setSubItems(new ArrayList<>(newSubItems));
        }

    }

    /**
     * 在数组末尾添加
     *
     * @param newSubItems 新的数据
     */
    public void addSubItem(List<FeedsCommentEntity> newSubItems) {
        // Appends after the current replies, e.g. 3 existing plus 2 new gives 5; with no replies
        // yet, a copy of the input becomes the list.
        if (hasSubItem()) {
            getSubItems().addAll(newSubItems);
        } else {
            setSubItems(new ArrayList<>(newSubItems));
        }
    }

    /**
     * 获取子节点的数量
     *
     * @return 返回当前子节点的数量
     */
    public int getSubSize() {
        // Gives 0 when there are no replies yet, so callers need not null-check the sub-item list.
        return hasSubItem() ? getSubItems().size() : 0;
    }

    //一级评论为0，回复为1
    @Override
    public int getItemType() {
        // A null or empty parentId gives 0, "0" gives 0 and "15" gives 1; non-empty text must be
        // an integer, or Integer.valueOf throws NumberFormatException.
        return TextUtils.isEmpty(parentId) ? 0 : (Integer.valueOf(parentId) == 0 ? 0 : 1);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FeedsCommentEntity) {
            FeedsCommentEntity entity = (FeedsCommentEntity) obj;
            // Identity is the comment id alone, and the other object's id must be non-null.
            return entity.id.equals(this.id);
        }
        return false;
    }

    @Override
    public int getLevel() {
        // Same rule as getItemType, giving depth 0 for a top-level comment and 1 for a reply.
        return TextUtils.isEmpty(parentId) ? 0 : (Integer.valueOf(parentId) == 0 ? 0 : 1);
    }
}
