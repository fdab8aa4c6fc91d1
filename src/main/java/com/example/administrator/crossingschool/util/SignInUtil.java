/*
 * Shows a month check-in calendar in a dialog and lets the user check in. The constructor reads
 * the user id and member flag from SPUtil, builds the dialog and calls initData. initData lays out
 * the current month in GMT+8 as a seven-column grid and, if online, fetches the check-in record.
 * parseData marks the returned days and shows the dialog only when the server reports the user has
 * not checked in yet. The check-in button calls addSign, which closes the dialog, shows a result
 * dialog and posts "sign_success" on EventBus when the check-in succeeds.
 */
package com.example.administrator.crossingschool.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SignBean;
import com.example.administrator.crossingschool.entity.SignEntity;
import com.example.administrator.crossingschool.entity.SignInEntity;
import com.example.administrator.crossingschool.net.api.SignInApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.SignInAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInUtil implements View.OnClickListener {
    private Context context;
    private String userId;
    private String kpointId;
    private Dialog signDialog;
    private int day;
    /**
     * Day of week of the month's first day, from 1 for Sunday to 7 for Saturday. The grid
     * therefore has num - 1 leading blank cells.
     */
    private int num;
    /**
     * Static, so it is shared by all instances and overwritten by each parseData call.
     */
    private static String yesOrNo = "no";
    /**
     * Holds the leading nulls for blank cells, then one SignBean per date. Date d sits at index d
     * + num - 2.
     */
    private List<SignBean> list;
    private RecyclerView rl_days;
    private SignInAdapter adapter;
    private TextView tvClickSign;
    private TextView tv_not_sign;
    private TextView tv_signed_count;
    private ImageView ivClose;
    private String ukMember;

    public SignInUtil(Context context, String kpointId) {
        this.context = context;
        this.kpointId = kpointId;
        // A missing id is stored as the int default 0, so it is sent as "0".
        this.userId = String.valueOf(SPUtil.getIntExtra(context, "user_id", 0));
        this.ukMember = SPUtil.getStringExtra(context, "user_ukmember", "no");
        View view = View.inflate(context, R.layout.dialog_signin, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        rl_days = (RecyclerView) view.findViewById(R.id.rl_days);
        tvClickSign = (TextView) view.findViewById(R.id.tv_click_sign);
        tv_not_sign = (TextView) view.findViewById(R.id.tv_not_sign);
        tv_signed_count = (TextView) view.findViewById(R.id.tv_signed_count);
        ivClose.setOnClickListener(this);
        signDialog = new Dialog(context, R.style.base_custom_dialog_style);
        signDialog.setContentView(view);
        signDialog.setCanceledOnTouchOutside(false);
        // initData needs the views found above, and this order keeps the dialog built before any
        // data is fetched.
        initData();
        Utils.antiShakeClick(tvClickSign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSign();

            }
        });

    }

    private void initData() {
        // The month is 0-based in Calendar, hence the +1.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        int month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        // roll changes only the day field and never the month, so rolling back from the 1st wraps
        // to the month's last date, for example 31 for March.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = c.get(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        num = c.get(Calendar.DAY_OF_WEEK);
        list = new ArrayList<>();
        Log.e("TAG", "initData: month===" + month + "  day==" + day + "  num==" + num + "  maxDate==" + maxDate);

        // The grid starts weeks on Sunday. If the 1st is a Wednesday, DAY_OF_WEEK is 4 and three
        // null cells come first.
        for (int i = 1; i < num; i++) {
            list.add(null);
        }
        for (int i = 1; i < maxDate + 1; i++) {
            list.add(new SignBean(i, null));
        }
        // Offline, the layout manager and adapter are never set and no request is made, so the
        // dialog is never shown.
        if (Utils.isNetworkAvailable(context)) {
            getSignInInfo();
            rl_days.setLayoutManager(new GridLayoutManager(context, 7));// 设置每行有7个
            adapter = new SignInAdapter(R.layout.item_days, list);
            rl_days.setAdapter(adapter);

        } else {
            Toast.makeText(context, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 显示签到记录
     */
    private void getSignInInfo() {
        Log.e("TAG", "getSignInInfo: userId==" + userId + "   ukMember=" + ukMember);
        // The reply is delivered on the main thread, so parseData can update views and the adapter
        // directly.
        RetrofitClient.getInstance(SignInApi.class, null)
                .getSignInInfo(userId, ukMember, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("signin"+e.toString());

                    }

                    @Override
                    public void onNext(SignInEntity signInEntity) {
                        if (signInEntity.isSuccess()) {
                            parseData(signInEntity);
                        } else {
                            Toast.makeText(context, signInEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void parseData(SignInEntity signInEntity) {
        SignInEntity.EntityBean entity = signInEntity.getEntity();
        tv_signed_count.setText("已经连续签到" + entity.getTotalSign() + "天啦~");
        List<SignInEntity.EntityBean.CourseListBean> courseList = entity.getCourseList();
        yesOrNo = entity.getYesOrNo();
        if (courseList != null && courseList.size() > 0) {
            // max is the day of the last entry in the returned order and is passed to the adapter.
            int max = courseList.get(courseList.size() - 1).getDay();
            for (int i = 0; i < courseList.size(); i++) {
                // Traced example: with num 4, day 5 maps to 5 + 4 - 2 = 7. Indices 0 to 2 are
                // blanks and day 1 is at index 3.
                list.get(courseList.get(i).getDay() + num - 2).setCourseListBean(courseList.get(i));
            }
            adapter.setMax(max);
            adapter.notifyDataSetChanged();
        }

        // This is the only place the dialog is shown, so a user who has already checked in never
        // sees it.
        if (TextUtils.equals(yesOrNo, "no")) {
            Log.e("TAG", "parseData: yesOrNo==" + yesOrNo);
            signDialog.show();
            // 获取屏幕宽高
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            Window window = signDialog.getWindow();
            //设置弹出框高度宽度
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is set to three quarters of the screen after showing, for example 810
            // pixels on a 1080-pixel-wide screen, with height wrapping the content.
            attributes.width = width * 3 / 4;
            window.setAttributes(attributes);

        }
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                signDialog.dismiss();
                break;
        }
    }

    /**
     * Every outcome closes the dialog. On success, the success dialog shows the server's info
     * text, or an empty string when none is returned. The EventBus message is posted only on
     * success.
     */
    private void addSign() {
        Log.e("TAG", "addSign: userId = " + userId + "  kpointId=" + kpointId);

        RetrofitClient.getInstance(SignInApi.class, null)
                .addSign(userId, kpointId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        signDialog.dismiss();
                        Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                        Logger.e("签到" + e.toString());
                    }

                    @Override
                    public void onNext(SignEntity signEntity) {
                        if (signEntity.isSuccess()) {
                            Log.e("TAG", "onNext: signEntity.getEntity().getInfo()" + signEntity.getEntity().getInfo());
                            if (!TextUtils.isEmpty(signEntity.getEntity().getInfo())) {
                                signDialog.dismiss();
                                DialogUtil.showSignInSuccess(context, signEntity.getEntity().getAddUpSign(), signEntity.getEntity().getInfo());
                            } else {
                                signDialog.dismiss();
                                DialogUtil.showSignInSuccess(context, signEntity.getEntity().getAddUpSign(), "");
                            }
                            EventBus.getDefault().post(new EventBusMsg("sign_success", ""));
                        } else {
                            Toast.makeText(context, signEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            signDialog.dismiss();
                        }
                    }
                });
    }
}
