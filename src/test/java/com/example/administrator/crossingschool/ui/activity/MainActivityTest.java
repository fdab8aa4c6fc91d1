/*
 * Starts MainActivity as user 1001 and asks for replays with the third argument 2: course 602
 * opens PlayActivity with its title and a play_param containing v702, while unknown course 999
 * starts nothing and only shows the wait toast.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.gensee.vod.PlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A replay opens by its video type (baijiayun and zego are reached from the home list in FragmentHomeTest). */
public class MainActivityTest extends AppTest {
    @Test
    public void genseeReplayOpensVodPlayerAndMissingReplayToasts() throws Exception {
        savedUser(1001);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets startup work run before the replay calls.
        advance(500);
        m.startRecordVideo(602, "Forest Friends", 2);
        Intent[] i = new Intent[1];
        // Intents for other screens, or without a component, do not end the wait.
        until("vod player", () -> (i[0] = nextStarted(m)) != null && i[0].getComponent() != null && PlayActivity.class.getName().equals(i[0].getComponent().getClassName()));
        assertEquals("Forest Friends", i[0].getStringExtra("title"));
        assertTrue(i[0].getStringExtra("play_param"), i[0].getStringExtra("play_param").contains("v702"));
        m.startRecordVideo(999, "无", 2);
        until("toast", () -> "正在生成回放课，请稍等...".equals(lastToast()));
    }
}
