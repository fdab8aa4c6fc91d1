// Stand-in for the Alipay SDK (not served by any registry; no Alipay app or server here): every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    /** Tests may set this (e.g. "9000" for paid); production code never changes it. */
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        String info = "";
        if ("9000".equals(status)) {
            String order;
            try {
                order = URLDecoder.decode(orderInfo, "UTF-8");
            } catch (Exception e) {
                order = orderInfo;
            }
            Matcher m = Pattern.compile("out_trade_no\\W*([\\w-]+)").matcher(order);
            info = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + (m.find() ? m.group(1) : "") + "\"}}";
        }
        result.put("result", info);
        return result;
    }
}
