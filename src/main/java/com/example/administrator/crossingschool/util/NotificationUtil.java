/*
 * Checks whether this app may post notifications and, if not, shows a two-button prompt whose
 * confirm action opens the app's page in system settings.
 */
package com.example.administrator.crossingschool.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {

    /** When notifications are off, offers to open this app's settings page to turn them on. */
    public static void getNotificationPermission(final Context context) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return;
        // A one-slot array lets the click lambda reach the dialog that the same call returns; a
        // plain local would not yet be assigned when the lambda is created.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = DialogUtil.showDoubleButtonDialog(context, "提示", "通知权限未开启，是否前往设置？", v -> {
            dialog[0].dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });
    }
}
