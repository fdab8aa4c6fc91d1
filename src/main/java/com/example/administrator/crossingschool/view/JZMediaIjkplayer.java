package com.example.administrator.crossingschool.view;

import cn.jzvd.JZMediaSystem;

/**
 * The app's JiaoZi media engine. It was built on ijkplayer, which is not available here; it plays
 * through android.media.MediaPlayer (JiaoZi's system engine).
 */
public class JZMediaIjkplayer extends JZMediaSystem {
}
