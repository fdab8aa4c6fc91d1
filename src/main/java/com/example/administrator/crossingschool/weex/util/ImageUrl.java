/*
 * Cycles a CircleTextProgressbar background through three waiting images. send cancels any earlier
 * Timer and starts a new one that fires every 500 ms on the timer thread. Each tick sends a
 * Message to a Handler, whose handleMessage advances the static index and sets the drawable. stop
 * cancels the timer and restores the first image; calling it before send throws
 * NullPointerException because timer is null.
 */
package com.example.administrator.crossingschool.weex.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.weex.view.CircleTextProgressbar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待动画背景轮播
 */
public class ImageUrl {
    private static Timer timer;
    /**
     * index is static and is not reset by send, so a new cycle continues from the previous value.
     */
    private static int index;
    public static void send(final CircleTextProgressbar main_imageview){

        // Cancelling first keeps a second send from leaving two timers running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // new Handler() binds to the calling thread's Looper, so send must run on the UI thread
        // for the view changes to happen there.
        final Handler handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {                                      // handler接收到消息后就会执行此方法
                // Over four ticks (2 s), index takes the values 1, 2, 3 and then 4. The fourth
                // tick resets index to 0 and changes nothing, so image 3 stays up for 1 s while
                // images 1 and 2 each stay for 500 ms.
                index++;
                Log.e("@@@",index+"");
                if(index>3){
                    index = 0;
                }else{
                    switch (index){
                        case 1:

                            main_imageview.setBackgroundResource(R.drawable.dengdai_1);
                            break;
                        case 2:
                            main_imageview.setBackgroundResource(R.drawable.dengdai_2);
                            break;
                        case 3:
                            main_imageview.setBackgroundResource(R.drawable.dengdai_3);
                            break;
                        default:
                            break;
                    }
                }

                super.handleMessage(msg);
            }

        };
        // An initial delay of 0 makes the first change happen right away, followed by one every
        // 500 ms.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {                                                      // 由线程来控制定时
                // Incremented and read by the handler on its own thread, not via
                // msg.what.
                Message message = new Message();            //消息(一个存放任意对象的强类型的容器)
                message.what = index;                       //将改变后的int值存放到msg中并发送给handler
                handler.sendMessage(message);
            }
        }, 0, 500);             // 设定指定的时间time,此处为500毫秒

    }
    /**
     * Cancel prevents new ticks; a message already queued may still change the image once.
     */
    public static void stop(CircleTextProgressbar main_imageview){
        timer.cancel();
        main_imageview.setBackgroundResource(R.drawable.dengdai_1);
    }
}
