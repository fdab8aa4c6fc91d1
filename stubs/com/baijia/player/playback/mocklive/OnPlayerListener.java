// Stand-in for the BaiJiaYun playback SDK (com.baijia.player, not served by any registry): playback player callbacks.
package com.baijia.player.playback.mocklive;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerListener {
    void onVideoInfoInitialized(BJPlayerView view, long duration, HttpException e);

    void onError(BJPlayerView view, int code);

    void onUpdatePosition(BJPlayerView view, int position);

    void onVideoPrepared(BJPlayerView view);

    void onPause(BJPlayerView view);

    void onPlay(BJPlayerView view);

    void onSeekComplete(BJPlayerView view, int position);

    void onPlayCompleted(BJPlayerView view, VideoItem video, SectionItem section);

    void onSpeedUp(BJPlayerView view, float speed);

    void onVideoDefinition(BJPlayerView view, int definition);
}
