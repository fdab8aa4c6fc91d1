// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): initialisation.
package com.baijiahulian;

import android.app.Application;

public class BJVideoPlayerSDK {
    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
