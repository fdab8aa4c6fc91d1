/*
 * Android Service that gives bound components a Binder whose getService returns this service
 * instance, which lets them reach its public client field directly.
 */
package com.example.administrator.crossingschool.my;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.net.URI;

public class JWebSocketClientService extends Service {

    public JWebSocketClient client;

    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();

    private URI uri;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 用于Activity和Service的通讯
     */
    class JWebSocketClientBinder extends Binder {
        /**
         * Returns the enclosing service object itself, which a caller can use only when it runs in
         * the same process as the service.
         */
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }


}
