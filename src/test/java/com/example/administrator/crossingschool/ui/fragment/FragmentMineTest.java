/*
 * Opens the main activity, switches the bottom navigation to the mine tab, and waits until the
 * name label reads the backend user's name followed by " | ". Then it checks the profile in three
 * ways. A non-member sees the join entries and gets a gate dialog. Logging out clears the user id,
 * keeps the mobile number and starts the login screen. A member can open account information and
 * the growth screen. mine sets main, so it must run before a test reads main.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.LoginActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.ui.activity.myactivity.MineJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile summary and member gate, log out, become a member / account information. */
public class FragmentMineTest extends AppTest {
    private MainActivity main;

    /**
     * The label is compared exactly, so it must equal the name plus " | ". The null check covers
     * the tab's views not being there yet right after the tab switch.
     */
    private View mine(int id) throws Exception {
        savedUser(id);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv)).setSelectedItemId(R.id.mine);
        until("profile", () -> main.findViewById(R.id.mine_name) != null && texts(main.findViewById(R.id.mine_name)).equals(backend.state().user(id).get("userName").getAsString() + " | "));
        return main.getWindow().getDecorView();
    }

    @Test
    public void profileShownAndMemberEntriesGated() throws Exception {
        View v = mine(1002);
        String t = texts(v);
        assertTrue(t, t.contains("三年级") && t.contains("Level 2"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_join_member).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.team_img).getVisibility());
        // The class id 501 is written to shared preferences when the profile loads, and read back
        // here with 0 as the default.
        assertEquals(501, SPUtil.getIntExtra(ctx, "user_clazz", 0));
        MineJobsTest.click(v.findViewById(R.id.mine_growth));
        // For a non-member, tapping growth shows a dialog asking them to activate membership
        // instead of opening the growth screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("激活会员"));
        MineJobsTest.click(v.findViewById(R.id.tv_join_member));
        Intent i = nextStarted(main);
        assertEquals("member", i.getStringExtra("TYPE"));
    }

    @Test
    public void logOutKeepsOnlyTheMobile() throws Exception {
        View v = mine(1002);
        MineJobsTest.click(v.findViewById(R.id.login_text_sign));
                // Confirming in the log-out dialog starts the login screen and finishes the main
                // activity, as the next asserts check.
                MineJobsTest.click(MineJobsTest.inDialog(R.id.sure));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The user id is back at the default 0, while the mobile number stays stored.
        assertEquals(0, SPUtil.getIntExtra(ctx, "user_id", 0));
        assertEquals("13800000002", SPUtil.getStringExtra(ctx, "user_mobile", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountInformationAfterABoughtMembership() throws Exception {
        // The member state is set before mine builds the activity, so the profile loads as a
        // member's.
        member(1001);
        View v = mine(1001);
        // The renew button becomes visible only after the membership data is bound, so it is
        // waited for rather than asserted.
        until("renew button", () -> v.findViewById(R.id.tv_continue_member).getVisibility() == View.VISIBLE);
        MineJobsTest.click(v.findViewById(R.id.tv_continue_member));
        until("account dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800000001"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("季度会员"));
        MineJobsTest.click(v.findViewById(R.id.mine_growth));
        // For this member, the same growth tap that gave user 1002 a dialog now starts
        // GrowthActivity directly.
        assertEquals("com.example.administrator.crossingschool.ui.activity.myactivity.GrowthActivity", nextStarted(main).getComponent().getClassName());
    }
}
