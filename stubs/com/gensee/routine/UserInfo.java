// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): the joined user (no custom user data is set by the app).
package com.gensee.routine;

public class UserInfo {
    public String getStrUserData() {
        return "";
    }
}
