/*
 * Copies the status and result text out of the raw result map; a null map or a missing key leaves
 * that field null.
 */
package com.example.administrator.crossingschool.util;

import java.util.Map;

/** The result map that Alipay's payV2 returns: resultStatus, result, memo. */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
