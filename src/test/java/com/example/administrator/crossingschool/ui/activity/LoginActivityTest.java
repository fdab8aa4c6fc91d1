/*
 * Exercises LoginActivity against the test backend: phone and SMS-code sign-in, the checks made on
 * input before any request, WeChat sign-in and binding, and the agreement page. Codes are read
 * back from backend.state() after the send-code click. Success is judged by the next started
 * activity and by the user_id and user_name stored through SPUtil. click() idles the main looper
 * after each tap so the tap is handled before the next one, and type() sets EditText text directly
 * without key events.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone + SMS code login, WeChat login, binding a WeChat login, user agreement. */
public class LoginActivityTest extends AppTest {
    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A click, then the looper runs (ButterKnife takes one click per frame). */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // idle() runs every task already due on the main looper, including what the click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String opened(android.app.Activity a) throws Exception {
        Intent[] i = new Intent[1];
        // Ends at the first started activity; the caller assumes it names a component.
        until("next screen", () -> (i[0] = nextStarted(a)) != null);
        return i[0].getComponent().getClassName();
    }

    @Test
    public void codeSentThenLoginStoresUserAndOpensMain() throws Exception {
        LoginActivity a = login();
        type(a, R.id.login_edit_phone, "13800000001");
        // The code must be requested first so the backend holds one for this phone.
        click(a, R.id.login_text_code);
        until("code sent", () -> "验证码已发送".equals(lastToast()));
        // The typed code is the one the backend issued for this number.
        type(a, R.id.login_edit_code, backend.state().code("13800000001"));
        click(a, R.id.login_text_sign);
        assertEquals(MainActivity.class.getName(), opened(a));
        // Phone 13800000001 belongs to user 1001, whose id and name must be saved.
        assertEquals(1001, SPUtil.getIntExtra(ctx, "user_id", 0));
        assertEquals("王小明", SPUtil.getStringExtra(ctx, "user_name", ""));
    }

    @Test
    public void seededUserWithoutProfileGoesToPerfectInfo() throws Exception {
        LoginActivity a = login();
        type(a, R.id.login_edit_phone, "13800000003");
        click(a, R.id.login_text_code);
        until("code sent", () -> backend.state().code("13800000003") != null);
        type(a, R.id.login_edit_code, backend.state().code("13800000003"));
        click(a, R.id.login_text_sign);
        // User 1003 has no profile yet, so sign-in leads to the profile form, though its id is
        // still stored.
        assertEquals(com.example.administrator.crossingschool.ui.activity.myactivity.PerfectInfoActivity.class.getName(), opened(a));
        assertEquals(1003, SPUtil.getIntExtra(ctx, "user_id", 0));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServerMessage() throws Exception {
        LoginActivity a = login();
        type(a, R.id.login_edit_phone, "13800000003");
        type(a, R.id.login_edit_code, "112233"); // no code was asked for, so none is valid
        click(a, R.id.login_text_sign);
        until("refusal dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
        // A refused code starts no screen and stores no user id.
        assertNull(nextStarted(a));
        assertEquals(0, SPUtil.getIntExtra(ctx, "user_id", 0));
    }

    @Test
    public void emptyOrInvalidInputIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = login();
        // The log size before any tap; only entries after this index are checked.
        int served = backend.log.size();
        click(a, R.id.login_text_sign);
        // Signing in with an empty phone is refused.
        assertEquals("请输入正确手机号", lastToast());
        type(a, R.id.login_edit_phone, "12345");
        click(a, R.id.login_text_code);
        // Asking for a code with a five-digit phone is refused, with a message worded differently
        // from the sign-in check.
        assertEquals("请输入正确的手机号", lastToast());
        type(a, R.id.login_edit_phone, "13800000001");
        click(a, R.id.login_text_sign);
        // A valid phone but an empty code is refused too.
        assertEquals("请输入验证码", lastToast());
        // The advance gives any late request time to reach the backend before the log is checked
        // for login/ calls.
        advance(500);
        assertTrue(backend.log.subList(served, backend.log.size()).stream().noneMatch(l -> l.contains("login/")));
    }

    @Test
    public void wechatLoginNeedsTheClientAndAnAccount() throws Exception {
        LoginActivity a = login();
        click(a, R.id.tv_weixin);
        // Without the WeChat client, the tap stops at this toast.
        assertEquals("微信客户端未安装", lastToast());
        wechatClient();
        click(a, R.id.tv_weixin);
        // With the client present but no wechat.account property set, sign-in fails.
        until("sign-in failure", () -> "登录失败".equals(lastToast()));
        // The property holds an openid and a nickname separated by a comma; this openid leads to
        // user 1002.
        System.setProperty("wechat.account", "wx-openid-1002,Lucy");
        click(a, R.id.tv_weixin);
        assertEquals(MainActivity.class.getName(), opened(a));
        assertEquals(1002, SPUtil.getIntExtra(ctx, "user_id", 0));
    }

    @Test
    public void agreementShowsTheServersText() throws Exception {
        LoginActivity a = login();
        click(a, R.id.login_agreement);
        Intent i = nextStarted(a);
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class, i).setup().get();
        WebView web = ag.findViewById(R.id.agreement_content);
        until("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page must show the server's agreement text exactly as stored.
        assertEquals(backend.state().db.get("agreement").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void wechatAccountIsBoundToAPhone() throws Exception {
        LoginActivity a = login();
        wechatClient();
        // An openid bound to no user leads to the binding screen instead of signing in.
        System.setProperty("wechat.account", "wx-new,小新");
        click(a, R.id.tv_weixin);
        Intent[] i = new Intent[1];
        until("binding screen", () -> (i[0] = nextStarted(a)) != null);
        BindingThirdActivity b = Robolectric.buildActivity(BindingThirdActivity.class, i[0]).setup().get();
        type(b, R.id.login_edit_phone, "13800000001");
        click(b, R.id.login_text_code);
        until("code sent", () -> backend.state().code("13800000001") != null);
        type(b, R.id.login_edit_code, backend.state().code("13800000001"));
        click(b, R.id.login_text_sign);
        assertEquals(MainActivity.class.getName(), opened(b));
        // Binding with 1001's phone must store the WeChat openid on user 1001.
        assertEquals("wx-new", backend.state().user(1001).get("openId").getAsString());
        assertEquals(1001, SPUtil.getIntExtra(ctx, "user_id", 0));
    }
}
