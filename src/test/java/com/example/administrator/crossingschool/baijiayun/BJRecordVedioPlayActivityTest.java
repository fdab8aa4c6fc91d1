/*
 * Tests that the recorded-lesson player shows its title, sends the tutoring heartbeat after a
 * minute, and on destroy starts PushWatchTimeService, which stores the watch time. The playback
 * entity comes from the real RecordVideoApi call against the test backend and is passed in the
 * intent. Robolectric records the started service without running it, so the test builds the
 * service from that intent and calls startCommand itself.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.content.Intent;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.net.api.RecordVideoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.service.PushWatchTimeService;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recorded BaiJiaYun lesson: playback, the minute heartbeat, and the watch time handed to PushWatchTimeService on leaving. */
public class BJRecordVedioPlayActivityTest extends AppTest {
    @Test
    public void playbackReportsHeartbeatAndWatchTime() throws Exception {
        savedUser(1002);
        // 701, 601 and 2 match the kpointId, courseId and status put in the intent;
        // toBlocking().first() waits for the single response.
        RecordVideoEntity r = RetrofitClient.getInstance(RecordVideoApi.class, null)
                .getRecordVideoUrl(701, 1002, 601, 2, Utils.getToken(), Utils.getCurTimeLong()).toBlocking().first();
        Intent i = new Intent(ctx, BJRecordVedioPlayActivity.class).putExtra("entity", r.getEntity()).putExtra("title", "Farm Animals")
                .putExtra("courseId", 601).putExtra("kpointId", 701).putExtra("status", 2);
        ActivityController<BJRecordVedioPlayActivity> c = Robolectric.buildActivity(BJRecordVedioPlayActivity.class, i).setup();
        assertTrue(texts(c.get().findViewById(R.id.tv_title)).contains("Farm Animals"));
        // 61 s takes playback past one minute, so the minute heartbeat falls due.
        advance(61000);
        until("tutoring heartbeat", () -> backend.log.toString().contains("live/buxiHeartbeat"));
        c.pause().stop().destroy();
        // Destroying the activity must start PushWatchTimeService, and it must be the next service
        // started.
        Intent service = shadowOf(c.get()).getNextStartedService();
        assertEquals(PushWatchTimeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushWatchTimeService.class, service).create().startCommand(0, 1);
        // Returns on the first row for user 1002 and course 601 and needs at least 60 of the 61 s
        // advanced; later matching rows are not checked.
        until("watch time stored", () -> {
            for (JsonElement e : backend.state().db.getAsJsonArray("watched"))
                if (e.getAsJsonObject().get("userId").getAsInt() == 1002 && e.getAsJsonObject().get("courseId").getAsInt() == 601)
                    return e.getAsJsonObject().get("seconds").getAsInt() >= 60;
            return false;
        });
    }
}
