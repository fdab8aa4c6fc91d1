package com.example.administrator.crossingschool.soket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.crossingschool.util.SPKey;
import com.example.administrator.crossingschool.util.SPUtil;

/**
 * Records the socket notices (forced logout "login", mobile changed "modle", new honour "honor")
 * for MainActivity.onResume to act on. Between "STOP" and "START" (a live class is open) honour
 * notices are held and flagged when the class closes. An honour never replaces a pending logout.
 */
public class OfflineReceiver extends BroadcastReceiver {
    private static final String FLAG = "FORCE_OFFLINE";
    private boolean inLive;
    private boolean pendingHonor;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("STOP".equals(action)) {
            inLive = true;
        } else if ("START".equals(action)) {
            inLive = false;
            if (pendingHonor) {
                pendingHonor = false;
                flag(context, "honor");
            }
        } else if ("com.hardy.person.yiyiyun.FORCE_OFFLINE".equals(action)) {
            String type = intent.getStringExtra("type");
            if ("honor".equals(type) && inLive) {
                pendingHonor = true;
            } else {
                flag(context, type);
            }
        } else {
            Log.i("OfflineReceiver", "message: " + intent.getExtras());
        }
    }

    private void flag(Context context, String type) {
        boolean logoutPending = TextUtils.equals(SPUtil.getStringExtra(context, SPKey.FORCE_OFFLINE, "default"), FLAG)
                && !TextUtils.equals(SPUtil.getStringExtra(context, SPKey.TYPE, ""), "honor");
        if ("honor".equals(type) && logoutPending) return;
        SPUtil.putStringExtra(context, SPKey.FORCE_OFFLINE, FLAG);
        SPUtil.putStringExtra(context, SPKey.TYPE, type);
    }
}
