/*
 * Gives an activity screen capture by attaching a FragmentScreenShot to its support
 * FragmentManager on first use and reusing it afterwards, found by its tag.
 */
package com.example.administrator.crossingschool.util.screenShot;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShotApi21 {
    Lazy<FragmentScreenShot> screenShotFragment;

    public ScreenShotApi21(FragmentActivity activity) {
        screenShotFragment = getLazySingletonFragment(activity.getSupportFragmentManager());
    }

    /**
     * Each get() looks the fragment up by tag and adds a new one only when none is attached, so
     * repeated calls share one instance.
     */
    private Lazy<FragmentScreenShot> getLazySingletonFragment(final FragmentManager fragmentManager) {
        return new Lazy<FragmentScreenShot>() {
            @Override
            public FragmentScreenShot get() {
                FragmentScreenShot screenShotFragment = findScreenShotFragment(fragmentManager);
                if (screenShotFragment == null){
                    screenShotFragment = generaScreenShotFragment(fragmentManager);
                }
                return screenShotFragment;
            }
        };
    }

    private FragmentScreenShot generaScreenShotFragment(FragmentManager fragmentManager) {
        FragmentScreenShot instance = FragmentScreenShot.newInstance();
        // commitNow adds the fragment synchronously, so the next findFragmentByTag finds it and
        // startScreenShot can use its context.
        fragmentManager
                .beginTransaction()
                .add(instance, FragmentScreenShot.TAG)
                .commitNow();
        return instance;
    }

    private FragmentScreenShot findScreenShotFragment(FragmentManager fragmentManager) {
        return (FragmentScreenShot) fragmentManager.findFragmentByTag(FragmentScreenShot.TAG);
    }

    public void generat(FragmentScreenShot.CallBack callBack){
        // The callback is set after the request starts; this works because the permission result
        // only comes back later through onActivityResult.
        screenShotFragment.get().startScreenShot();
        screenShotFragment.get().setCallBack(callBack);
    }

    interface Lazy<T> {
        T get();
    }
}
