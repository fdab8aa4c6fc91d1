// Stand-in for the app's socket servers (not to be had here): socket.io (netty-socketio, engine.io 3) for base/BaseApplication's client and a Java-WebSocket server for my/JWebSocketClient.
package com.example.backendstub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Socket.io rooms: "inxedu_user_limit_<userId>" holds a user's devices, a live room number holds the students in that room. */
public final class Sockets {
    final int ioPort, wsPort;
    final SocketIOServer io;
    /** Live rooms whose timetable has started. */
    final java.util.Set<String> rooms = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    final WebSocketServer ws;
    /** Every event the clients sent, "EVENT {json}", for tests. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    Sockets(Backend b, int ioPort, int wsPort) {
        this.ioPort = ioPort;
        this.wsPort = wsPort;
        b.state.onReset = () -> { rooms.clear(); received.clear(); };
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(ioPort);
        io = new SocketIOServer(c);
        // A device announces its user: the user's other devices (another sid) are told to log out.
        io.addEventListener("LIMIT-LOGIN", Map.class, (client, data, ack) -> {
            received.add("LIMIT-LOGIN " + data);
            String room = String.valueOf(data.get("roomKey")), sid = String.valueOf(data.get("sid"));
            Object userId = data.get("userId");
            client.set("sid", sid);
            for (SocketIOClient other : io.getRoomOperations(room).getClients())
                if (!sid.equals(other.get("sid")))
                    other.sendEvent(room, plain(State.o("sid", sid, "userId", String.valueOf(userId))));
            client.joinRoom(room);
        });
        io.addEventListener("LIVE_ROOM_NUMBER", Map.class, (client, data, ack) -> {
            received.add("LIVE_ROOM_NUMBER " + data);
            String room = String.valueOf(data.get("roomNumber"));
            client.joinRoom(room);
            synchronized (b.state) { AppRoutes.joinedLive(b, room); }
        });
        io.addEventListener("LIVE_ROOM_NUMBER_OUT", Map.class, (client, data, ack) -> {
            received.add("LIVE_ROOM_NUMBER_OUT " + data);
            client.leaveRoom(String.valueOf(data.get("roomNumber")));
        });
        io.addEventListener("QUESTION_NOTICE", Map.class, (client, data, ack) -> received.add("QUESTION_NOTICE " + data));
        io.start();
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", wsPort)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake h) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            // A message goes to every other connected client.
            @Override public void onMessage(WebSocket conn, String message) {
                received.add("WS " + message);
                for (WebSocket c : getConnections()) if (c != conn) c.send(message);
            }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { }
        };
        ws.setReuseAddr(true);
        ws.start();
    }

    /** An event to every device of a user (the sockets that sent LIMIT-LOGIN for them). */
    void toUser(int userId, String event, Object payload) {
        io.getRoomOperations("inxedu_user_limit_" + userId).sendEvent(event, plain(State.json(payload)));
    }

    /** A LIVE_ROOM_NUMBER notice to every student in a live room. */
    void toRoom(String room, Object payload) {
        io.getRoomOperations(room).sendEvent("LIVE_ROOM_NUMBER", plain(State.json(payload)));
    }

    /** A Gson tree as maps, lists and numbers for netty-socketio's encoder. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() == p.getAsLong() ? (Object) p.getAsLong() : p.getAsDouble();
        return p.getAsString();
    }
}
