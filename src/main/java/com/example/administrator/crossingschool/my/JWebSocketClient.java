/*
 * Connects to a WebSocket server with the RFC 6455 protocol draft. Each lifecycle callback is only
 * logged at error level; received text is not stored or passed on.
 */
package com.example.administrator.crossingschool.my;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        // Draft_6455 sets the handshake and framing to the standard protocol; the connection opens
        // only once connect is called on the base class.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Adds the close reason to the log message but not the close code or the remote flag.
        Log.e("JWebSocketClient", "onClose()"+reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }


}
