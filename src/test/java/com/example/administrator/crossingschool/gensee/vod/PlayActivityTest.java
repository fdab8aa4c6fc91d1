package com.example.administrator.crossingschool.gensee.vod;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recorded lesson: the recording found for a Gensee record plays; without a play parameter the user is told to come back in. */
public class PlayActivityTest extends AppTest {
    @Test
    public void recordedLessonPlaysAndCloses() throws Exception {
        // "v702" is what the Gensee site resolves for the record of course 602 (its video_id), as TutorialActivity passes it
        Intent i = new Intent(ctx, PlayActivity.class).putExtra("play_param", "v702").putExtra("title", "Forest Friends");
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, i).setup().get();
        until("initialised", () -> p.findViewById(R.id.pg_progress).getVisibility() == View.GONE);
        assertEquals("Forest Friends", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("00:00:00", ((TextView) p.findViewById(R.id.palyalltime)).getText().toString());
        p.findViewById(R.id.iv_gensee_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void missingPlayParamIsRefused() {
        Robolectric.buildActivity(PlayActivity.class).setup();
        assertEquals("请重新进入", lastToast());
    }
}
