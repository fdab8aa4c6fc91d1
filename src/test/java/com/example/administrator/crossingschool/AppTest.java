package com.example.administrator.crossingschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.crossingschool.util.SPUtil;
import com.example.backendstub.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one backend stand-in per JVM, reached through the http proxy setting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static Backend backend;
    protected Context ctx;

    @Before
    public void startBackend() throws Exception {
        // One backend per JVM, seeded anew for every test: tests change users, orders and feeds.
        if (backend == null) backend = Backend.start();
        backend.state().reset();
        backend.log.clear();
        // ButterKnife lets one click through per main-looper pass; a click left pending by an earlier test would swallow this test's first one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ctx = RuntimeEnvironment.getApplication();
        SPUtil.putBooleanExtra(ctx, "first_start", false, true);
        if (System.getProperty("wechat.account") != null) wechatClient();
        // Media: every data source lasts CLIP_MS, so preparing, progress and completion run on the looper clock; a video shows its first frame once it plays (an info at 0 ms never fires).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo media = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(CLIP_MS, 100);
            media.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return media;
        });
        // Network diagnosis: the traffic counters the connection-class sampler reads count what the backend has sent.
        com.facebook.network.connectionclass.HostTraffic.install(backend.sent::get);
    }

    /** How long every played clip or video lasts under the host. */
    protected static final int CLIP_MS = 15000;

    /** A phone with WeChat signed in: the client is installed, and ShareSDK's stand-in hands over the account of -Dwechat.account=<openid>,<nickname>. */
    protected void wechatClient() {
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(ctx.getPackageManager()).installPackage(wx);
    }

    @org.junit.After
    public void noWechatAccount() {
        System.clearProperty("wechat.account"); // a test's account must not reach the next test
    }

    /** Saves a user as the login screen does after a successful login. */
    protected void savedUser(int id) {
        JsonObject u = backend.state().user(id);
        SPUtil.putIntExtra(ctx, "user_id", id);
        SPUtil.putIntExtra(ctx, "user_sex", u.get("sex").getAsInt());
        SPUtil.putIntExtra(ctx, "user_level", u.get("level").getAsInt());
        SPUtil.putIntExtra(ctx, "user_clazz", u.get("classGradesId").getAsInt());
        SPUtil.putStringExtra(ctx, "user_mobile", u.get("mobile").getAsString());
        SPUtil.putStringExtra(ctx, "user_name", u.get("userName").getAsString());
        SPUtil.putStringExtra(ctx, "user_hasmember", u.get("hasMember").getAsString());
        SPUtil.putStringExtra(ctx, "user_ukmember", u.get("ukMember").getAsString());
    }

    /** Makes the user a member the only way the server allows: a MEMBER order that the test alone marks paid. */
    protected static void member(int userId) throws Exception {
        String body = RetrofitClient.getInstance(PayApi.class, RetrofitClient.baseUrl)
                .addOrder(userId, "ALIPAY", "MEMBER", 1, 1, "", "", "", "", Utils.getToken(), Utils.getCurTimeLong()).toBlocking().first().string();
        backend.state().setPaid(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("entity").get("orderNo").getAsString());
    }

    /** A member signs in to today's lesson (603) on its page, with the sign button and the calendar: one credit earned. */
    protected Activity signIn(int userId) throws Exception {
        member(userId);
        savedUser(userId);
        Intent i = new Intent().putExtra("courseId", 603).putExtra("kpointId", 0).putExtra("liveBroadcastType", 0).putExtra("TutoringAndReview", 1);
        Activity d = org.robolectric.Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.NomalDetialActivity.class, i).setup().get();
        until("detail", () -> texts(d.getWindow().getDecorView()).contains("Phonics: Short a"));
        advance(1500); // the button takes one tap per second, counted from the clock's start
        d.findViewById(R.id.btn_sign).performClick();
        until("calendar", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        advance(1500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_click_sign).performClick();
        until("signed", () -> backend.state().db.getAsJsonArray("signs").toString().contains(String.valueOf(userId)));
        return d;
    }

    /** Opens a screen with no network, as the toast it shows says, then brings the network back. */
    protected <T extends Activity> T openedOffline(Callable<T> open) throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        T a = open.call();
        assertEquals("网络不佳，请检查网络设置", lastToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        return a;
    }

    /** The course's lesson began `secondsAgo` before now. */
    protected static void lessonBegan(int courseId, int secondsAgo) {
        for (com.google.gson.JsonElement e : backend.state().db.getAsJsonArray("courses"))
            if (e.getAsJsonObject().get("courseId").getAsInt() == courseId) e.getAsJsonObject().addProperty("liveBeginTime",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(System.currentTimeMillis() - secondsAgo * 1000L));
    }

    /** Runs the main looper, its clock moving with the wall clock, until the condition holds, while the server answers. */
    protected static void until(String what, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            advance(20);
            try {
                if (Boolean.TRUE.equals(cond.call())) return;
            } catch (RuntimeException e) {
                last = e; // the screen is not there yet
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /** The item view at that adapter position of the list with that id, once it is laid out. */
    protected static View row(View root, int rvId, int pos) throws Exception {
        android.support.v7.widget.RecyclerView rv = root.findViewById(rvId);
        until("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The showing dialog of that type, or null: other dialogs (loading, reminders) may have opened after it. */
    protected static <T extends android.app.Dialog> T shown(Class<T> type) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    /** Advances the clock and runs what fell due. */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under a view, one string. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
