// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the survey channel. It emits only the surveys the teacher's side pushes into it, and keeps the answers sent to that side.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.imodels.ISurveyModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SurveyVM {
    private final PublishSubject<ISurveyModel> questionSend = PublishSubject.create();
    public final List<String> sentAnswers = new ArrayList<>();

    public Observable<ISurveyModel> getObservableOfQuestionSend() {
        return questionSend;
    }

    public void sendAnswer(int order, String userName, String userNumber, List<String> answers, int result) {
        sentAnswers.add(order + " " + userName + " " + answers + " " + result);
    }
}
