// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the survey channel.
package com.baijiayun.livecore.viewmodels;

import java.util.List;

public class SurveyVM {
    public void sendAnswer(int order, String userName, String userNumber, List<String> answers, int result) {
    }
}
