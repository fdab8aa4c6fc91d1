/*
 * Holds process-wide static credential and app-id strings that other code reads directly; each
 * field is public and can be reassigned at runtime.
 */
package com.example.administrator.crossingschool.weex.ZhiLing;

public class PrivateInfo {

    // 注意:密钥请妥善保管，切勿泄露
    public static String secretId = "YOUR_SECRET_ID";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String appId = "YOUR_APP_ID";

    public static String soeAppId = ""; // 口语评测的appId
    public static String hcmAppId = ""; // 声纹检测的appId
    public static String token = "";

}
