/*
 * Robolectric tests that drive the app's Weex classroom flow against the backend kept by AppTest.
 * They cover five things: rendering a lesson page from an unzipped template, the tutoring
 * heartbeat, Weex event logging, downloading and unzipping a lesson template from the detail
 * screen, the daily gold reward and the class PK result shown on leaving a room. The template and
 * zip locations are set through throwaway DownloadUnzipAddressUtil instances and read back through
 * its static getters, so they are shared across tests. The download test saves both paths and
 * restores them in a finally block.
 */
package com.example.administrator.crossingschool.weex;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.NomalDetialActivity;
import com.example.administrator.crossingschool.weex.module.WeexForAndroidModule;
import com.example.administrator.crossingschool.weex.util.DownloadUnzipAddressUtil;
import com.example.administrator.crossingschool.weex.view.PKAllDialog;
import com.example.administrator.crossingschool.weex.weexui.WeexActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weex classroom page and its event bridge, lesson template download and unzip, gold and PK dialogs. */
public class WeexJobsTest extends AppTest {

    @Test
    public void classroomPageRendersSendsHeartbeatAndLogsWeexEvents() throws Exception {
        savedUser(1001);
        // An empty index.json is enough for the page to render, because the check below only
        // counts the views put into weex_container.
        File tpl = Files.createTempDirectory("tpl").toFile(); // the lesson's template, as unzipped
        Files.write(new File(tpl, "index.json").toPath(), "{}".getBytes());
        new DownloadUnzipAddressUtil().setTemplatePath(tpl.getPath());
        DownloadUnzipAddressUtil.setMobanPath("index.json");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeexActivity.startCalling(main, "Zoo Trip", "sc704", "小明", "704", 1001, 604, "r604", 2, 1, "red", 60, 60, 0, 0, 0, 1);
        // nextStarted gives the intent that startCalling fired from main, so the room activity is
        // built with the lesson's extras.
        WeexActivity w = Robolectric.buildActivity(WeexActivity.class, nextStarted(main)).setup().get();
        // A short advance lets the posted render work run before the container's child count is
        // read.
        advance(100);
        assertEquals(1, ((ViewGroup) w.findViewById(R.id.weex_container)).getChildCount());
        advance(61000); // tutoring (type 1) beats once a minute
        until("heartbeat", () -> backend.log.toString().contains("app/live/buxiHeartbeat"));
        // The module is called directly, as the page would call it. Its map argument is expected
        // to be logged under the fixed tag, and its toString gives {node=3}.
        new WeexForAndroidModule().receivedEventFromWeex("w_event_countDownDidEnd", Collections.singletonMap("node", "3"));
        assertEquals("{node=3}", ShadowLog.getLogsForTag("TAG object:111111111").get(0).msg);
    }

    @Test
    public void missingClassroomPageSaysTheCoursewareFailed() throws Exception {
        // The template folder is a new empty directory, so whatever page path is currently set
        // cannot be found in it. That gives the courseware failure toast even though the activity
        // gets no extras.
        new DownloadUnzipAddressUtil().setTemplatePath(Files.createTempDirectory("none").toString()); // no template unzipped
        Robolectric.buildActivity(WeexActivity.class).setup();
        advance(100);
        assertEquals("课件加载失败，请退出重试", lastToast());
    }

    @Test
    public void tutoringTemplateIsDownloadedAndUnzippedWhereThePageIsRead() throws Exception {
        File tmp = Files.createTempDirectory("tpl").toFile();
        // Both paths are saved before the temp ones are set, so the finally block can put them
        // back. Otherwise later tests would read this test's temp folders.
        String zip = DownloadUnzipAddressUtil.getZipPath(), tpl = DownloadUnzipAddressUtil.getTemplatePath();
        new DownloadUnzipAddressUtil().setZipPath(tmp + "/zip");
        new DownloadUnzipAddressUtil().setTemplatePath(tmp + "/tpl");
        try {
            savedUser(1001);
            Robolectric.buildActivity(NomalDetialActivity.class, new Intent().putExtra("courseId", 606).putExtra("kpointId", 706)
                    .putExtra("liveBroadcastType", 1).putExtra("TutoringAndReview", 0).putExtra("classname", "London Bridge")).setup();
            // The download is checked only by the files it leaves: the zip and the unzipped page,
            // both named from course id 606.
            until("unzipped", () -> new File(tmp, "tpl/606-1-oss/index.json").exists());
            assertTrue(new File(tmp, "zip/606-1-oss.zip").exists());
            assertEquals("606-1-oss/index.json", DownloadUnzipAddressUtil.getMobanPath()); // the page WeexActivity opens
        } finally {
            new DownloadUnzipAddressUtil().setZipPath(zip);
            new DownloadUnzipAddressUtil().setTemplatePath(tpl);
        }
    }

    /**
     * The test seeds a sign-in, three right answers and 30 heartbeats for user 1003, all at the
     * current time. It then clicks daohanglan and claims all tasks in the task dialog. The gold
     * dialog must show the gold_10 image, and ucoin must rise by exactly 10.
     */
    @Test
    public void dailyRewardShowsGoldAndPaysCoins() throws Exception {
        savedUser(1003);
        // Every seeded row uses this yyyy-MM-dd HH:mm:ss text of the current time, so it falls on
        // today's date.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject db = backend.state().db;
        db.getAsJsonArray("signs").add(row("userId", 1003, "time", now));
        // right is added after row because row would store the boolean true as the string "true".
        for (int i = 0; i < 3; i++) { JsonObject a = row("userId", 1003, "time", now, "kpointId", 703, "topicId", 900 + i); a.addProperty("right", true); db.getAsJsonArray("answers").add(a); }
        // The seeded db may lack a heartbeats array, so one is created before rows are added.
        // signs and answers are used as they are.
        if (!db.has("heartbeats")) db.add("heartbeats", new JsonArray());
        // Here userId is passed as the string "1003", so row stores it as a JSON string, unlike
        // the number 1003 in the other rows.
        for (int i = 0; i < 30; i++) db.getAsJsonArray("heartbeats").add(row("userId", "1003", "time", now));
        // The balance is read before the claim so the check is relative to the seeded coins.
        int coins = backend.state().user(1003).get("ucoin").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.daohanglan).performClick();
        until("task dialog", () -> shown(TaskDialog.class) != null);
        shown(TaskDialog.class).findViewById(R.id.dialog_task_all).performClick();
        until("gold", () -> shown(GoldDialog.class) != null);
        ImageView gold = shown(GoldDialog.class).findViewById(R.id.dialog_gold_image1);
        assertEquals(R.drawable.gold_10, shadowOf(gold.getDrawable()).getCreatedFromResId());
        assertEquals(coins + 10, backend.state().user(1003).get("ucoin").getAsInt());
    }

    /**
     * Builds a JSON object from alternating key and value arguments. Number values stay JSON
     * numbers; anything else becomes its String.valueOf text. For example, row("userId", 1003,
     * "time", now) gives {"userId":1003,"time":"<now>"}. An odd argument count throws
     * ArrayIndexOutOfBoundsException at the last key, and a non-String key throws
     * ClassCastException.
     */
    private static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /**
     * Pressing back ends the lesson. The PK dialog must then show bifen_1 for red, bifen_2 for
     * blue and the blue-win banner. Closing the dialog must start CourseCardActivity and finish
     * the room.
     */
    @Test
    public void classPkDialogShowsTeamScoresAndWinner() throws Exception {
        savedUser(1001);
        for (int t = 804; t < 806; t++) { // two right answers from the blue team against the seed's one red
            JsonObject a = row("userId", 1002, "kpointId", 701, "topicId", t, "time", "2024-01-01 19:20:00");
            a.addProperty("right", true);
            backend.state().db.getAsJsonArray("answers").add(a);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeexActivity.startCalling(main, "Farm Animals", "sc701", "小明", "701", 1001, 601, "r601", 2, 1, "red", 60, 60, 0, 0, 0, 0);
        WeexActivity w = Robolectric.buildActivity(WeexActivity.class, nextStarted(main)).setup().get();
        w.onBackPressed(); // leaving the room ends the lesson
        until("PK result", () -> shown(PKAllDialog.class) != null);
        PKAllDialog d = shown(PKAllDialog.class);
        assertEquals(R.drawable.bifen_1, res(d.findViewById(R.id.dialog_red_team)));
        assertEquals(R.drawable.bifen_2, res(d.findViewById(R.id.dialog_blue_team)));
        assertEquals(R.drawable.bifen_win_blue, res(d.findViewById(R.id.dialog_pk_all_team)));
        d.findViewById(R.id.dialog_pre_entry_close).performClick();
        assertEquals("com.example.administrator.crossingschool.my.CourseCardActivity", nextStarted(w).getComponent().getClassName());
        assertTrue(w.isFinishing());
    }

    /**
     * Two backs before the result arrives must still give only one PK dialog and a single
     * totalClassStudentData request. The extra second of advance leaves time for a duplicate to
     * appear.
     */
    @Test
    public void leavingTheRoomWithTwoBacksShowsOnePkResult() throws Exception {
        savedUser(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeexActivity.startCalling(main, "Farm Animals", "sc701", "小明", "701", 1001, 601, "r601", 2, 1, "red", 60, 60, 0, 0, 0, 0);
        WeexActivity w = Robolectric.buildActivity(WeexActivity.class, nextStarted(main)).setup().get();
        w.onBackPressed();
        w.onBackPressed(); // a second back before the result arrives
        until("PK result", () -> shown(PKAllDialog.class) != null);
        advance(1000);
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PKAllDialog).count());
        assertEquals(1, backend.log.stream().filter(l -> l.endsWith("userQuestion/totalClassStudentData")).count());
    }

    /**
     * Returns the resource id that the view's drawable was created from. It throws
     * ClassCastException if v is not an ImageView.
     */
    private static int res(android.view.View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
