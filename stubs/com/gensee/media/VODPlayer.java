// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): a recording initialises and plays from position 0 (no media stream here, so its length is 0).
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer {
    public interface OnVodPlayListener {
        void onInit(int errCode, boolean isRecord, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPosition(int pos);

        void onVideoSize(int w, int h, int degree);

        void onPageSize(int pageNumber, int w, int h);

        void onSeek(int pos);

        void onAudioLevel(int level);

        void onError(int error);

        void onPlayPause();

        void onPlayResume();

        void onVideoStart();

        void onDocInfo(List<DocInfo> docInfos);

        void onCaching(boolean caching);

        void onChat(List<ChatMsg> msgs);

        void onChatCensor(String type, String id);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private boolean playing;

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void play(String vodIdOrLocalPath, OnVodPlayListener l, String password, boolean isAutoSync) {
        listener = l;
        playing = true;
        main.post(() -> {
            if (listener == null) return;
            listener.onInit(0, true, 0, new ArrayList<DocInfo>());
            listener.onVideoStart();
            listener.onPosition(0);
        });
    }

    /** Returns whether a playing recording was stopped. */
    public boolean stop() {
        boolean was = playing;
        playing = false;
        return was;
    }

    public void pause() {
        playing = false;
        main.post(() -> {
            if (listener != null) listener.onPlayPause();
        });
    }

    public void resume() {
        playing = true;
        main.post(() -> {
            if (listener != null) listener.onPlayResume();
        });
    }

    public void seekTo(int pos) {
        main.post(() -> {
            if (listener != null) listener.onSeek(pos);
        });
    }

    public void release() {
        playing = false;
        listener = null;
    }
}
