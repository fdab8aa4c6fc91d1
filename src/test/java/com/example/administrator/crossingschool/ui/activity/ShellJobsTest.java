/*
 * Checks that a start with a saved login whose stored mobile differs from the server's ends in an
 * expiry dialog; confirming it opens login and clears the saved user id.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Start: a saved login whose mobile no longer matches the server's is refused at start. */
public class ShellJobsTest extends AppTest {
    @Test
    public void changedMobileAsksForANewLogin() throws Exception {
        savedUser(1001);
        // Overwriting user_mobile after savedUser makes the saved login disagree with the
        // backend's record for 1001.
        SPUtil.putStringExtra(ctx, "user_mobile", "13900000009");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The clock is moved past the splash before the dialog is looked for.
        advance(2000);
        until("expired dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的登录信息已失效"));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // user_id reads as the default 0, so the saved id was removed or zeroed.
        assertEquals(0, SPUtil.getIntExtra(ctx, "user_id", 0));
    }
}
