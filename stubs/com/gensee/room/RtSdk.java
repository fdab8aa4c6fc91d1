// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): vote submits are accepted, the document module joins once a doc view is set.
package com.gensee.room;

import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IDocCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.vote.VoteGroup;

public class RtSdk {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IDocCallBack docCallback;
    private IVoteCallBack voteCallback;

    public void setDocCallback(IDocCallBack callback) {
        docCallback = callback;
    }

    public void setVoteCallback(IVoteCallBack callback) {
        voteCallback = callback;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        if (docView != null) {
            main.post(() -> {
                if (docCallback != null) docCallback.onDocJoinConfirm(true);
            });
        }
    }

    public void voteSubmit(VoteGroup group, OnTaskRet ret) {
        main.post(() -> {
            if (voteCallback != null) voteCallback.onVoteSubmit(group);
            done(ret);
        });
    }

    public void audioOpenSpeaker(OnTaskRet ret) {
        done(ret);
    }

    public void audioCloseSpeaker(OnTaskRet ret) {
        done(ret);
    }

    private static void done(OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(true, 0, null);
    }
}
