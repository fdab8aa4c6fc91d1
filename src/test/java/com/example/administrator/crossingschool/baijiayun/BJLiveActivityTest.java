/*
 * Robolectric tests that open BJLiveActivity against the test backend, then drive the activity by
 * moving the looper clock with advance() and polling with until(). Assertions read the backend's
 * request log and its db arrays. Each test starts the activity through open(), which saves user
 * 1001 and sets how long ago the lesson began before setup() runs. Teacher-side events are pushed
 * by casting the LiveRoom's observables, reached through the private liveRoom field, to
 * PublishSubject. The socket tests point the static ApiService.SOCKET at the backend's socket
 * port, and that value outlives the test that sets it.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.content.Intent;
import android.view.View;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.baijiayun.livecore.models.imodels.ISurveyModel;
import com.baijiayun.livecore.models.imodels.ISurveyOptionModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.example.administrator.crossingschool.my.Dialog.AnswerAnnouncementDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Join the big-class live room, watch time and heartbeat, timetable questions, team PK and announcement, H5 quiz and survey, screenshot, class-end card. */
public class BJLiveActivityTest extends AppTest {
    /**
     * Defaults to course 603 and kpoint 703, so the room is "room703", the class_id the quiz test
     * sends, and 603 is the course the refused-upload test removes.
     */
    private ActivityController<BJLiveActivity> open(int secondsAgo) {
        return open(603, 703, secondsAgo);
    }

    /** The course's lesson began `secondsAgo` before now; the extras are those NomalDetialActivity passes to startCalling. */
    private ActivityController<BJLiveActivity> open(int courseId, int kpointId, int secondsAgo) {
        // Both calls come before setup(), which runs onCreate through onResume, so the activity
        // sees the user and the lesson's start from its first callback.
        savedUser(1001);
        lessonBegan(courseId, secondsAgo);
        // Ids are built from kpointId, so 703 gives join code "sc703" and room "room703"; redteam
        // and blueteam of 0 open the room with no team.
        Intent i = new Intent(ctx, BJLiveActivity.class).putExtra("title", "Phonics: Short a").putExtra("join_code", "sc" + kpointId)
                .putExtra("user_name", "Lily").putExtra("room_id", "room" + kpointId).putExtra("kpointId", String.valueOf(kpointId)).putExtra("userId", 1001)
                .putExtra("courseId", courseId).putExtra("redteam", 0).putExtra("blueteam", 0);
        return Robolectric.buildActivity(BJLiveActivity.class, i).setup();
    }

    /**
     * Counts entries of the backend db array `list` whose `key` equals `value`; an entry lacking
     * `key` makes get() return null and the call throws.
     */
    private int count(String list, String key, int value) {
        int n = 0;
        for (JsonElement e : backend.state().db.getAsJsonArray(list)) if (e.getAsJsonObject().get(key).getAsInt() == value) n++;
        return n;
    }

    @Test
    public void joinsRoomSendsHeartbeatAndReportsWatchTime() throws Exception {
        ActivityController<BJLiveActivity> c = open(60);
        BJLiveActivity a = c.get();
        // The loading overlay going GONE is the sign the room was entered.
        until("room entered", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals("Phonics: Short a", ((android.widget.TextView) a.findViewById(R.id.live_title)).getText().toString());
        // 61 s carries the clock past one minute, so at least one heartbeat falls due.
        advance(61000);
        until("heartbeat", () -> backend.log.toString().contains("live/heartbeat"));
        // Leaving the room is what triggers the watch-time upload, checked both as a stored row
        // and as a logged request.
        c.pause().stop();
        until("watch time", () -> count("watched", "userId", 1001) > 0 && backend.log.toString().contains("live/addCreditHistory"));
    }

    /** The time of a second stay whose upload the server refuses is sent again at the next launch. */
    @Test
    public void refusedWatchTimeIsSentAgainAtNextLaunch() throws Exception {
        ActivityController<BJLiveActivity> c = open(60);
        BJLiveActivity a = c.get();
        until("room entered", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        advance(5000);
        c.pause().stop();
        // The app has had the server's yes and marked the record sent.
        until("first stay sent", () -> com.example.administrator.crossingschool.util.SPUtil.getStringExtra(ctx, "timer_record", "").contains("\"submit\":true"));
        c.restart().resume();
        advance(5000);
        com.google.gson.JsonArray courses = backend.state().db.getAsJsonArray("courses");
        JsonElement course = null;
        for (JsonElement e : courses) if (e.getAsJsonObject().get("courseId").getAsInt() == 603) course = e;
        // Removed under the state's monitor so the change does not interleave with other code
        // locking the same object.
        synchronized (backend.state()) { courses.remove(course); } // the server refuses this stay's time, and the resend's too
        // The upload count before leaving, so the refused upload shows as sent + 1 and the resend
        // at the next launch as sent + 2.
        int sent = uploads();
        c.pause().stop();
        until("second stay refused", () -> uploads() > sent);
        // Launching MainActivity is what resends the stored time; the course is still missing, so
        // this resend is refused as well.
        Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.MainActivity.class).setup();
        until("sent again", () -> uploads() > sent + 1);
    }

    /**
     * Counts only log lines ending in the path, whereas the first test's contains() check looks at
     * the whole joined log.
     */
    private int uploads() {
        int n = 0;
        for (String l : backend.log) if (l.endsWith("live/addCreditHistory")) n++;
        return n;
    }

    @Test
    public void timetableQuestionIsAnsweredAndCounted() throws Exception {
        // With the lesson begun 305 s ago, question 801 (node 310) falls due about 5 s later,
        // hence the loop that advances 1 s per poll.
        ActivityController<BJLiveActivity> c = open(305);
        BJLiveActivity a = c.get();
        until("timetable", () -> backend.log.toString().contains("answer/schedule"));
        until("question shown", () -> { advance(1000); return a.findViewById(R.id.answer_layout).getVisibility() == View.VISIBLE; });
        // Submitting before any option is picked only shows a toast and sends nothing.
        a.findViewById(R.id.button_submission1).performClick();
        assertEquals("请选择答案", lastToast());
        a.findViewById(R.id.button_b).performClick();
        a.findViewById(R.id.button_submission1).performClick();
        // The stored answer is checked on both the chosen key and the server's marking of it as
        // right.
        until("answer stored", () -> count("answers", "topicId", 801) > 0);
        JsonObject ans = null;
        for (JsonElement e : backend.state().db.getAsJsonArray("answers")) if (e.getAsJsonObject().get("topicId").getAsInt() == 801) ans = e.getAsJsonObject();
        assertEquals("B", ans.get("answer").getAsString());
        assertTrue(ans.get("right").getAsBoolean());
        until("team result", () -> { advance(1000); return a.findViewById(R.id.score_all).getVisibility() == View.VISIBLE; });
        until("team score asked", () -> { advance(1000); return backend.log.toString().contains("bank/score"); });
        until("announcement", () -> { advance(1000); return ShadowDialog.getLatestDialog() instanceof AnswerAnnouncementDialog; });
        AnswerAnnouncementDialog d = (AnswerAnnouncementDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).startsWith("+5")); // red, 1001's team, won
        assertEquals(R.drawable.bf2, shadowOf(((android.widget.ImageView) d.findViewById(R.id.question_image3)).getDrawable()).getCreatedFromResId()); // 802 not answered (opened without a team: blue images)
        // Reading the results a second time must not book the +5 reward again.
        a.Conclusion(); // the results read again book nothing more
        // Splitting with limit -1 keeps the trailing piece, so length > 2 means "answer/published"
        // appears at least twice, e.g. two hits give three pieces.
        until("read again", () -> backend.log.toString().split("answer/published", -1).length > 2);
        int booked = 0;
        for (JsonElement e : backend.state().db.getAsJsonArray("creditHistory"))
            if (e.getAsJsonObject().get("userId").getAsInt() == 1001 && e.getAsJsonObject().get("explain").getAsString().equals("战队PK奖励") && e.getAsJsonObject().get("credit").getAsString().equals("5")) booked++;
        // Exactly one "战队PK奖励" record of 5 credits for user 1001 after both readings.
        assertEquals(1, booked);
    }

    @Test
    public void roomNoticesStartAgainAfterAReset() throws Exception {
        // Static and process-wide: every later connectSocket call in this run goes to the
        // backend's socket port.
        com.example.administrator.crossingschool.net.ApiService.SOCKET = "http://127.0.0.1:" + backend.socketPort();
        com.example.administrator.crossingschool.base.BaseApplication.connectSocket("device-a", "1001", null);
        open(60);
        // LIVE_ROOM_NUMBER in the socket record shows the room has joined the socket room.
        until("room joined", () -> backend.sockets().received.toString().contains("LIVE_ROOM_NUMBER"));
        backend.state().reset(); // the server's data anew, as at every test's start
        open(302); // 801 (node 310) due in 7 to 8 s, after the room is joined: the lesson time is kept to the second
        // After the reset, the new lesson's notice must still come through the socket within 12 s
        // (310 − 302 = 8 s).
        assertTrue(questionNoticed());
    }

    /** Whether the room shows a question in the next 12 s. The looper's clock stays, so the room's own timetable never ticks: a question can come only as the socket's notice. */
    private boolean questionNoticed() throws Exception {
        // Uses the wall clock, not the looper clock: each 20 ms the main looper is idled so socket
        // callbacks posted to it run, stopping early once QUESTION_NOTICE appears.
        for (long end = System.currentTimeMillis() + 12000; System.currentTimeMillis() < end && !backend.sockets().received.toString().contains("QUESTION_NOTICE"); Thread.sleep(20))
            shadowOf(android.os.Looper.getMainLooper()).idle();
        return backend.sockets().received.toString().contains("QUESTION_NOTICE");
    }

    @Test
    public void aResetEndsTheLessonsNotices() throws Exception {
        com.example.administrator.crossingschool.net.ApiService.SOCKET = "http://127.0.0.1:" + backend.socketPort();
        com.example.administrator.crossingschool.base.BaseApplication.connectSocket("device-a", "1001", null);
        // 310 − 307 = 3 s, so without the reset this lesson's notice would land inside the later
        // 12 s window.
        ActivityController<BJLiveActivity> c = open(307); // 801 (node 310) due in 3 s
        until("room joined", () -> backend.sockets().received.toString().contains("LIVE_ROOM_NUMBER"));
        c.pause().stop().destroy();
        backend.state().reset(); // the next test's start
        // 310 − 60 = 250 s, far past the 12 s window, so a QUESTION_NOTICE seen there could only
        // be the old lesson's.
        open(60); // the same lesson, 801 due in 250 s
        until("room joined again", () -> backend.sockets().received.toString().contains("LIVE_ROOM_NUMBER"));
        assertFalse(questionNoticed());
    }

    /** The capture button asks the system for the screen; its grant gives a shot that the user saves. Returns its path. */
    private String capture(BJLiveActivity a) throws Exception {
        // The capture path runs only once the camera permission is already granted.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        a.findViewById(R.id.iv_capture).performClick();
        advance(100);
        // The click must start the system's MediaProjection permission screen for a result, not
        // capture straight away.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(new android.content.ComponentName("com.android.systemui", "com.android.systemui.mediaprojection.permission.MediaProjectionPermissionActivity"), ask.getComponent());
        // The button stays disabled while the grant is pending, so a second click can't ask again.
        assertFalse(a.findViewById(R.id.iv_capture).isEnabled());
        shadowOf(a).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent()); // the user starts the capture
        advance(3000);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否保存截取的图片", ((android.widget.TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        // The saved shot is the first in mScreenActionView's list; it must sit in StorageUtils'
        // screenshot folder and be non-empty.
        String path = a.mScreenActionView.getSceenShots().get(0);
        java.io.File shot = new java.io.File(path);
        assertEquals(new java.io.File(com.example.administrator.crossingschool.util.StorageUtils.getScreenShotPath()), shot.getParentFile());
        assertTrue(shot.length() > 0);
        return path;
    }

    @Test
    public void emptyTimetableOffersOneRequeryPerFiveSeconds() throws Exception {
        // The query count before opening, so the wait below sees this room's own query of the
        // empty timetable.
        int first = queries();
        BJLiveActivity a = open(605, 705, 60).get();
        View retry = a.findViewById(R.id.bjlive_image_state);
        until("empty timetable", () -> queries() > first);
        advance(500);
        assertEquals(View.VISIBLE, retry.getVisibility());
        int before = queries();
        // Two quick clicks must make only one re-query, and 2 s later there is still none more.
        retry.performClick();
        retry.performClick();
        until("one re-query", () -> queries() == before + 1);
        advance(2000);
        assertEquals(before + 1, queries());
    }

    private int queries() {
        int n = 0;
        for (String l : backend.log) if (l.endsWith("answer/schedule")) n++;
        return n;
    }

    /** The class ends; on the course card the chosen shot is uploaded, then the share panel. */
    @Test
    public void classEndCardUploadsChosenShot() throws Exception {
        classEndCard(R.id.mypic_recycler);
        // The leading space makes the match start at "live/", so a longer path ending in the same
        // text is not counted.
        assertTrue(backend.log.toString(), backend.log.stream().anyMatch(l -> l.endsWith(" live/uploadPicture")));
    }

    /** The chosen recording goes to Aliyun VOD, then the share panel. */
    @Test
    public void classEndCardUploadsChosenRecording() throws Exception {
        classEndCard(R.id.myrecord_recycler);
        // The first recorded upload carries the file's name and the room title given in the
        // intent.
        JsonObject up = backend.state().db.getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("rec.mp4", up.get("fileName").getAsString());
        assertEquals("Phonics: Short a", up.get("title").getAsString());
    }

    /** Takes a shot, keeps a recording, ends the class, and shares the card's first item of `list`. */
    @SuppressWarnings("unchecked")
    private void classEndCard(int list) throws Exception {
        BJLiveActivity a = open(60).get();
        until("room entered", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        String shot = capture(a);
        // 4096 zero bytes suffice: the test only needs a non-empty file, and the metadata below
        // supplies the video's size.
        java.io.File rec = new java.io.File(ctx.getCacheDir(), "rec.mp4");
        java.nio.file.Files.write(rec.toPath(), new byte[4096]);
        // What a kept screen recording leaves in the room's list (recording's button starts hidden).
        a.mScreenActionView.getSceenRecorders().add(rec.getPath());
        // Registers width 720, height 1280 and rotation 0 for this path with
        // ShadowMediaMetadataRetriever, so reads of the file get these values.
        for (int[] m : new int[][]{{android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 720}, {android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 1280},
                {android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0}})
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(rec.getPath(), m[0], "" + m[1]);
        ((io.reactivex.subjects.PublishSubject<Integer>) room(a).getObservableOfClassEnd()).onNext(1);
        // A one-slot array so the lambda can keep the intent it matched; the loop drains started
        // activities until CourseCardActivity turns up.
        Intent[] card = new Intent[1];
        until("course card", () -> (card[0] = nextStarted(a)) != null && card[0].getComponent().getClassName().endsWith("CourseCardActivity"));
        assertEquals(java.util.Collections.singletonList(shot), card[0].getStringArrayListExtra("shots"));
        com.example.administrator.crossingschool.my.CourseCardActivity c =
                Robolectric.buildActivity(com.example.administrator.crossingschool.my.CourseCardActivity.class, card[0]).setup().get();
        android.support.v7.widget.RecyclerView rv = c.findViewById(list);
        // A RecyclerView creates its view holders only after measure and layout, and
        // findViewHolderForAdapterPosition needs them.
        rv.measure(1080, 400);
        rv.layout(0, 0, 1080, 400);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_share_image).performClick();
        c.findViewById(R.id.tv_confirm).performClick();
        until("share panel", () -> shadowOf(c.getApplication()).getLatestPopupWindow() != null);
        // Sharing from the card also finishes the live room.
        assertTrue(a.isFinishing());
    }

    /** The teacher's side starts and ends an H5 quiz, then sends surveys that the user answers. */
    @Test
    @SuppressWarnings("unchecked")
    public void teachersQuizAndSurveyShow() throws Exception {
        BJLiveActivity a = open(60).get();
        until("room entered", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        com.baijiayun.livecore.context.LiveRoom room = room(a);
        com.baijiayun.livecore.models.LPJsonModel m = new com.baijiayun.livecore.models.LPJsonModel();
        // The JSON has unquoted keys, which JsonParser accepts because it parses leniently.
        m.data = JsonParser.parseString("{message_type:quiz_start,quiz_id:9,class_id:room703}").getAsJsonObject();
        ((rx.subjects.PublishSubject<com.baijiayun.livecore.models.LPJsonModel>) room.getQuizVM().getObservableOfQuizStart()).onNext(m);
        until("quiz shown", () -> a.findViewById(R.id.rl_h5_quiz).getVisibility() == View.VISIBLE);
        // The same model is reused for the end event, so only its message_type changes.
        m.data.addProperty("message_type", "quiz_end");
        ((rx.subjects.PublishSubject<com.baijiayun.livecore.models.LPJsonModel>) room.getQuizVM().getObservableOfQuizEnd()).onNext(m);
        until("quiz hidden", () -> a.findViewById(R.id.rl_h5_quiz).getVisibility() == View.GONE);
        android.support.v7.widget.RecyclerView rv = survey(a, room, "2+2=?", 4, option("A", "3", false), option("B", "4", true));
        // Position 2 holds the item after the two options; its first child is the submit view,
        // kept and clicked again for the second survey.
        View submit = ((android.view.ViewGroup) rv.findViewHolderForAdapterPosition(2).itemView).getChildAt(0);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        submit.performClick();
        // The sent answer joins the order 4, the user name from the intent and the chosen key B.
        assertEquals(java.util.Collections.singletonList("4 Lily [B] 0"), room.getSurveyVM().sentAnswers);
        advance(3000); // the answered survey closes
        survey(a, room, "1+1=?", 5, option("A", "2", true), option("B", "3", false), option("C", "4", false));
        // The RecyclerView is reused; position 2 now shows option C, proving the list was refilled
        // from the second survey.
        assertEquals("C | 4 | ", texts(rv.findViewHolderForAdapterPosition(2).itemView)); // the second survey's own options
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        submit.performClick();
        assertEquals("5 Lily [A] 0", room.getSurveyVM().sentAnswers.get(1));
    }

    /** A survey with three right options is a multiple-choice question. */
    @Test
    @SuppressWarnings("unchecked")
    public void surveyWithThreeRightOptionsIsMultipleChoice() throws Exception {
        BJLiveActivity a = open(60).get();
        until("room entered", () -> a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        ((rx.subjects.PublishSubject<ISurveyModel>) room(a).getSurveyVM().getObservableOfQuestionSend()).onNext(new ISurveyModel() {
            public String getQuestion() { return "Which are animals?"; }
            public java.util.List<ISurveyOptionModel> getOptionList() {
                return java.util.Arrays.asList(option("A", "cat", true), option("B", "dog", true), option("C", "cow", true), option("D", "car", false));
            }
            public int getOrder() { return 6; }
        });
        until("survey shown", () -> a.findViewById(R.id.questionTitle).isShown());
        // Three right options put the "(多选题)" prefix before the question.
        assertEquals("(多选题)Which are animals?", ((android.widget.TextView) a.findViewById(R.id.questionTitle)).getText().toString());
    }

    /** The teacher's side sends a survey; returns the option list once the question shows, laid out. */
    @SuppressWarnings("unchecked")
    private static android.support.v7.widget.RecyclerView survey(BJLiveActivity a, com.baijiayun.livecore.context.LiveRoom room, String q, int order, ISurveyOptionModel... opts) throws Exception {
        ((rx.subjects.PublishSubject<ISurveyModel>) room.getSurveyVM().getObservableOfQuestionSend()).onNext(new ISurveyModel() {
            public String getQuestion() { return q; }
            public java.util.List<ISurveyOptionModel> getOptionList() { return java.util.Arrays.asList(opts); }
            public int getOrder() { return order; }
        });
        // Waits for the title to equal q exactly, which holds for single-answer surveys; a
        // multiple-choice title carries a prefix and would never match.
        until("survey shown", () -> q.equals(((android.widget.TextView) a.findViewById(R.id.questionTitle)).getText().toString()));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.questRecycle);
        // Laid out here so callers can reach view holders straight away.
        rv.measure(1080, 400);
        rv.layout(0, 0, 1080, 400);
        return rv;
    }

    /** The room the activity entered, where the teacher's side pushes its events. */
    private static com.baijiayun.livecore.context.LiveRoom room(BJLiveActivity a) throws Exception {
        // Throws NoSuchFieldException if the activity has no field named "liveRoom".
        java.lang.reflect.Field f = BJLiveActivity.class.getDeclaredField("liveRoom");
        f.setAccessible(true);
        return (com.baijiayun.livecore.context.LiveRoom) f.get(a);
    }

    /**
     * Anonymous model with fixed key, text and whether it is a right answer.
     */
    private static ISurveyOptionModel option(String key, String value, boolean answer) {
        return new ISurveyOptionModel() {
            public String getKey() { return key; }
            public String getValue() { return value; }
            public boolean isAnswer() { return answer; }
        };
    }
}
