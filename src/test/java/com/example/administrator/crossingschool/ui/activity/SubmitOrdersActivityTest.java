/*
 * Places a goods order paid through WeChat, then feeds the WeChat SDK's payment answers back into
 * the app to see how the order screen reacts to a cancel, a failure and a success. wechatAnswers
 * builds a PayResp, packs it through the SDK's MMessageActV2 channel and lets the SDK start the
 * app's WXPayEntryActivity, which the test then builds from that intent. The order screen stays
 * open and starts nothing through the cancel and failure answers. Only the success answer moves it
 * on to the order list.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyOrdersActivity;
import com.example.administrator.crossingschool.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.administrator.crossingschool.ui.activity.MallJobsTest.click;
import static com.example.administrator.crossingschool.ui.activity.MallJobsTest.lastOrder;
import static com.example.administrator.crossingschool.ui.activity.MallJobsTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering with WeChat pay: the order is placed, WeChat (absent here) answers through the app's wxapi entry. */
public class SubmitOrdersActivityTest extends AppTest {

    /** What WeChat does after a payment: it opens the app's .wxapi.WXPayEntryActivity with the result, through the SDK's channel. */
    private WXPayEntryActivity wechatAnswers(int errCode, String prepayId) {
        // errCode chooses the outcome, and prepayId is the value the test derives from the placed
        // order.
        PayResp r = new PayResp();
        r.errCode = errCode;
        r.prepayId = prepayId;
        MMessageActV2.Args a = new MMessageActV2.Args();
        a.targetPkgName = ctx.getPackageName();
        // The target is the package's .wxapi.WXPayEntryActivity, the class name the SDK delivers
        // payment answers to.
        a.targetClassName = ctx.getPackageName() + ".wxapi.WXPayEntryActivity";
        a.content = "weixin://sendresp?appid=wx-local";
        a.bundle = new Bundle();
        // toBundle writes the PayResp fields into the bundle that send delivers as intent extras.
        r.toBundle(a.bundle);
        a.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(ctx, a);
        // getNextStartedActivity removes this intent from Robolectric's queue, so later reads see
        // only newer starts.
        Intent i = shadowOf((Application) ctx).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get();
    }

    @Test
    public void wechatPayCancelledLeavesOrderUnpaid() throws Exception {
        savedUser(1001);
        GoodsInfoActivity g = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent(ctx, GoodsInfoActivity.class).putExtra("courseId", 301)).setup().get();
        until("goods info", () -> texts(g.getWindow().getDecorView()).contains("剩余"));
        click(g.findViewById(R.id.tv_purchase));
        click(shadowOf((Application) ctx).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        until("order screen", () -> shadowOf(g).peekNextStartedActivity() != null);
        SubmitOrdersActivity s = Robolectric.buildActivity(SubmitOrdersActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        submit(s); // WeChat is the default way to pay
        until("order placed", () -> lastOrder().get("orderType").getAsString().equals("COMMODITY"));
        assertEquals("WEIXIN", lastOrder().get("payType").getAsString());
        // All three answers below reuse this one prepay id, so each of them refers to the same
        // order.
        String prepay = "prepay-" + lastOrder().get("orderNo").getAsString();
        WXPayEntryActivity w = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, prepay);
        assertEquals("取消支付", lastToast());
        assertTrue(w.isFinishing());
        // Idling the main looper runs whatever the answer posted before the order screen's state
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(s.isFinishing());
        assertEquals(null, shadowOf(s).getNextStartedActivity());
        // After the cancel, the backend order still reads INIT.
        assertEquals("INIT", lastOrder().get("states").getAsString());
        wechatAnswers(BaseResp.ErrCode.ERR_COMM, prepay);
        assertEquals("支付失败", lastToast());
        assertFalse(s.isFinishing());
        // a paid answer (test only) reaches the screen as "wechatpay"
        wechatAnswers(BaseResp.ErrCode.ERR_OK, prepay);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("支付成功", lastToast());
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
