/*
 * Shows text in a TextView one character at a time. Each step runs on a new thread: it posts the
 * current prefix to the view's UI thread, sleeps the given time, and then starts the next step.
 * Steps continue until the full length is shown.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.widget.TextView;

public class TiaoZiUtil {
    private static TextView typingView;
    private static String fullText;
    private static long time;
    private static int length;
    static int n;
    private static int nextVisibleLength;


    /**
     * Every field is static, so a new instance replaces the view, text and delay for all running
     * chains.
     */
    public TiaoZiUtil(TextView tv, String s, long time){
        this.typingView = tv;
        this.fullText = s;
        this.time = time;
        this.length = s.length();
        // n defaults to 0, so typing starts from empty text.
        startTv(n);//开启跳字runnable
    }



    public static void startTv(final int visibleLength) {
        startTv(visibleLength, fullText);
    }

    private static void startTv(final int visibleLength, final String text) {
        new Thread(new Runnable() {// 新起线程通知UI线程更新
            @Override
            public void run() {
                try {
                    // The identity check against the current fullText stops an older chain once a
                    // newer instance has stored a different string object.
                    if (text != fullText) return;
                    final String stv = text.substring(0, visibleLength);//0到visibleLength的文本
                    typingView.post(new Runnable() {
                        @Override
                        public void run() {
                            typingView.setText(stv);
                        }
                    });
                    Thread.sleep(time);//停顿time毫秒
                    nextVisibleLength = visibleLength + 1;
                    // Example: for "abc" the steps show "", "a", "ab" and "abc", then stop because
                    // 4 exceeds the length 3.
                    if (nextVisibleLength <= text.length())
                        startTv(nextVisibleLength, text);//递归
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
