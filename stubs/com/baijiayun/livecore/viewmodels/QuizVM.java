// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the quiz channel. Its streams emit only what the teacher's side pushes into them (the subjects behind the getters).
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPJsonModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class QuizVM {
    private final PublishSubject<LPJsonModel> quizStart = PublishSubject.create();
    private final PublishSubject<LPJsonModel> quizRes = PublishSubject.create();
    private final PublishSubject<LPJsonModel> quizSolution = PublishSubject.create();
    private final PublishSubject<LPJsonModel> quizEnd = PublishSubject.create();

    public Observable<LPJsonModel> getObservableOfQuizStart() {
        return quizStart;
    }

    public Observable<LPJsonModel> getObservableOfQuizRes() {
        return quizRes;
    }

    public Observable<LPJsonModel> getObservableOfQuizSolution() {
        return quizSolution;
    }

    public Observable<LPJsonModel> getObservableOfQuizEnd() {
        return quizEnd;
    }

    public String getRoomToken() {
        return "";
    }

    public void sendSubmit(String message) {
    }
}
