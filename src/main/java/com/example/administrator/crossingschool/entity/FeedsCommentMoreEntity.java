/*
 * Builds a list row that sits under a comment and links back to it by position, id and object, and
 * gives a fixed item type to a multi-type adapter.
 */
package com.example.administrator.crossingschool.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The "expand/collapse replies" row placed after a comment that has replies. */
public class FeedsCommentMoreEntity implements MultiItemEntity {
    public int position;
    public String commentId;
    public FeedsCommentEntity commentEntity;
    /**
     * valueOf leaves this false, and nothing here sets it to true.
     */
    public boolean hasRequestReply;

    public static FeedsCommentMoreEntity valueOf(int position, String commentId, FeedsCommentEntity parent) {
        FeedsCommentMoreEntity e = new FeedsCommentMoreEntity();
        e.position = position;
        e.commentId = commentId;
        e.commentEntity = parent;
        return e;
    }

    /**
     * The constant 2 must match the type the adapter registers for this row's layout.
     */
    @Override
    public int getItemType() { return 2; }
}
