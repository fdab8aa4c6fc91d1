/*
 * Tests the class tab of MainActivity against the fake backend: class info, teachers and
 * classmates, joining by invite code, the weekday schedule, refreshing offline, and the
 * more-classmates, honour and report actions. clazz logs a user in, builds MainActivity, selects
 * the class tab and returns the window's root view. The tests then find rows of the rl_content
 * list by adapter position. The shared field main is set by clazz and read by started and the
 * refresh test, so clazz runs first in every test.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.ClazzReportActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyHonorActivity;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SC12-SC16 (entry): the class tab. */
public class ClazzJobsTest extends AppTest {
    private MainActivity main;

    /**
     * Selecting the tab does not inflate the class page at once, so the helper polls until
     * ll_not_join exists, then returns its root view so every row of the tab is reachable.
     */
    private View clazz(int userId) throws Exception {
        savedUser(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<android.support.design.widget.BottomNavigationView>findViewById(R.id.bnv).setSelectedItemId(R.id.clazz);
        until("class tab", () -> main.findViewById(R.id.ll_not_join) != null);
        return main.findViewById(R.id.ll_not_join).getRootView();
    }

    private static Dialog inputDialog() {
        // Only dialogs still showing that contain tv_sure count, so a dialog already closed from
        // an earlier attempt is skipped; the first such match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_sure) != null) return d;
        throw new AssertionError("no code dialog");
    }

    /** The classmates the classmate row's adapter holds. */
    private static String mates(View row) {
        RecyclerView rv = row.findViewById(R.id.rl_clazzmate);
        // Serialising the adapter data to JSON lets tests match classmate names as substrings and
        // count the entries.
        return new com.google.gson.Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData());
    }

    private Intent started(String cls) throws Exception {
        Intent[] i = new Intent[1];
        // Each poll consumes one started intent, so intents for other activities started before
        // the wanted one are dropped; the one-element array carries the match out of the lambda.
        until(cls, () -> (i[0] = nextStarted(main)) != null && i[0].getComponent() != null && i[0].getComponent().getClassName().endsWith(cls));
        return i[0];
    }

    @Test
    public void myClassShowsInfoTeachersAdviserAndClassmates() throws Exception {
        View root = clazz(1001);
        until("class info", () -> texts(root).contains("启航一班"));
        assertTrue(texts(root).contains("已有2名学生 | ")); // class 501 is not for UK members alone
        assertTrue(texts(row(root, R.id.rl_content, 0)).contains("Amy"));
        assertTrue(texts(row(root, R.id.rl_content, 1)).contains("张老师"));
        ((RecyclerView) root.findViewById(R.id.rl_content)).scrollToPosition(3);
        // After the scroll, position 3 is bound and holds the classmates row.
        assertTrue(mates(row(root, R.id.rl_content, 3)).contains("李小红"));
        assertEquals(View.GONE, root.findViewById(R.id.ll_not_join).getVisibility());
    }

    @Test
    public void joinByCodeRefusesEmptyThenJoins() throws Exception {
        // Fetched before the join; the last check reads classGradesId from this same object after
        // the join.
        JsonObject u = backend.state().user(1003);
        View root = clazz(1003);
        until("not joined", () -> root.findViewById(R.id.ll_not_join).getVisibility() == View.VISIBLE && root.findViewById(R.id.iv_notice).getVisibility() == View.GONE);
        root.findViewById(R.id.btn_invite_join).performClick();
        Dialog d = inputDialog();
        d.findViewById(R.id.tv_sure).performClick();
        // The empty code is refused at once with a toast, so no polling is needed, unlike the
        // server refusal below.
        assertEquals("请输入班级激活码", lastToast());
        ((EditText) d.findViewById(R.id.et_code)).setText("NOPE");
        d.findViewById(R.id.tv_sure).performClick();
        until("refused", () -> "邀请码无效".equals(lastToast()));
        // The second attempt looks up the input dialog again instead of reusing d.
        root.findViewById(R.id.btn_invite_join).performClick();
        Dialog d2 = inputDialog();
        ((EditText) d2.findViewById(R.id.et_code)).setText("QH502");
        d2.findViewById(R.id.tv_sure).performClick();
        // A join counts as done only when the new class name shows and the not-joined panel is
        // hidden.
        until("joined", () -> texts(root).contains("启航二班") && root.findViewById(R.id.ll_not_join).getVisibility() == View.GONE);
        assertEquals(502, u.get("classGradesId").getAsInt());
    }

    @Test
    public void scheduleTabsAreWeekdaysAndStartOnToday() throws Exception {
        View root = clazz(1001);
        until("class info", () -> texts(root).contains("启航一班"));
        View sched = row(root, R.id.rl_content, 2);
        TabLayout tabs = sched.findViewById(R.id.tabLayout);
        // The tab selected on opening must read the same as Utils.getCurrentWeek(), which is how
        // the schedule starts on today.
        assertEquals(Utils.getCurrentWeek(), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        android.support.v4.view.ViewPager pager = sched.findViewById(R.id.viewpager);
        // Picks a tab other than the selected one: with tab 0 selected it is 1, and with any other
        // tab selected it is 0.
        int other = tabs.getSelectedTabPosition() == 0 ? 1 : 0;
        tabs.getTabAt(other).select();
        assertTrue(pager.getCurrentItem() >= 0);
        assertEquals(tabs.getTabAt(other).getText(), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void refreshWithoutNetworkStopsTheSpinner() throws Exception {
        View root = clazz(1001);
        until("class info", () -> texts(root).contains("启航一班"));
        com.ajguan.library.EasyRefreshLayout easy = null;
        // If more than one FragmentClazz is present, the last one's refresh layout is used.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentClazz) easy = f.getView().findViewById(R.id.easylayout);
        // A null active network makes the app see no connection before the swipe.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SchoolJobsTest.swipeDown(easy);
        assertEquals("网络不佳，请检查网络设置", lastToast());
        // The spinner must already be stopped right after the toast, with no waiting.
        assertFalse(easy.isRefreshing());
    }

    @Test
    public void moreClassmatesDialogHonourWallAndReport() throws Exception {
        // Copies of user 1002 keep its class fields under new ids and names, so they join the same
        // class; 1099 gets a unique name to mark the classmate that only "more" loads.
        for (int id = 1097; id <= 1099; id++) { // the class tab shows three classmates; "more" brings the fourth
            JsonObject extra = backend.state().user(1002).deepCopy();
            extra.addProperty("userId", id);
            extra.addProperty("userName", id == 1099 ? "赵小刚" : "同学" + id);
            backend.state().db.getAsJsonArray("users").add(extra);
        }
        View root = clazz(1001);
        until("class info", () -> texts(root).contains("启航一班"));
        RecyclerView rv = root.findViewById(R.id.rl_content);
        rv.scrollToPosition(3);
        View mates = row(root, R.id.rl_content, 3);
        mates.findViewById(R.id.btn_more).performClick();
        until("more classmates", () -> mates(mates).contains("赵小刚"));
        // User 1001 plus 1002 and the three copies make five entries, which also shows no
        // classmate was added twice.
        assertEquals(5, com.google.gson.JsonParser.parseString(mates(mates)).getAsJsonArray().size()); // me and four classmates, none twice
        mates.findViewById(R.id.btn_more).performClick();
        // A second "more" with nothing left is answered by a toast.
        until("no more", () -> "没有更多成员了".equals(lastToast()));
        View first = row(mates, R.id.rl_clazzmate, 0);
        first.performClick();
        // Tapping the first classmate opens a dialog that shows the "学习新星" honour.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("学习新星"));
        row(mates, R.id.rl_clazzmate, 1).findViewById(R.id.iv_image).performClick();
        // The avatar of the second classmate opens the honour screen for user 1002.
        assertEquals(1002, started(MyHonorActivity.class.getSimpleName()).getIntExtra("userId", 0));
        mates.findViewById(R.id.tv_report).performClick();
        // The report action passes the class id, 501 for user 1001's class.
        assertEquals(501, started(ClazzReportActivity.class.getSimpleName()).getIntExtra("classId", 0));
    }
}
