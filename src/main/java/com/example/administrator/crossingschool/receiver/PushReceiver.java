/*
 * Receives broadcasts from the push SDK and branches on the intent action. Registration and
 * custom-message broadcasts are only logged. A received notification has its title, alert text and
 * extras read and logged. An opened notification starts NewsActivity with the same extras, but
 * only if the extras string parses as JSON. Any other action is logged as unhandled.
 */
package com.example.administrator.crossingschool.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.administrator.crossingschool.ui.activity.myactivity.NewsActivity;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = "TAG";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is looked up on the first broadcast this receiver instance
        // handles and kept for later calls.
        if (nm == null)
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());
        // Each comparison puts the constant first, so an intent with a null action reaches the
        // final else branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.e(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e(TAG, "接受到推送下来的通知");

            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "用户点击打开了通知");

            openNotification(context, bundle);
        } else {
            Log.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Reads the three extras keys the SDK attaches to a displayed notification and only logs them.
     * A missing key gives null, which is logged as the text "null".
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.e(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.e(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e(TAG, "extras : " + extras);
    }

    /**
     * The JSON parse acts only as a gate. If constructing the JSONObject throws for any reason,
     * the error is logged and no activity starts. The optString result is not kept.
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            extrasJson.optString("myKey");
        } catch (Exception e) {
            Log.e(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }

        // The whole incoming bundle is copied onto the new intent, so NewsActivity sees the same
        // SDK extras keys. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no
        // activity task to start into.
        Intent mIntent = new Intent(context, NewsActivity.class);
        mIntent.putExtras(bundle);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

}
