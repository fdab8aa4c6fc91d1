/*
 * Drives the app's mall screens end to end under Robolectric, against the backend held by AppTest,
 * whose JSON db the tests seed before opening a screen and read afterwards to check orders, cart
 * lines, addresses, credit and membership. Each test opens an activity itself from a started
 * intent, then taps views through the click helpers, waits with until for answers that arrive
 * asynchronously, and asserts on toasts, dialog texts, started intents and db records. The static
 * PayTask.nextResultStatus is shared by all tests: it decides whether an Alipay call ends in the
 * 支付取消 or the 支付成功 toast, and the @After method puts it back after each test.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyOrdersActivity;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area 5 jobs: store, goods, cart, buying with money or points, addresses, Alipay, activation code, plans, my orders, lesson card. */
public class MallJobsTest extends AppTest {
    @After
    public void unpaid() {
        // Put back after every test so a test that switched to "9000" cannot make a later test's
        // Alipay call succeed; tests expecting 支付取消 rely on it being "6001".
        PayTask.nextResultStatus = "6001";
    }

    /** Makes the user a member the only way there is: a membership order the test marks paid. */

    static JSONObject order(int id, String type, int otherId) throws Exception {
        // Calls addOrder synchronously through toBlocking().first(), so the order is already in
        // the backend's orders array when this returns; getJSONObject throws a JSONException when
        // the answer has no entity object.
        String body = RetrofitClient.getInstance(PayApi.class, RetrofitClient.baseUrl)
                .addOrder(id, "ALIPAY", type, otherId, 1, "", "", "", "", Utils.getToken(), Utils.getCurTimeLong()).toBlocking().first().string();
        return new JSONObject(body).getJSONObject("entity");
    }

    /**
     * Returns the db's own element, not a copy, so a predicate passed to until sees later changes
     * to it; an empty orders array makes get(-1) throw.
     */
    static JsonObject lastOrder() {
        com.google.gson.JsonArray a = backend.state().db.getAsJsonArray("orders");
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** Clicks the list row that shows the text. */
    static boolean clickRow(View root, String text) {
        // Depth-first search in child order: the first TextView whose text contains the string is
        // taken, and its ancestors are climbed up to the direct child of a RecyclerView, the item
        // view, so the match must lie inside a RecyclerView row.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // performClick is true only when the row has a click listener, which the caller
            // asserts; a false result lets the search go on to the next matching text.
            return v.performClick();
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (clickRow(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Submits the order (the button ignores taps within 1 s of the clock's start) and confirms. */
    static void submit(SubmitOrdersActivity s) {
        advance(1000);
        click(s.findViewById(R.id.tv_submit_orders));
        // The confirm dialog is found as the latest one shown, so the submit click must have
        // opened it while the looper idled inside click.
        sure();
    }

    static void sure() {
        // Precondition: the latest dialog has a view with R.id.sure; with no dialog shown yet
        // getLatestDialog gives null and this fails.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
    }

    /** A click, then the main looper runs (ButterKnife's click debouncing re-enables clicks there). */
    static void click(View v) {
        v.performClick();
        // Idling also runs whatever the click posted, so a toast or started intent it causes can
        // be asserted straight after, without until.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    <T extends android.app.Activity> T open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its views
        // exist; the activity is not destroyed here and stays for the rest of the test.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    GoodsInfoActivity goods(int courseId) throws Exception {
        GoodsInfoActivity g = open(GoodsInfoActivity.class, new Intent(ctx, GoodsInfoActivity.class).putExtra("courseId", courseId));
        // 剩余 is part of the stock label, 剩余N件 as checked in the first test, so it only appears
        // once the goods details have been loaded and bound.
        until("goods info", () -> texts(g.getWindow().getDecorView()).contains("剩余"));
        return g;
    }

    /** Buys the goods on the page with points: the order screen. */
    SubmitOrdersActivity pointsOrder(GoodsInfoActivity g) throws Exception {
        // Suits goods without specs, such as 303: for goods 304 the same tap opens a spec dialog
        // first, as pointsGoodsSpecChosenInStock shows.
        click(g.findViewById(R.id.tv_score_purchase));
        // peekNextStartedActivity leaves the intent in place so nextStarted can still take it on
        // the next line.
        until("order screen", () -> shadowOf(g).peekNextStartedActivity() != null);
        return open(SubmitOrdersActivity.class, nextStarted(g));
    }

    @Test
    public void mallTabListsStoreAndMemberOpensGoods() throws Exception {
        member(1004);
        savedUser(1004); // level 1: the mall tab is the store, not U World
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bnv = main.findViewById(R.id.bnv);
        bnv.setSelectedItemId(R.id.mall);
        View root = main.getWindow().getDecorView();
        // 卡通贴纸 is the name of goods 303, as buyWithPointsSpendsCreditAndShipsToDefaultAddress
        // checks on its page.
        until("store list", () -> texts(root).contains("卡通贴纸"));
        // The expected label is built from the db stock of goods 303, not a fixed number; if 303
        // were missing, stock would stay 0 and the label looked for would be 剩余0件.
        int stock = 0;
        for (JsonElement x : backend.state().db.getAsJsonArray("goods"))
            if (x.getAsJsonObject().get("courseId").getAsInt() == 303) stock = x.getAsJsonObject().get("stock").getAsInt();
        assertTrue(texts(root).contains("剩余" + stock + "件"));
        // Leaving the tab and coming back before the tap checks that the reselected store list
        // still opens the goods.
        bnv.setSelectedItemId(R.id.home);
        bnv.setSelectedItemId(R.id.mall);
        assertTrue(clickRow(root, "卡通贴纸"));
        Intent next = nextStarted(main);
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(303, next.getIntExtra("courseId", 0));
    }

    @Test
    public void storeListAnsweredAfterThePageIsLeftIsDropped() throws Exception {
        savedUser(1004);
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        synchronized (backend.state()) { // the list is asked for, and the page is left before the answer
            com.example.administrator.crossingschool.ui.fragment.FragmentMallList list = com.example.administrator.crossingschool.ui.fragment.FragmentMallList.newInstance();
            android.os.Bundle b = new android.os.Bundle();
            b.putString("sellType", "scoreStore");
            list.setArguments(b);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            // Torn down inside the synchronized block, so the page is already destroyed when the
            // list answer can be delivered.
            host.pause().stop().destroy();
        }
        // Fifty rounds of a 20 ms clock advance plus a 20 ms real sleep, about one second each,
        // give the background answer time to arrive and its main-thread work time to run.
        for (int k = 0; k < 50; k++) { advance(20); Thread.sleep(20); } // the answer reaches the main thread
        // Proves the request was sent, so the log check below cannot pass merely because nothing
        // happened.
        assertTrue(backend.log.toString().contains("mall/list"));
        // Any log line naming FragmentMall fails, with that line as the assertion message.
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) assertTrue(l.msg, !l.msg.contains("FragmentMall"));
    }

    @Test
    public void buyWithPointsSpendsCreditAndShipsToDefaultAddress() throws Exception {
        // Read before buying, because the check at the end is on the change: exactly 60 credits
        // fewer after one purchase.
        int credit = backend.state().user(1001).get("credit").getAsInt();
        savedUser(1001);
        GoodsInfoActivity g = goods(303);
        assertTrue(texts(g.getWindow().getDecorView()).contains("卡通贴纸"));
        SubmitOrdersActivity s = pointsOrder(g);
        JsonObject home = null;
        // When user 1001 has several addresses the loop keeps the last, the one the server gives
        // as default according to orderWithASecondAddress; with none, home stays null and the next
        // line throws.
        for (JsonElement a : backend.state().db.getAsJsonArray("addresses"))
            if (a.getAsJsonObject().get("userId").getAsInt() == 1001) home = a.getAsJsonObject();
        assertTrue(texts(s.getWindow().getDecorView()).contains(home.get("detail").getAsString()));
        submit(s);
        until("bought", () -> "购买成功".equals(lastToast()));
        assertEquals(MyOrdersActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        assertEquals(home.get("id").getAsString(), lastOrder().get("addressId").getAsString());
        assertEquals(credit - 60, backend.state().user(1001).get("credit").getAsInt());
    }

    @Test
    public void pointsGoodsSpecChosenInStock() throws Exception {
        savedUser(1001);
        GoodsInfoActivity g = goods(304);
        click(g.findViewById(R.id.tv_score_purchase));
        // Goods 304 has specs, so the points tap opens a spec dialog instead of the order screen;
        // 库存3件 shows once the dialog has bound the first spec's stock.
        until("spec dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存3件"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("大号"));
        click(d.findViewById(R.id.img_add));
        // img_add refuses a second piece with this toast, so the quantity stays at one.
        assertEquals("本商品单笔交易只能购买一件", lastToast());
        click(d.findViewById(R.id.tv_confirm));
        // The confirm starts the next screen directly, with the chosen label id as goodColor, the
        // spec id as goodSize and the price of one piece as totalprice.
        Intent i = nextStarted(g);
        assertEquals(41, i.getIntExtra("goodColor", 0));
        assertEquals(412, i.getIntExtra("goodSize", 0));
        assertEquals(500.0, i.getDoubleExtra("totalprice", 0), 0.001);
    }

    @Test
    public void pointsGoodsOtherColorSendsItsOwnSpec() throws Exception {
        com.google.gson.JsonArray labels = null;
        for (JsonElement x : backend.state().db.getAsJsonArray("goods"))
            if (x.getAsJsonObject().get("courseId").getAsInt() == 304) labels = x.getAsJsonObject().getAsJsonArray("labels");
        // Gson's parseString is lenient, so unquoted keys and single quotes are accepted; the
        // label is added before the page loads, making 白色 the second color row, with one spec,
        // 421, of stock 2.
        labels.add(com.google.gson.JsonParser.parseString("{labelId:42,labelName:'白色',tag:false,specsList:[{id:421,specName:'中号',specNum:2,tag:false}]}"));
        savedUser(1001);
        GoodsInfoActivity g = goods(304);
        click(g.findViewById(R.id.tv_score_purchase));
        until("spec dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存3件"));
        Dialog d = ShadowDialog.getLatestDialog();
        ((RecyclerView) d.findViewById(R.id.color_type_recyclerview)).scrollToPosition(1);
        // Choosing row 1 must switch the stock label to that color's spec, 库存2件, and the intent
        // must carry 42 and 421 rather than the first color's 41 and 412.
        click(row(d.getWindow().getDecorView(), R.id.color_type_recyclerview, 1).findViewById(R.id.color_checkbox));
        assertTrue(texts(d.getWindow().getDecorView()).contains("库存2件"));
        click(d.findViewById(R.id.tv_confirm));
        Intent i = nextStarted(g);
        assertEquals(42, i.getIntExtra("goodColor", 0));
        assertEquals(421, i.getIntExtra("goodSize", 0));
    }

    @Test
    public void tooFewPointsRefused() throws Exception {
        savedUser(1002);
        SubmitOrdersActivity s = pointsOrder(goods(303));
        // Waiting for the pickup text user 1002 gets in the address area makes sure the order
        // screen has finished loading before submitting.
        until("pickup address", () -> texts(s.getWindow().getDecorView()).contains("在所在校区课程顾问或任课老师处领取"));
        submit(s);
        // Asserted without until: the refusal toast is there once the submit and confirm clicks
        // have idled the looper.
        assertEquals("学分不足", lastToast());
    }

    @Test
    public void cartCheckoutPaysWithAlipay() throws Exception {
        savedUser(1001);
        GoodsInfoActivity g = goods(301);
        click(g.findViewById(R.id.tv_add_cart));
        // The add-to-cart tap shows a popup rather than a dialog, so it is found through the
        // application's shadow.
        PopupWindow pop = org.robolectric.Shadows.shadowOf((android.app.Application) ctx).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_submit));
        until("added", () -> "已加入购物车".equals(lastToast()));
        click(g.findViewById(R.id.iv_cart));
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, nextStarted(g));
        View root = cart.getWindow().getDecorView();
        until("cart row", () -> texts(root).contains("英文字母笔记本"));
        click(cart.findViewById(R.id.iv_check));
        // Checking the only row makes the button count one selected line.
        assertTrue(texts(root).contains("结算(1)"));
        click(cart.findViewById(R.id.tv_submit));
        Intent i = nextStarted(cart);
        // One notebook, goods 301, comes to 29.0, carried to the order screen as totalprice.
        assertEquals(29.0, i.getDoubleExtra("totalprice", 0), 0.001);
        SubmitOrdersActivity s = open(SubmitOrdersActivity.class, i);
        click(s.findViewById(R.id.ll_zhifubao));
        submit(s);
        // The cancelled payment leaves the order INIT on the server, with type COMMODITY for
        // goods.
        until("alipay answered", () -> "支付取消".equals(lastToast()));
        assertEquals("INIT", lastOrder().get("states").getAsString());
        assertEquals("COMMODITY", lastOrder().get("orderType").getAsString());
        // From here the Alipay answer gives 支付成功; the @After puts "6001" back.
        PayTask.nextResultStatus = "9000";
        // a second order: the cart line was used by the first one
        click(g.findViewById(R.id.tv_purchase));
        // The buy-now popup has the same tv_submit as the add-to-cart one, and starts the order
        // screen without a cart line.
        click(org.robolectric.Shadows.shadowOf((android.app.Application) ctx).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        until("order screen", () -> shadowOf(g).peekNextStartedActivity() != null);
        SubmitOrdersActivity s2 = open(SubmitOrdersActivity.class, nextStarted(g));
        click(s2.findViewById(R.id.ll_zhifubao));
        submit(s2);
        until("paid", () -> "支付成功".equals(lastToast()));
        assertEquals(MyOrdersActivity.class.getName(), nextStarted(s2).getComponent().getClassName());
    }

    @Test
    public void cartRowDeletedRelabelsCheckout() throws Exception {
        savedUser(1001);
        // Puts one of goods 301 in user 1001's cart straight through MallApi, blocking until the
        // server answers, so the cart screen shows it on first load.
        RetrofitClient.getInstance(com.example.administrator.crossingschool.net.api.MallApi.class, null).addShopcart(301, 1001, 1, Utils.getToken(), Utils.getCurTimeLong()).toBlocking().first();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(ctx, ShoppingCartActivity.class));
        until("cart row", () -> texts(cart.getWindow().getDecorView()).contains("英文字母笔记本"));
        click(cart.findViewById(R.id.iv_check));
        click(cart.findViewById(R.id.btnDelete));
        until("deleted", () -> "删除成功".equals(lastToast()));
        // With the checked line deleted the button loses its count, from 结算(1) to plain 结算.
        assertEquals("结算", ((TextView) cart.findViewById(R.id.tv_submit)).getText().toString());
    }

    @Test
    public void decimalPriceTotalsAreInCents() throws Exception {
        for (JsonElement x : backend.state().db.getAsJsonArray("goods"))
            if (x.getAsJsonObject().get("courseId").getAsInt() == 301) x.getAsJsonObject().addProperty("currentPrice", 19.9);
        savedUser(1001);
        RetrofitClient.getInstance(com.example.administrator.crossingschool.net.api.MallApi.class, null).addShopcart(301, 1001, 3, Utils.getToken(), Utils.getCurTimeLong()).toBlocking().first();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(ctx, ShoppingCartActivity.class));
        until("cart row", () -> texts(cart.getWindow().getDecorView()).contains("英文字母笔记本"));
        click(cart.findViewById(R.id.iv_check));
        assertEquals("¥59.7", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        GoodsInfoActivity g = goods(301); // bought at once, three of them
        click(g.findViewById(R.id.tv_purchase));
        View pop = org.robolectric.Shadows.shadowOf((android.app.Application) ctx).getLatestPopupWindow().getContentView();
        // Each tap raises the quantity by one, from 1 to 3.
        click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.tv_submit));
        until("order screen", () -> shadowOf(g).peekNextStartedActivity() != null);
        // Delta 0: the intent's totalprice must be exactly 59.7, not 59.699999999999996.
        assertEquals(59.7, nextStarted(g).getDoubleExtra("totalprice", 0), 0);
    }

    @Test
    public void cartPlusSetsTheLinesCount() throws Exception {
        savedUser(1001);
        GoodsInfoActivity g = goods(301);
        click(g.findViewById(R.id.tv_add_cart));
        click(org.robolectric.Shadows.shadowOf((android.app.Application) ctx).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        until("added", () -> "已加入购物车".equals(lastToast()));
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(ctx, ShoppingCartActivity.class));
        until("cart row", () -> texts(cart.getWindow().getDecorView()).contains("英文字母笔记本"));
        click(cart.findViewById(R.id.btn_add));
        until("2 on the server, as shown", () -> backend.state().db.getAsJsonArray("cart").get(0).getAsJsonObject().get("goodsNumber").getAsInt() == 2);
    }

    @Test
    public void newAddressFromOrderScreen() throws Exception {
        savedUser(1001);
        SubmitOrdersActivity s = pointsOrder(goods(303));
        click(s.findViewById(R.id.rl_submit_address));
        Dialog list = ShadowDialog.getLatestDialog();
        // 人民路1号 is user 1001's first address, the one with id 71 as the last assertion shows.
        assertTrue(texts(list.getWindow().getDecorView()).contains("人民路1号"));
        click(list.findViewById(R.id.rl_submit_new_address));
        Dialog form = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.ll_submit_oreders_save));
        // Saving an empty form is refused with this toast.
        until("refused", () -> "请填写完整的收货信息".equals(lastToast()));
        ((EditText) form.findViewById(R.id.et_submit_orders_name)).setText("王爸爸");
        ((EditText) form.findViewById(R.id.et_submit_orders_telephone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.et_submit_orders_detailed_address)).setText("解放路8号");
        click(form.findViewById(R.id.rl_submit_region));
        until("region picker", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("城市选择"));
        // Confirming the picker without scrolling keeps its first entries, shown as 北京市北京市东城区.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.tv_region_province)).getText().toString());
        click(form.findViewById(R.id.ll_submit_oreders_save));
        until("shown", () -> texts(s.getWindow().getDecorView()).contains("解放路8号"));
        // The new address is the second entry of the db array, after 1001's first one.
        JsonObject added = backend.state().db.getAsJsonArray("addresses").get(1).getAsJsonObject();
        assertEquals("解放路8号|东城区", added.get("detail").getAsString() + "|" + added.get("areaName").getAsString());
        click(s.findViewById(R.id.rl_submit_address)); // the new row is the checked one
        // checked reads the drawable of each row's check icon: row 0 unchecked, row 1 checked.
        assertEquals("false|true", checked(0) + "|" + checked(1));
        chooseRow(s, 0); // the saved address became the current one: the first row can be chosen again
        assertTrue(texts(s.getWindow().getDecorView()).contains("人民路1号"));
        // the new address, edited from the list, is changed on the server under its own id
        click(s.findViewById(R.id.rl_submit_address));
        // The edit icon reopens the dialog held in form, now filled with row 1, so the text is set
        // on that same object again.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, 1).findViewById(R.id.iv_submit_edit));
        ((EditText) form.findViewById(R.id.et_submit_orders_detailed_address)).setText("解放路9号");
        click(form.findViewById(R.id.ll_submit_oreders_save));
        // added is the db's live object, so the wait ends when the server has stored the edit; the
        // next line checks the first address was left alone.
        until("edited", () -> added.get("detail").getAsString().equals("解放路9号"));
        assertEquals("人民路1号", backend.state().db.getAsJsonArray("addresses").get(0).getAsJsonObject().get("detail").getAsString());
        chooseRow(s, 0); // the edited address became the current one
        submit(s);
        until("bought", () -> "购买成功".equals(lastToast()));
        // The order carries the address chosen last, row 0, whose id is 71.
        assertEquals("71", lastOrder().get("addressId").getAsString());
    }

    /** User 1001 orders goods 303 with a second address, 72 (解放路8号), which the server gives as the default. */
    private SubmitOrdersActivity orderWithASecondAddress() throws Exception {
        // A deep copy, so changing its id and detail leaves address 71 unchanged; appended last,
        // it becomes the one shown by default.
        JsonObject second = backend.state().db.getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", 72);
        second.addProperty("detail", "解放路8号");
        backend.state().db.getAsJsonArray("addresses").add(second); // the server's default is the last address
        savedUser(1001);
        return pointsOrder(goods(303));
    }

    @Test
    public void firstAddressChosenWhenTheDefaultIsAnother() throws Exception {
        SubmitOrdersActivity s = orderWithASecondAddress();
        // The screen starts on the default, 72, and choosing row 0 must replace it.
        assertTrue(texts(s.getWindow().getDecorView()).contains("解放路8号"));
        chooseRow(s, 0);
        assertTrue(texts(s.getWindow().getDecorView()).contains("人民路1号"));
    }

    @Test
    public void addressOpenedForEditIsTheOneShownAndUsed() throws Exception {
        SubmitOrdersActivity s = orderWithASecondAddress();
        click(s.findViewById(R.id.rl_submit_address));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, 0).findViewById(R.id.iv_submit_edit));
        // Closing the form opened from row 0 without saving still leaves that row as the shown and
        // used address, so the order goes out with 71, not the default 72.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit_close)); // closed unsaved
        assertTrue(texts(s.getWindow().getDecorView()).contains("人民路1号"));
        submit(s);
        until("bought", () -> "购买成功".equals(lastToast()));
        assertEquals("71", lastOrder().get("addressId").getAsString());
    }

    @Test
    public void editedAddressKeepsItsRegion() throws Exception {
        JsonObject a = backend.state().db.getAsJsonArray("addresses").get(0).getAsJsonObject();
        // The region is set in the db before the screen loads; proviceName is the field name the
        // backend record uses.
        a.addProperty("proviceName", "广东省");
        a.addProperty("cityName", "深圳市");
        a.addProperty("areaName", "南山区");
        savedUser(1001);
        SubmitOrdersActivity s = pointsOrder(goods(303));
        click(s.findViewById(R.id.rl_submit_address));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, 0).findViewById(R.id.iv_submit_edit));
        Dialog form = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.rl_submit_region)); // a region picked (北京), then the form closed unsaved
        until("region picker", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("城市选择"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(form.findViewById(R.id.submit_close));
        click(s.findViewById(R.id.rl_submit_address));
        // Reopening the edit form must reload the stored region, not the 北京 picked before closing,
        // so after saving only the detail has changed and the region is still 广东省深圳市南山区.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, 0).findViewById(R.id.iv_submit_edit));
        ((EditText) form.findViewById(R.id.et_submit_orders_detailed_address)).setText("人民路2号");
        click(form.findViewById(R.id.ll_submit_oreders_save));
        until("edited", () -> a.get("detail").getAsString().equals("人民路2号"));
        assertEquals("广东省深圳市南山区", a.get("proviceName").getAsString() + a.get("cityName").getAsString() + a.get("areaName").getAsString());
    }

    /** Whether that row of the shown address list has the check mark. */
    private static boolean checked(int pos) throws Exception {
        android.widget.ImageView check = row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, pos).findViewById(R.id.iv_submit_check);
        // Robolectric's drawable shadow records the resource id the drawable was loaded from, so a
        // row counts as checked only when its icon came from R.drawable.cart_selected.
        return org.robolectric.Shadows.shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.cart_selected;
    }

    /** Opens the order screen's address list and taps that row. */
    private static void chooseRow(SubmitOrdersActivity s, int pos) throws Exception {
        click(s.findViewById(R.id.rl_submit_address));
        // rl_submit_adapter is the row's choosing area, apart from its edit icon iv_submit_edit.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_submit_orders_address_list, pos).findViewById(R.id.rl_submit_adapter));
    }

    /** Clicks the view showing exactly that text. */
    static boolean clickText(View root, String text) {
        // Unlike clickRow, the text must match exactly and the TextView itself is clicked, as for
        // the region picker's 确定.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void activationCodeRefused() throws Exception {
        savedUser(1002);
        MemberActivity m = open(MemberActivity.class, new Intent(ctx, MemberActivity.class).putExtra("TYPE", "member"));
        click(m.findViewById(R.id.btn_confirm));
        // An empty key is refused without waiting for any answer, since the dialog is asserted
        // straight after the click.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("激活码输入错误"));
        ((EditText) m.findViewById(R.id.et_key)).setText("UK2024");
        click(m.findViewById(R.id.btn_confirm));
        // A key that is sent is refused by the server, and the user's hasMember stays "no".
        until("refusal", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("激活码无效"));
        assertEquals("no", backend.state().user(1002).get("hasMember").getAsString());
    }

    @Test
    public void buyMembershipPlanOnline() throws Exception {
        savedUser(1002);
        MemberActivity m = open(MemberActivity.class, new Intent(ctx, MemberActivity.class).putExtra("TYPE", "member"));
        click(m.findViewById(R.id.tv_pay_online));
        android.widget.ListView plans = m.findViewById(R.id.lv_content);
        // Waits until the loaded plan list contains 2399.
        until("plans", () -> texts(plans).contains("2399"));
        // Position 1 picks the second plan; the intent it starts is opened as PayActivity.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        PayActivity p = open(PayActivity.class, nextStarted(m));
        click(p.findViewById(R.id.ll_zhifubao));
        // The same one-second advance as in submit, before the pay button is tapped and its dialog
        // confirmed.
        advance(1000);
        click(p.findViewById(R.id.btn_activation));
        sure();
        until("alipay answered", () -> "支付取消".equals(lastToast()));
        JsonObject o = lastOrder();
        assertEquals("MEMBER", o.get("orderType").getAsString());
        assertEquals("INIT", o.get("states").getAsString());
        // Marking the order paid on the backend is what switches hasMember to yes, as the next
        // assertion checks; the cancelled Alipay answer did not.
        backend.state().setPaid(o.get("orderNo").getAsString());
        assertEquals("yes", backend.state().user(1002).get("hasMember").getAsString());
    }

    @Test
    public void myOrdersPayAgainThenCancel() throws Exception {
        savedUser(1003);
        // Creates an unpaid order for user 1003 through the order helper; its orderNo is then
        // looked for on the list.
        String no = order(1003, "CREDITCARD", 11).getString("orderNo");
        MyOrdersActivity m = open(MyOrdersActivity.class, new Intent(ctx, MyOrdersActivity.class));
        View root = m.getWindow().getDecorView();
        until("unpaid order", () -> texts(root).contains(no) && texts(root).contains("未支付"));
        // tv_pay_orders is found in the whole activity, so it is the first row's button, here the
        // only order.
        click(m.findViewById(R.id.tv_pay_orders));
        until("alipay answered", () -> "支付取消".equals(lastToast()));
        click(m.findViewById(R.id.tv_cancle_orders));
        until("cancelled", () -> "订单已取消".equals(lastToast()));
        assertEquals("CANCEL", lastOrder().get("states").getAsString());
    }

    @Test
    public void myOrdersPagesActOnTheirOwnRowsAndRefreshFromServer() throws Exception {
        savedUser(1003);
        // Twelve orders make two pages: 10 rows first, 12 after one swipe up.
        for (int k = 0; k < 12; k++) order(1003, "CREDITCARD", 11);
        MyOrdersActivity m = open(MyOrdersActivity.class, new Intent(ctx, MyOrdersActivity.class));
        View all = tab(m, com.example.administrator.crossingschool.ui.fragment.myOrderFragment.AllOrdersFragment.class);
        RecyclerView rv = all.findViewById(R.id.rv_orders_all);
        until("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        com.example.administrator.crossingschool.ui.fragment.SchoolJobsTest.swipeUp(rv);
        until("second page", () -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        // The list's last row, 11, must act on the db's last order, not on a row of the first
        // page.
        click(row(all, R.id.rv_orders_all, 11).findViewById(R.id.tv_cancle_orders));
        until("last order cancelled", () -> "CANCEL".equals(lastOrder().get("states").getAsString()));
        // On the unpaid tab 11 orders remain after the cancel: 10 on the first page and 1 on the
        // second.
        click(m.findViewById(R.id.tv_wait_paid));
        advance(1000); // the pager's scroll ends (a device's frames end it) and the first tab's view is taken down
        for (int k = 0; k < 2; k++) m.findViewById(R.id.vp_orders).computeScroll();
        View wait = tab(m, com.example.administrator.crossingschool.ui.fragment.myOrderFragment.WaitPaidFragment.class);
        RecyclerView wrv = wait.findViewById(R.id.rv_orders_all);
        until("unpaid", () -> wrv.getAdapter() != null && wrv.getAdapter().getItemCount() == 10);
        com.example.administrator.crossingschool.ui.fragment.SchoolJobsTest.swipeUp(wrv);
        until("unpaid second page", () -> wrv.getAdapter().getItemCount() == 11);
        wrv.scrollToPosition(10);
        // Row 10 is on the second page; paying again from it must answer 支付取消, and cancelling row
        // 0 must hit the db's first order.
        click(row(wait, R.id.rv_orders_all, 10).findViewById(R.id.tv_pay_orders));
        until("alipay answered", () -> "支付取消".equals(lastToast()));
        wrv.scrollToPosition(0);
        click(row(wait, R.id.rv_orders_all, 0).findViewById(R.id.tv_cancle_orders));
        JsonObject first = backend.state().db.getAsJsonArray("orders").get(0).getAsJsonObject();
        until("first order cancelled", () -> "CANCEL".equals(first.get("states").getAsString()));
        // back on the first tab, no page is asked again, and a pull shows the server's first page
        long asked = backend.log.stream().filter(l -> l.endsWith("orders/list")).count();
        // Counted before returning to the tab, so exactly one more orders/list request is allowed,
        // the one from the pull below.
        click(m.findViewById(R.id.tv_all));
        rv.scrollToPosition(0);
        advance(10);
        long t = android.os.SystemClock.uptimeMillis();
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): DOWN at y 100, MOVE
        // and UP at y 400, a 300 px pull down sent to the list's parent.
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 100}, {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}})
            ((View) rv.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // After the refresh the tab holds the server's first page again, 10 rows, with 取消支付 on row
        // 0.
        until("refreshed", () -> rv.getAdapter().getItemCount() == 10 && texts(row(all, R.id.rv_orders_all, 0)).contains("取消支付"));
        assertEquals(asked + 1, backend.log.stream().filter(l -> l.endsWith("orders/list")).count());
    }

    @Test
    public void myOrdersOpenedOfflineBearASwipeForMore() throws Exception {
        savedUser(1003);
        // A null active network makes the app see the device as offline.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyOrdersActivity m = open(MyOrdersActivity.class, new Intent(ctx, MyOrdersActivity.class));
        View all = tab(m, com.example.administrator.crossingschool.ui.fragment.myOrderFragment.AllOrdersFragment.class);
        // The network toast appears while the screen opens.
        assertEquals("网络不佳，请检查网络设置", lastToast());
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN at y 400, MOVE and UP at y 100: a swipe up, the gesture that loads more.
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}})
            ((View) all.findViewById(R.id.rv_orders_all).getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        advance(1000);
        // Offline, the swipe must neither finish the activity nor send an orders/list request.
        assertTrue(!m.isFinishing() && backend.log.stream().noneMatch(l -> l.endsWith("orders/list")));
    }

    static View tab(android.support.v4.app.FragmentActivity a, Class<?> c) {
        // Returns the view of the first added fragment of that class, or null, after which the
        // caller's findViewById throws.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void lessonReportCardShown() throws Exception {
        savedUser(1001);
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("type", 2);
        b.putString("className", "一班");
        b.putInt("kpointId", 701);
        b.putInt("courseId", 601);
        b.putInt("userId", 1001);
        // The bundle passes type 2, the class name, kpointId 701, courseId 601 and userId 1001 to
        // the report card.
        android.app.Activity c = open(com.example.administrator.crossingschool.my.CourseCardActivity.class,
                new Intent(ctx, com.example.administrator.crossingschool.my.CourseCardActivity.class).putExtras(b));
        View root = c.getWindow().getDecorView();
        until("report", () -> texts(root).contains("45分钟"));
        assertTrue(texts(root).contains("王小明"));
        assertTrue(texts(root).contains("成功"));
        // getDeclaredField looks only at the activity class's own fields; the private mTitle1 is
        // read inside until because the share title is set after the report loads.
        java.lang.reflect.Field t = c.getClass().getDeclaredField("mTitle1");
        t.setAccessible(true);
        until("share title", () -> "王小明完成了《Farm Animals》".equals(t.get(c)));
    }

    static org.robolectric.shadows.ShadowActivity shadowOf(android.app.Activity a) {
        // Static wrapper so static helpers and lambdas get the ShadowActivity, whose
        // peekNextStartedActivity is used above.
        return org.robolectric.Shadows.shadowOf(a);
    }
}
