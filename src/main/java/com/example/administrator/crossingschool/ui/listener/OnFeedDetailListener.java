/*
 * Callbacks from the feed detail page to its host: five click events that pass the clicked view
 * and, except for back, the feed; and three comment calls that pass only ids and, when posting,
 * the text.
 */
package com.example.administrator.crossingschool.ui.listener;

import android.view.View;

import com.example.administrator.crossingschool.entity.FeedsEntity;

/** Clicks and comment actions on the feed detail page. */
public interface OnFeedDetailListener {
    void onBackClick(View view);

    void onUserClick(View view, FeedsEntity feed);

    void onLikeClick(View view, FeedsEntity feed);

    void onShareClick(View view, FeedsEntity feed);

    void onCommentClick(View view, FeedsEntity feed);

    void addNewComment(String feedId, String content);

    /**
     * commentId identifies the comment being answered, while feedId still names the feed it
     * belongs to.
     */
    void addReplyComment(String feedId, String commentId, String content);

    void loadReplyComment(String commentId);
}
