// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): vote/card callbacks.
package com.gensee.callback;

import com.gensee.card.Card;
import com.gensee.vote.VoteGroup;

public interface IVoteCallBack {
    void onVoteJoinConfirm(boolean success);

    void onVoteAdd(VoteGroup group);

    void onVoteDel(VoteGroup group);

    void onVotePublish(VoteGroup group);

    void onVotePublishResult(VoteGroup group);

    void onVoteSubmit(VoteGroup group);

    void onVoteDeadline(VoteGroup group);

    void onVotePostUrl(String url, long userId);

    void onCardPublish(Card card);

    void onCardResultPublish(int id, int total, int[] answers, int[] counts);

    void onCardSubmit(long userId, int[] answers);

    void onCardEnd();
}
