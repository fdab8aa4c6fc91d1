/*
 * Walks the course screens on a 400 × 3000 dp screen, tall enough for long lists to lay out more
 * rows than a phone would. all() and withText() search a view tree depth-first, start() builds an
 * activity through setup, opened() waits for the next started intent that names a component, and
 * detail() builds the intent NomalDetialActivity is started with. Tests chain screens by taking
 * the intent one screen starts and building the next activity from it. Voice clips are checked
 * through replays(), which runs the same tap sequence on each page that has a teacher_talk view.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tutoring list, theme weeks, week courses, preview, live detail, sign-in, classroom entry, teacher, guide, test download. */
@Config(qualifiers = "w400dp-h3000dp")
public class CourseDetailJobsTest extends AppTest {
    /**
     * Adds v before its children, so matches come in layout order; every row of a list that reuses
     * one id is collected. out is returned so the call can be used inline.
     */
    static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    static View withText(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches its plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        // Null when no TextView in the tree has exactly this text.
        return null;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /**
     * A one-element array lets the lambda hand back the intent; an intent without a component does
     * not end the wait.
     */
    static Intent opened(Activity a) throws Exception {
        final Intent[] i = new Intent[1];
        until("a screen opens", () -> (i[0] = nextStarted(a)) != null && i[0].getComponent() != null);
        return i[0];
    }

    /**
     * kpointId is always 0 here; a test that needs another value calls putExtra again afterwards,
     * which replaces the key, as zegoTutoringRoomJoins does with 706.
     */
    static Intent detail(int courseId, int lbt, int tr) {
        return new Intent().putExtra("courseId", courseId).putExtra("kpointId", 0).putExtra("liveBroadcastType", lbt).putExtra("TutoringAndReview", tr);
    }

    @Test
    public void tutoringListPlaysZegoLessonInRoom() throws Exception {
        savedUser(1001);
        TutorialActivity a = start(TutorialActivity.class, new Intent());
        until("list", () -> texts(a.getWindow().getDecorView()).contains("London Bridge"));
        List<View> rows = all(a.getWindow().getDecorView(), R.id.home_recycle_relativelayout1, new ArrayList<>());
        // The last row of the tutoring list is expected to be the lesson with knowledge point 706.
        rows.get(rows.size() - 1).performClick();
        Intent i = opened(a);
        assertEquals(NomalDetialActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(706, i.getIntExtra("kpointId", 0));
    }

    @Test
    public void themeWeeksOpenWeekCoursesAndPreview() throws Exception {
        savedUser(1001);
        WeekListActivity w = start(WeekListActivity.class, new Intent().putExtra("themeId", 31).putExtra("memberType", "pt"));
        until("weeks", () -> texts(w.getWindow().getDecorView()).contains("第一周 农场动物"));
        WebView detail = w.findViewById(R.id.detialWebview);
        // The theme description is loaded as HTML data, so it is read from the last
        // loadDataWithBaseURL rather than from a URL.
        assertEquals("认识常见动物的英文名称与习性。", shadowOf(detail).getLastLoadDataWithBaseURL().data);
        // The first week image is expected to open week 41.
        all(w.getWindow().getDecorView(), R.id.iv_week_image, new ArrayList<>()).get(0).performClick();
        Intent i = opened(w);
        assertEquals(41, i.getIntExtra("weekId", 0));
        CourseListActivity c = start(CourseListActivity.class, i);
        until("courses", () -> texts(c.getWindow().getDecorView()).contains("Zoo Trip"));
        String t = texts(c.getWindow().getDecorView());
        // The message argument prints the whole screen text if either label is missing.
        assertTrue(t, t.contains("进入复习") && t.contains("进入预告"));
        View preview = withText(c.getWindow().getDecorView(), "进入预告");
        preview.performClick();
        Intent p = opened(c);
        assertEquals(604, p.getIntExtra("courseId", 0));
        PreViewCourseActivity pv = start(PreViewCourseActivity.class, p);
        WebView web = pv.findViewById(R.id.preWebView);
        // Waits for the first loadUrl call, then checks only that the course id 604 appears in the
        // URL.
        until("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("604"));
    }

    @Test
    public void weekCourseOnAirOpensWithoutTheKnowledgePointOfTheCourseBefore() throws Exception {
        savedUser(1001);
        CourseListActivity c = start(CourseListActivity.class, new Intent().putExtra("weekId", 42));
        until("courses", () -> texts(c.getWindow().getDecorView()).contains("进入直播"));
        Intent[] d = new Intent[1];
        withText(c.getWindow().getDecorView(), "进入补习").performClick(); // Forest Friends, knowledge point 702
        // The tutoring click must yield knowledge point 702 before the live course is clicked.
        until("tutoring detail", () -> (d[0] = nextStarted(c)) != null && d[0].getIntExtra("kpointId", 0) == 702);
        withText(c.getWindow().getDecorView(), "进入直播").performClick(); // Phonics: Short a
        until("live detail", () -> (d[0] = nextStarted(c)) != null && d[0].getIntExtra("courseId", 0) == 603);
        // The live course's intent must not carry 702, so a knowledge point chosen for one course
        // does not follow into the next click.
        org.junit.Assert.assertNotEquals(702, d[0].getIntExtra("kpointId", 0));
    }

    @Test
    public void liveDetailShowsCourseAndTeacherOpensProfile() throws Exception {
        savedUser(1001);
        // Course 603, liveBroadcastType 0, TutoringAndReview 1.
        NomalDetialActivity d = start(NomalDetialActivity.class, detail(603, 0, 1));
        until("detail", () -> texts(d.getWindow().getDecorView()).contains("Phonics: Short a"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("Ben"));
        d.findViewById(R.id.teacher_header).performClick();
        Intent t = opened(d);
        // The header opens the profile of 603's teacher, 202; the profile below is opened directly
        // for a different teacher, 201.
        assertEquals(202, t.getIntExtra("teacherId", 0));
        TeacherInfoActivity ti = start(TeacherInfoActivity.class, new Intent().putExtra("teacherId", 201));
        until("teacher", () -> texts(ti.getWindow().getDecorView()).contains("Amy"));
        assertEquals(View.VISIBLE, ti.findViewById(R.id.teacher_talk).getVisibility());
        // The label is whole seconds by integer division, so a clip of 1500 ms would read "1s".
        until("voice clip prepared", () -> (CLIP_MS / 1000 + "s").equals(((android.widget.TextView) ti.findViewById(R.id.teacher_talk)).getText().toString()));
    }

    @Test
    public void voiceClipsPlayAgainAfterEndAndStop() throws Exception {
        // Every data source reports a 1000 ms duration with no preparation delay, so each clip
        // lasts one second and its label reads "1s".
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        savedUser(1001);
        // Both pages that carry a teacher_talk clip must pass the same sequence.
        replays(Robolectric.buildActivity(TeacherInfoActivity.class, new Intent().putExtra("teacherId", 201)).setup());
        replays(Robolectric.buildActivity(NomalDetialActivity.class, detail(603, 0, 1)).setup());
    }

    /** Plays the clip to its end, plays it again for its length, stops it, plays it once more, leaves the page while it plays, and back there plays it with one tap. */
    static void replays(org.robolectric.android.controller.ActivityController<? extends Activity> c) throws Exception {
        Activity a = c.get();
        TextView talk = a.findViewById(R.id.teacher_talk);
        until("clip", () -> "1s".contentEquals(talk.getText()));
        talk.performClick();
        // 1500 ms is longer than the 1000 ms clip, so the first play has ended before the next
        // tap.
        advance(1500);
        talk.performClick();
        advance(900);
        // After 900 ms the replay is still inside its one second; the animated drawable at
        // compound index 2 (the right side) shows it is playing.
        assertTrue("plays its length again", talk.getCompoundDrawables()[2] instanceof android.graphics.drawable.AnimationDrawable);
        // This tap stops the clip, and the tap after the 100 ms advance must start it again.
        talk.performClick();
        advance(100);
        talk.performClick();
        assertTrue(talk.getCompoundDrawables()[2] instanceof android.graphics.drawable.AnimationDrawable);
        // Pausing and stopping, then restarting and resuming, leaves the page while the clip plays
        // and comes back to it.
        c.pause().stop().restart().resume();
        advance(100);
        talk.performClick();
        assertTrue("one tap plays it after the page was left", talk.getCompoundDrawables()[2] instanceof android.graphics.drawable.AnimationDrawable);
    }

    @Test
    public void memberSignsInAndEntersBaijiayunRoom() throws Exception {
        Activity d = signIn(1002);
        // After signing in, the button must read as signed in.
        until("button", () -> "已签到".contentEquals(((TextView) d.findViewById(R.id.btn_sign)).getText()));
        d.findViewById(R.id.getIntoCourse).performClick();
        // Entering the room first shows the camp dialog; choosing "fighting" leads on to
        // BJLiveActivity.
        until("camp dialog", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "fighting") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "fighting").performClick();
        assertEquals(com.example.administrator.crossingschool.baijiayun.BJLiveActivity.class.getName(), opened(d).getComponent().getClassName());
    }

    @Test
    public void userWithNoTeamEntersZegoLessonAndBackLeaves() throws Exception {
        member(1003);
        savedUser(1003); // no team: joinRoomDialog opens the classroom with no lesson in the intent
        lessonBegan(604, 0); // zego, ends in days
        NomalDetialActivity d = start(NomalDetialActivity.class, detail(604, 0, 1));
        until("detail", () -> texts(d.getWindow().getDecorView()).contains("Zoo Trip"));
        // With no team, the tap leads straight to WeexActivity; no camp dialog is clicked here.
        d.findViewById(R.id.getIntoCourse).performClick();
        Intent i = opened(d);
        assertEquals(com.example.administrator.crossingschool.weex.weexui.WeexActivity.class.getName(), i.getComponent().getClassName());
        com.example.administrator.crossingschool.weex.weexui.WeexActivity w = start(com.example.administrator.crossingschool.weex.weexui.WeexActivity.class, i);
        // Back in the Weex classroom must finish it.
        w.onBackPressed();
        assertTrue(w.isFinishing());
    }

    @Test
    public void nonMemberIsRefusedTheClassroom() throws Exception {
        savedUser(1001);
        NomalDetialActivity d = start(NomalDetialActivity.class, detail(603, 0, 1));
        until("detail", () -> texts(d.getWindow().getDecorView()).contains("Phonics: Short a"));
        d.findViewById(R.id.getIntoCourse).performClick();
        // User 1001 gets the non-member refusal instead of entering the room.
        until("refusal", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还不是会员"));
    }

    @Test
    public void zegoTutoringRoomJoins() throws Exception {
        savedUser(1001);
        com.example.administrator.crossingschool.Utils.TeamUtil.setUserTeam("red"); // as the home tab sets it from user 1001's faction
        // liveBroadcastType 1 and TutoringAndReview 0, with the knowledge point and class name
        // overriding the zero that detail() put in.
        NomalDetialActivity d = start(NomalDetialActivity.class, detail(606, 1, 0).putExtra("kpointId", 706).putExtra("classname", "London Bridge"));
        until("camp dialog", () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "fighting") != null);
        // The restudy request must already have been made by the time the camp dialog shows.
        assertTrue(backend.log.toString().contains("app/course/restudy"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "fighting").performClick();
        Intent i = opened(d);
        assertEquals(com.example.administrator.crossingschool.weex.weexui.WeexActivity.class.getName(), i.getComponent().getClassName());
        // The classroom intent carries the saved user's name and the team set above.
        assertEquals("王小明", i.getStringExtra("userName"));
        assertEquals("red", i.getStringExtra("faction"));
    }

    @Test
    public void testDownloadIsQueuedInThePublicDownloadsFolder() throws Exception {
        savedUser(1001);
        NomalDetialActivity d = start(NomalDetialActivity.class, detail(603, 0, 1));
        until("detail", () -> texts(d.getWindow().getDecorView()).contains("Phonics: Short a"));
        d.findViewById(R.id.send_log_button).performClick();
        org.robolectric.shadows.ShadowDownloadManager dm = shadowOf((android.app.DownloadManager) d.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued by the tap.
        assertEquals(1, dm.getRequestCount());
        android.app.DownloadManager.Request r = dm.getRequest(0);
        assertEquals("http://test.downloads.example/sample-L1.mp3", shadowOf(r).getUri().toString());
        // The file goes under the public Downloads folder, in the app's package directory followed
        // by yunli/duxueyuandexiazai.
        assertTrue(shadowOf(r).getDestination().getPath().endsWith(android.os.Environment.DIRECTORY_DOWNLOADS + "/" + ctx.getPackageName() + "/yunli/duxueyuandexiazai"));
    }

    @Test
    public void guidePagesLoad() throws Exception {
        savedUser(1001);
        CompassActivity c = start(CompassActivity.class, new Intent());
        until("guide", () -> {
            // The guide can hold several wv_content pages; the wait ends when the first of them
            // has loaded a URL.
            List<View> webs = all(c.getWindow().getDecorView(), R.id.wv_content, new ArrayList<>());
            return !webs.isEmpty() && shadowOf((WebView) webs.get(0)).getLastLoadedUrl() != null;
        });
    }
}
