/*
 * Exercises the school tab of the main activity for saved user 1001: its resource, theme and
 * specialty pages, search, and the course adapter bound on its own. school selects the course item
 * in the bottom navigation and returns the school pager once it exists; most tests start there and
 * share the main field it sets. item, courses and enter find rows by adapter position, because the
 * lists recycle their views. swipeUp and swipeDown send made-up touch sequences to the refresh
 * layout to trigger load-more and refresh.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.ResourseListActivity;
import com.example.administrator.crossingschool.ui.activity.WeekListActivity;
import com.example.administrator.crossingschool.ui.adapter.SchoolCourseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SC1-SC7 (SC4 paging, SC5 branches, SC6 expand/collapse): the school tab (theme, specialty and resource pages). */
public class SchoolJobsTest extends AppTest {
    /**
     * Set by school, or directly in the resume test; the helpers that start screens read it.
     */
    private MainActivity main;

    private View school() throws Exception {
        savedUser(1001);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<android.support.design.widget.BottomNavigationView>findViewById(R.id.bnv).setSelectedItemId(R.id.course);
        // The pager exists only after the tab is selected and its content is created, hence the
        // wait before returning it.
        until("school tab", () -> main.findViewById(R.id.schoolPager) != null);
        return main.findViewById(R.id.schoolPager);
    }

    /** The first child view with this id inside the item at that adapter position of the first RecyclerView with rvId. */
    static View item(View root, int rvId, int pos, int id) {
        // findViewById returns the first match in tree order, so a second RecyclerView with the
        // same id is never reached.
        RecyclerView rv = root.findViewById(rvId);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Passing 0 as id returns the whole row. If the row at pos is not laid out, h is null and
        // the call throws.
        return id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    @Test
    public void resourcesShownFirstAndTabsSwitchPages() throws Exception {
        View pager = school();
        until("resources", () -> texts(pager).contains("The Very Hungry Caterpillar") && texts(pager).contains("绘本精读"));
        // Either label is accepted before " 50", so the check holds whichever of the two the row
        // shows.
        assertTrue(java.util.regex.Pattern.compile("(学分|U币) 50").matcher(texts(pager)).find());
        main.findViewById(R.id.theme_course).performClick();
        until("themes", () -> texts(pager).contains("动物世界"));
        // The upload area is hidden on the theme page and shown only after the share-community
        // tap.
        assertEquals(View.GONE, main.findViewById(R.id.upload_lay).getVisibility());
        advance(1); // ButterKnife takes one click per frame
        main.findViewById(R.id.share_community).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.upload_lay).getVisibility());
    }

    @Test
    public void themeCoursesFollowLevelAndMemberType() throws Exception {
        View pager = school();
        main.findViewById(R.id.theme_course).performClick();
        until("pt themes", () -> texts(pager).contains("动物世界"));
        // Only themes for the user's level and member type are listed, so themes for other choices
        // must be absent.
        assertFalse(texts(pager).contains("我的家庭"));
        assertFalse(texts(pager).contains("环游英国"));
        main.findViewById(R.id.tv_type_right).performClick();
        RecyclerView rv = pager.findViewById(R.id.themeCourseRecycle);
        // The adapter data is serialised to JSON, so the check works even when the row is not laid
        // out as text.
        until("uk themes", () -> new com.google.gson.Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData()).contains("环游英国"));
        // The other type has exactly one theme.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void themeOpensItsWeeks() throws Exception {
        View pager = school();
        main.findViewById(R.id.theme_course).performClick();
        until("themes", () -> texts(pager).contains("动物世界"));
        item(pager, R.id.themeCourseRecycle, 0, R.id.iv_theme_image).performClick();
        Intent[] next = new Intent[1];
        until("week list", () -> (next[0] = nextStarted(main)) != null && next[0].getComponent() != null);
        assertEquals(WeekListActivity.class.getName(), next[0].getComponent().getClassName());
        // The theme at position 0 has id 31, and it is passed to the week list as themeId.
        assertEquals(31, next[0].getIntExtra("themeId", 0));
        // The week list is built from the captured intent, so it receives the same themeId extra.
        WeekListActivity weeks = Robolectric.buildActivity(WeekListActivity.class, next[0]).setup().get();
        until("catalogue", () -> texts(weeks.getWindow().getDecorView()).contains("第一周 农场动物"));
        assertTrue(texts(weeks.findViewById(R.id.tl_title)).contains("详情"));
    }

    @Test
    public void specialtyTabsListTheirCourses() throws Exception {
        View pager = school();
        main.findViewById(R.id.nomal_course).performClick();
        until("specialties", () -> texts(pager).contains("自然拼读") && texts(pager).contains("英语绘本"));
        RecyclerView tabs = pager.findViewById(R.id.rl_specialty_list);
        // Position 1 of the tab strip is the second specialty tab, whose courses include Farm
        // Animals.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        until("picture-book courses", () -> texts(pager).contains("Farm Animals"));
    }

    /** The specialty page's course list (the RecyclerView holding the specialty header). */
    private static RecyclerView courses(View pager) throws Exception {
        until("specialties", () -> pager.findViewById(R.id.rl_specialty_list) != null);
        android.view.ViewParent p = pager.findViewById(R.id.rl_specialty_list).getParent();
        while (!(p instanceof RecyclerView)) p = p.getParent();
        return (RecyclerView) p;
    }

    /** Taps the course with this name on specialty tab `tab` of the list and returns the screen it opens. */
    private String enter(RecyclerView list, int tab, String name) throws Exception {
        // Scrolling to the top puts the header row, and the tab strip inside it, back on screen
        // before it is searched for.
        list.scrollToPosition(0);
        until("tabs", () -> list.findViewById(R.id.rl_specialty_list) != null);
        ((RecyclerView) list.findViewById(R.id.rl_specialty_list)).findViewHolderForAdapterPosition(tab).itemView.performClick();
        BaseQuickAdapter ad = (BaseQuickAdapter) list.getAdapter();
        until(name, () -> new com.google.gson.Gson().toJson(ad.getData()).contains(name));
        // Adapter positions count header rows first, so data index = pos - header count. With one
        // header, a course at data index 2 is at position 3.
        int pos = ad.getHeaderLayoutCount();
        while (!name.equals(((SpecialtyCourseEntity.EntityBean.SpecialtyCourseListBean) ad.getData().get(pos - ad.getHeaderLayoutCount())).getCourseName())) pos++;
        list.scrollToPosition(pos);
        // A final copy of pos, so the lambdas below can capture it.
        int at = pos;
        until(name + " row", () -> list.findViewHolderForAdapterPosition(at) != null);
        // The tap goes to the inner layout that has the click handling, not to the row root.
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.home_recycle_relativelayout1).performClick();
        Intent[] next = new Intent[1];
        until("screen for " + name, () -> (next[0] = nextStarted(main)) != null && next[0].getComponent() != null);
        return next[0].getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void specialtyCourseNotYetStartedOpensItsPreview() throws Exception {
        View pager = school();
        main.findViewById(R.id.nomal_course).performClick();
        assertEquals("PreViewCourseActivity", enter(courses(pager), 1, "Zoo Trip"));
    }

    @Test
    public void specialtyCourseOnAirOpensLiveDetailAndFinishedOneItsReplay() throws Exception {
        View pager = school();
        main.findViewById(R.id.nomal_course).performClick();
        RecyclerView list = courses(pager);
        assertEquals("NomalDetialActivity", enter(list, 0, "Phonics: Short a"));
        assertEquals("BJRecordVedioPlayActivity", enter(list, 1, "Farm Animals"));
    }

    /** Scrolls the list to its end and moves a finger up over its EasyRefreshLayout (the load-more gesture). */
    public static void swipeUp(RecyclerView list) {
        // Scrolling to the last adapter position and advancing 10 ms lets the list lay out its end
        // before the touch events.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(10);
        // The list's direct parent is taken to be the refresh layout that handles the gesture.
        View easy = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, a move to y 100, then up at y 100, all at x 100 and time t: a 300-pixel
        // upward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            easy.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    /** Pulls the list in the refresh layout down from its top, as a finger does. */
    public static void swipeDown(View easy) {
        long t = SystemClock.uptimeMillis();
        // Down at y 100, two moves to y 600, then up at y 600: a 500-pixel downward pull from the
        // top.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
            easy.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    @Test
    public void specialtyCoursesLoadASecondPage() throws Exception {
        // The level is raised before school builds the activity, so the first load already uses
        // level 3. Its eleven lessons give ten on the first page and one after load-more.
        backend.state().user(1001).addProperty("level", 3); // Level 3 has eleven phonics lessons
        View pager = school();
        main.findViewById(R.id.nomal_course).performClick();
        BaseQuickAdapter ad = (BaseQuickAdapter) courses(pager).getAdapter();
        until("first page", () -> ad.getData().size() == 10);
        swipeUp(courses(pager));
        until("second page", () -> ad.getData().size() == 11);
    }

    @Test
    public void levelChosenAfterAResumeListsEachCourseOnce() throws Exception {
        savedUser(1001);
        // The controller is kept so the activity can be paused and resumed later in the test.
        org.robolectric.android.controller.ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        main.<android.support.design.widget.BottomNavigationView>findViewById(R.id.bnv).setSelectedItemId(R.id.course);
        until("school tab", () -> main.findViewById(R.id.schoolPager) != null);
        View pager = main.findViewById(R.id.schoolPager);
        main.findViewById(R.id.nomal_course).performClick();
        BaseQuickAdapter ad = (BaseQuickAdapter) courses(pager).getAdapter();
        until("courses", () -> ad.getData().size() > 0);
        app.pause().resume(); // the app goes to the background and comes back
        main.findViewById(R.id.school_menu).performClick();
        RecyclerView levels = main.findViewById(R.id.levelRecycle);
        until("levels", () -> levels.isShown() && levels.getChildCount() > 2);
        // The third child of the level list is level 3.
        levels.getChildAt(2).performClick(); // level 3: eleven phonics lessons, ten on the first page
        until("level 3 courses", () -> ad.getData().size() >= 10);
        // After a further 2000 ms the data must still hold exactly ten rows, so no later response
        // has added the same courses a second time.
        advance(2000);
        assertEquals(10, ad.getData().size());
    }

    @Test
    public void resourceGridExpandsAndCollapses() throws Exception {
        View pager = school();
        // The grid starts collapsed at 8 items; expanding shows 9 and switches the label, and
        // collapsing goes back.
        until("week grid", () -> pager.findViewById(R.id.rv_resourse_list) != null && ((RecyclerView) pager.findViewById(R.id.rv_resourse_list)).getAdapter().getItemCount() == 8);
        RecyclerView grid = pager.findViewById(R.id.rv_resourse_list);
        android.widget.TextView more = pager.findViewById(R.id.tv_more_list);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.packup_list), more.getText().toString());
        more.performClick();
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.more), more.getText().toString());
    }

    @Test
    public void resourceGridRefreshedWhileExpandedStartsCollapsed() throws Exception {
        View pager = school();
        until("week grid", () -> pager.findViewById(R.id.rv_resourse_list) != null && ((RecyclerView) pager.findViewById(R.id.rv_resourse_list)).getAdapter().getItemCount() == 8);
        View expanded = pager.findViewById(R.id.tv_more_list);
        expanded.performClick();
        // The grid is refreshed while it is expanded.
        swipeDown(pager.findViewById(R.id.easy_refresh_course));
        // A different tv_more_list instance means the grid's views were rebuilt by the refresh.
        until("grid reloaded", () -> pager.findViewById(R.id.tv_more_list) != null && pager.findViewById(R.id.tv_more_list) != expanded);
        android.widget.TextView more = pager.findViewById(R.id.tv_more_list);
        // The rebuilt grid starts collapsed, and one tap expands it again to 9.
        assertEquals(ctx.getString(R.string.more), more.getText().toString());
        more.performClick();
        assertEquals(9, ((RecyclerView) pager.findViewById(R.id.rv_resourse_list)).getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.packup_list), more.getText().toString());
    }

    @Test
    public void searchRefusesEmptyAndInvalidThenOpensList() throws Exception {
        View pager = school();
        until("resources", () -> pager.findViewById(R.id.et_name) != null);
        EditText name = pager.findViewById(R.id.et_name);
        // Searching with an empty field is refused with a toast, and no screen is started.
        pager.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入搜索内容", lastToast());
        // Setting invalid text alone is enough: the toast shows and the field is cleared with no
        // search tap.
        name.setText("ab!");
        assertEquals("只能输入汉字,英文，数字", lastToast());
        assertEquals("", name.getText().toString());
        name.setText("Twinkle");
        pager.findViewById(R.id.iv_search).performClick();
        Intent next = nextStarted(main);
        assertEquals(ResourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Twinkle", next.getStringExtra("name"));
        // The search from this tab passes an empty weekId string together with the name.
        assertEquals("", next.getStringExtra("weekId"));
    }

    @Test
    public void schoolCourseRowsBindInBothModes() throws Exception {
        // A plain activity hosts the adapter, so the rows bind without the main screen.
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // One course row is parsed with Gson, using a TypeToken for the generic list type.
        java.util.List<SchoolCourseEntity.EntityBean.CourseListBean> rows = new com.google.gson.Gson().fromJson("[{\"courseName\":\"Zoo Trip\",\"liveState\":\"0\",\"logo\":\"/zoo.png\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<SchoolCourseEntity.EntityBean.CourseListBean>>() {}.getType());
        // The same row is bound once per mode, and each pass sets a new RecyclerView as the
        // content.
        for (String type : new String[]{"nomal_type", "theme_type"}) {
            RecyclerView rv = new RecyclerView(a);
            rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(a));
            rv.setAdapter(new SchoolCourseAdapter(a, type, rows));
            a.setContentView(rv);
            until(type + " row", () -> rv.findViewHolderForAdapterPosition(0) != null);
            View row = rv.findViewHolderForAdapterPosition(0).itemView;
            boolean nomal = type.equals("nomal_type");
            // Normal mode shows home_main_img and hides iv_course_img; theme mode does the
            // opposite, and the button text also differs.
            assertEquals(nomal ? View.VISIBLE : View.GONE, row.findViewById(R.id.home_main_img).getVisibility());
            assertEquals(nomal ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_course_img).getVisibility());
            assertEquals(nomal ? "进入直播" : "点击查看", ((android.widget.TextView) row.findViewById(R.id.course_button)).getText().toString());
        }
    }

    @Test
    public void pageEventAfterTheViewIsGoneOnlyLogs() throws Exception {
        school();
        FragmentSchool school = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentSchool) school = (FragmentSchool) f;
        // commitNow removes the fragment synchronously, so its view is gone before the event is
        // sent.
        main.getSupportFragmentManager().beginTransaction().remove(school).commitNow();
        // The test passes as long as this call throws nothing once the view is gone.
        school.listener.onPageSelected(0); // a settling scroll's late event
    }
}
