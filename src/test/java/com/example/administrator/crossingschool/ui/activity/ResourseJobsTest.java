/*
 * Drives the resource screens against the AppTest backend: a week's list and its paging, the
 * members-only gate on opening a resource, a detail's subject and catalogue, buying with credits,
 * and playing a bought video. Each test calls savedUser before building an activity, and member or
 * backend.state() sets up what the backend holds. The week and info helpers build the two screens
 * from intents carrying the same extras the list passes on. A row click can therefore be followed
 * by building ResourseInfoActivity from the intent that click started. The conditions given to
 * until mark where a reply must have been applied before anything is asserted.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SC8-SC11: a resource week, a resource's detail, buying it, watching its videos. */
public class ResourseJobsTest extends AppTest {

    /**
     * Builds ResourseListActivity with the weekId and name extras; the tests ask for a search with
     * an empty weekId and a name. setup leaves the activity resumed and visible on return.
     */
    private ResourseListActivity week(String weekId, String name) {
        return Robolectric.buildActivity(ResourseListActivity.class,
                new Intent(ctx, ResourseListActivity.class).putExtra("weekId", weekId).putExtra("name", name)).setup().get();
    }

    @Test
    public void weekListsItsResourcesAndEmptySearchSaysNoData() throws Exception {
        savedUser(1001);
        ResourseListActivity list = week("91", "");
        // The assertions below need week 91's reply applied, and one of its titles being shown
        // marks that.
        until("week 91", () -> texts(list.getWindow().getDecorView()).contains("The Very Hungry Caterpillar"));
        assertEquals("绘本精读", ((android.widget.TextView) list.findViewById(R.id.tv_title)).getText().toString());
        String brownBear = texts(row(list.findViewById(android.R.id.content), R.id.rv_content, 1));
        // Row 1 must show the age label and no literal null, which is what string concatenation
        // prints for a missing field.
        assertTrue(brownBear, brownBear.contains("推荐年龄：") && !brownBear.contains("null"));
        // An empty weekId with the name 恐龙 is a search with no hits, and that empty result must
        // surface as the no-data toast.
        ResourseListActivity none = week("", "恐龙");
        until("no data", () -> "没有数据!".equals(lastToast()));
    }

    @Test
    public void weekLoadsASecondPage() throws Exception {
        savedUser(1001);
        ResourseListActivity list = week("91", "");
        RecyclerView rv = list.findViewById(R.id.rv_content);
        // Page one is full at 10 rows; after the swipe, a count of 11 means the second page
        // brought exactly one row, which sits at index 10.
        until("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        com.example.administrator.crossingschool.ui.fragment.SchoolJobsTest.swipeUp(rv);
        until("second page", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("Brown Bear 10", ((com.example.administrator.crossingschool.entity.extract.ResourseBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().get(10)).getCourseName());
    }

    @Test
    public void detailIsForMembersOnly() throws Exception {
        savedUser(1001);
        ResourseListActivity list = week("91", "");
        View r = row(list.findViewById(android.R.id.content), R.id.rv_content, 0);
        // As a non-member, the click shows a dialog and starts nothing.
        r.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(list));
        // savedUser is called again after member, so the save follows the membership change before
        // the same row view is clicked a second time.
        member(1001);
        savedUser(1001);
        r.performClick();
        Intent next = nextStarted(list);
        assertEquals(ResourseInfoActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries row 0's course id, 901, which info() and the pay tests also
        // use.
        assertEquals(901, next.getIntExtra("courseId", 0));
    }

    @Test
    public void aWeeksOtherResourceShowsItsSubjectAndCatalogue() throws Exception {
        member(1001);
        savedUser(1001);
        ResourseListActivity list = week("91", "");
        View r = row(list.findViewById(android.R.id.content), R.id.rv_content, 1);
        assertTrue(texts(r), texts(r).contains("棕熊 1"));
        r.performClick();
        // The detail is built from the very intent the row click started, so it reads exactly the
        // extras the list passed.
        ResourseInfoActivity a = Robolectric.buildActivity(ResourseInfoActivity.class, nextStarted(list)).setup().get();
        until("detail", () -> texts(a.findViewById(R.id.tv_type)).contains("分类："));
        assertEquals("分类：绘本", ((android.widget.TextView) a.findViewById(R.id.tv_type)).getText().toString());
        // The catalogue sits inside course_pager, and row 0 of its courseTableRecycle is the first
        // episode.
        assertTrue(texts(row(a.findViewById(R.id.course_pager), R.id.courseTableRecycle, 0)).contains("第1集"));
    }

    /**
     * Opens course courseId as userId and returns the controller once the 我的学分 line appears;
     * callers take the activity with get().
     */
    private ActivityController<ResourseInfoActivity> info(int userId, int courseId) throws Exception {
        savedUser(userId);
        ActivityController<ResourseInfoActivity> c = Robolectric.buildActivity(ResourseInfoActivity.class,
                new Intent(ctx, ResourseInfoActivity.class).putExtra("courseId", courseId)).setup();
        until("detail", () -> texts(c.get().findViewById(R.id.tv_my_credit)).contains("我的学分"));
        return c;
    }

    @Test
    public void payEventBeforeAnyDetailLoadsIt() throws Exception {
        savedUser(1001);
        // The screen is built through openedOffline, so the load this test waits for comes after
        // the pay events posted below.
        ResourseInfoActivity a = openedOffline(() -> Robolectric.buildActivity(ResourseInfoActivity.class,
                new Intent(ctx, ResourseInfoActivity.class).putExtra("courseId", 901)).setup().get());
        // An empty payload is posted first, yet the detail is still expected after the 901 event,
        // so an empty id must not stop the screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.administrator.crossingschool.util.EventBusMsg("resourse_pay", ""));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.administrator.crossingschool.util.EventBusMsg("resourse_pay", "901"));
        until("detail", () -> texts(a.findViewById(R.id.tv_my_credit)).contains("我的学分"));
    }

    @Test
    public void buyingRefusedWhenShortElseCreditsPay() throws Exception {
        // User 1002 gets 30 credits, less than the 50 the price shows; the toast is checked with
        // no wait, so the refusal must happen at once on the click.
        backend.state().user(1002).addProperty("credit", 30);
        ResourseInfoActivity a = info(1002, 901).get();
        assertTrue(texts(a.findViewById(R.id.tv_price)).contains("50"));
        a.findViewById(R.id.tv_buy).performClick();
        assertEquals("学分不足", lastToast());
        ResourseInfoActivity b = info(1001, 901).get();
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_bottom).getVisibility());
        b.findViewById(R.id.tv_buy).performClick();
        // ll_bottom hides once the purchase is through; the backend balance of 70 and the same
        // figure in tv_my_credit show the 50 was taken on both sides.
        until("bought", () -> b.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals(70, backend.state().user(1001).get("credit").getAsInt());
        assertTrue(texts(b.findViewById(R.id.tv_my_credit)).contains("我的学分：70"));
    }

    @Test
    public void videoOfABoughtResourcePlaysAndItsTimeIsSent() throws Exception {
        // 300 credits let 1002 buy course 902 after the first play attempt is refused as unbought.
        backend.state().user(1002).addProperty("credit", 300);
        ResourseInfoActivity a = info(1002, 902).get();
        View r = row(a.findViewById(R.id.course_pager), R.id.courseTableRecycle, 0);
        ((cn.jzvd.JzvdStd) r.findViewById(R.id.videoplayer)).startButton.performClick();
        assertEquals("请购买后观看", lastToast());
        a.findViewById(R.id.tv_buy).performClick();
        until("bought", () -> a.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        cn.jzvd.JzvdStd v = row(a.findViewById(R.id.course_pager), R.id.courseTableRecycle, 0).findViewById(R.id.videoplayer);
        v.startButton.performClick();
        shown(android.app.AlertDialog.class).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // play on mobile data
        until("playing", () -> v.currentState == cn.jzvd.Jzvd.CURRENT_STATE_PLAYING);
        // Advances one second per step, CLIP_MS / 1000 steps; integer division drops a part
        // second, so a 2500 ms clip gets 2 steps and the AUTO_COMPLETE wait covers the rest.
        for (int s = 0; s < CLIP_MS / 1000; s++) advance(1000);
        until("ended", () -> v.currentState == cn.jzvd.Jzvd.CURRENT_STATE_AUTO_COMPLETE);
        // Only the first stored watch record is read, and it must name course 902.
        until("watch time stored", () -> backend.state().db.has("resourceWatched"));
        JsonObject w = backend.state().db.getAsJsonArray("resourceWatched").get(0).getAsJsonObject();
        assertEquals(902, w.get("courseId").getAsInt());
        assertTrue(w.toString(), w.get("seconds").getAsInt() >= CLIP_MS / 1000); // the seconds the player counted while it played
    }
}
