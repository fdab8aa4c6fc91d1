/*
 * Callback contract for a playback or live session: implementers receive a status text, network
 * and live-state codes as raw bytes, the leave reason, the user's info object and a boolean join
 * confirmation.
 */
package com.example.administrator.crossingschool.gensee.geseeInterface;

import com.gensee.routine.UserInfo;

//点播直播文档观看回调结果
public interface RtSimpleImplInterface {
    abstract  void RtResultDesc(String Status);//结果描述
    abstract  void RtNetWork(byte use);//网络回调
    abstract  void RtLiveState(byte use);//直播中结束
    abstract  void RtLeaveReason(String reason);//会议结束
    abstract  void RtUserInfo(UserInfo userInfo);//用户信息
    abstract  void RtDocJoinConfirm(boolean confirm);//加入会议之前的验证
}
