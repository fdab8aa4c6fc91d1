/*
 * Turns an activity result into an RxJava emission. A caller binds a PublishSubject to this
 * fragment. When a result arrives with request code CHOOSE_REQUEST and RESULT_OK, onActivityResult
 * pushes the returned Intent into the subject and then completes it. The fragment instance is
 * retained, so a bound subject survives activity recreation.
 */
package com.example.administrator.crossingschool.util.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxChooseResultFragment extends Fragment {
    static final int CHOOSE_REQUEST = 909;

    private PublishSubject mSubject;

    public static RxChooseResultFragment newInstance() {
        Bundle args = new Bundle();

        RxChooseResultFragment fragment = new RxChooseResultFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void bindSubject(PublishSubject subject) {
        mSubject = subject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not destroyed and recreated with its activity, so mSubject keeps
        // pointing at the subject the caller is observing.
        setRetainInstance(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing is emitted for a cancelled result, for another request code or when no subject
        // is bound, and in those cases the subject is not completed either.
        if (mSubject != null && resultCode == Activity.RESULT_OK&&requestCode == CHOOSE_REQUEST) {

            mSubject.onNext(data);
            mSubject.onComplete();
        }
    }
}
