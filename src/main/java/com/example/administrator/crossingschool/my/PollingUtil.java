package com.example.administrator.crossingschool.my;

import android.os.Handler;

/** Runs periodic tasks on the given handler's thread (the live room only creates it). */
public class PollingUtil {
    private final Handler handler;

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }
}
