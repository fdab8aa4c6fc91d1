// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the video surface (an empty view).
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.view.View;

public class LPVideoView extends View {
    public LPVideoView(Context context) {
        super(context);
    }
}
