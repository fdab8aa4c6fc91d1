/*
 * Receives live-room callbacks from the RtSimpleImpl base class and passes join results, leave
 * reasons, publish state and network level on to the hosting GenseeRtActivity through its
 * RtSimpleImplInterface methods. One activity serves both as the Context returned by onGetContext
 * and as the listener, so it must implement that interface. A failed join and every release end in
 * RtLeaveReason, with a message chosen by result code.
 */
package com.example.administrator.crossingschool.gensee;

import android.content.Context;
import android.util.Log;

import com.example.administrator.crossingschool.gensee.geseeInterface.RtSimpleImplInterface;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

public class RtSimpleImplClass extends RtSimpleImpl {

    private RtSimpleImplInterface RtInterface;

    private Context mContext;
    private UserInfo self;


    /**
     * Stores the same activity twice, once as Context and once as listener; every callback below
     * calls RtInterface directly, so the activity passed here must be non-null.
     */
    public RtSimpleImplClass(GenseeRtActivity GenseeRtActivity){
        this.mContext=GenseeRtActivity;
        this.RtInterface=GenseeRtActivity;

    }


    @Override
    protected void onVideoStart() {
        Log.i("TAG", "展视互动  直播开始  onVideoStart   ");
    }

    @Override
    protected void onVideoEnd() {
        Log.i("TAG", "展视互动  直播开始  onVideoEnd   ");
    }

    @Override
    public Context onGetContext() {
        return mContext;
    }


    @Override
    public void onRoomJoin(int result, UserInfo userInfo, boolean currentExistVod) {
        // The base class handles the join first; the listener then receives userInfo for every
        // result code, not only on success.
        super.onRoomJoin(result, userInfo, currentExistVod);
        RtInterface.RtUserInfo(userInfo);

        Log.i("TAG", "....onRoomJoin.......");
        String msg = "";
        switch (result) {
            case 0:
                msg = "JR_OK";
                // Only a successful join records the user as self and reports JR_OK through
                // RtResultDesc.
                this.self = userInfo;

                RtInterface.RtResultDesc("JR_OK");
                break;
            case 1:
                msg = "加入失败，重试或联系管理员";
                break;
            case 2:
                msg = "直播间已被锁定";
                break;
            case 3:
                msg = "老师已经加入，请以其他身份加入";
                break;
            case 4:
                msg = "人数已满，联系管理员";
                break;
            case 5:
                msg = "编码不匹配赶快联系程序员";
                break;
            case 6:
                msg = "已经超过直播结束时间";
                break;
            default:
                msg = "其他结果码：" + result + "联系管理员";
                break;
        }

        // Only failures become a leave reason: result 4 sends the room-full message, and an
        // unlisted code such as 9 falls to default and sends a message containing 9.
        if (result != 0) {
            RtInterface.RtLeaveReason(msg);
        }
    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        super.onRoomUserJoin(userInfo);
        GenseeLog.d("TAG", "onRoomUserJoin userInfo userdata = " + userInfo.getStrUserData());
    }


    @Override
    protected void onRelease(int i) {
        Log.i("TAG", "。。。。。。。。。。。。。OnRelease==表示释放内存成功  请求关闭页面");


        // Codes outside 0 to 3 keep this default exit message; every code ends in one
        // RtLeaveReason call.
        String msg = "已退出";
        switch (i) {
            case 0:
                msg = "您已经成功退出";
                break;
            case 1:
                msg = "您已被踢出";
                break;
            case 2:
                msg = "时间已过";
                break;
            case 3:
                msg = "直播间已经被关闭";
                break;
        }

        RtInterface.RtLeaveReason(msg);
    }


    @Override
    public void onJoin(boolean b) {

    }

    @Override
    public void onRoomPublish(State state) {
        super.onRoomPublish(state);
        //直播的状态 的回调
        byte liveState = state.getValue();

        RtInterface.RtLiveState(liveState);

    }


    @Override
    public void onNetworkReport(byte leverl) {
        super.onNetworkReport(leverl);
        Log.i("TAG", "leverl=="+leverl);
        RtInterface.RtNetWork(leverl);
    }


}
