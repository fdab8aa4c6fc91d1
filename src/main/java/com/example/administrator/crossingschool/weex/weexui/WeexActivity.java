/*
 * Opens a lesson room: startCalling() packs the lesson parameters into intent extras under two key
 * tables, and onCreate() reads them back through the same tables into the options of a Weex render
 * of the local template page. While open it keeps the screen on and, when launched with lesson
 * extras, runs the heartbeat that onDestroy() stops. Back fetches the class answers for a
 * PKAllDialog before CourseCardActivity opens.
 */
package com.example.administrator.crossingschool.weex.weexui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.my.CourseCardActivity;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.weex.API.QueryAllAnswerDataAPI;
import com.example.administrator.crossingschool.weex.util.CallBackUtils;
import com.example.administrator.crossingschool.weex.util.DownloadUnzipAddressUtil;
import com.example.administrator.crossingschool.weex.util.HeartbeatUtils;
import com.example.administrator.crossingschool.weex.util.VariableUtil;
import com.example.administrator.crossingschool.weex.view.PKAllDialog;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The ZEGO classroom: renders the downloaded lesson template (a Weex page) in landscape with the
 * lesson's parameters as page options, and sends the study heartbeat while open
 * (liveBroadcastType 0 live, 1 tutoring, 2 review). Leaving ends the lesson with the class PK result.
 */
public class WeexActivity extends AppCompatActivity implements IWXRenderListener {
    /**
     * Each key's position must match the value at the same index of the int array in
     * startCalling(); adding a parameter means editing both.
     */
    private static final String[] INT_KEYS = {"userId", "courseId", "redTeam", "blueTeam", "nextDuration",
            "nextNodeTime", "currentDuration", "currentNodeTime", "timing", "liveBroadcastType"};
    /**
     * Same index rule for the string array; an absent string extra becomes a null option.
     */
    private static final String[] STRING_KEYS = {"courseName", "studentCode", "userName", "kpointId", "roomId", "faction"};
    private ViewGroup container;
    private WXSDKInstance instance;
    /**
     * Blocks repeated back presses while the answer request runs; reset only on success, since
     * failure finishes the activity.
     */
    private boolean requesting;

    public static void startCalling(Context context, String courseName, String studentCode, String userName, String kpointId,
                                    int userId, int courseId, String roomId, int redTeam, int blueTeam, String faction,
                                    int nextDuration, int nextNodeTime, int currentDuration, int currentNodeTime,
                                    int timing, int liveBroadcastType) {
        Intent intent = new Intent(context, WeexActivity.class);
        String[] strings = {courseName, studentCode, userName, kpointId, roomId, faction};
        int[] ints = {userId, courseId, redTeam, blueTeam, nextDuration, nextNodeTime, currentDuration, currentNodeTime, timing, liveBroadcastType};
        for (int i = 0; i < STRING_KEYS.length; i++) intent.putExtra(STRING_KEYS[i], strings[i]);
        for (int i = 0; i < INT_KEYS.length; i++) intent.putExtra(INT_KEYS[i], ints[i]);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to landscape and kept awake for as long as the room is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_weex);
        container = findViewById(R.id.weex_container);

        Map<String, Object> options = new HashMap<>();
        Map<String, String> heartbeat = new HashMap<>();
        for (String key : STRING_KEYS) options.put(key, getIntent().getStringExtra(key));
        // An absent int extra reads as 0.
        for (String key : INT_KEYS) options.put(key, getIntent().getIntExtra(key, 0));
        options.put("version", VariableUtil.version);
        // Heartbeat values are strings; a missing kpointId becomes the text "null" through
        // String.valueOf.
        heartbeat.put("userId", String.valueOf(options.get("userId")));
        heartbeat.put("courseId", String.valueOf(options.get("courseId")));
        heartbeat.put("kpointId", String.valueOf(options.get("kpointId")));

        // The page is a file URL in the unzipped template folder: the moban path when one is set,
        // otherwise index.json.
        String page = "file://" + DownloadUnzipAddressUtil.getTemplatePath() + "/"
                + (DownloadUnzipAddressUtil.getMobanPath() == null ? "index.json" : DownloadUnzipAddressUtil.getMobanPath());
        ZegoLogHelper.setLog("进房：" + page + " " + options);
        instance = new WXSDKInstance(this);
        // A viewport of 750 makes Weex scale page units so that 750 spans the screen width.
        instance.setInstanceViewPortWidth(750);
        instance.registerRenderListener(this);
        instance.renderByUrl(getPackageName(), page, options, null, WXRenderStrategy.APPEND_ASYNC);
        // Only a launch that carried userId starts the heartbeat; its type is liveBroadcastType
        // plus 1, so live 0 sends 1, tutoring 1 sends 2 and review 2 sends 3.
        if (getIntent().hasExtra("userId")) {
            HeartbeatUtils.startHeartbeat(getIntent().getIntExtra("liveBroadcastType", 0) + 1, heartbeat);
        }
    }

    /**
     * Leaving the room ends the lesson: the class's answers show in the PK result, whose close
     * opens the lesson's card (its value digest) and leaves. Opened with no lesson (no kpointId),
     * there is no result to show, and back just leaves.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("kpointId") == null) { finish(); return; }
        if (requesting) return;
        requesting = true;
        // kpointId must be numeric text here, or parseInt throws before any request is made.
        int kpointId = Integer.parseInt(getIntent().getStringExtra("kpointId")), userId = getIntent().getIntExtra("userId", 0);
        // Registered before the request so it is in place when the dialog closes; it opens the
        // card with type 0 and empty shot and recorder lists, then finishes.
        CallBackUtils.setCallBack(s -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putInt("courseId", getIntent().getIntExtra("courseId", 0));
            bundle.putStringArrayList("shots", new ArrayList<>());
            bundle.putStringArrayList("recorders", new ArrayList<>());
            bundle.putInt("kpointId", kpointId);
            bundle.putString("className", getIntent().getStringExtra("courseName"));
            bundle.putInt("userId", userId);
            startActivity(new Intent(this, CourseCardActivity.class).putExtras(bundle));
            finish();
        });
        // Runs on an IO thread and answers on the main thread; success clears requesting and shows
        // the PK result, while an error finishes without a card.
        RetrofitClient.getInstance(QueryAllAnswerDataAPI.class, RetrofitClient.appUrl)
                .getQueryAllAnswerDataAPI(kpointId, userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pkAll -> { requesting = false; new PKAllDialog(this, pkAll).show(); }, e -> finish());
    }

    @Override
    protected void onDestroy() {
        // Stopped only if running, which covers launches that never started it.
        if (HeartbeatUtils.getisAction()) HeartbeatUtils.stopHeartbeat();
        if (instance != null) instance.onActivityDestroy();
        ZegoLogHelper.setLog("退出房间");
        super.onDestroy();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first keeps a repeated render from stacking root views.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        ZegoLogHelper.setLog("模板渲染成功");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // A render failure is logged and toasted; the activity stays open.
        ZegoLogHelper.setLog("模板渲染失败：" + errCode + " " + msg);
        Toast.makeText(this, "课件加载失败，请退出重试", Toast.LENGTH_SHORT).show();
    }
}
