/*
 * Drives the U World screens as seeded user 1001, who is made a member and saved as the signed-in
 * user before each test. map() opens the trip map and waits until the yellow balance reads 50,
 * which shows that the server's answer has been applied. The tests click views, follow the intents
 * each screen starts and read the backend's state: the user's ucoin and tripId, and the rows in
 * its uworld array. progress() adds such a row and returns the same object, so a test can wait for
 * the backend to add fields to it.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.util.levelUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trip map from the mall tab, switch trip, airport ticket, node video, puzzle, gift house and album, header, the other screens. */
public class UWorldJobsTest extends AppTest {
    /**
     * The seeded user: the trip map shows a balance of 50 and trip 1.
     */
    static final int USER = 1001;
    @Before
    public void member() throws Exception {
        member(USER); // a paid membership order
        savedUser(USER);
    }

    /**
     * Returns the resource id the star's drawable was created from, so a star's state can be
     * compared with R.drawable ids.
     */
    static int star(UWorldMainActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    UWorldMainActivity map() throws Exception {
        UWorldMainActivity a = Robolectric.buildActivity(UWorldMainActivity.class).setup().get();
        // The balance reads "50" only once the map's response has been handled, so this is the
        // loaded signal.
        until("map loaded", () -> "50".equals(((TextView) a.findViewById(R.id.u_yellow_balance)).getText().toString()));
        return a;
    }

    @Test
    public void mallTabOpensTripMapWithProgress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch waits until levelUtil.live turns true.
        until("U World shown", () -> levelUtil.live);
        BottomNavigationView bnv = main.findViewById(R.id.bnv);
        // Choosing the mall tab starts the map as a separate activity, so its intent is taken from
        // main's started queue.
        bnv.setSelectedItemId(R.id.mall);
        until("map opened", () -> {
            Intent i = nextStarted(main);
            return i != null && i.getComponent().getClassName().equals(UWorldMainActivity.class.getName());
        });
        UWorldMainActivity a = map();
        // For the seeded progress, the first star shows xx_hei and the second xx_suo.
        assertEquals(R.drawable.xx_hei, star(a, R.id.xingxing1));
        assertEquals(R.drawable.xx_suo, star(a, R.id.xingxing2));
    }

    @Test
    public void switchTripRefusesBoundsAndLoadsNextTrip() throws Exception {
        UWorldMainActivity a = map();
        // On trip 1 the reduce button answers only with the start-node toast.
        a.findViewById(R.id.u_world_topic_reduce).performClick();
        assertEquals("到达起始节点", lastToast());
        // The log size is taken first, so the add click's request shows up as new traffic.
        int before = backend.log.size();
        a.findViewById(R.id.u_world_topic_add).performClick();
        // Waits until the backend has stored trip 2 for the user.
        until("trip 2", () -> "2".equals(backend.state().user(USER).get("tripId").getAsString()));
        assertTrue(backend.log.size() > before);
        until("trip 2's first star", () -> star(a, R.id.xingxing1) == R.drawable.xx_hei);
    }

    @Test
    public void mainUtilsReturnsThisRequestsTrip() throws Exception {
        // getUWorld sends its argument as userId with no tripId, so the user's current trip comes back
        assertEquals("1", com.example.administrator.crossingschool.UWorld.UUtils.UWorldMainUtils.getUWorld(USER).getData().getTripId());
        // Changing only the stored tripId changes the next answer, which shows the trip comes from
        // the user's record.
        backend.state().user(USER).addProperty("tripId", "2");
        assertEquals("2", com.example.administrator.crossingschool.UWorld.UUtils.UWorldMainUtils.getUWorld(USER).getData().getTripId());
    }

    @Test
    public void tapsBeforeTheMapLoadsDoNothing() throws Exception {
        // No looper time passes before the taps, so the map's response has not been handled yet.
        UWorldMainActivity a = Robolectric.buildActivity(UWorldMainActivity.class).create().start().resume().get();
        a.findViewById(R.id.shop_image).performClick(); // the map's answer is not there yet
        a.findViewById(R.id.u_world_topic_add).performClick();
        assertEquals(null, nextStarted(a));
        // The map still loads normally after the ignored taps.
        until("map loaded", () -> "50".equals(((TextView) a.findViewById(R.id.u_yellow_balance)).getText().toString()));
    }

    @Test
    public void airportBuysTicketForTheNode() throws Exception {
        UWorldMainActivity a = map();
        a.findViewById(R.id.airport_image).performClick();
        Intent i = nextStarted(a);
        // The airport screen gets the node id as a string extra.
        assertEquals("1501", i.getStringExtra("nodeId"));
        org.robolectric.android.controller.ActivityController<AirportActivity> c = Robolectric.buildActivity(AirportActivity.class, i);
        // The instance is taken from the controller before setup, and setup then runs the
        // lifecycle on that same object.
        AirportActivity air = c.get();
        c.setup();
        // Lets delayed work on the airport screen run before the ticket view is tapped.
        advance(6000);
        // The ticket view is reached through its private field by name, so renaming the field
        // breaks this test.
        java.lang.reflect.Field f = AirportActivity.class.getDeclaredField("newimageView111");
        f.setAccessible(true);
        ((View) f.get(air)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goumai).performClick();
        // The ticket costs 10: the balance goes from 50 to 40, on screen and in the backend.
        until("ticket bought", () -> "40".equals(((TextView) air.findViewById(R.id.u_yellow_balance)).getText().toString()));
        assertEquals(40, backend.state().user(USER).get("ucoin").getAsInt());
    }

    @Test
    public void nodeVideoEndReportsAndOpensPuzzle() throws Exception {
        JsonObject p = progress();
        // The node's ticket counts as bought, so the video screen goes on to the puzzle.
        p.addProperty("ticketStatus", true);
        Intent i = new Intent(ctx, JiaoZiActivity.class).putExtra("tripId", "1").putExtra("nodeId", "1501").putExtra("videoUrl", "http://media.example/uw/1501.mp4").putExtra("cityName", "伦敦");
        JiaoZiActivity v = Robolectric.buildActivity(JiaoZiActivity.class, i).setup().get();
        cn.jzvd.Jzvd player = v.findViewById(R.id.videoplayer111);
        until("playing", () -> player.currentState == cn.jzvd.Jzvd.CURRENT_STATE_PLAYING);
        // Fifteen one-second steps cover CLIP_MS (15000 ms), so progress and completion fire in
        // order on the looper clock.
        for (int s = 0; s < CLIP_MS / 1000; s++) advance(1000);
        // peek leaves the intent queued, so nextStarted on the next line can still read it.
        until("video ended", () -> shadowOf(v).peekNextStartedActivity() != null);
        assertEquals(pintuActicity.class.getName(), nextStarted(v).getComponent().getClassName());
        // The backend adds videoStatus to this same row once the end of the video is reported.
        until("video finished", () -> p.has("videoStatus"));
    }

    private JsonObject progress() {
        // Creates the uworld array when the seed has none, so the row can be appended.
        if (!backend.state().db.has("uworld")) backend.state().db.add("uworld", new JsonArray());
        JsonObject p = new JsonObject();
        p.addProperty("userId", USER); p.addProperty("nodeId", "1501");
        backend.state().db.getAsJsonArray("uworld").add(p);
        return p;
    }

    @Test
    public void shopOpensGiftHousePage() throws Exception {
        UWorldMainActivity a = map();
        a.findViewById(R.id.shop_image).performClick();
        ShopWebActivity shop = Robolectric.buildActivity(ShopWebActivity.class, nextStarted(a)).setup().get();
        // The shop button opens the gift-house page in the screen's WebView.
        assertEquals("http://app.learning.example/gifthouse.html", shadowOf((android.webkit.WebView) shop.findViewById(R.id.u_world_webview)).getLastLoadedUrl());
    }

    @Test
    public void cartOpensTripAlbumAndPassesUserAndTrip() throws Exception {
        UWorldMainActivity a = map();
        a.findViewById(R.id.pictures_img).performClick();
        WebActivity album = Robolectric.buildActivity(WebActivity.class, nextStarted(a)).setup().get();
        android.webkit.WebView web = album.findViewById(R.id.u_world_webview);
        assertEquals("http://app.learning.example/album.html", shadowOf(web).getLastLoadedUrl());
        // The test calls onPageFinished itself; the activity answers by loading a javascript: URL
        // that passes userId 1001 and tripId 1 to the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://app.learning.example/album.html");
        assertEquals("javascript:var object = {userId:'1001',tripId:'1'}; window.vue.sends(object)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherScreensShowTheHeaderOrTheWeexAlbum() throws Exception {
        // Each of these screens closes from its header's back button.
        for (Class<? extends android.app.Activity> c : java.util.Arrays.asList(ImportActivity.class, LocationImportActivity.class, MysteryStoreActivity.class)) {
            android.app.Activity s = Robolectric.buildActivity(c).setup().get();
            s.findViewById(R.id.u_back).performClick();
            assertTrue(s.isFinishing());
        }
        MileagePhotoAlbumActivity m = Robolectric.buildActivity(MileagePhotoAlbumActivity.class).setup().get();
        advance(100);
        assertEquals(0, ((android.view.ViewGroup) m.findViewById(R.id.weex_mileage_photo)).getChildCount()); // its bundle is not on the device
        CustomAlbumActivity album = Robolectric.buildActivity(CustomAlbumActivity.class).setup().get();
        // Waits until the album's image has the shared ImgUtils.MyTouchEvent as its touch
        // listener.
        until("drag listeners", () -> shadowOf((View) album.findViewById(R.id.release_main_img8)).getOnTouchListener() == com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils.MyTouchEvent);
        com.example.administrator.crossingschool.UWorld.UUtils.ImageReplaceUtil.liftlistImageView0 = null; // no puzzle opened before
        // There is no assertion here: the drop only has to be handled without throwing.
        for (int action : new int[]{android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DROP}) // image 0 dropped on its base
            album.findViewById(R.id.release_base_layout1).dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder()
                    .setAction(action).setLocalState(album.findViewById(R.id.release_main_img0)).build());
    }

    @Test
    public void albumDragListenersAreSetOnTheMainThread() throws Exception {
        CustomAlbumActivity album = Robolectric.buildActivity(CustomAlbumActivity.class).setup().get();
        View img = album.findViewById(R.id.release_main_img8);
        Thread.sleep(600); // the 300 ms pass on the wall clock while the main looper does not run
        // Wall-clock time alone does not set the listener; only looper time does.
        assertEquals(null, shadowOf(img).getOnTouchListener());
        advance(300);
        // After 300 ms of looper time, the shared listener is set.
        assertEquals(com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils.MyTouchEvent, shadowOf(img).getOnTouchListener());
    }

    @Test
    public void scrollerImageDrawsAgainAfterItIsReattached() throws Exception {
        android.app.Activity a = Robolectric.buildActivity(ImportActivity.class).setup().get();
        com.example.administrator.crossingschool.UWorld.view.ScrollerImageView v = new com.example.administrator.crossingschool.UWorld.view.ScrollerImageView(a,
                Robolectric.buildAttributeSet().addAttribute(R.attr.siv_src, "@drawable/xx_hei").addAttribute(R.attr.siv_autoScroll, "true").build());
        android.view.ViewGroup content = a.findViewById(android.R.id.content);
        content.addView(v, 200, 400);
        advance(100);
        content.removeView(v); // as a pager page or a fragment on the back stack
        content.addView(v, 200, 400);
        advance(100);
        // After it is attached again, the view's bitmap is still usable, not recycled.
        assertEquals(false, ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void headerShowsRulesAndGoesBack() throws Exception {
        UWorldMainActivity a = map();
        a.findViewById(R.id.button11223344).performClick();
        // The rules button opens a GuiZeDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.example.administrator.crossingschool.UWorld.Dialog.GuiZeDialog);
        a.findViewById(R.id.u_back).performClick();
        // The header's back button finishes the map.
        assertTrue(a.isFinishing());
    }

    /** The puzzle of node 1501 after its video, with one piece per layer chosen (what the confirm popup sends after the drags). */
    private pintuActicity puzzleBuys(JsonObject p) throws Exception {
        // Ticket and video both count as done, so the puzzle for the node is open.
        p.addProperty("ticketStatus", true); p.addProperty("videoStatus", true);
        Intent i = new Intent(ctx, pintuActicity.class).putExtra("userId", USER).putExtra("tripId", "1").putExtra("nodeId", "1501").putExtra("cityName", "伦敦");
        pintuActicity pt = Robolectric.buildActivity(pintuActicity.class, i).setup().get();
        // Waits until text2 shows 6, meaning the piece data has arrived.
        until("pieces", () -> "6".equals(((TextView) pt.findViewById(R.id.release_main_text2)).getText().toString()));
        // buyDebris is called directly with three piece ids, skipping the drags.
        pt.buyDebris("150111,150121,150131");
        return pt;
    }

    @Test
    public void puzzleShowsPiecesAndBuysThem() throws Exception {
        JsonObject p = progress();
        puzzleBuys(p);
        until("bought", () -> p.has("debrisStatus") && shown(com.example.administrator.crossingschool.UWorld.Dialog.StartDialog.class) != null);
        // The three pieces cost 6 in total: 50 becomes 44.
        assertEquals(44, backend.state().user(USER).get("ucoin").getAsInt());
    }

    @Test
    public void puzzleRefusedShowsNoSuccess() throws Exception {
        // A balance of 5 is below the 6 the three pieces cost.
        backend.state().user(USER).addProperty("ucoin", 5);
        puzzleBuys(progress());
        until("refused", () -> "U币不足".equals(lastToast()));
        // shown returns null because no StartDialog is showing, even though other dialogs may be.
        assertEquals(null, shown(com.example.administrator.crossingschool.UWorld.Dialog.StartDialog.class));
    }
}
