/*
 * Follows where StartActivity sends the user after its splash: to the guide on a first start, to
 * login with no saved user, to main with one, and nowhere once the splash is backed out of. Each
 * routing check reads the started intent only after the clock has been advanced 2000 ms.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.net.ApiService;
import com.example.administrator.crossingschool.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Splash routing, guide pages. */
public class StartActivityTest extends AppTest {
    @Test
    public void firstStartOpensGuideThenLogin() throws Exception {
        SPUtil.putBooleanExtra(ctx, "first_start", true, true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(2000);
        Intent next = nextStarted(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(com.example.administrator.crossingschool.R.id.vp_guide);
        // Jumps to the last guide page, index count - 1 (2 with three pages), before
        // tv_guide_start is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(com.example.administrator.crossingschool.R.id.tv_guide_start).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        org.robolectric.android.controller.ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        // Back is pressed and the activity destroyed before the delay runs out; advancing 2000 ms
        // afterwards must start nothing, so the pending route has to die with the activity.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        advance(2000);
        assertNull(nextStarted(c.get()));
    }

    @Test
    public void noSavedUserOpensLoginAndSocketAddressIsFetched() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // ApiService.SOCKET is filled from the backend at start and must name the local backend's
        // socket port.
        until("socket address", () -> ApiService.SOCKET.contains("127.0.0.1:" + backend.socketPort()));
        advance(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void savedUserIsRefreshedThenMain() throws Exception {
        savedUser(1001);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(2000);
        // Main may be started only after the user/info reply rather than at the 2000 ms mark, so
        // this is an until condition and a null intent counts as not yet.
        until("main screen", () -> {
            Intent i = nextStarted(start);
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(backend.log.toString().contains("user/info"));
    }
}
