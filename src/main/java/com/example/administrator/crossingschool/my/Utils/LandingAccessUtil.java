package com.example.administrator.crossingschool.my.Utils;

/**
 * Both flags are boxed Booleans and start out null.
 */
public class LandingAccessUtil {
    /**
     * Landing 是否登录
     * Access 获取网络是否成功
     */

    private Boolean Access;
    private Boolean Landing;
}
