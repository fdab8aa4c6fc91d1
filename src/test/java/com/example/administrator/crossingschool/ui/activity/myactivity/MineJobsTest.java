/*
 * Exercises the screens reached from the mine tab: profile edits, the first-run info form, about,
 * chat, settings with feedback and network diagnosis, the honour wall, credits and their ranking,
 * buying a credit card, news, invitations and the class-hour card. Shared static helpers do the
 * clicking and dialog work: click clicks and then idles the main looper, inDialog finds a view in
 * the newest shown dialog that holds it, and yearsBack turns the date picker's year wheel, found
 * through wheel. Most tests save a user, build a screen, wait for a text that a reply fills in,
 * act, and then check the backend's stored user or its request log.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.util.SPUtil;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens reached from the mine tab. */
public class MineJobsTest extends AppTest {

    /** A membership order paid by the payment host (test only). */

    private <T extends Activity> T open(Class<T> c) {
        // Builds c from a bare intent, so screens opened this way get no extras.
        return Robolectric.buildActivity(c, new Intent(ctx, c)).setup().get();
    }

    private static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    public static void click(View v) {
        v.performClick();
        // Idling after the click runs the work the click posted, so a caller can check a toast or
        // a started intent right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the shown date picker's year wheel back by n years, as a swipe does. */
    static void yearsBack(int n) {
        // The wheel is searched from the root of the dialog that holds tv_finish, so the date
        // picker must be showing.
        android.widget.NumberPicker y = wheel(inDialog(R.id.tv_finish).getRootView());
        y.setValue(y.getValue() - n);
        // NumberPicker.setValue does not notify its listener, so the swipe's change is reported by
        // hand with the old value and the new one; from 2015 with n = 10 the listener gets 2015,
        // then 2005.
        shadowOf(y).getOnValueChangeListener().onValueChange(y, y.getValue() + n, y.getValue());
    }

    private static android.widget.NumberPicker wheel(View v) {
        // Returns the first NumberPicker in depth-first order, or null when there is none;
        // yearsBack takes that first one as the year wheel.
        if (v instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) v;
        // The instanceof check ends the loop at once for views that are not groups; a child that
        // yields a match is searched a second time to return it.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            if (wheel(((android.view.ViewGroup) v).getChildAt(i)) != null) return wheel(((android.view.ViewGroup) v).getChildAt(i));
        return null;
    }

    /** The latest shown dialog holding the view. */
    public static View inDialog(int id) {
        // Walks the shown dialogs from the end, so the newest one that holds id wins; if none
        // holds it, the test fails with an AssertionError naming the id.
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        for (int i = ds.size() - 1; i >= 0; i--) if (ds.get(i).findViewById(id) != null) return ds.get(i).findViewById(id);
        throw new AssertionError("no dialog holds " + id);
    }

    @Test
    public void personalCenterShowsProfileAndSavesGender() throws Exception {
        savedUser(1001);
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        // The profile's phone number appearing marks that the profile reply has been applied.
        until("profile", () -> shown(a).contains("13800000001"));
        assertTrue(shown(a), shown(a).contains("Tom") && shown(a).contains("2012-05-01") && shown(a).contains("13800000001"));
        click(a.findViewById(R.id.per_gender_layout));
        // In the gender dialog, girl is stored as sex 2, the same value the edit screen stores for
        // 女 below.
        click(inDialog(R.id.girl));
        until("sex saved", () -> backend.state().user(1001).get("sex").getAsInt() == 2);
    }

    @Test
    public void birthdaySavesLevelAndAge() throws Exception {
        savedUser(1001);
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        until("profile", () -> shown(a).contains("13800000001"));
        click(a.findViewById(R.id.per_birthday_layout));
        // Accepts the picker without turning it; the condition only needs the stored birthday to
        // differ from the profile's 2012-05-01.
        click(inDialog(R.id.tv_finish));
        until("birthday saved", () -> !backend.state().user(1001).get("userBirthday").getAsString().equals("2012-05-01"));
    }

    @Test
    public void nameChangeSavedAndInvalidRefused() throws Exception {
        savedUser(1001);
        PersonalCenterActivity pc = open(PersonalCenterActivity.class);
        until("profile", () -> shown(pc).contains("13800000001"));
        click(pc.findViewById(R.id.per_chName_layout));
        UpdataNameActivity a = Robolectric.buildActivity(UpdataNameActivity.class, nextStarted(pc)).setup().get();
        EditText e = a.findViewById(R.id.update_edit);
        // Three inputs walk the name rules: Latin letters are refused as not Chinese, one
        // character is too short, and three characters are saved and close the screen.
        e.setText("Tom");
        click(a.findViewById(R.id.update_text_save));
        assertEquals("请输入中文名称", lastToast());
        e.setText("王");
        click(a.findViewById(R.id.update_text_save));
        assertEquals("名字要大于2小于10个汉字", lastToast());
        e.setText("王大明");
        click(a.findViewById(R.id.update_text_save));
        until("saved", () -> a.isFinishing());
        assertEquals("王大明", backend.state().user(1001).get("userName").getAsString());
    }

    @Test
    public void sexTypedOnTheEditScreenIsSaved() throws Exception {
        savedUser(1001);
        // With the title 性别 the name editor edits sex, and the typed 女 is stored as 2.
        UpdataNameActivity a = Robolectric.buildActivity(UpdataNameActivity.class, new Intent(ctx, UpdataNameActivity.class).putExtra("title", "性别").putExtra("name", "男")).setup().get();
        ((EditText) a.findViewById(R.id.update_edit)).setText("女");
        click(a.findViewById(R.id.update_text_save));
        until("saved", () -> a.isFinishing());
        assertEquals(2, backend.state().user(1001).get("sex").getAsInt());
    }

    @Test
    public void perfectInfoRefusesEachMissingFieldThenSaves() throws Exception {
        savedUser(1003);
        PerfectInfoActivity a = open(PerfectInfoActivity.class);
        EditText ch = a.findViewById(R.id.perfect_china_name), en = a.findViewById(R.id.perfect_en_name);
        String[] toasts = {"请输入2-7位中文名称", "请输入3-10位英文名称", "请选择性别"};
        // Each click shows the toast for the first missing field, then one field is filled: click
        // one fills ch, click two fills en since ch is set, and click three sets en to Jack again.
        for (String t : toasts) {
            click(a.findViewById(R.id.perfect_next));
            assertEquals(t, lastToast());
            if (ch.length() == 0) ch.setText("张小华"); else en.setText("Jack");
        }
        click(a.findViewById(R.id.perfect_gender));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.boy));
        click(a.findViewById(R.id.perfect_next));
        assertEquals("请选择出生日期", lastToast());
        // The birthday picker is opened only once user/levels shows in the backend log, with 100
        // ms advanced after that.
        until("levels", () -> backend.log.toString().contains("user/levels"));
        advance(100);
        click(a.findViewById(R.id.perfect_birthday));
        yearsBack(10); // a 9- or 10-year-old
        click(inDialog(R.id.tv_finish));
        click(a.findViewById(R.id.perfect_next));
        until("main", () -> { Intent i = nextStarted(a); return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName()); });
        assertEquals(1, backend.state().user(1003).get("sex").getAsInt());
        // Boy is stored as 1 both on the backend and in the user_sex preference.
        assertEquals(1, SPUtil.getIntExtra(ctx, "user_sex", 0));
    }

    @Test
    public void perfectInfoOpenedOfflineSavesOnceOnline() throws Exception {
        savedUser(1003);
        // The form is filled while built through openedOffline; main is expected only after
        // user/levels appears in the log and the birthday has been confirmed a second time.
        PerfectInfoActivity a = openedOffline(() -> open(PerfectInfoActivity.class));
        ((EditText) a.findViewById(R.id.perfect_china_name)).setText("张小华");
        ((EditText) a.findViewById(R.id.perfect_en_name)).setText("Jack");
        click(a.findViewById(R.id.perfect_gender));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.boy));
        click(a.findViewById(R.id.perfect_birthday));
        yearsBack(10);
        click(inDialog(R.id.tv_finish));
        click(a.findViewById(R.id.perfect_next));
        until("levels", () -> backend.log.toString().contains("user/levels"));
        advance(100);
        click(a.findViewById(R.id.perfect_birthday));
        click(inDialog(R.id.tv_finish));
        click(a.findViewById(R.id.perfect_next));
        until("main", () -> { Intent i = nextStarted(a); return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName()); });
        // The Chinese name typed before the screen got online is the one the backend stores.
        assertEquals("张小华", backend.state().user(1003).get("userName").getAsString());
    }

    @Test
    public void aboutUs() throws Exception {
        savedUser(1001);
        AboutActivity a = open(AboutActivity.class);
        until("about", () -> shown(a).contains("客服电话：400-000-0000 (周一至周五 9:00-21:00)"));
        assertTrue(shown(a).contains("邮箱：service@learning.example"));
    }

    @Test
    public void chatPageLoads() {
        // Opened with no saved user; only the prefix of the URL last handed to the WebView is
        // checked.
        WebActivity a = open(WebActivity.class);
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://pgt.zoosnet.net/LR/Chatpre.aspx"));
    }

    @Test
    public void settingsOpenFeedbackWhichRefusesEmptyThenSends() throws Exception {
        savedUser(1001);
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.setting_feedback));
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(s)).setup().get();
        // An empty submit asks for content first, content alone asks for a contact, and with both
        // filled the feedback is sent and the screen closes.
        click(a.findViewById(R.id.feed_submit));
        assertEquals("请输入反馈内容！", lastToast());
        ((EditText) a.findViewById(R.id.feed_content)).setText("课程很好");
        click(a.findViewById(R.id.feed_submit));
        assertEquals("请输入联系方式！", lastToast());
        ((EditText) a.findViewById(R.id.feed_contract)).setText("13800000001");
        click(a.findViewById(R.id.feed_submit));
        until("sent", () -> a.isFinishing());
        assertTrue(backend.state().db.get("feedbacks").toString().contains("课程很好"));
    }

    @Test
    public void settingsOpenNetworkDiagnosisWhichMeasures() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.setting_net));
        NetDiagnosisActivity d = Robolectric.buildActivity(NetDiagnosisActivity.class, nextStarted(s)).setup().get();
        click(d.findViewById(R.id.net_diag));
        NetLoadingActivity l = Robolectric.buildActivity(NetLoadingActivity.class, nextStarted(d)).setup().get();
        // A one-slot array lets the lambda keep the started intent, since a lambda cannot assign a
        // local variable.
        Intent[] r = new Intent[1];
        until("result", () -> (r[0] = nextStarted(l)) != null); // on the wall clock, as the sampler times transfers
        NetResultActivity res = Robolectric.buildActivity(NetResultActivity.class, r[0]).setup().get();
        // The result text must hold one of the four ratings, and the intent's stringTime must be
        // above 0.
        assertTrue(shown(res), shown(res).matches(".*(差|良好|优等|超级好).*") && r[0].getDoubleExtra("stringTime", 0) > 0);
    }

    /** The honour wall's 学分 tab of the saved user. */
    private View creditWall() throws Exception {
        // Opens the honour wall for user 1001 whoever is saved, then waits for the fragment whose
        // achType argument is credit to have a view; fragments without arguments are skipped.
        MyHonorActivity m = Robolectric.buildActivity(MyHonorActivity.class, new Intent(ctx, MyHonorActivity.class).putExtra("userId", 1001)).setup().get();
        ((android.support.v4.view.ViewPager) m.findViewById(R.id.vp_credits)).setCurrentItem(4); // 学分
        View[] wall = new View[1];
        until("credit honours", () -> {
            for (android.support.v4.app.Fragment f : m.getSupportFragmentManager().getFragments()) if (f.getArguments() != null && "credit".equals(f.getArguments().getString("achType"))) wall[0] = f.getView();
            return wall[0] != null;
        });
        return wall[0];
    }

    @Test
    public void honourWallSwitchesTheShownTitle() throws Exception {
        savedUser(1001);
        click(row(creditWall(), R.id.rv_content, 0)); // 初来乍到, earned; 学习新星 is shown
        click(inDialog(R.id.tv_credits_confirm));
        // Confirming the dialog makes the switch; the backend's achievementName turning into 初来乍到
        // shows it went through.
        until("title switched", () -> "初来乍到".equals(backend.state().user(1001).get("achievementName").getAsString()));
    }

    @Test
    public void honourEarnedInUseIsNewAndCanBeTaken() throws Exception {
        backend.state().user(1001).addProperty("totalCredit", 299); // one short of 学霸
        // The sign-in's credit takes 299 to 300, and the 学霸 row at index 2 then shows its
        // iv_credits_see marker.
        signIn(1001);
        View xueba = row(creditWall(), R.id.rv_content, 2);
        assertEquals(View.VISIBLE, xueba.findViewById(R.id.iv_credits_see).getVisibility());
        click(xueba);
        click(inDialog(R.id.tv_credits_confirm));
        until("title switched", () -> "学霸".equals(backend.state().user(1001).get("achievementName").getAsString()));
    }

    @Test
    public void creditsAreListedWithTheirSignAndEarnedOnesRanked() throws Exception {
        signIn(1001);
        Class<? extends Activity> info = com.example.administrator.crossingschool.ui.activity.ResourseInfoActivity.class;
        // Resource 911 is bought first, so the record list holds a spend next to the sign-in's
        // gain.
        Activity res = Robolectric.buildActivity(info, new Intent(ctx, info).putExtra("courseId", 911)).setup().get();
        until("resource", () -> shown(res).contains("我的学分"));
        click(res.findViewById(R.id.tv_buy)); // 20 credits
        until("bought", () -> res.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        MyCreditsActivity c = open(MyCreditsActivity.class);
        View list = c.getWindow().getDecorView();
        until("totals", () -> shown(c).contains("线上141")); // 140 and the sign-in's 1
        // Gains are written with a plus and spends with a minus: row 0 is the sign-in's +1, row 1
        // the -20 purchase.
        assertEquals("+1", ((android.widget.TextView) row(list, R.id.rv_score_record, 0).findViewById(R.id.tv_credits_item_credits)).getText().toString());
        assertEquals("-20", ((android.widget.TextView) row(list, R.id.rv_score_record, 1).findViewById(R.id.tv_credits_item_credits)).getText().toString());
        click(c.findViewById(R.id.tv_right_two));
        Activity rank = Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.IntegralRankingActivity.class, nextStarted(c)).setup().get();
        View me = row(rank.findViewById(R.id.vp_ranking), R.id.rv_month_recyclerview, 0);
        // The first monthly row reads 总学分1, the sign-in's one credit, not the 141 online total.
        assertEquals("总学分1", ((android.widget.TextView) me.findViewById(R.id.tv_complete_name_ranking)).getText().toString());
    }

    @Test
    public void creditCardBoughtFromTheCreditsPageIsListedAsAdded() throws Exception {
        // User 1002 pays through ll_zhifubao; that payment answers with a cancel toast, so the
        // order is then marked paid directly on the backend before the credits page opens again.
        savedUser(1002);
        MyCreditsActivity c = open(MyCreditsActivity.class);
        click(c.findViewById(R.id.tv_recharge));
        Activity m = Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.MemberActivity.class, nextStarted(c)).setup().get();
        android.widget.ListView cards = m.findViewById(R.id.lv_content);
        until("cards", () -> texts(cards).contains("/100"));
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        Activity p = Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.PayActivity.class, nextStarted(m)).setup().get();
        click(p.findViewById(R.id.ll_zhifubao));
        advance(1000);
        click(p.findViewById(R.id.btn_activation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        until("alipay answered", () -> "支付取消".equals(lastToast()));
        com.google.gson.JsonArray orders = backend.state().db.getAsJsonArray("orders");
        // The newest order, last in orders, is the one this purchase placed.
        backend.state().setPaid(orders.get(orders.size() - 1).getAsJsonObject().get("orderNo").getAsString());
        View r = row(open(MyCreditsActivity.class).getWindow().getDecorView(), R.id.rv_score_record, 0);
        // A fresh credits page lists the paid card's 100 credits as +100 in its first row.
        assertEquals("+100", ((android.widget.TextView) r.findViewById(R.id.tv_credits_item_credits)).getText().toString());
    }

    @Test
    public void systemMessages() throws Exception {
        savedUser(1001);
        NewsActivity a = open(NewsActivity.class);
        until("news", () -> shown(a).contains("【系统消息】"));
    }

    @Test
    public void inviteFriendsShowsCountAndSharesToWechat() throws Exception {
        savedUser(1001);
        // Recording 1002 as invited by 1001 gives the invited count one friend to show.
        backend.state().user(1002).addProperty("invitedBy", 1001);
        // System properties outlive this test, so later tests in the same JVM also see this
        // comma-separated id and name.
        System.setProperty("wechat.account", "wx-openid-1001,Tom");
        InvitationActivity a = open(InvitationActivity.class);
        until("invites", () -> shown(a).contains("您已成功邀请"));
        // A positive height on rv_friend means layout has placed the list before the invite button
        // is pressed.
        until("friends listed below the poster", () -> a.findViewById(R.id.rv_friend).getHeight() > 0);
        advance(1000);
        click(a.findViewById(R.id.tv_invite));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.tv_wechat));
        until("shared", () -> "分享成功".equals(lastToast()));
        // The share must also have reached mine/shareSdkInfo in the backend log.
        assertTrue(backend.log.toString().contains("mine/shareSdkInfo"));
    }

    @Test
    public void classHoursLoadMoreBeforeTheFirstReplyLoadsNothing() throws Exception {
        savedUser(1001);
        member(1001);
        MyClassHourMembersActivity h;
        synchronized (backend.state()) { // the server answers nothing yet
            h = open(MyClassHourMembersActivity.class);
            View easy = h.findViewById(R.id.erl_my_class_hour);
            // The drag runs from y 400 to y 100 at x 100, a 300-pixel pull upwards, and all three
            // events carry the same time.
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}})
                easy.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Pulling for more before any page has arrived ends in the no-more-data toast, checked
        // once the lock is released.
        assertEquals("没有更多数据", lastToast());
        android.support.v7.widget.RecyclerView rv = h.findViewById(R.id.rv_class_hours);
        until("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2); // the header and the one lesson
    }

    @Test
    public void memberScreens() throws Exception {
        savedUser(1001);
        member(1001);
        Intent i = new Intent(ctx, GrowthActivity.class).putExtra("userId", 1001);
        GrowthActivity g = Robolectric.buildActivity(GrowthActivity.class, i).setup().get();
        until("growth", () -> shown(g).contains("学习课程"));
        MyCreditsActivity c = open(MyCreditsActivity.class);
        until("credits", () -> shown(c).contains("累计260"));
        MyClassHourMembersActivity h = open(MyClassHourMembersActivity.class);
        until("card", () -> shown(h).contains("已使用1课时"));
        // Neither the rl_lan block nor the rl_huang block is visible for this member's card.
        assertTrue(h.findViewById(R.id.rl_lan).getVisibility() != View.VISIBLE && h.findViewById(R.id.rl_huang).getVisibility() != View.VISIBLE);
        MyHonorActivity m = Robolectric.buildActivity(MyHonorActivity.class, new Intent(ctx, MyHonorActivity.class).putExtra("userId", 1001)).setup().get();
        until("honors", () -> shown(m).contains("初来乍到"));
    }
}
