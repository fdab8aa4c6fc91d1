// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): task result callback.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ok, int code, String msg);
}
