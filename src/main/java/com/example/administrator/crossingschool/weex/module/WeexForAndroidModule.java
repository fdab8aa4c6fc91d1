/*
 * Bridges events between Weex pages and native code. receivedEventFromWeex runs on the UI thread
 * and switches on the event name: it logs the payload for two names and also writes the
 * countdown-end payload to the setLog helper. nativeCallBack runs off the UI thread and dispatches
 * only on the event name.
 */
package com.example.administrator.crossingschool.weex.module;

import android.content.Context;
import android.util.Log;

import com.example.administrator.crossingschool.my.ZegoLogHelper;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;
import org.apache.weex.common.WXModuleAnno;

public class WeexForAndroidModule extends WXModule {

    private Context mContext;

    /**
     * runOnUIThread = true makes Weex invoke this on the main thread, so work added to a case may
     * touch views directly.
     */
    @WXModuleAnno(runOnUIThread = true)
    public void receivedEventFromWeex(String eventName, Map object){
        // Names not listed fall through the switch with no effect; in the two logging cases a null
        // object throws NullPointerException at toString().
        switch (eventName){
            case "w_event_right_or_wrong":
                break;
            case "w_event_countDownDidEnd":
                Log.e("TAG object:111111111",object.toString());

                ZegoLogHelper.setLog(object.toString());
                break;
            case "w_event_messageFromWeex":

                Log.e("TAG object:",object.toString());
                break;
        }
    }

    /**
     * runOnUIThread = false, so any case that touches views must post to the main thread first.
     */
    @WXModuleAnno(runOnUIThread = false)
    public void nativeCallBack(String eventName, JSCallback callback){

        switch (eventName) {
            case "n_event_contentDisplay":
                break;
            case "n_event_contentDestroy":
                break;
            case "n_event_pushAnswer_para":

                break;
            case "n_event_animation_1st":
                break;
            case "n_event_animation_2nd":
                break;
            case "n_event_animation_3rd":
                break;
            case "n_event_animation_4th":
                break;
            case "n_event_animation_5th":
                break;
            case "n_event_animation_6th":
                break;
            case "n_event_animation_7th":
                break;

            default:
                break;
        }

    }

}
