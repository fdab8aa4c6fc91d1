/*
 * Exposes one method, trade, to JavaScript in a WebView through @JavascriptInterface; trade prints
 * the received string to standard output.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JSInterface {

        private Context mContxt;

        public JSInterface(Context mContxt) {
            this.mContxt = mContxt;
        }
        @JavascriptInterface
        public void trade(String jsonStr)
        {
            // 供JavaScript调用，打印传入的字符串
            System.out.println("jsonStr==========="+jsonStr);
        }


}
