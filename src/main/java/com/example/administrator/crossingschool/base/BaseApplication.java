/*
 * Initializes the app's logging, push, video, crash, Weex and image-loading libraries once in
 * onCreate, and keeps a single process-wide socket.io connection in static fields. connectSocket
 * creates or reuses that socket, registers handlers that turn server events into local broadcasts,
 * and then connects. The FORCE_OFFLINE action carries a "type" extra of login, modle or honor, and
 * "myaction" carries an "args" extra. Both go through the LocalBroadcastManager on which onCreate
 * registers an OfflineReceiver. The other static helpers read or emit on the shared socket, and
 * setContext decides whether a connect event also calls jointheroom.
 */
package com.example.administrator.crossingschool.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JzvdStd;

import com.baijia.player.playback.LivePlaybackSDK;
import com.baijiahulian.BJVideoPlayerSDK;
import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.LiveSDK;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.my.LogcatHelper;
import com.example.administrator.crossingschool.my.QuestionsLogHelper;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.ApiService;
import com.example.administrator.crossingschool.soket.OfflineReceiver;
import com.example.administrator.crossingschool.util.CrashHandler;
import com.example.administrator.crossingschool.util.SPKey;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.view.JZMediaIjkplayer;
import com.example.administrator.crossingschool.weex.Adapter.ImageAdapter;
import com.example.administrator.crossingschool.weex.module.WeexForAndroidModule;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

import org.apache.weex.InitConfig;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends MultiDexApplication {

    public static int connect = 0;
    private static LocalBroadcastManager localBroadcastManager;
    /**
     * Action names added to the OfflineReceiver filter in onCreate, so local broadcasts with these
     * actions reach that receiver.
     */
    public static final String START = "START";   // 开始
    public static final String STOP = "STOP";     // 停止
    /**
     * Created in onCreate, which runs on the main thread, so it posts to the main looper; it is
     * null until onCreate runs.
     */
    public static Handler handler;
    /**
     * Null until onCreate assigns it; getApplication and the fallback in getLocalBroadcastManager
     * depend on it.
     */
    public static Context applicationContext;

    /**
     * The override only delegates to the default check, so logging behaves exactly as with a plain
     * AndroidLogAdapter.
     */
    AndroidLogAdapter adapter = new AndroidLogAdapter() {
        @Override
        public boolean isLoggable(int priority, String tag) {
            return super.isLoggable(priority, tag);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(adapter);

        LogcatHelper.getInstance(this).start();
        QuestionsLogHelper.getInstance(this).start();
        ZegoLogHelper.getInstance(this).start();
        ZegoLogHelper.setLog("开起Log");

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        BJVideoPlayerSDK.getInstance().init(BaseApplication.this);

        // Stored here so the static helpers, including the socket handlers, can reach a Context
        // without an Activity.
        applicationContext = getApplicationContext();
        handler = new Handler();
        // A static setting, so every JzvdStd player in the process plays through JZMediaIjkplayer.
        JzvdStd.setMediaInterface(new JZMediaIjkplayer());

        //注册奔溃监测
        CrashHandler.getInstance().init(getApplicationContext());

//      socket
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        OfflineReceiver offlineReceiver = new OfflineReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hardy.person.yiyiyun.FORCE_OFFLINE");
        intentFilter.addAction("com.hardy.person.yiyiyun.Message");
        intentFilter.addAction(START);
        intentFilter.addAction(STOP);
        localBroadcastManager.registerReceiver(offlineReceiver, intentFilter);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            // When the live room pauses, the TimerBean singleton is serialized with Gson and
            // stored under the "timer_record" preference, so its timer state survives the activity
            // being stopped or killed.
            @Override
            public void onActivityPaused(Activity activity) {
                if (activity instanceof LiveRoomActivity) {
                    TimerBean timerBean = TimerBean.getInstance();
                    Gson gson = new Gson();
                    String jsontimer = gson.toJson(timerBean);
                    SPUtil.putStringExtra(BaseApplication.this, "timer_record", jsontimer);
                    Log.e("TAG", "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        // customDomain is an instance field initialized before onCreate runs, so both the playback
        // SDK and the live SDK receive the same value here.
        LivePlaybackSDK.setCustomDomain(customDomain);
        LiveSDK.customEnvironmentPrefix = customDomain;

        Stetho.initializeWithDefaults(this);
        new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        openWeex();
    }

    /**
     * Initializes the Weex engine with the app's image adapter and registers WeexForAndroidModule
     * under "weex_template_module", the name Weex pages use to call it. A registration failure is
     * only printed, so startup continues and the image loader is still initialized.
     */
    public void openWeex() {
        InitConfig config = new InitConfig.Builder()
                .setImgAdapter(new ImageAdapter())
                .build();
        WXSDKEngine.initialize(this, config);
        try {

            WXSDKEngine.registerModule("weex_template_module", WeexForAndroidModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
        initImageLoader(getApplicationContext());
    }

    /**
     * Thread priority works out to NORM_PRIORITY 5 minus 2, which is 3. LIFO ordering loads the
     * most recently requested image first, and denying multiple sizes keeps one decoded size per
     * image URI in the memory cache.
     */
    private void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

    }


    public static Context getApplication() {
        return applicationContext;
    }


    /**
     * Returns the manager stored by onCreate. Before that, it falls back to
     * getInstance(applicationContext), which also needs onCreate to have set applicationContext.
     */
    public static LocalBroadcastManager getLocalBroadcastManager() {
        if (localBroadcastManager != null) {
            return localBroadcastManager;
        }
        return LocalBroadcastManager.getInstance(applicationContext);
    }

    /**
     * Returns true only when a socket exists and is not connected. With no socket the flag stays
     * true and the result is false; a connected socket also gives false.
     */
    public static boolean isConnectSocket() {
        Boolean aBoolean = true;
        if (socket != null) {
            aBoolean = socket.connected();
        }
        return !aBoolean;
    }

    /**
     * Shared by every static helper. Only connectSocket assigns it, and nothing here sets it back
     * to null.
     */
    private static Socket socket;
    private String customDomain = "YOUR_CUSTOM_DOMAIN";

    /**
     * id must parse as an integer, or Integer.valueOf throws NumberFormatException.
     * disconnectSocket leaves the field set, so a socket is created only on the first call with a
     * positive id. Later calls reuse it and replace the handlers registered on it.
     */
    public static void connectSocket(final String sid, final String id, final String memfix) {
        Log.e("Socket                ", "connectSocket userId=" + id);
        // Closes any live connection before the handlers are rebuilt, so the reconnect at the end
        // starts from a disconnected socket.
        disconnectSocket();
        // For example, id "0" fails the check, so no socket is created, and if none exists yet the
        // method returns below. The options restrict transport to websocket, and forceNew gives
        // this socket its own manager instead of a shared one.
        if (Integer.valueOf(id) > 0 && socket == null) {
            try {
                IO.Options options = new IO.Options();
                options.transports = new String[]{"websocket"};
                options.forceNew = true;
                socket = IO.socket(ApiService.SOCKET, options);
                Log.e("Socket", "创建socket = " + socket + "， ApiService.SOCKET:" + ApiService.SOCKET);
            } catch (URISyntaxException e) {
                Log.e("Socket", "创建socket出错: " + e.getMessage());
            }
        }
        if (socket == null) {
            return;
        }
        // Removes every listener first, so repeated calls do not stack handlers and each event is
        // handled once.
        socket.off();
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Socket", "call: 连接监听args.toString():" + args.toString());
                Log.e("Socket", "call: 连接监听applicationContext.toString():" + applicationContext.toString());
                // mContext is non-null only after setContext(true, …), so each connect or
                // reconnect while it is set also broadcasts "myaction".
                if (mContext != null) {
                    jointheroom();
                }
                Log.e("Socket", "socket发来的消息：socket重连了");

                try {
                    // Sent on every connect, including reconnects. For id "42" the roomKey is
                    // "inxedu_user_limit_42", the same name the forced-offline handler below
                    // listens on.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sid", sid + "");
                    jsonObject.put("userId", id);
                    jsonObject.put("roomKey", "inxedu_user_limit_" + id);
                    jsonObject.getInt("userId");
                    Log.e("Socket", "call: 发送消息" + jsonObject.optString("roomKey"));
                    socket.emit("LIMIT-LOGIN", jsonObject);

                    Log.e("Socket", "LIMIT-LOGIN:socket.hashCode():" + socket.hashCode());
                    Log.e("Socket", "LIMIT-LOGIN:socket.toString():" + socket.toString());

                    Log.e("Socket", "socket连接");
                } catch (JSONException e) {
                    Log.e("Socket", "EVENT_CONNECT出错： " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // Forwards the first argument's text as the "args" extra of a "myaction" broadcast, so
        // receivers get the raw server payload.
        socket.on("LIVE_ROOM_NUMBER", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Socket", "socket发来的消息：" + args[0].toString());
                QuestionsLogHelper.setLog("Socket:  发来的消息  " + args[0].toString());
                Intent intent = new Intent("myaction");
                Bundle bundle = new Bundle();
                bundle.putString("args", args[0].toString());
                intent.putExtras(bundle);
                getLocalBroadcastManager().sendBroadcast(intent);
            }
        });
        socket.on("inxedu_user_limit_" + id, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Socket20200721", "有人登录了..."
                        + "args=" + args[0].toString());
                try {
                    // 另一个会话登录了同一用户时强制下线
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String sid1 = jsonObject.getString("sid");
                    String userId = jsonObject.getString("userId");
                    if (!TextUtils.equals(sid, sid1)) {
                        if (TextUtils.equals(SPUtil.getIntExtra(getApplication(), "user_id", 0) + "", userId))
                        {
                            Intent intent = new Intent("com.hardy.person.yiyiyun.FORCE_OFFLINE");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "login");
                            intent.putExtras(bundle);
                            getLocalBroadcastManager().sendBroadcast(intent);
                            if (socket != null) {
                                socket.disconnect();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        socket.on("user_update_mobile_" + id, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Socket", "有人修改手机号了..." + "args=" + args[0].toString());
                // Unlike the login handler, this one applies no sid or user check: any event on
                // this name broadcasts type "modle" and disconnects.
                Intent intent = new Intent("com.hardy.person.yiyiyun.FORCE_OFFLINE");
                Bundle bundle = new Bundle();
                bundle.putString("type", "modle");
                intent.putExtras(bundle);
                getLocalBroadcastManager().sendBroadcast(intent);
                if (socket != null) {
                    socket.disconnect();
                }
            }
        });

        // The suffix comes from the stored "memfix" preference and is empty if that is absent. For
        // example, id "42" and a stored "abc" give the event "achievement_data42abc".
        String data = "achievement_data" + id + SPUtil.getStringExtra(getApplication(), "memfix", "");
        Log.e("Socket", "data: socket 荣誉墙测试 " + data);

        // data:"achievement_data" + id + memfix
        socket.on(data, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Socket", "最新链接 荣誉墙 " + args[0].toString());
                // Each payload is parsed into one achievement and appended to the shared
                // SPKey.achievementListBeanList. The broadcast reuses the FORCE_OFFLINE action, so
                // receivers must check "type" to tell "honor" apart from a logout.
                Gson gson = new Gson();
                MyHonorEntity.EntityBean.AchievementListBean achievementListBean =
                        gson.fromJson(args[0].toString(), MyHonorEntity.EntityBean.AchievementListBean.class);
                SPKey.achievementListBeanList.add(achievementListBean);

                Intent intent = new Intent("com.hardy.person.yiyiyun.FORCE_OFFLINE");
                Bundle bundle = new Bundle();
                bundle.putString("type", "honor");
                intent.putExtras(bundle);
                getLocalBroadcastManager().sendBroadcast(intent);

                if (socket != null && !socket.connected()) {
                    socket.connect();
                }
            }
        });
        // Connecting only after every handler is registered means the connect event already finds
        // its listener.
        if (socket != null) {
            socket.connected();
            socket.connect();
        }
    }

    /**
     * Acts only on a connected socket and leaves the field in place; the closing log line is
     * written on every call.
     */
    public static void disconnectSocket() {
        if (socket != null && socket.connected()) {
            socket.disconnect();
            Log.e("Socket", "socket设置为空");
        }


        Log.e("Socket", "socket断开连接");
    }

    /**
     * Does nothing without a socket. Otherwise it emits the four fields as one JSON object on
     * LIVE_ROOM_NUMBER, the same event name whose incoming messages connectSocket rebroadcasts as
     * "myaction".
     */
    public static void Answersocket(String roomNumber, String userName, int userId, int classId) {
        Log.e("TAGaaaaa", roomNumber + "     " + userName + "    " + userId + "    " + classId);
        if (socket != null) {
            Log.e("Socket", "socket状态：" + String.valueOf(socket.connected()));

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("roomNumber", roomNumber);
                jsonObject.put("userName", userName);
                jsonObject.put("userId", userId);
                jsonObject.put("classId", classId);

                socket.emit("LIVE_ROOM_NUMBER", jsonObject);
                Log.e("Socket", "开始LIVE_ROOM_NUMBER监听参数:" + jsonObject.toString());
            } catch (JSONException e) {
                Log.e("Socket", "开始LIVE_ROOM_NUMBER监听失败 " + e.getMessage());

                e.printStackTrace();
            }
        }
    }

    /**
     * There is no null check, so this needs an earlier connectSocket call that created the socket;
     * otherwise emit throws NullPointerException.
     */
    public static void SocketSend(String event, JSONObject jsonObject) {
        Log.e("Socket", "socket发送的数据" + jsonObject.toString());
        socket.emit(event, jsonObject);
    }

    /**
     * Sends "myaction" with args "myaction", the same action the LIVE_ROOM_NUMBER handler uses.
     * Receivers can tell the two apart only by the args value.
     */
    public static void jointheroom() {
        if (socket != null) {
            Intent intent = new Intent("myaction");
            Bundle bundle = new Bundle();
            bundle.putString("args", "myaction");
            intent.putExtras(bundle);
            getLocalBroadcastManager().sendBroadcast(intent);
        } else {
            Log.e("Socket", "在直播间中，重新进入直播间,但Socket是空的进个屁啊");
        }
    }

    private static Context mContext;

    /**
     * Passing true stores the context and passing false clears it; only the non-null state makes
     * the connect handler call jointheroom.
     */
    public static void setContext(Boolean b, Context context) {
        if (b) {
            mContext = context;
        } else {
            mContext = null;
        }
    }

    /**
     * Returns true when connected, the opposite sense of isConnectSocket. It dereferences socket
     * directly, so it throws if no socket has been created.
     */
    public static Boolean Socketstate() {
        Boolean aBoolean = socket.connected();
        return aBoolean;
    }

    /**
     * Returns the context stored by setContext(true, …), or null after setContext(false, …) or
     * before any call.
     */
    public static Context getContext() {
        return mContext;
    }

}
