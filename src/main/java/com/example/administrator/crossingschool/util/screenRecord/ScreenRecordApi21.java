/*
 * Gives an activity a headless screen recorder fragment and forwards start, stop, recording-state
 * and callback calls to it. Every public method resolves the fragment through the Lazy wrapper,
 * which looks it up by the tag "TAG" in the activity's support fragment manager and attaches a new
 * one only when none is found, so the calls share one attached instance.
 */
package com.example.administrator.crossingschool.util.screenRecord;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordApi21 {

    /**
     * Holds no fragment itself; each get() repeats the lookup, so a removed fragment is replaced
     * on the next call.
     */
    Lazy<FragmentScreenRecord> mScreenRecordFragment;

    public ScreenRecordApi21(FragmentActivity activity) {

        mScreenRecordFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    private Lazy<FragmentScreenRecord> getLazySingleton(final FragmentManager fragmentManager) {
        return new Lazy<FragmentScreenRecord>() {

            // Reuses the recorder fragment already attached, otherwise adds a new one
            @Override
            public FragmentScreenRecord get() {
                FragmentScreenRecord screenRecord = findSrceentRecordFragment(fragmentManager);
                if (screenRecord == null)
                    screenRecord = generaScreenRecordFragment(fragmentManager );
                return screenRecord;
            }
        };
    }

    private FragmentScreenRecord generaScreenRecordFragment(FragmentManager fragmentManager) {
        FragmentScreenRecord fragmentScreenRecord = FragmentScreenRecord.newInstance();
        // commitNow attaches synchronously, so the next tag lookup finds this instance instead of
        // adding a duplicate.
        fragmentManager.beginTransaction().add(fragmentScreenRecord, "TAG").commitNow();
        return fragmentScreenRecord;
    }

    private FragmentScreenRecord findSrceentRecordFragment(FragmentManager fragmentManager) {
        // Returns null when nothing carries the tag.
        return (FragmentScreenRecord) fragmentManager.findFragmentByTag("TAG");
    }

    public void startScreenRecord(String outputFile){
        mScreenRecordFragment.get().startRecorder(outputFile);
    }

    public void stopScreenRecord(){
        mScreenRecordFragment.get().stopRecorder();
    }

    public boolean isRecording(){
        return mScreenRecordFragment.get().isRecording();
    }

    public void setCallBack(FragmentScreenRecord.CallBack callBack){
        mScreenRecordFragment.get().setCallBack(callBack);
    }

    @FunctionalInterface
    interface Lazy<V>{
        V get();
    }

}
