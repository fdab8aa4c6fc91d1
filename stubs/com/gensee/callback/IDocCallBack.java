// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): document callbacks (only the join confirmation is fired).
package com.gensee.callback;

public interface IDocCallBack {
    void onDocJoinConfirm(boolean success);
}
