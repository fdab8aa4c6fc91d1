/*
 * Shows a bottom-anchored dialog that lists reward tasks from a TaskDayEntity and lets the user
 * claim a reward. The constructor picks which task group to show first, and init binds the views.
 * setDataMessage fills the matching ListView with an adapter and records currentType and TaskId,
 * the state the claim button later reads. Tapping the daily or weekly header re-runs
 * setDataMessage for that group. Tapping taskAllOk passes currentType and TaskId to
 * ReceiveDayReward, which calls one of three Retrofit reward endpoints on an IO thread and, when
 * the server's error code is "0", shows a GoldDialog that a Timer closes after three seconds.
 */
package com.example.administrator.crossingschool.weex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.my.Adapter.TaskDayAdapter;
import com.example.administrator.crossingschool.my.Adapter.TaskWeekAdapter;
import com.example.administrator.crossingschool.my.Adapter.TaskWeekCardAdapter;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.weex.API.ReceiveDayRewardAPI;
import com.example.administrator.crossingschool.weex.API.ReceiveWeekCardRewardAPI;
import com.example.administrator.crossingschool.weex.API.ReceiveWeekRewardAPI;
import com.example.administrator.crossingschool.weex.Entity.TaskDayEntity;
import com.example.administrator.crossingschool.weex.Entity.TaskreWardEntity;
import com.example.administrator.crossingschool.weex.util.TaskUtil;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The dialog only works when built through the three-argument constructor, because init, setbg and
 * setDataMessage all dereference mContext and mtaskDayEntity, which no other constructor sets.
 */
public class TaskDialog extends Dialog {

    //1周卡 2天任务 3周任务
    private int type = 0;

    /**
     * Sent as the user parameter of every reward request, whatever the task type.
     */
    private int userId;

    private Context mContext;

    private TaskDayEntity mtaskDayEntity;
    private RelativeLayout weekCardLayout;
    private RelativeLayout dayLayout;
    private RelativeLayout weekLayout;
    private RelativeLayout taskAllOk;

    private ListView weekCardList;
    private ListView dayList;
    private ListView weekList;

    private ImageView dialog_task_image1;
    private ImageView dialog_task_image2;
    private ImageView daySign;
    private ImageView weekSign;

    private String TAG = "TaskDialog";

    //记录任务的类型 1周卡 2天任务 3周任务
    private int currentType = 0;

    //记录taskId
    private String TaskId;

    /**
     * Leaves type at 0 and mContext and mtaskDayEntity at null, so setDataMessage would fall to
     * its default branch and show only the claim area.
     */
    protected TaskDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TaskDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The order of the null checks sets the priority. For example, if an entity carries both a
     * weekly card and a daily group, type becomes 1 and the daily group is not shown at first.
     */
    public TaskDialog(@NonNull Context context,TaskDayEntity mentity,int UserId) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mtaskDayEntity = mentity;
        this.userId = UserId;
        if(mtaskDayEntity.getData().getWeeklyCard() != null)
        {
            //周卡任务
            type = 1;
        }
        else if(mtaskDayEntity.getData().getDaily()!= null)
        {
            //天任务
            type = 2;
        }
        else if(mtaskDayEntity.getData().getWeekly()!= null)
        {
            //周任务
            type = 3;
        }
        else
        {
            //不应该会执行到这里
            Log.e("不可能的事出现了",mentity.toString());
            // With no group present, setDataMessage(4) finds getWeekly() null and breaks at once.
            // Only the claim area stays visible, and currentType stays 0.
            type = 4;
        }
        Log.e(TAG,type + "                  ccccccccccccccccccccccccccccc");
    }


    /**
     * Makes the first setDataMessage call hide every header and list. Later calls skip this reset,
     * so they only make views visible.
     */
    private Boolean once = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, since init looks up every view by id in this layout.
        setContentView(R.layout.dialog_task);
        init();
    }

    public void init(){
        dayList = (ListView) findViewById(R.id.task_list_day);
        weekList = (ListView)findViewById(R.id.task_list_week);
        weekCardList = (ListView)findViewById(R.id.task_list_one_week);
        dayLayout = (RelativeLayout) findViewById(R.id.dialog_task_day);
        weekLayout = (RelativeLayout) findViewById(R.id.dialog_task_week);
        weekCardLayout = (RelativeLayout) findViewById(R.id.dialog_task_one_week);
        taskAllOk = (RelativeLayout) findViewById(R.id.dialog_task_all);
        dialog_task_image1 = (ImageView) findViewById(R.id.dialog_task_image1);
        dialog_task_image2 = (ImageView) findViewById(R.id.dialog_task_image2);
        daySign = (ImageView) findViewById(R.id.iv_credits_tab_item);
        weekSign = (ImageView) findViewById(R.id.iv_credits_tab_item2);
        // Fills the lists first, then sizes the window, then attaches the click handlers that call
        // setDataMessage again.
        setDataMessage(type);
        setbg();
        setListener();
    }

    /**
     * Type 1 is the week card, 2 is daily and 3 is weekly. Type 4 is the weekly header tap, which
     * keeps the current state when no weekly group exists. Any other value changes nothing after
     * the first-call reset. Each handled case overwrites currentType and TaskId.
     */
    public void setDataMessage(int Type){
        if(once){
            dayLayout.setVisibility(View.GONE);
            weekLayout.setVisibility(View.GONE);
            weekCardLayout.setVisibility(View.GONE);
            dayList.setVisibility(View.GONE);
            weekList.setVisibility(View.GONE);
            weekCardList.setVisibility(View.GONE);
            taskAllOk.setVisibility(View.VISIBLE);
            once = false;
        }
        Log.e(TAG + "接收到的",Type + "");
        switch (Type) {
            case 1:
                //周卡任务
                weekCardLayout.setVisibility(View.VISIBLE);
                // The week card rows come from the member item list of the weekly card group.
                TaskWeekCardAdapter mTaskWeekCardAdapter = new TaskWeekCardAdapter(mContext,mtaskDayEntity.getData().getWeeklyCard().getMemberItemJsonList());
                weekCardList.setAdapter(mTaskWeekCardAdapter);
                weekCardList.setVisibility(View.VISIBLE);
                dialog_task_image1.setImageResource(R.drawable.box);
                // Only the week card case hides the second image; the other cases never touch it.
                dialog_task_image2.setVisibility(View.GONE);
                currentType = 1;
                // Concatenating with an empty string turns the card id into the String that TaskId
                // and the reward request need.
                TaskId = "" + mtaskDayEntity.getData().getWeeklyCard().getId();
                break;
            case 2:
                //天任务
                dayLayout.setVisibility(View.VISIBLE);
                // The daily case also shows the weekly header, so the user can switch to the
                // weekly list from there.
                weekLayout.setVisibility(View.VISIBLE);
                currentType = 2;
                TaskDayAdapter mTaskDayAdapter = new TaskDayAdapter(mContext,mtaskDayEntity.getData().getDaily().getDailyItemJsons());
                dayList.setAdapter(mTaskDayAdapter);
                TaskId = mtaskDayEntity.getData().getDaily().getId();
                dayList.setVisibility(View.VISIBLE);
                break;
            case 3:
                //周任务
                weekLayout.setVisibility(View.VISIBLE);
                TaskWeekAdapter mTaskWeekAdapter = new TaskWeekAdapter(mContext,mtaskDayEntity.getData().getWeekly().getWeeklyItemJsonList());
                weekList.setAdapter(mTaskWeekAdapter);
                currentType = 3;
                TaskId = mtaskDayEntity.getData().getWeekly().getId();
                weekList.setVisibility(View.VISIBLE);
                break;
            // Unlike case 3, this case does not show the weekly header, and it tolerates a missing
            // weekly group. For example, if currentType is 2 and the weekly group is null, tapping
            // the weekly header leaves currentType at 2 and TaskId at the daily id, so a claim
            // still targets the daily task.
            case 4:
                //周任务
                if (mtaskDayEntity.getData().getWeekly() == null) {
                    break;
                }
                TaskWeekAdapter mTaskWeekAdapter2 = new TaskWeekAdapter(mContext,mtaskDayEntity.getData().getWeekly().getWeeklyItemJsonList());
                weekList.setAdapter(mTaskWeekAdapter2);
                currentType = 3;
                TaskId = mtaskDayEntity.getData().getWeekly().getId();
                weekList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }



    /**
     * Each header handler reloads its group and then hides the other list itself. After the first
     * call, setDataMessage only ever makes views visible, so both lists would otherwise stay
     * shown.
     */
    public void setListener(){
        dayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDialog.this.setDataMessage(2);
                weekList.setVisibility(View.GONE);
                dialog_task_image1.setImageResource(R.drawable.jinbi_10);
                // daySign and weekSign mark which header is selected, and the two handlers keep
                // exactly one of them shown.
                daySign.setVisibility(View.VISIBLE);
                weekSign.setVisibility(View.GONE);
            }
        });
        weekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDialog.this.setDataMessage(4);
                dayList.setVisibility(View.GONE);
                dialog_task_image1.setImageResource(R.drawable.jinbi_60);
                weekSign.setVisibility(View.VISIBLE);
                daySign.setVisibility(View.GONE);
            }
        });
        taskAllOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知接口
                ReceiveDayReward(currentType,TaskId);
            }
        });
    }

    /**
     * Anchors the window to the bottom, makes it as wide as the screen, and makes it as tall as
     * the layout's natural height.
     */
    public void setbg(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // This second copy of the layout is never shown; it is inflated only so it can be
        // measured.
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_task,null);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置x，y，初始值时显示的坐标
        lp.x = 0;
        lp.y = 0;
        //设置窗口宽度为屏幕宽度
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        //设置窗口高度为包裹内容
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure lets the layout report its full content height, which then
        // becomes the fixed window height.
        lp.height = v.getMeasuredHeight();
        //设置窗口透明度
        lp.alpha = 9f;
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * 领取任务的奖励
     */
    public void ReceiveDayReward(int currentType,String DayTaskId){
        // The request goes to one of three services chosen by currentType: 2 is daily, 3 is weekly
        // and 1 is the week card. All three send userId, the task id, Utils.getToken() and
        // Utils.getCurTimeLong(). The request runs on the IO scheduler, and its result is
        // delivered on the main thread, so the dialog and toast code in onNext runs on the UI
        // thread.
        Log.e("TAG dayTaskId",DayTaskId + "     " +  currentType);
        if(currentType == 2)
        {
            //天任务
            RetrofitClient.getInstance(ReceiveDayRewardAPI.class,RetrofitClient.appUrl)
                    .getReceiveDayRewardAPI(userId, DayTaskId,Utils.getToken(),Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TaskreWardEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing error is only logged; the user sees no message.
                            Log.e("TAG","onError: " + e.toString());
                        }

                        @Override
                        public void onNext(@NonNull final TaskreWardEntity mTaskreWardEntity) {
                            Log.e("TAG DayTaskEntity",mTaskreWardEntity.toString());
                            // The server's error code is compared as the string "0"; any other
                            // code counts as a failed claim.
                            if(mTaskreWardEntity.getErrorCode().equals("0"))
                            {
                                // Clears the daily task flag in TaskUtil before the reward
                                // animation is shown.
                                TaskUtil.setDaytask(false);
                                //提示用户
                                final GoldDialog goldDialog = new GoldDialog(mContext);
                                // The GoldDialog type follows the branch: 0 for daily, 1 for
                                // weekly and 2 for the week card.
                                goldDialog.setType(0);
                                goldDialog.show();
                                // Each successful claim creates its own Timer. Its task closes the
                                // GoldDialog and then cancels the timer, so the timer's thread
                                // does not outlive that one run.
                                final Timer timer = new Timer();
                                TimerTask tast = new TimerTask() {
                                    @Override
                                    public void run() {
                                        goldDialog.cancel();
                                        timer.cancel();
                                    }
                                };
                                //3秒后取消掉移动dialog显示
                                timer.schedule(tast, 3000);
                            }
                            else
                            {
                                // On failure, the server's own message is shown to the user.
                                Toast.makeText(mContext,mTaskreWardEntity.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        else if(currentType == 3)
        {
            //周任务
            RetrofitClient.getInstance(ReceiveWeekRewardAPI.class,RetrofitClient.appUrl)
                    .getReceiveWeekRewardAPI(userId, DayTaskId,Utils.getToken(),Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TaskreWardEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG","onError: " + e.toString());
                        }

                        @Override
                        public void onNext(TaskreWardEntity mTaskreWardEntity) {
                            Log.e("TAG WeekTaskEntity",mTaskreWardEntity.toString());
                            if(mTaskreWardEntity.getErrorCode().equals("0"))
                            {
                                // A successful weekly claim clears the weekly task flag in
                                // TaskUtil.
                                TaskUtil.setWeektask(false);
                                final GoldDialog goldDialog = new GoldDialog(mContext);
                                // Type 1 selects the weekly variant of the reward dialog.
                                goldDialog.setType(1);
                                goldDialog.show();
                                final Timer timer = new Timer();
                                TimerTask tast = new TimerTask() {
                                    @Override
                                    public void run() {
                                        goldDialog.cancel();
                                        timer.cancel();
                                    }
                                };
                                //3秒后取消掉移动dialog显示
                                timer.schedule(tast, 3000);
                            }
                            else
                            {
                                Toast.makeText(mContext,mTaskreWardEntity.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        else if (currentType == 1)
        {
            //周卡任务
            RetrofitClient.getInstance(ReceiveWeekCardRewardAPI.class,RetrofitClient.appUrl)
                    .getReceiveWeekCardRewardAPI(userId, DayTaskId,Utils.getToken(),Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TaskreWardEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG","onError: " + e.toString());
                        }

                        @Override
                        public void onNext(TaskreWardEntity mTaskreWardEntity) {
                            // The week card response is logged under the same tag as the weekly
                            // branch.
                            Log.e("TAG WeekTaskEntity",mTaskreWardEntity.toString());
                            if(mTaskreWardEntity.getErrorCode().equals("0"))
                            {
                                // A successful week card claim clears the same weekly flag that
                                // the weekly branch clears.
                                TaskUtil.setWeektask(false);
                                final GoldDialog goldDialog = new GoldDialog(mContext);
                                goldDialog.setType(2);
                                goldDialog.show();
                                final Timer timer = new Timer();
                                TimerTask tast = new TimerTask() {
                                    @Override
                                    public void run() {
                                        goldDialog.cancel();
                                        timer.cancel();
                                    }
                                };
                                //3秒后取消掉移动dialog显示
                                timer.schedule(tast, 3000);
                            }
                            else
                            {
                                // Unlike the other two branches, a week card failure only logs the
                                // server's message. The user sees a fixed text instead of it.
                                Log.e("TAG",mTaskreWardEntity.getMessage());
                                Toast.makeText(mContext,"已领取\n请联系报名老师",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
