package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SC17: a ranking list of one randType, with my own rank. */
public class IntegralRankingActivityTest extends AppTest {
    @Test
    public void completedLessonsRankingShowsMyRank() throws Exception {
        savedUser(1001);
        lessonBegan(601, 0); // the lesson 王小明 completed is this month's
        IntegralRankingActivity a = Robolectric.buildActivity(IntegralRankingActivity.class,
                new Intent(ctx, IntegralRankingActivity.class).putExtra("randType", "complete")).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.tv_title)).getText().toString().startsWith("完课"));
        until("ranking", () -> texts(a.findViewById(R.id.vp_ranking)).contains("王小明"));
        String t = texts(a.findViewById(R.id.vp_ranking));
        assertTrue(t, t.contains("完成课时1"));
        assertTrue(t, t.indexOf("王小明") < t.indexOf("李小红"));
    }

    /** The month's page counts this month's sign-ins alone (王小明's one is from 2024); an honour name takes its title's colour. */
    @Test
    public void monthPageCountsThisMonthAndColoursTheHonour() throws Exception {
        savedUser(1001);
        IntegralRankingActivity a = Robolectric.buildActivity(IntegralRankingActivity.class,
                new Intent(ctx, IntegralRankingActivity.class).putExtra("randType", "signIn")).setup().get();
        android.view.View me = row(a.findViewById(R.id.vp_ranking), R.id.rv_month_recyclerview, 0);
        assertEquals("完成签到0", ((TextView) me.findViewById(R.id.tv_complete_name_ranking)).getText().toString());
        assertEquals(android.graphics.Color.BLUE, ((TextView) me.findViewById(R.id.tv_name_honor_ranking)).getCurrentTextColor()); // 学习新星, colour 2
    }
}
