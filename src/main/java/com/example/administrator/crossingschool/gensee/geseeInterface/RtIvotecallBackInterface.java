/*
 * Callback contract with two argument-free hooks for vote events, so implementers get the signal
 * but no vote data through these calls.
 */
package com.example.administrator.crossingschool.gensee.geseeInterface;

//投票回调
public interface RtIvotecallBackInterface {
    abstract  void RtonCardEnd();//本轮投票结束
    abstract  void RtIvotecallCard();//回调直播投票数据
}
