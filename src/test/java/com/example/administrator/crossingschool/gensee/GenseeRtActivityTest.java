/*
 * Drives the Gensee live-class screen under Robolectric. joined() starts GenseeRtActivity with a
 * LiveUrlEntity.EntityBean extra and waits for the join toast, and every test works on the
 * activity it returns. publish() builds a one-question VoteGroup, passes it to onVotePublish and
 * advances the clock so the quiz pane can update. The quiz test then drives the question list by
 * adapter position: option rows come first and the submit footer follows them.
 */
package com.example.administrator.crossingschool.gensee;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.LiveUrlEntity;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Join a Gensee live class (the room accepts and the video and document panes are added), answer its quiz, leave. */
public class GenseeRtActivityTest extends AppTest {
    @Test
    public void joinsLiveClass() throws Exception {
        GenseeRtActivity a = joined();
        // A fragment in the fl_live_gensee container shows that joining went on to add the live
        // panes.
        assertNotNull(a.getSupportFragmentManager().findFragmentById(R.id.fl_live_gensee));
    }

    @Test
    public void answersQuizAndLeaves() throws Exception {
        GenseeRtActivity a = joined();
        VoteQuestion q = publish(a, "single", "/æ/", "/eɪ/"); // the teacher publishes a quiz
        RecyclerView list = a.findViewById(R.id.questRecycle);
        assertEquals(View.VISIBLE, a.findViewById(R.id.questionLayout).getVisibility());
        // With two options at positions 0 and 1, the footer holder sits at position 2, and its
        // first child is the view that submits.
        View footer = ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0); // the submit footer
        footer.performClick();
        // Submitting before any option is chosen must only prompt, leaving the quiz open.
        assertEquals("请选择答案！", lastToast());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The 100 ms advance lets the first pick be handled before the user changes it.
        advance(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the user changes the answer
        footer.performClick();
        advance(100);
        assertEquals(View.GONE, a.findViewById(R.id.questionLayout).getVisibility());
        // The test kept the VoteQuestion it published, so it can read which answer flags the
        // submit set: only option 0 may be chosen, which proves the second pick replaced the first
        // instead of adding to it.
        assertTrue(q.getM_answers().get(0).isM_bChoose() && !q.getM_answers().get(1).isM_bChoose()); // the user's pick was submitted
        // The letter label "C" exists only if the list was rebuilt for three options, since the
        // option texts themselves are lower case.
        publish(a, "multi", "a", "b", "c"); // a later question with more options shows them all
        assertTrue(texts(list).contains("C"));
        a.onBackPressed();
        // Back asks for confirmation first; the determine button in that dialog confirms leaving.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_login_determine_zshd).performClick();
        until("left", () -> "您已经成功退出".equals(lastToast()) && a.isFinishing());
    }

    @Test
    public void textQuestionAfterAQuizShowsItsOwnTitle() throws Exception {
        GenseeRtActivity a = joined();
        publish(a, "single", "/æ/", "/eɪ/");
        VoteGroup g = new VoteGroup();
        VoteQuestion q = new VoteQuestion();
        q.setM_strId("q2"); q.setM_strText("说一个含 /æ/ 的单词"); q.setM_strType("text");
        g.getM_questions().add(q);
        // A text question with no options, published after the quiz, must replace the quiz title
        // instead of keeping it.
        a.onVotePublish(g);
        advance(100);
        assertEquals("说一个含 /æ/ 的单词", ((TextView) a.findViewById(R.id.questionTitle)).getText().toString());
    }

    /**
     * Marks only the first option correct (t equals options[0]); for "single" with "/æ/" and
     * "/eɪ/", /æ/ is the right answer and /eɪ/ the wrong one.
     */
    private static VoteQuestion publish(GenseeRtActivity a, String type, String... options) {
        VoteGroup g = new VoteGroup();
        VoteQuestion q = new VoteQuestion();
        q.setM_strId("q1"); q.setM_strText("cat 中的 a 读音是？"); q.setM_strType(type);
        for (String t : options) { VoteAnswer o = new VoteAnswer(); o.setM_strText(t); o.setM_bCorrect(t.equals(options[0])); q.getM_answers().add(o); }
        g.getM_questions().add(q);
        a.onVotePublish(g);
        advance(100);
        return q;
    }

    private GenseeRtActivity joined() throws Exception {
        // EntityBean is an inner class, so it needs an enclosing LiveUrlEntity instance to be
        // created.
        LiveUrlEntity.EntityBean e = new LiveUrlEntity().new EntityBean();
        e.setDomain("gensee.example"); e.setNumber("12345"); e.setNickName("小明"); e.setStudentClientToken("666");
        // setup() runs the activity through create, start and resume before the test waits on the
        // join.
        GenseeRtActivity a = Robolectric.buildActivity(GenseeRtActivity.class, new Intent(ctx, GenseeRtActivity.class).putExtra("entity", e)).setup().get();
        until("joined", () -> "您已加入成功".equals(lastToast()));
        return a;
    }
}
