// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): player view callbacks.
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerViewListener {
    default void onVideoInfoInitialized(BJPlayerView view, HttpException e) {}

    default void onPlayCompleted(BJPlayerView view, VideoItem video, SectionItem section) {}

    default void onPause(BJPlayerView view) {}

    default void onPlay(BJPlayerView view) {}

    default void onSeekComplete(BJPlayerView view, int position) {}

    default void onUpdatePosition(BJPlayerView view, int position) {}

    default void onSpeedUp(BJPlayerView view, float speed) {}

    default String getVideoTokenWhenInvalid() { return null; }

    default void onError(BJPlayerView view, int code) {}

    default void onVideoDefinition(BJPlayerView view, int definition) {}

    default void onVideoPrepared(BJPlayerView view) {}

    default void onCaton(BJPlayerView view) {}
}
