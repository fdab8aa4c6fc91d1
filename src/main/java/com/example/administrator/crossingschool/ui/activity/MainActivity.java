/*
 * Runs the app's main screen: a bottom navigation bar that swaps five tab fragments inside one
 * container, a level picker list, a compass entry for daily tasks, and public entry points that
 * other screens call to open course preview, live and replay players. init runs once at start; it
 * reads stored user data through SPUtil, asks for permissions, builds the fragments, loads levels,
 * uploads any unsent watch time and asks the server whether the fourth tab acts as a U world or a
 * mall. Each network call is a Retrofit observable subscribed on a background scheduler and
 * handled on the main thread. Several results are parked in fields (kPointId, name, levelList)
 * that later callbacks read. onResume reacts to a stored force-offline flag and registers the
 * level broadcast receiver; onDestroy undoes that receiver, the EventBus registration and the
 * floating window.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.ToUWord;
import com.example.administrator.crossingschool.UWorld.UEntity.ToUWorldEntity;
import com.example.administrator.crossingschool.UWorld.UWorldMainActivity;
import com.example.administrator.crossingschool.Utils.VersionUtil;
import com.example.administrator.crossingschool.baijiayun.BJRecordVedioPlayActivity;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LevelEntity;
import com.example.administrator.crossingschool.entity.LiveInfoEntity;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;
import com.example.administrator.crossingschool.entity.extract.ShowUWorldEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.gensee.vod.AbsVodInfoIniter;
import com.example.administrator.crossingschool.gensee.vod.PlayActivity;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.api.NomalDetialApi;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.api.PreViewApi;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.api.ShowUWorld;
import com.example.administrator.crossingschool.net.api.ThemeDetialApi;
import com.example.administrator.crossingschool.net.api.UserLevelApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyHonorActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.PerfectInfoActivity;
import com.example.administrator.crossingschool.ui.adapter.LevelAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentClazz;
import com.example.administrator.crossingschool.ui.fragment.FragmentHome;
import com.example.administrator.crossingschool.ui.fragment.FragmentMall;
import com.example.administrator.crossingschool.ui.fragment.FragmentMine;
import com.example.administrator.crossingschool.ui.fragment.FragmentSchool;
import com.example.administrator.crossingschool.util.CheckVsnDelegat;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.NotificationUtil;
import com.example.administrator.crossingschool.util.SPKey;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.example.administrator.crossingschool.weex.API.TaskAPI;
import com.example.administrator.crossingschool.weex.Entity.TaskDayEntity;
import com.example.administrator.crossingschool.weex.TaskDialog;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yhao.floatwindow.FloatWindow;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Extends BaseActivity, which supplies getContentView/initPresenter/init hooks, the mContext field
 * and the loading dialog used throughout.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab fragments in bottom-bar order: 0 home, 1 course, 2 class, 3 mall, 4 mine. initFragment
     * fills this list before initListener runs, so the navigation and EventBus callbacks always
     * find five entries.
     */
    private List<BaseFragment> fragments;
    /**
     * The fragment now visible; switchFrament hides it before showing another, and it only changes
     * there and in initFragment.
     */
    private BaseFragment lastFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.bnv)
    BottomNavigationView bnv;
    /**
     * Kept so QueryTask can tell whether a task dialog is already on screen and avoid stacking a
     * second one.
     */
    private TaskDialog taskDialog = null;
    /**
     * Action received by LevelBroadcast to toggle the level picker.
     */
    public static final String CHANGE_LEVEL = "CHANGE_LEVEL";
    /**
     * Action LevelBroadcast also listens for; its branch takes no action.
     */
    public static final String DISPLAY_LEVEL = "DISPLAY_LEVEL";
    /**
     * Action sent when a level is tapped in the picker, with the chosen subject id in the "level"
     * extra.
     */
    public static final String SELECT_LEVEL = "SELECT_LEVEL";
    private LevelAdapter levelAdapter;
    @BindView(R.id.levelLayout)
    LinearLayout levelLayout;
    @BindView(R.id.levelRecycle)
    RecyclerView levelRecycle;
    /**
     * Level entries from the server; positions match those in levelAdapter, so click positions
     * index straight into this list.
     */
    private List<LevelEntity.EntityBean> levelList;
    private LevelBroadcast levelBroadcast;
    /**
     * Stored user_level read each time level data loads and handed to LevelAdapter as the level
     * shown as selected.
     */
    private int level;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Read from SPUtil in init with default 0; most requests send it, and the member expiry check
     * runs only when it is above 0.
     */
    private int userId;

    /**
     * Set true while an achievement dialog is open and reset by that dialog's click handler, so
     * setData never opens two at once.
     */
    public boolean isShow = false;//用来判断是否正在显示勋章弹窗，避免重复显示

    private Intent in;
    private String type;
    private Dialog dialog;

    /**
     * Also the stored user_level; startRecordVideo passes it to the record video URL request.
     */
    private int levelId;
    /**
     * Non-null once the force-offline dialog has been shown, so later onResume calls do not create
     * another.
     */
    private Dialog dialogForce;
    private Dialog mPermissionDialog;

    /**
     * Knowledge point id set inside startRecordVideo's flatMap and read by that chain's onNext and
     * the player intents.
     */
    private int kPointId;
    /**
     * Course name saved by startRecordVideo; mHandler uses it as the PlayActivity title when the
     * replay parameter arrives.
     */
    private String name;
    /**
     * Recreated by createVodInfoIniters at the start of each playVodInfo call.
     */
    private AbsVodInfoIniter playInfoIniter;
    /**
     * Holds whichever upload request submitWatchTime picked by play type before it is subscribed.
     */
    private Observable<ResponseBody> observable;

    private ImageView floatImage;
    private Boolean dialogdisplay = true;

    /**
     * Receives the replay play parameter as message 100 with a String obj, posted by the iniier's
     * onVodObject, and opens PlayActivity with it and the saved course name. Other message codes
     * fall through with no action.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://拿到了回放的数据
                    String info = (String) msg.obj;
                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("play_param", info);
                    intent.putExtra("title", name);
                    startActivity(intent);
                    break;
            }
        }
    };
    private ListView listviewdaytask;
    private ListView listviewweektask;
    private ListView listviewmonthtask;

    /**
     * Pixel size written by getProportion; the dp fields below are written by
     * getAndroiodScreenProperty.
     */
    private int heightPixels;
    private int widthPixels;
    /**
     * Screen size in dp, truncated to whole numbers.
     */
    private int layoutwidth;
    private int layoutheight;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {

        getAndroiodScreenProperty();
        try {
            // Stores the app's version name for VersionUtil; if the lookup throws, the previous
            // value stays in place and is still logged.
            VersionUtil.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("TAG 查到的的版本号：", VersionUtil.version);
        /**
         * 动态权限的申请
         */
        if (Build.VERSION.SDK_INT >= 23) {
            verifyStoragePermissions(this);
        }
        // A null tint list makes the bar draw the icon drawables' own colours, which the selector
        // icons set in addNews/addUWorld rely on.
        bnv.setItemIconTintList(null);
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        levelId = SPUtil.getIntExtra(this, "user_level", 0);
        // A stored sex of 0 (absent or unset) is treated as an incomplete profile, so
        // PerfectInfoActivity opens on top of the main screen.
        if (SPUtil.getIntExtra(this, "user_sex", 0) == 0) {
            startActivity(new Intent(this, PerfectInfoActivity.class));
        }

        initCompass();

        if (userId > 0) {
            // The member expiry reminder appears at most once a day: getMemberEndTime saves
            // today's date after showing it, and the check runs again only when that saved date
            // differs from today.
            if (!TextUtils.equals(Utils.getCurrentDate(), SPUtil.getStringExtra(this, "member_warning_record", ""))) {
                getMemberEndTime(); // 判断是否需要提示会员到期时间
            }
        }

        initFragment();
        // Without a network the level list is never loaded, so the picker stays empty until the
        // activity is recreated.
        if (Utils.isNetworkAvailable(this)) {
            initLevelData();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        in = new Intent("com.example.client.FORCE_OFFLINE");
        // A freshly built Intent carries no extras, so type is null here until onResume reads it
        // from SPUtil.
        type = in.getStringExtra("type");

        initListener();

        // Uploads watch time left over from an earlier session before anything else is watched.
        checkTimer();
        // 检测版本更新
        CheckVsnDelegat.with(this).checkVersion();
        testMethod();

        //这里要访问显示U世界还是商城的URL地址
        showUWorld();


    }

    /**
     * 进入查询的时候，就应该先检查服务器
     */
    public void showUWorld() {
        // Sets the global levelUtil.live flag from the server answer; true relabels tab 3 as U
        // world after measuring the screen, false relabels it as the mall. On error the flag and
        // tab keep their previous values.
        ShowUWorld retro = RetrofitClient.getInstance(ShowUWorld.class, null);
        retro.getUWorld(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShowUWorldEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(ShowUWorldEntity showUWorldEntity) {
                        //显示U世界的同时，判断屏幕的长宽
                        levelUtil.live = showUWorldEntity.getEntity();
                        Log.e("TAG", "是否显示U世界" + levelUtil.live);
                        // The tab listener reads this same flag to choose between the membership
                        // check and the mall fragment.
                        if (levelUtil.live) {
                            Log.e("TAG", "显示U世界");
                            getProportion();
                            addUWorld();
                        } else {
                            Log.e("TAG", "显示U商城");
                            addmaill();
                        }
                    }
                });
    }

    /**
     * 判断屏幕的长宽
     */
    public void getProportion() {
        // Sets levelUtil.proportion when the screen is wider than 9:16 (0.5625). Example:
        // 1080x1920 gives exactly 0.5625, not greater, so false; 1080x1800 gives 0.6, so true.
        DisplayMetrics dm = new DisplayMetrics();  //获取屏幕分辨率用
        getWindowManager().getDefaultDisplay().getMetrics(dm);  //获取当前屏幕分辨率
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        Log.e("TAG", widthPixels + "    " + heightPixels);
        if ((float) widthPixels / heightPixels > 0.5625) {
            levelUtil.proportion = true;
        } else {
            levelUtil.proportion = false;
        }
    }

    /**
     * 获取会员到期提醒信息
     */
    private void getMemberEndTime() {
        // The reply is read as raw JSON; both "success" and "message" must be present, otherwise
        // JSONException is caught and nothing is shown or saved. When success is false no date is
        // saved, so the check runs again on the next launch.
        PerfectInfoApi retro = RetrofitClient.getInstance(PerfectInfoApi.class, null);
        retro.getMemberEndTime(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String memberOut = new String(responseBody.bytes());
                            Log.e("TAG", "会员到期提醒onNext: " + memberOut);
                            JSONObject object = new JSONObject(memberOut);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");


                            if (success) {
                                DialogUtil.showSingleButtonDialog(MainActivity.this, "提示", message, "知道了", null);
                                // Saving today's date here is what suppresses the reminder for the
                                // rest of the day.
                                SPUtil.putStringExtra(MainActivity.this, "member_warning_record", Utils.getCurrentDate());
                            } else {
                                Log.e("TAG", "会员到期提醒onNext11111: " + memberOut);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initFragment() {
        // Only the home fragment is attached now, with commitNow so it is in place before init
        // continues; the others are added on their first switch.
        fragments = new ArrayList<>();
        fragments.add(FragmentHome.newInstance());
        fragments.add(FragmentSchool.newInstance());
        fragments.add(FragmentClazz.newInstance());
        fragments.add(FragmentMall.newInstance());
        fragments.add(FragmentMine.newInstance());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragments.get(0)).commitNow();

        lastFragment = fragments.get(0);

    }

    /**
     * Hides the current fragment and either adds the target the first time or shows it again,
     * keeping each fragment's state alive. Switching to the fragment already shown changes
     * nothing.
     */
    public void switchFrament(BaseFragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastFragment != targetFragment) {
            transaction.hide(lastFragment);
            if (!targetFragment.isAdded()) {
                // commitAllowingStateLoss lets this run from async callbacks even after the
                // activity's state has been saved, at the cost of the change not being restored.
                transaction.add(R.id.fl_container, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.show(targetFragment).commitAllowingStateLoss();
            }
            lastFragment = targetFragment;
        }
    }

    /**
     * app内 全局定义一个类似指南针的入口 显示任务栏的相关内容
     * 避免出现进入app以后，一般大悬浮窗为null ,从而多次调用query
     */
    private void initCompass() {
        // The compass view gets its click handler only when no floating window exists yet.
        if (FloatWindow.get() == null) {
            ImageView compass = findViewById(R.id.daohanglan);
            compass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryTask();
                }
            });
        }
    }


    public void QueryTask() {
        // Uses RetrofitClient.appUrl as the base address, unlike the other calls here, which pass
        // null.
        TaskAPI retro = RetrofitClient.getInstance(TaskAPI.class, RetrofitClient.appUrl);
        retro.getTask(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskDayEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(TaskDayEntity taskDayEntity) {
                        Log.e("TAG", "taskDayEntity: " + taskDayEntity.toString());
                        // A task result that arrives while a dialog is still showing is dropped,
                        // so rapid taps open a single dialog.
                        if (taskDialog == null || !taskDialog.isShowing()) {
                            taskDialog = new TaskDialog(mContext, taskDayEntity, userId);
                            taskDialog.show();
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initListener() {
        // Maps each menu id to its fragment index; the mall tab depends on levelUtil.live set by
        // showUWorld.
        bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.home:
                        switchFrament(fragments.get(0));
                        break;
                    case R.id.course:
                        switchFrament(fragments.get(1));
                        break;
                    case R.id.clazz:
                        switchFrament(fragments.get(2));
                        break;
                    case R.id.mall:
                        if (levelUtil.live){
                            IsItTheUWorld();
                        }else{
                            switchFrament(fragments.get(3));
                        }
                        break;
                    case R.id.mine:
                        switchFrament(fragments.get(4));
                        break;
                }
                // Returning false below tells the bar not to select the item itself, so it is
                // marked checked here instead.
                item.setChecked(true);
                // Leaving for any tab other than course hides the level picker, since it belongs
                // to that tab.
                if (item.getItemId() != R.id.course && levelLayout.isShown()) {
                    levelLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * 这里判断一下是否为会员
     */
    public void IsItTheUWorld() {
        // Asks the server whether the mall tab should open U world. If yes, the stored
        // user_hasmember flag (default "no" when absent) decides: "no" shows a toast, anything
        // else starts UWorldMainActivity. If the server says no, the mall fragment is shown. On
        // error nothing happens.
        ToUWord retro = RetrofitClient.getInstance(ToUWord.class, null);
        retro.getboolean(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ToUWorldEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG GoldBonus e", e.toString());
                    }

                    @Override
                    public void onNext(ToUWorldEntity GoldEntity) {
                        //这里判断为点U世界还是商城
                        if (GoldEntity.getEntity()) {
                            //进入会员界面
                            if (TextUtils.equals( SPUtil.getStringExtra(mContext,"user_hasmember","no"),"no")){
                                Toast.makeText(mContext, "您还不是会员哦！", Toast.LENGTH_SHORT).show();
                            }else {
                                Intent mIntent = new Intent(MainActivity.this,UWorldMainActivity.class);
                                startActivity(mIntent);
                            }
                        } else {
                            switchFrament(fragments.get(3));
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the check keeps the registration
        // to one until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky delivery means a "go_to_clazz" event posted before registration is still received
     * when onStart registers. It switches to the class fragment and checks the third menu item to
     * match.
     */
    @Subscribe(priority = 100, sticky = true, threadMode=ThreadMode.MAIN)
    public void onEvent(EventBusMsg message){
        if(TextUtils.equals(message.type,"go_to_clazz")){
            Log.e("TAG", "onEvent: go_to_clazz" );
            switchFrament(fragments.get(2));
            bnv.getMenu().getItem(2).setChecked(true);
        }
    }

    /**
     * 检测本地是否有观看时长的记录，有的话则上传
     */
    private void checkTimer() {
        // The record is a JSON TimerBean under "timer_record"; an empty string means nothing was
        // stored, and a record already marked submitted is skipped.
        String json = SPUtil.getStringExtra(MainActivity.this, "timer_record", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            TimerBean timerBean = gson.fromJson(json, TimerBean.class);
            if (!timerBean.isSubmit()) {
                submitWatchTime(timerBean);
            }
        }
    }

    /**
     * 提交用时
     */
    private void submitWatchTime(final TimerBean timerBean) {
        // Play type 4 goes to SchoolApi.submitWatchTime; any other type goes to
        // LiveVideoApi.addCreditHistory, which also sends total play time and the type. On success
        // the record is marked submitted with both times zeroed and saved back; on failure or an
        // error reply it stays unsubmitted, so checkTimer retries on the next init.
        int playType = timerBean.getPlayType();
        int kpointId = timerBean.getKpointId();
        int playTime = timerBean.getPlayTime();
        Log.e("TAG", "submitWatchTime: KpointId=" + kpointId + "  PlayTime=" + playTime);
        if (playType == 4) {
            observable = RetrofitClient.getInstance(SchoolApi.class, null).submitWatchTime(timerBean.getCourseId(),
                    timerBean.getKpointId(), timerBean.getUserId(), timerBean.getPlayTime(), Utils.getToken(), Utils.getCurTimeLong());
        } else {
            observable = RetrofitClient.getInstance(LiveVideoApi.class, null).addCreditHistory(String.valueOf(timerBean.getKpointId()),
                    timerBean.getUserId(), timerBean.getCourseId(), timerBean.getPlayTime(), timerBean.getTotalPlayTime(), timerBean.getPlayType(), Utils.getToken(), Utils.getCurTimeLong());
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "提交用时onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "提交用时onError: " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String message = new String(responseBody.bytes());
                    Log.e("TAG", "提交用时onNext: " + message);
                    JSONObject object = new JSONObject(message);
                    boolean success = object.getBoolean("success");
                    if (success) {
                        timerBean.setSubmit(true);
                        timerBean.setTotalPlayTime(0);
                        timerBean.setPlayTime(0);
                        String json = new Gson().toJson(timerBean);
                        // Uses the application context so the save does not depend on this
                        // activity still being alive.
                        SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取等级数据
     */
    public void initLevelData() {
        // The level is re-read from storage on each call so the adapter shows the current stored
        // value. The loading dialog is dismissed on both completion and error.
        level = SPUtil.getIntExtra(mContext, "user_level", 0);
        showLoadingDialog();
        UserLevelApi retro = RetrofitClient.getInstance(UserLevelApi.class, null);
        retro.getUserLevel(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(LevelEntity levelEntity) {
                        if (levelEntity.isSuccess()) {
                            // The binding may already be gone if the activity was torn down before
                            // the reply arrived.
                            if (levelRecycle == null) return;
                            levelList = levelEntity.getEntity();
                            levelAdapter = new LevelAdapter(mContext, level, levelList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            levelRecycle.setLayoutManager(linearLayoutManager);
                            levelRecycle.setAdapter(levelAdapter);
                            levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Highlights the tapped level, announces it with SELECT_LEVEL
                                    // so listeners can reload, then closes the picker.
                                    levelAdapter.setLevel(levelList.get(position).getSubjectId());
                                    Intent intent = new Intent(SELECT_LEVEL);
                                    intent.putExtra("level", levelList.get(position).getSubjectId());
                                    sendBroadcast(intent);
                                    if (levelLayout.isShown()) levelLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    public void addNews() {
        // Menu index 4 is the mine tab; this icon marks new messages and clearNews puts the plain
        // icon back.
        bnv.getMenu().getItem(4).setIcon(R.drawable.selector_me_with_point);
    }

    public void addUWorld() {
        // Index 3 is the mall tab, relabelled from the showUWorld reply.
        bnv.getMenu().getItem(3).setIcon(R.drawable.selector_mall);
        bnv.getMenu().getItem(3).setTitle("U世界");
    }

    public void addmaill() {
        bnv.getMenu().getItem(3).setIcon(R.drawable.selector_mall2);
        bnv.getMenu().getItem(3).setTitle("商城");
    }

    public void clearNews() {
        bnv.getMenu().getItem(4).setIcon(R.drawable.selector_mine);
    }

    public void clearNews1() {
        bnv.getMenu().getItem(4).setIcon(R.drawable.selector_mine);
    }


    //预览课程
    public void startPreView(final int courseId, final String courseName) {
        // Asks the server whether this user may preview the course; only a success reply opens
        // PreViewCourseActivity, otherwise the server's message is shown as a toast.
        showLoadingDialog();
        Log.e("TAG", "startPreView: userId" + userId + "  courseId=" + courseId);
        PreViewApi retro = RetrofitClient.getInstance(PreViewApi.class, null);
        retro.getPreViewUrl(userId, courseId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e("Main" + e.toString());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            Intent intent = new Intent(MainActivity.this, PreViewCourseActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("courseName", courseName);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //检测直播间状态
    public void startLiveInfo(final int courseId) {
        // On success opens NomalDetialActivity for the live room. The knowledge point id from the
        // reply goes through Utils.parseIntOrZero, and liveBroadcastType 0 with TutoringAndReview
        // 1 mark this as a live entry.
        showLoadingDialog();
        NomalDetialApi retro = RetrofitClient.getInstance(NomalDetialApi.class, null);
        retro.getLiveInfo(courseId, userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(LiveInfoEntity liveInfoEntity) {
                        if (liveInfoEntity.isSuccess()) {
                            Log.e("TAG 直播类型", "从这跳的  " + kPointId);
                            Intent intent = new Intent(MainActivity.this, NomalDetialActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("kpointId", Utils.parseIntOrZero(liveInfoEntity.getEntity().getKpointId()));
                            intent.putExtra("liveBroadcastType", 0);
                            intent.putExtra("TutoringAndReview", 1);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, liveInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //复习进入课程
    public void startRecordVideo(final int courseId, final String courseName, final int status) {
        // Chains two requests: course detail first, then the record video URL for its first
        // knowledge point. The reply's videotype picks the player: baijiayun needs a token, zego
        // opens NomalDetialActivity, gensee goes through playVodInfo, and any other value shows a
        // wait toast.
        this.name = courseName;
        showLoadingDialog();
        final ThemeDetialApi Api = RetrofitClient.getInstance(ThemeDetialApi.class, null);
        Api.getThemeDetial(courseId, userId, Utils.getToken(), Utils.getCurTimeLong())
                .flatMap(new Func1<ThemeDetialEntity, Observable<RecordVideoEntity>>() {
                    @Override
                    public Observable<RecordVideoEntity> call(ThemeDetialEntity themeDetialEntity) {
                        if (themeDetialEntity.isSuccess()) {
                            List<ThemeDetialEntity.EntityBean.KPoint> list = themeDetialEntity.getEntity().getKpointList();
                            // The first knowledge point of the course is used. kPointId stays set
                            // as a field, and the later onNext also reads it.
                            if (list.size() > 0) {
                                kPointId = list.get(0).getKpointId();
                                Log.e("TAG 直播类型", "获取地址3");
                                Log.e("TAG", "复习课1");
                                return Api.getRecordVideoUrl(kPointId, userId, courseId, levelId, Utils.getToken(), Utils.getCurTimeLong());
                            } else {
                                Log.e("TAG 直播类型", "生成回放1");
                                ToastUtils.showShort("正在生成回放课，请稍等...");
                            }

                        } else {
                            Log.e("TAG 直播类型", "生成回放2");
                            ToastUtils.showShort("正在生成回放课，请稍等...");
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordVideoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(RecordVideoEntity recordVideoEntity) {
                        Log.e("TAG 直播类型", "返回1" + recordVideoEntity.toString());
                        if (recordVideoEntity.isSuccess()) {
                            RecordVideoEntity.EntityBean entity = recordVideoEntity.getEntity();
                            String videotype = entity.getVideotype();
                            Log.i("TAG", "videotype==" + videotype);
                            // A baijiayun replay without a token is not playable yet, so the user
                            // is told to wait and no player opens.
                            if (TextUtils.isEmpty(entity.getToken()) && videotype.equals("baijiayun")) {
                                Log.e("TAG", "onNext: token");
                                Log.e("TAG 直播类型", "返回2");
                                Utils.setToast(MainActivity.this, "正在生成回放课，请稍等...");
                                return;
                            }
                            if (videotype.equals("baijiayun")) {
                                Log.e("TAG 直播类型", "返回3");
                                BJRecordVedioPlayActivity.startBJRecordPlay(MainActivity.this, entity, courseName, courseId, kPointId, status);
                            } else if (videotype.equals("zego")) {
                                Log.e("TAG 直播类型", "返回4");
                                Log.e("TAG 直播类型", "从这跳的1  " + kPointId);
                                Intent intent = new Intent(MainActivity.this, NomalDetialActivity.class);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("kpointId", kPointId);
                                Log.e("TAG", status + "不喜还是复习");
                                // Status maps inversely onto broadcast type: 1 becomes 2 and 2
                                // becomes 1; any other status adds no liveBroadcastType extra.
                                if (status == 1) {
                                    intent.putExtra("liveBroadcastType", 2);
                                } else if (status == 2) {
                                    intent.putExtra("liveBroadcastType", 1);
                                }
                                intent.putExtra("TutoringAndReview", 0);
                                intent.putExtra("classname", courseName);
                                startActivity(intent);
                            } else if (videotype.equals("gensee")) {
                                Log.e("TAG 直播类型", "返回5");
                                playVodInfo(entity);
                            } else {
                                Log.e("TAG", "onNext: else");
                                Log.e("TAG 直播类型", "返回6");
                                Utils.setToast(MainActivity.this, "正在生成回放课，请稍等...");
                            }
                        } else {
                            Toast.makeText(MainActivity.this, recordVideoEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a fresh iniier, then sends trimmed domain, video id and nickname as a training-type
     * InitParam. The play parameter comes back through onVodObject, then mHandler, then
     * PlayActivity.
     */
    private void playVodInfo(RecordVideoEntity.EntityBean data) {
        createVodInfoIniters();

        String defDomain = data.getSiteDomain().trim();
        String defNumber = data.getVideo_id().trim();
        String defNickName = data.getNickname().trim();

        Log.e("TAG", "defDomain: " + defDomain + ", defNickName: " + defNickName + ", defNumber: " + defNumber);

        InitParam mParam = new InitParam();
        mParam.setDomain(defDomain);
        mParam.setNumber(defNumber);
        mParam.setNickName(defNickName);
        mParam.setServiceType(ServiceType.TRAINING);
        playInfoIniter.getVodObject(mParam);
    }

    /*
    * 用于初始化直播间参入参数
    * */
    public void createVodInfoIniters() {
        // getVodObject first detaches the listener from any vodSite the iniier already holds, so a
        // stale site cannot deliver results, then runs the base lookup.
        playInfoIniter = new AbsVodInfoIniter(mContext, mHandler) {
            @Override
            public void onVodObject(String playParam) {
                // Hands the parameter to mHandler as message 100 rather than starting the activity
                // here.
                mHandler.sendMessage(mHandler.obtainMessage(100, playParam));
            }

            @Override
            public void getVodObject(InitParam vodParam) {
                if (null != vodSite) {
                    vodSite.setVodListener(null);
                }
                super.getVodObject(vodParam);

            }
        };
    }

    @Override
    public void onBackPressed() {
        // A press first goes to the video player, which consumes it when it has something to
        // close. Otherwise two presses within 2000 ms exit. Example: press at 10000 shows the
        // toast; at 11500 the gap is 1500, so the activity closes; at 13000 the gap would be 3000,
        // so the toast shows again and the time resets.
        if (JzvdStd.backPress()) {
            return;
        }
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Utils.setToast(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player whenever the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // "type" defaults to "login" and decides how a stored FORCE_OFFLINE flag is handled: login
        // shows the force-offline dialog once; honor shows queued achievement dialogs; any other
        // value shows a dialog that clears stored user data through SPUtil.exit, opens
        // LoginActivity and finishes this screen.
        type = SPUtil.getStringExtra(this, "type", "login");

        if (TextUtils.equals(SPUtil.getStringExtra(this, "force_offline", "default"), "FORCE_OFFLINE")) {
            if (TextUtils.equals(type, "login") && dialogForce == null) {
                dialogForce = DialogUtil.showForceOfflineDialog(this);
            } else if (TextUtils.equals(type, "honor")) {
                if (SPKey.achievementListBeanList.size() > 0) {
                    setData();
                }
            } else {
                dialog = DialogUtil.showSingleButtonDialog(this, null, "您的登录信息已失效，请重新登录！", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtil.exit(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        finish();
                    }
                });
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHANGE_LEVEL);
        intentFilter.addAction(DISPLAY_LEVEL);
        // A single receiver is registered once and kept until onDestroy. It listens only for
        // CHANGE_LEVEL and DISPLAY_LEVEL, not SELECT_LEVEL.
        if (levelBroadcast == null) {
            levelBroadcast = new LevelBroadcast();
            registerReceiver(levelBroadcast, intentFilter);
        }
    }

    private void testMethod() {

    }


    public void setData() {
        // Shows the first queued achievement. Each click removes that entry; cancel calls setData
        // again for the next, so a queue of three gives three dialogs in a row, while the honor
        // wall button opens MyHonorActivity and leaves the rest queued.
        if (!isShow) {
            if (SPKey.achievementListBeanList.size() > 0) {
                DialogUtil.checkSocketHonorDialog(this, SPKey.achievementListBeanList.get(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShow = false;
                        if (SPKey.achievementListBeanList.size() > 0) {
                            SPKey.achievementListBeanList.remove(SPKey.achievementListBeanList.get(0));
                        }
                        switch (v.getId()) {
                            case R.id.tv_credits_cancel:
                                setData();
                                break;
                            case R.id.tv_go_to_honer_wall:
                                startActivity(new Intent(MainActivity.this, MyHonorActivity.class).putExtra("userId", userId));
                                break;
                        }
                    }
                });
                // Set after the dialog is requested; the click handler clears it before anything
                // else.
                isShow = true;
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onDestroy; it runs on the main thread, so it may
     * touch the level layout directly.
     */
    class LevelBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MainActivity.CHANGE_LEVEL)) {
                // CHANGE_LEVEL (the course tab's menu) toggles the level picker.
                if (levelLayout.isShown()) levelLayout.setVisibility(View.GONE);
                else levelLayout.setVisibility(View.VISIBLE);
            }
            if (intent.getAction().equals(MainActivity.DISPLAY_LEVEL)) {
                if (levelLayout.isShown()) ;
                else if (!levelLayout.isShown()) ;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only if onResume ran, hence the null check before unregistering.
        if (levelBroadcast != null) unregisterReceiver(levelBroadcast);
        if (dialogForce != null) dialogForce.dismiss();

        if (lastFragment != null) lastFragment = null;

        try {
            // The floating window is destroyed only when the activity is destroyed without
            // finishing, for example by the system; when finishing, it is left as is.
            if (!isFinishing()) {
                if (FloatWindow.get() != null) {
                    FloatWindow.destroy();
                    floatImage = null;
                }
            }
        } catch (Exception e) {
            FloatWindow.get().hide();
        }
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Public wrappers over the base class's loading dialog methods.
     */
    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * 先判断有没有权限
     */
    @SuppressLint("CheckResult")
    @TargetApi(23)
    public void verifyStoragePermissions(Activity activity) {
        // requestEach emits one result per permission; each one the user denied while the system
        // still allows a rationale opens the settings dialog. The notification permission check
        // runs right away, without waiting for these results.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(PERMISSIONS_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.shouldShowRequestPermissionRationale) {
                            DialogUtil.permissionSetting(MainActivity.this);
                        }
                    }
                });
        NotificationUtil.getNotificationPermission(this);
    }

    /**
     * The six permissions requested at start on API 23 and above.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    public void getAndroiodScreenProperty() {
        // Dp size is pixels divided by density, truncated. Example: 1080x1920 pixels at density
        // 3.0 gives 360x640 dp, stored in layoutwidth and layoutheight.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        layoutwidth = screenWidth;
        layoutheight = screenHeight;
        Log.e("h_bl", "屏幕宽度（像素）：" + width);
        Log.e("h_bl", "屏幕高度（像素）：" + height);
        Log.e("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.e("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.e("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.e("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

    public int getWindows() {

        // Returns the current screen height in pixels without touching the size fields.
        DisplayMetrics dm = new DisplayMetrics();  //获取屏幕分辨率用
        getWindowManager().getDefaultDisplay().getMetrics(dm);  //获取当前屏幕分辨率
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        Log.e("TAG", widthPixels + "    " + heightPixels);

        return heightPixels;
    }
}
