/*
 * Signs in user 1003, opens the main activity and taps the view that shows the task dialog. It
 * then checks the dialog's claim text, taps it, and waits for the server's refusal toast while the
 * day's goals are unmet.
 */
package com.example.administrator.crossingschool.weex;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Claim a task reward: the server refuses while the day's goals are unmet. */
public class TaskDialogTest extends AppTest {
    @Test
    public void unfinishedDailyTaskRewardIsRefused() throws Exception {
        savedUser(1003);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.daohanglan).performClick();
        until("task dialog", () -> shown(TaskDialog.class) != null);
        // The expected text includes the trailing " | " that texts gives for this view.
        assertEquals("领取奖励 | ", texts(shown(TaskDialog.class).findViewById(R.id.dialog_task_all))); // what a tap does: the claim
        shown(TaskDialog.class).findViewById(R.id.dialog_task_all).performClick();
        until("refusal", () -> "任务未完成".equals(lastToast()));
    }
}
