/*
 * Handles the WeChat SDK's callback intents: onCreate and onNewIntent pass each intent to the SDK,
 * which calls onResp with the outcome. Only pay responses are acted on, and every response closes
 * the screen.
 */
package com.example.administrator.crossingschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.administrator.crossingschool.util.EventBusMsg;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this activity with the payment result. A paid order is announced to the pay
 * screens as the EventBus message "wechatpay"; cancel and failure are only shown.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // If the SDK reports that it did not handle the launch intent, no callback will come, so
        // the activity closes at once rather than stay open and empty.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        // A result sent to the already-running instance takes the same route to onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The payload is the error code as text, which on this branch is always the OK
                // code.
                EventBus.getDefault().post(new EventBusMsg("wechatpay", String.valueOf(resp.errCode)));
            } else {
                Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Finishing happens for every response type, pay or not, so the activity never stays on
        // screen after a callback.
        finish();
    }
}
