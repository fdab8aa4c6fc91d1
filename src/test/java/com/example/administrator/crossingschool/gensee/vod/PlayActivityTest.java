package com.example.administrator.crossingschool.gensee.vod;

import com.example.administrator.crossingschool.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** G2 recorded lesson: without a play parameter no player is made and the user is told to come back in. */
public class PlayActivityTest extends AppTest {
    @Test
    public void missingPlayParamIsRefused() {
        Robolectric.buildActivity(PlayActivity.class).setup();
        assertEquals("请重新进入", lastToast());
    }
}
