/*
 * Sends the broadcast the push SDK uses when a notification is opened and checks which screen the
 * app starts from it: a JSON extra opens NewsActivity with the alert text passed on, and a
 * non-JSON extra starts nothing.
 */
package com.example.administrator.crossingschool.receiver;

import android.app.Application;
import android.content.Intent;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.ui.activity.myactivity.NewsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening a push notification (the broadcast the push SDK sends) opens the news screen. */
public class PushReceiverTest extends AppTest {
    private Intent opened(String extra) {
        // setPackage limits delivery to the app's own receivers, and the category matches the
        // app's package name.
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(ctx.getPackageName())
                .setPackage(ctx.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.ALERT", "新消息"));
        advance(100);
        // getNextStartedActivity returns null when the receiver started no activity, which the
        // second assertion relies on.
        return shadowOf((Application) ctx).getNextStartedActivity();
    }

    @Test
    public void openedNotificationShowsNewsOnlyForJsonExtras() {
        Intent i = opened("{\"type\":\"news\"}");
        assertEquals(NewsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("新消息", i.getStringExtra("cn.jpush.android.ALERT"));
        assertNull(opened("not json"));
    }
}
