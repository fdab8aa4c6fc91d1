// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the entered room. Its streams emit only what is pushed into them (the subjects behind the getters).
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.imodels.ILoginConflictModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.viewmodels.QuizVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.SurveyVM;
import com.baijiayun.livecore.wrapper.LPPlayer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LiveRoom {
    private final LPPlayer player = new LPPlayer();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final QuizVM quizVM = new QuizVM();
    private final SurveyVM surveyVM = new SurveyVM();
    private final PublishSubject<ILoginConflictModel> loginConflict = PublishSubject.create();
    private final PublishSubject<Integer> classStart = PublishSubject.create();
    private final PublishSubject<Integer> classEnd = PublishSubject.create();
    private final IUserModel currentUser;

    public LiveRoom(String userName) {
        currentUser = new IUserModel() {
            public String getName() { return userName; }
            public String getNumber() { return "1"; }
            public LPConstants.LPUserType getType() { return LPConstants.LPUserType.Student; }
        };
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public QuizVM getQuizVM() {
        return quizVM;
    }

    public SurveyVM getSurveyVM() {
        return surveyVM;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public Observable<ILoginConflictModel> getObservableOfLoginConflict() {
        return loginConflict;
    }

    public Observable<Integer> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return classEnd;
    }

    /** The stand-in raises no room errors. */
    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
    }

    /** Only a teacher starts the class; a student's request changes nothing. */
    public void requestClassStart() {
    }

    public void quitRoom() {
    }
}
