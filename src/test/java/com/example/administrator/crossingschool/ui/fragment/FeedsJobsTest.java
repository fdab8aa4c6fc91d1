/*
 * Tests community features against the fake backend: hot and new feed lists, rankings, class
 * trend, the detail pager with views, likes, comments and replies, the personal works page with
 * editing and deleting, sharing to WeChat, and uploading a video. community logs a user in, opens
 * the course tab's community page and waits for the seeded feed. detail then opens a feed's detail
 * activity and returns its pager RecyclerView, and page gives the view of the pager's selected
 * page. Backend state is read back through the db lists and the request log. The shared field main
 * is set by community or userHome and read by started, so one of them runs first.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.ui.activity.FeedsDetailActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.ShareRankingActivity;
import com.example.administrator.crossingschool.ui.activity.ShareTrendActivity;
import com.example.administrator.crossingschool.ui.activity.ShareUserHomeActivity;
import com.example.administrator.crossingschool.ui.weight.FeedDetailView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Community jobs, reached from the school tab's community page. */
public class FeedsJobsTest extends AppTest {
    private MainActivity main;

    private View community(int user) throws Exception {
        savedUser(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv)).setSelectedItemId(R.id.course);
        // Each advance lets the tab switch and the community tap finish their posted work before
        // the next step.
        advance(500);
        main.findViewById(R.id.share_community).performClick();
        advance(500);
        View list = main.findViewById(R.id.easy_refresh_community);
        until("feeds", () -> texts(list).contains("Twinkle"));
        // Draining every pending start means later started() calls see only activities started by
        // the test's own taps.
        while (nextStarted(main) != null) { }
        return list;
    }

    /** The next activity the main screen started of the given class (permission requests etc. skipped). */
    private Intent started(Class<?> c) throws Exception {
        Intent[] i = new Intent[1];
        // Unlike a suffix match, the exact class-name check skips permission requests and any
        // other activity started in between.
        until(c.getSimpleName(), () -> (i[0] = nextStarted(main)) != null && i[0].getComponent() != null && i[0].getComponent().getClassName().equals(c.getName()));
        return i[0];
    }

    private static View row(RecyclerView rv, int pos) throws Exception {
        // The list is measured and laid out at 1080x1920 on every poll, so the adapter binds rows;
        // the poll ends once a holder exists for pos.
        until("row " + pos, () -> { rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920); return rv.findViewHolderForAdapterPosition(pos) != null; });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the community row of the given title and opens the detail pager it starts. */
    private RecyclerView detail(int user, String title) throws Exception {
        View list = community(user);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The scan starts at adapter position 1 and has no bound of its own; it stops at the first
        // row whose text holds the title, or when row() fails.
        for (int i = 1; ; i++) if (texts(row(rv, i)).contains(title)) { row(rv, i).performClick(); break; }
        Intent next = started(FeedsDetailActivity.class);
        FeedsDetailActivity d = Robolectric.buildActivity(FeedsDetailActivity.class, next).setup().get();
        advance(500);
        FeedDetailView dv = d.findViewById(R.id.detail_view);
        // The pager RecyclerView is the detail view's first child.
        return (RecyclerView) dv.getChildAt(0);
    }

    private static View page(RecyclerView pager) throws Exception {
        // The selected position comes from FeedDetailView, so the page shown to the user is the
        // one returned.
        return row(pager, ((FeedDetailView) pager.getParent()).getSelectedPosition());
    }

    private static View dialogView(FragmentActivity a) {
        View v = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        return v;
    }

    private static JsonObject first(String list, java.util.function.Predicate<JsonObject> p) {
        // The first matching object of the named db list is returned, or null if nothing matches;
        // later duplicates are ignored.
        for (com.google.gson.JsonElement e : backend.state().db.getAsJsonArray(list)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static int num(JsonObject o, String k) { return o.get(k).getAsInt(); }

    private static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

    private static JsonObject feed(int id) { return first("feeds", f -> num(f, "id") == id); }

    private static java.util.List<?> adapterData(View v) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    private static int homeCalls() {
        int n = 0;
        // Counts the feeds/home requests logged so far; tests compare counts taken before and
        // after an action.
        for (String l : backend.log) if (l.endsWith("feeds/home")) n++;
        return n;
    }

    @Test
    public void hotFeedThenNew() throws Exception {
        View list = community(1001);
        // Adapter item 0 of the default hot list is the Twinkle feed.
        assertEquals("Twinkle Twinkle 唱歌", ((FeedsEntity) adapterData(list).get(0)).title);
        int n = homeCalls();
        list.findViewById(R.id.rb_new).performClick();
        // Switching to the new list must make exactly one more home request: from n to n + 1.
        until("new list", () -> homeCalls() == n + 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.new_background_img).getVisibility());
    }

    @Test
    public void rankingsShowLikesPerUser() throws Exception {
        View list = community(1001);
        list.findViewById(R.id.total_avatar).performClick();
        ShareRankingActivity a = Robolectric.buildActivity(ShareRankingActivity.class, started(ShareRankingActivity.class)).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("社区动态总榜"));
        a.findViewById(R.id.tv_praise_ranking).performClick();
        advance(500);
        until("ranking", () -> texts(a.getWindow().getDecorView()).contains("点赞数量"));
        java.util.List<?>[] rows = {null};
        until("likes ranking rows", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentShareRanking && f.getArguments().toString().contains("=3")) rows[0] = adapterData(f.getView());
            return !rows[0].isEmpty();
        });
        // The top row of this ranking is the user 李小红.
        assertEquals("李小红", ((FeedsEntity) rows[0].get(0)).chineseName);
    }

    @Test
    public void classTrendListsClassWorks() throws Exception {
        View list = community(1001);
        list.findViewById(R.id.team_avatar).performClick();
        ShareTrendActivity a = Robolectric.buildActivity(ShareTrendActivity.class, started(ShareTrendActivity.class)).setup().get();
        advance(500);
        until("trend", () -> texts(a.getWindow().getDecorView()).contains("启航一班"));
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("班级分享之星") && t.contains("Twinkle"));
    }

    @Test
    public void noClassIsRefused() throws Exception {
        View list = community(1001);
        // The class is cleared in saved preferences only after the page has loaded, so only the
        // tap below sees user 1001 without a class.
        com.example.administrator.crossingschool.util.SPUtil.putIntExtra(ctx, "user_clazz", 0);
        list.findViewById(R.id.school_avatar).performClick();
        assertEquals("未加入班级", lastToast());
    }

    @Test
    public void detailOpensSelectedFeedAndCountsView() throws Exception {
        // The view count is taken before the detail opens; opening it must add exactly one, for
        // example 10 becoming 11.
        int views = num(feed(1102), "pageView");
        RecyclerView pager = detail(1001, "Twinkle");
        assertTrue(texts(page(pager)).contains("Twinkle"));
        until("detail", () -> num(feed(1102), "pageView") == views + 1);
    }

    @Test
    public void likeTogglesOnServer() throws Exception {
        RecyclerView pager = detail(1002, "我的动物绘本朗读");
        page(pager).findViewById(R.id.tv_like).performClick();
        // The like is stored as a likes row pairing user 1002 with feed 1101, the feed opened by
        // this title.
        until("like", () -> first("likes", l -> num(l, "userId") == 1002 && num(l, "feedId") == 1101) != null);
        until("count", () -> texts(page(pager)).contains("1"));
    }

    @Test
    public void commentsOnlyForMembers() throws Exception {
        RecyclerView pager = detail(1001, "Twinkle");
        page(pager).findViewById(R.id.iv_comment).performClick();
        // User 1001 is not made a member here, so the comment tap is refused at once.
        assertEquals("非会员不能评论", lastToast());
    }

    private RecyclerView memberDetail() throws Exception {
        // Membership is set before the detail opens, so the comment icon opens the sheet instead
        // of refusing.
        member(1001);
        return detail(1001, "Twinkle");
    }

    /** Opens the comment sheet of the member's detail page once its comments are shown. */
    private View commentSheet() throws Exception {
        RecyclerView pager = memberDetail();
        page(pager).findViewById(R.id.iv_comment).performClick();
        // The comment sheet is the detail view's third child.
        View sheet = ((FeedDetailView) pager.getParent()).getChildAt(2);
        until("comments", () -> texts(sheet).contains("唱得真好！"));
        return sheet;
    }

    /** Types the text into the comment input that the tap opened and sends it. */
    private static void send(View sheet, String text) {
        // The short advance lets the input dialog fragment show before it is looked up.
        advance(300);
        View input = dialogView((FragmentActivity) sheet.getContext());
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.iv_send).performClick();
    }

    @Test
    public void readExpandPostAndReply() throws Exception {
        View sheet = commentSheet();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        // Tapping reply_lay of row 1 expands that comment's replies.
        row(list, 1).findViewById(R.id.reply_lay).performClick();
        until("replies", () -> texts(sheet).contains("谢谢！"));
        sheet.findViewById(R.id.btn_comment).performClick();
        send(sheet, "太棒了");
        until("comment posted", () -> texts(sheet).contains("太棒了"));
        // Posting the new comment raises the sheet's count to two comments.
        assertTrue(texts(sheet).contains("2条评论"));
        // Tapping root_lay of a comment starts a reply to it, using the same input dialog.
        row(list, 0).findViewById(R.id.root_lay).performClick();
        send(sheet, "同意");
        until("reply stored", () -> first("comments", c -> "同意".equals(str(c, "content"))) != null);
        JsonObject reply = first("comments", c -> "同意".equals(str(c, "content")));
        assertEquals("1001", str(reply, "userId"));
        // A reply is stored with a non-empty parent comment id.
        assertTrue(str(reply, "pCommentId").length() > 0);
    }

    @Test
    public void closeHidesCommentSheet() throws Exception {
        View sheet = commentSheet();
        sheet.findViewById(R.id.tv_close).performClick();
        until("hidden", () -> android.support.design.widget.BottomSheetBehavior.from(sheet.findViewById(R.id.comment_lay)).getState()
                == android.support.design.widget.BottomSheetBehavior.STATE_HIDDEN);
    }

    @Test
    public void replyToCollapsedCommentIsListed() throws Exception {
        View sheet = commentSheet();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.root_lay).performClick();
        send(sheet, "同意");
        // The new reply is listed right under comment 0 at row 1, so the earlier comment moves to
        // row 2; expanding it must leave the reply in place.
        until("reply listed", () -> texts(row(list, 1)).contains("同意"));
        row(list, 2).findViewById(R.id.reply_lay).performClick();
        until("replies", () -> texts(row(list, 2)).contains("谢谢！") && texts(row(list, 1)).contains("同意"));
    }

    /** User 1001's share home, opened from the mine tab, with copies of the seeded work 1101 added as more works. */
    private ShareUserHomeActivity userHome(String... auditStatus) throws Exception {
        // Each status adds a copy of work 1101 with id 9000 + i and that audit status; for example
        // userHome("0") adds work 9000 with status "0".
        for (int i = 0; i < auditStatus.length; i++) {
            JsonObject w = feed(1101).deepCopy();
            w.addProperty("id", 9000 + i);
            w.addProperty("auditStatus", auditStatus[i]);
            backend.state().db.getAsJsonArray("feeds").add(w);
        }
        savedUser(1001);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv)).setSelectedItemId(R.id.mine);
        advance(500);
        // Pending starts are drained so started() sees only the share home opened by the tap.
        while (nextStarted(main) != null) { }
        main.findViewById(R.id.mine_feeds).performClick();
        return Robolectric.buildActivity(ShareUserHomeActivity.class, started(ShareUserHomeActivity.class)).setup().get();
    }

    @Test
    public void userHomeShowsWorksTabWithTotal() throws Exception {
        // Twelve approved copies added to the seeded work give a total of 13 on the works tab.
        ShareUserHomeActivity a = userHome("2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2");
        until("home", () -> texts(a.getWindow().getDecorView()).contains("Tom的作品"));
        advance(500);
        until("works", () -> texts(a.getWindow().getDecorView()).contains("我的动物绘本朗读"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("作品13"));
    }

    @Test
    public void editOfferedUnlessApproved() throws Exception {
        ShareUserHomeActivity a = userHome("0");
        advance(500);
        // Two works are listed: the seeded 1101 and the unapproved copy 9000.
        until("works", () -> adapterData(a.getWindow().getDecorView()).size() == 2);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        for (int i = 0; i < 2; i++) {
            row(rv, i).findViewById(R.id.tv_dian).performClick();
            View edit = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit);
            // Row 1 is the copy with status "0", so its menu offers editing.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, edit.getVisibility()); // 1101 is approved
        }
    }

    @Test
    public void editTitleThenDeleteOwnWork() throws Exception {
        ShareUserHomeActivity a = userHome("0");
        // The stored work is fetched before the edit; its title is read from it again after
        // saving.
        JsonObject w = feed(9000);
        advance(500);
        until("works", () -> adapterData(a.getWindow().getDecorView()).size() == 2);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        row(rv, 1).findViewById(R.id.tv_dian).performClick();
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_edit).performClick();
        // The edit screen is started by the share home itself, so its intent is read from that
        // activity, not from main.
        Intent edit = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity up =
                Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity.class, edit).setup().get();
        ((EditText) up.findViewById(R.id.tv_feed_name)).setText("新标题");
        up.findViewById(R.id.tv_confirm_upload).performClick();
        until("saved", () -> "新标题".equals(str(w, "title")) && "保存成功".equals(lastToast()));
        // A short advance lets the list settle after saving before the menu is opened again.
        advance(100);
        row(rv, 1).findViewById(R.id.tv_dian).performClick();
        pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; the sure button of the newest dialog confirms.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Deletion must remove work 9000 from the backend and leave one row in the list.
        until("deleted", () -> feed(9000) == null && adapterData(a.getWindow().getDecorView()).size() == 1);
    }

    @Test
    public void shareToWechatIsCounted() throws Exception {
        wechatClient();
        System.setProperty("wechat.account", "wx-openid-1001,Tom");
        RecyclerView pager = detail(1001, "Twinkle");
        page(pager).findViewById(R.id.tv_share).performClick();
        advance(300);
        // The share dialog belongs to the detail activity, which is the pager's context.
        View d = dialogView((FragmentActivity) pager.getContext());
        assertNotNull(d);
        row(d.findViewById(R.id.share_recycler), 0).performClick();
        // The check is only that the share count call reached the backend.
        until("share counted", () -> backend.log.toString().contains("feeds/addShareNum"));
    }

    @Test
    public void uploadChosenVideoRecordsWork() throws Exception {
        member(1001);
        community(1001);
        java.io.File clip = new java.io.File(ctx.getCacheDir(), "clip.mp4");
        // The file holds 2048 zero bytes; its content does not matter because the duration and
        // size come from the metadata registered below.
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        String p = clip.getPath();
        // Robolectric knows no video lengths: a 30 s portrait clip, as the picker and upload screen read it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ViewGroup up = main.findViewById(R.id.upload_lay);
        up.getChildAt(3).performClick();
        // The second tap must start a pick request, which is answered with the clip's file URI.
        up.getChildAt(1).performClick();
        Intent pick = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        org.robolectric.Shadows.shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        Intent next = started(com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity.class);
        com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity a =
                Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.tv_feed_name)).setText("我的新作品");
        a.findViewById(R.id.tv_confirm_upload).performClick();
        // Polls until the backend holds the new title and a dialog counts three works.
        until("work recorded", () -> first("feeds", f -> "我的新作品".equals(str(f, "title"))) != null && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("3个作品"));
        JsonObject w = first("feeds", f -> "我的新作品".equals(str(f, "title")));
        assertEquals(1001, num(w, "userId"));
        // Width 720 and height 1280 with rotation 0 make the clip portrait, stored as type
        // "vertical".
        assertEquals("vertical", str(w, "type"));
        // New works are stored unapproved, with audit status "0".
        assertEquals("0", str(w, "auditStatus"));
    }

    @Test
    public void uploadNeedsMembershipAllowedLengthAndTitle() throws Exception {
        community(1001);
        ((ViewGroup) main.findViewById(R.id.upload_lay)).getChildAt(3).performClick();
        // Without membership, the upload entry is refused at once.
        assertEquals("未加入班级或未激活会员", lastToast());
        String p = new java.io.File(ctx.getCacheDir(), "short.mp4").getPath();
        // A 5000 ms clip is below the allowed 10 to 60 second range, so confirming is refused and
        // the button stays enabled.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity a = Robolectric.buildActivity(com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity.class,
                new Intent(ctx, com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity.class).putExtra("video_path", p)).setup().get();
        ((EditText) a.findViewById(R.id.tv_feed_name)).setText("太短了");
        a.findViewById(R.id.tv_confirm_upload).performClick();
        assertEquals("请上传时长为10s-60s范围内的视频", lastToast());
        assertTrue(a.findViewById(R.id.tv_confirm_upload).isEnabled());
        // The duration is raised to 30000 ms so length passes and the empty title becomes the next
        // refusal.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(p, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ((EditText) a.findViewById(R.id.tv_feed_name)).setText("");
        advance(10);
        a.findViewById(R.id.tv_confirm_upload).performClick();
        assertEquals("标题不能为空", lastToast());
        assertTrue(a.findViewById(R.id.tv_confirm_upload).isEnabled());
        // Neither refusal reached the upload-token request.
        assertTrue(!backend.log.toString().contains("feeds/uploadToken"));
    }
}
