// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the quiz channel.
package com.baijiayun.livecore.viewmodels;

public class QuizVM {
    public String getRoomToken() {
        return "";
    }

    public void sendSubmit(String message) {
    }
}
