/*
 * Covers MainActivity's jobs, with user 1001 saved first in most tests. main() builds the activity
 * and advances 500 ms for startup; shown() reports the visible app fragment, and dialogText()
 * joins the text of every dialog still showing, so tests assert on what is on screen. Where a test
 * needs backend data, it seeds backend.state() before main(), and it counts requests in
 * backend.log. The forced-logout test first resets process-wide statics so the socket and the
 * offline receiver belong to this test's application.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.net.ApiService;
import com.example.administrator.crossingschool.ui.fragment.FragmentClazz;
import com.example.administrator.crossingschool.ui.fragment.FragmentHome;
import com.example.administrator.crossingschool.ui.fragment.FragmentMine;
import com.example.administrator.crossingschool.ui.fragment.FragmentSchool;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.weex.TaskDialog;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, member reminder, task compass, level picker, watch-time re-send, open a course, forced logout, version check. */
public class MainJobsTest extends AppTest {
    private MainActivity main() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 500 ms lets the startup requests and their callbacks run.
        advance(500);
        return m;
    }

    private static Class<?> shown(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (!f.isHidden() && f.getClass().getName().startsWith("com.example")) return f.getClass();
        return null;
    }

    /** The texts of every dialog showing. */
    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // getShownDialogs keeps dialogs that were dismissed, so only those still showing add text.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
        return sb.toString();
    }

    @Test
    public void fiveTabsSwitchAndTheUWorldTabIsForMembers() throws Exception {
        savedUser(1001);
        MainActivity m = main();
        BottomNavigationView bnv = m.findViewById(R.id.bnv);
        assertEquals(FragmentHome.class, shown(m));
        // The fourth tab is titled U世界 once loading finishes.
        until("U世界 tab", () -> "U世界".contentEquals(bnv.getMenu().getItem(3).getTitle()));
        int[] ids = {R.id.course, R.id.clazz, R.id.mine};
        Class<?>[] frags = {FragmentSchool.class, FragmentClazz.class, FragmentMine.class};
        for (int i = 0; i < ids.length; i++) {
            // Each of the three tabs must show its own fragment 100 ms after it is selected.
            bnv.setSelectedItemId(ids[i]);
            advance(100);
            assertEquals(frags[i], shown(m));
        }
        bnv.setSelectedItemId(R.id.mall);
        // The mall tab is refused to a user who is not a member.
        until("member gate", () -> "您还不是会员哦！".equals(lastToast()));
    }

    @Test
    public void memberExpiryIsShownOnceADay() throws Exception {
        // An order created and then paid makes 1001 a member, so the expiry check applies to this
        // user.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "T-MEMBER");
        order.addProperty("userId", 1001);
        order.addProperty("orderType", "MEMBER");
        order.addProperty("otherId", 1);
        order.addProperty("states", "INIT");
        backend.state().db.getAsJsonArray("orders").add(order);
        backend.state().setPaid("T-MEMBER");
        // 3 × 86,400,000 ms puts the end date three days ahead, written as yyyy-MM-dd.
        backend.state().user(1001).addProperty("memberEnd", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L)));
        savedUser(1001);
        main();
        until("reminder", () -> dialogText().contains("请及时续费"));
        // The second main() on the same day must not ask for the end time again, so the count
        // stays the same.
        long asked = backend.log.stream().filter(l -> l.contains("memberEndTime")).count();
        main();
        advance(1000);
        assertEquals(asked, backend.log.stream().filter(l -> l.contains("memberEndTime")).count());
    }

    @Test
    public void compassOpensTheTaskDialog() throws Exception {
        savedUser(1001);
        MainActivity m = main();
        m.findViewById(R.id.daohanglan).performClick();
        until("task dialog", () -> shown(TaskDialog.class) != null);
    }

    @Test
    public void choosingALevelBroadcastsIt() throws Exception {
        savedUser(1001);
        MainActivity m = main();
        ((BottomNavigationView) m.findViewById(R.id.bnv)).setSelectedItemId(R.id.course);
        advance(100);
        m.findViewById(R.id.school_menu).performClick();
        RecyclerView list = m.findViewById(R.id.levelRecycle);
        until("levels", () -> list.isShown() && list.getChildCount() > 2);
        // The third row (child 2) must broadcast level 3.
        list.getChildAt(2).performClick();
        advance(100);
        assertTrue(!m.findViewById(R.id.levelLayout).isShown());
        // reduce keeps the last SELECT_LEVEL broadcast, so one from an earlier step is not read.
        Intent sent = shadowOf((android.app.Application) ctx).getBroadcastIntents().stream()
                .filter(i -> "SELECT_LEVEL".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(3, sent.getIntExtra("level", 0));
    }

    @Test
    public void aSavedWatchTimeIsSentOnce() throws Exception {
        savedUser(1001);
        // A saved record with submit false must be sent at startup and then marked submitted.
        SPUtil.putStringExtra(ctx, "timer_record", "{\"userId\":1001,\"courseId\":601,\"kpointId\":701,\"playType\":1,\"playTime\":600,\"totalPlayTime\":600,\"submit\":false}");
        main();
        until("record sent", () -> SPUtil.getStringExtra(ctx, "timer_record", "").contains("\"submit\":true"));
        assertTrue(backend.log.stream().anyMatch(l -> l.endsWith("live/addCreditHistory")));
    }

    @Test
    public void aCourseOpensItsPreviewAndLiveDetail() throws Exception {
        savedUser(1001);
        MainActivity m = main();
        m.startPreView(601, "Farm Animals");
        // Course 601 opens its preview, 603 opens its live detail, and the unknown 999 is refused
        // with a toast.
        until("preview", () -> { Intent i = nextStarted(m); return i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("PreViewCourseActivity") && i.getIntExtra("courseId", 0) == 601; });
        m.startLiveInfo(603);
        until("live detail", () -> { Intent i = nextStarted(m); return i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("NomalDetialActivity"); });
        m.startPreView(999, "无");
        until("refusal", () -> "课程不存在".equals(lastToast()));
    }

    @Test
    public void aLiveCourseOpensWithItsOwnKnowledgePoint() throws Exception {
        savedUser(1001);
        MainActivity m = main();
        m.startLiveInfo(603);
        Intent[] next = new Intent[1];
        until("live detail", () -> (next[0] = nextStarted(m)) != null && next[0].getComponent() != null && next[0].getComponent().getClassName().endsWith("NomalDetialActivity"));
        // The -1 default makes a missing extra fail differently from a zero knowledge point.
        assertEquals(703, next[0].getIntExtra("kpointId", -1));
    }

    /** LocalBroadcastManager and the app's socket are process singletons that outlive Robolectric's per-test Application:
     *  bind them to this test's application as BaseApplication.onCreate does in a fresh process. */
    private void freshProcessStatics() throws Exception {
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance"),
                BaseApplication.class.getDeclaredField("localBroadcastManager"), BaseApplication.class.getDeclaredField("socket")}) {
            // The fields are static, so set(null, null) clears them on the class and the next
            // getter builds new ones.
            f.setAccessible(true);
            f.set(null, null);
        }
        // The offline receiver listens on the new manager for the force-offline action.
        BaseApplication.getLocalBroadcastManager().registerReceiver(new com.example.administrator.crossingschool.soket.OfflineReceiver(),
                new android.content.IntentFilter("com.hardy.person.yiyiyun.FORCE_OFFLINE"));
    }

    @Test
    public void loginOnAnotherDeviceForcesLogout() throws Exception {
        freshProcessStatics();
        savedUser(1001);
        // Points the app's socket at the backend's socket server.
        ApiService.SOCKET = "http://127.0.0.1:" + backend.socketPort();
        BaseApplication.connectSocket("device-a", "1001", null);
        // The first device counts as joined once the backend has received its LIMIT-LOGIN with
        // device-a.
        until("device joined", () -> backend.sockets().received.stream().anyMatch(e -> e.startsWith("LIMIT-LOGIN") && e.contains("device-a")));
        IO.Options o = new IO.Options();
        o.transports = new String[]{"websocket"};
        // forceNew gives this client its own connection manager, so it does not share the app's
        // socket.
        o.forceNew = true;
        Socket other = IO.socket(ApiService.SOCKET, o);
        other.on(Socket.EVENT_CONNECT, a -> {
            try {
                // A second device logs in as the same user in the same room key.
                other.emit("LIMIT-LOGIN", new JSONObject().put("sid", "device-b").put("userId", "1001").put("roomKey", "inxedu_user_limit_1001"));
            } catch (Exception ignored) { }
        });
        other.connect();
        try {
            // The forced logout is recorded in the force_offline preference.
            until("forced offline", () -> "FORCE_OFFLINE".equals(SPUtil.getStringExtra(ctx, "force_offline", "")));
        } finally {
            // Disconnecting in finally stops the second client from outliving a failed wait.
            other.disconnect();
        }
        // A MainActivity started afterwards shows the offline dialog; confirming it must open
        // LoginActivity.
        MainActivity m = main();
        until("offline dialog", () -> dialogText().contains("另一台移动设备上登录"));
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.bt_socket_determine) != null) d.findViewById(R.id.bt_socket_determine).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(m).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        // The server offers version 1.1, which the update dialog names.
        backend.state().db.getAsJsonObject("appVersion").addProperty("version", "1.1");
        savedUser(1001);
        main();
        until("update dialog", () -> dialogText().contains("发现新版本 V1.1"));
    }
}
