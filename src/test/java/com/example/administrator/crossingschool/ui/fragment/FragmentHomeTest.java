/*
 * Opens the main activity for a saved user, waits until the home tab shows that user's name as
 * held in the backend state, then checks the dashboard text and which screen each tap starts. home
 * must run first in every test, because it sets main, which first, opened and fragment all read.
 * all walks the whole view tree to collect each view with one id, since list rows repeat the same
 * ids. opened waits for the next started intent that has a component and returns the class name
 * after its last dot, which the tests compare with the expected screen.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab and what it opens. */
@Config(qualifiers = "w400dp-h3000dp")
public class FragmentHomeTest extends AppTest {
    /**
     * Set by home; every other helper reads it, so it is null until home has run.
     */
    MainActivity main;

    MainActivity home(int user) throws Exception {
        savedUser(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name is read from the backend's user record rather than written out, so the wait
        // ends only once the home data response has been bound to the view.
        until("home data", () -> texts(main.findViewById(R.id.tv_user_name)).contains(backend.state().user(user).get("userName").getAsString()));
        return main;
    }

    /**
     * Pre-order recursion: a view is added before its children, so index 0 is the first match in
     * tree order. For example, three replay rows give a list of size 3. out is returned so a call
     * can start with a new list inline.
     */
    static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    /**
     * get(0) throws if no view has the id, which fails the test at once.
     */
    View first(int id) { return all(main.getWindow().getDecorView(), id, new ArrayList<>()).get(0); }

    String opened() throws Exception {
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] i = new Intent[1];
        until("a screen opens", () -> (i[0] = nextStarted(main)) != null && i[0].getComponent() != null);
        // The greedy ".*\\." removes everything up to the last dot, so
        // ".ui.activity.PreViewCourseActivity" becomes "PreViewCourseActivity".
        return i[0].getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void dashboardShowsUserCardAndRows() throws Exception {
        home(1001);
        String t = texts(main.getWindow().getDecorView());
        assertTrue(t, t.contains("学习新星") && t.contains("推荐直播") && t.contains("精彩回放") && t.contains("Zoo Trip") && t.contains("Farm Animals"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_buxi_count).getVisibility());
        assertTrue(backend.log.toString().contains("api.portal.example home/data"));
    }

    /**
     * Returns the first FragmentHome held by the fragment manager, or null; the banner test calls
     * its click handler directly instead of touching the banner view.
     */
    FragmentHome fragment() {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentHome) return (FragmentHome) f;
        return null;
    }

    @Test
    public void liveBannerOpensPreviewAndResourceBannerOpensResource() throws Exception {
        home(1001);
        // The banner request must appear in the backend log, and a short advance follows, before
        // positions 0 and 1 are clicked.
        until("banner", () -> backend.log.toString().contains("home/banner"));
        advance(100);
        fragment().OnBannerClick(0);
        assertEquals("PreViewCourseActivity", opened());
        fragment().OnBannerClick(1);
        assertEquals("ResourseInfoActivity", opened());
    }

    @Test
    public void recommendedLiveOpensDetailAndPreviewCourseOpensPreview() throws Exception {
        home(1001);
        List<View> items = all(main.getWindow().getDecorView(), R.id.home_recycle_relativelayout, new ArrayList<>());
        items.get(0).performClick(); // Phonics: Short a, live now
        final Intent[] i = new Intent[1];
        until("detail", () -> (i[0] = nextStarted(main)) != null && i[0].getComponent() != null);
        // The first recommended row must carry course 603 and broadcast type 0, matching the
        // backend's live course.
        assertEquals(603, i[0].getIntExtra("courseId", 0));
        assertEquals(0, i[0].getIntExtra("liveBroadcastType", -1));
        items.get(1).performClick(); // Zoo Trip, preview
        assertEquals("PreViewCourseActivity", opened());
    }

    @Test
    public void replaysOpenZegoRoomOrBaijiayunPlayer() throws Exception {
        home(1001);
        List<View> items = all(main.getWindow().getDecorView(), R.id.home_recycle_relativelayout1, new ArrayList<>());
        // The backend data holds exactly three replay rows, so index 2 is the last one and index 0
        // the first.
        assertEquals(3, items.size());
        items.get(2).performClick(); // London Bridge, zego, missed
        final Intent[] i = new Intent[1];
        until("room", () -> (i[0] = nextStarted(main)) != null && i[0].getComponent() != null);
        assertEquals("NomalDetialActivity", i[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, i[0].getIntExtra("liveBroadcastType", -1));
        assertEquals(706, i[0].getIntExtra("kpointId", 0));
        items.get(0).performClick(); // Farm Animals, baijiayun, watched
        assertEquals("BJRecordVedioPlayActivity", opened());
    }

    @Test
    public void creditsMembershipAndTutoringOpenFromHome() throws Exception {
        home(1001);
        // Several views share recommend_image; only those with a click listener are tapped, so the
        // others are skipped.
        for (View v : all(main.getWindow().getDecorView(), R.id.recommend_image, new ArrayList<>())) if (v.hasOnClickListeners()) v.performClick();
        assertEquals("MyCreditsActivity", opened());
        main.findViewById(R.id.tv_join_member).performClick();
        assertEquals("member", nextStarted(main).getStringExtra("TYPE"));
        advance(10); // ButterKnife's debounce re-enables clicks on the next loop
        main.findViewById(R.id.tv_buxi).performClick();
        assertEquals("TutorialActivity", opened());
    }

    @Test
    public void introVideoIsSetUp() throws Exception {
        home(1001);
        cn.jzvd.JzvdStd player = (cn.jzvd.JzvdStd) first(R.id.videoplayer);
        // The player's data source URL must match the introVideo value stored in the backend
        // database, as a string.
        assertEquals(backend.state().db.get("introVideo").getAsString(), player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void fourTapsOnAvatarSendTheLog() throws Exception {
        home(1001);
        // The log helper is started and given one line, so there is a log for the four avatar taps
        // to upload.
        com.example.administrator.crossingschool.my.ZegoLogHelper.getInstance(ctx).start();
        com.example.administrator.crossingschool.my.ZegoLogHelper.setLog("进入房间");
        View avatar = main.findViewById(R.id.iv_user_image);
        advance(2000);
        // Four taps 100 ms apart, after 2000 ms of idle time, make up the gesture; the upload
        // request must then show in the backend log.
        for (int k = 0; k < 4; k++) { avatar.performClick(); advance(100); }
        until("log sent", () -> "日志上传成功".equals(lastToast()));
        assertTrue(backend.log.toString().contains("image/uploadfile"));
    }
}
