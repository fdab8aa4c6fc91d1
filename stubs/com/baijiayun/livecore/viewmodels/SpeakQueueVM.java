// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the speakers' queue; it emits only what is pushed into it.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SpeakQueueVM {
    private final PublishSubject<IMediaModel> mediaPublish = PublishSubject.create();
    private final PublishSubject<List<IMediaModel>> activeUsers = PublishSubject.create();

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return mediaPublish;
    }

    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return activeUsers;
    }

    /** Answers with the current speakers: nobody publishes in this stand-in. */
    public void requestActiveUsers() {
        activeUsers.onNext(new ArrayList<>());
    }
}
