/*
 * Collects a new user's Chinese name, English name, gender and birthday, derives a recommended
 * level from the birthday, and submits them to complete the profile. init reads the stored user
 * id, fetches the level list and builds the date picker. Picking a date fills the birthday view
 * and calls setUserLevel, which indexes into the fetched list. Tapping next runs checkData, which
 * copies the inputs into fields, and only then does perfectInfo send those fields. On a successful
 * submit the returned profile is saved through SPUtil and MainActivity opens.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.LevelEntity;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.api.UserLevelApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.LoginActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.perfect_china_name)
    EditText perfectChinaName;
    @BindView(R.id.perfect_en_name)
    EditText perfectEnName;
    @BindView(R.id.perfect_gender)
    TextView perfectGender;
    @BindView(R.id.perfect_birthday)
    TextView perfectBirthday;
    @BindView(R.id.level)
    TextView levelText;
    /**
     * Rebuilt on every gender tap; the shared click listener dismisses whichever popup is current.
     */
    private PopupWindow popupWindow;
    private String chinaName;
    private String enName;
    /**
     * Birthday text as yyyy-MM-dd, filled by checkData and sent as userBirthday.
     */
    private String bitrthday;
    /**
     * 0 means no gender picked yet; the popup sets 1 or 2, and the value is sent as sex.
     */
    private int sexId;
    /**
     * Subject id of the recommended level; stays -1 until setUserLevel finds a level list, and
     * checkData rejects -1.
     */
    private int level = -1;
    private int age;//等级列表下标
    private int ages;//当前年龄
    private int userId;
    private TimePickerView pvCustomTime;
    /**
     * Null until a successful level request; setUserLevel indexes it by age.
     */
    private List<LevelEntity.EntityBean> levelList;

    @Override
    protected void init() {
        // Defaults to 0 when no id has been stored; sent as userId on submit.
        userId = (int)SPUtil.getIntExtra(mContext, "user_id", 0);
        // Without a network the level list stays null, so later birthday picks report a failure
        // and checkData retries the request.
        if(Utils.isNetworkAvailable(this)){
            getLevels();
        }else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        // The picker is built even offline so a birthday can still be chosen.
        initCustomTimePicker();
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Despite its name this is the earliest selectable date: January 1 eighteen years before
        // the current year, so in year Y the range runs from Y-18-01-01 to today.
        selectedDate.set(selectedDate.get(Calendar.YEAR) - 18, 0, 1);

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                perfectBirthday.setText(getTime(date));
                // The level is derived again on every pick, so picking again after the list loads
                // replaces a failed attempt.
                setUserLevel(date);
            }
        }).setRangDate(selectedDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel value to onTimeSelect, and
                                // dismiss then closes the picker.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setTextColorCenter(ContextCompat.getColor(mContext,R.color.color666))
                .setTextColorOut(ContextCompat.getColor(mContext,R.color.color666))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(mContext,R.color.colorDDD))
                .build();
    }

    private void getLevels() {
        // The dialog is closed in both onCompleted and onError, so it does not stay up when the
        // request fails.
        showLoadingDialog();
        RetrofitClient.getInstance(UserLevelApi.class, null)
                .getUserLevel(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LevelEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(LevelEntity loginEntity) {
                        // An unsuccessful response leaves levelList unchanged, so the earlier list
                        // or null remains.
                        if (loginEntity.isSuccess()) {
                            levelList = loginEntity.getEntity();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.img_back, R.id.perfect_gender, R.id.perfect_birthday, R.id.perfect_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back goes to the login screen rather than the previous one, and this screen is
                // finished.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.perfect_gender:
                showChooseSex();
                break;
            case R.id.perfect_birthday:
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
            case R.id.perfect_next:
                // Validation runs first because it also copies the inputs into the fields that
                // perfectInfo sends.
                if(checkData()){
                    if(Utils.isNetworkAvailable(mContext)){
                        perfectInfo();
                    }else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void showChooseSex() {
        View mLayout = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex_layout, null);
        TextView boy = (TextView) mLayout.findViewById(R.id.boy);
        TextView girl = (TextView) mLayout.findViewById(R.id.girl);
        TextView cancel = (TextView) mLayout.findViewById(R.id.cancel);
        // The transparent background drawable set below, together with setOutsideTouchable, lets a
        // touch outside close the popup.
        popupWindow = new PopupWindow(mLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(mLayout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.select_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置pop窗背景透明
        // This dimming is undone only by the dismiss listener, so every way of closing the popup
        // restores full opacity.
        backgroundAlpha(this, 0.5f);//设置半透明背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//pop窗关闭时恢复背景不透明
                backgroundAlpha(PerfectInfoActivity.this, 1f);
            }
        });
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        boy.setOnClickListener(dialogClickListener);
        girl.setOnClickListener(dialogClickListener);
        cancel.setOnClickListener(dialogClickListener);
    }

    //对话框的处理点击事件
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.boy:
                    perfectGender.setText("男");
                    sexId = 1;
                    popupWindow.dismiss();
                    break;
                case R.id.girl:
                    perfectGender.setText("女");
                    sexId = 2;
                    popupWindow.dismiss();
                    break;
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Changes the alpha of the whole activity window, not the popup. 0.5 dims it while the popup
     * is up, and 1 restores it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private String getTime(Date date) {
        // Produces the same yyyy-MM-dd text that checkData later reads back from the view and
        // submits as the birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Checks the inputs in form order and stops at the first failure with a toast. Each accepted
     * value is stored in its field for perfectInfo. Returns true only when every check passes.
     */
    private boolean checkData() {
        chinaName = perfectChinaName.getText().toString().trim();
        // Length and character rules are left to Utils.isChinese here and Utils.isEnglish below.
        if (TextUtils.isEmpty(chinaName) || !Utils.isChinese(chinaName)) {
            Utils.setToast(mContext, "请输入2-7位中文名称");
            return false;
        }

        enName = perfectEnName.getText().toString().trim();
        if (TextUtils.isEmpty(enName) || !Utils.isEnglish(enName)) {
            Utils.setToast(mContext, "请输入3-10位英文名称");
            return false;
        }

        if (sexId == 0) {
            Utils.setToast(mContext, "请选择性别");
            return false;
        }

        bitrthday = perfectBirthday.getText().toString().trim();
        // While the view still shows the text 出生日期, no date has been picked.
        if (TextUtils.equals("出生日期", bitrthday)) {
            Utils.setToast(mContext, "请选择出生日期");
            return false;
        }

        // No level has been derived yet, so the level list is requested again and the birthday
        // has to be picked once more after it loads.
        if (level == -1) {
            if (levelList == null && Utils.isNetworkAvailable(mContext)) {
                getLevels();
            }
            Utils.setToast(mContext, "获取等级失败，请重新选择出生日期");
            return false;
        }

        return true;
    }

    /**
     * Maps the age from the birthday to a list index by subtracting 4 and clamping to 0..11. Age 3
     * gives 0, age 10 gives index 6, and age 17 gives 13, clamped to 11.
     */
    private void setUserLevel(Date birth) {
        if(levelList !=null && levelList.size()>0){
            age = Utils.getAgeByBirth(birth);
            // ages keeps the unshifted age for the submitted age parameter, while age becomes the
            // index.
            ages = Utils.getAgeByBirth(birth);
            age = age-4;
            if(age<=0){
                age = 0;
            }else if(age>=11){
                age = 11;
            }
            // The entry's subject id becomes the stored level, and its show name is only
            // displayed.
            level = levelList.get(age).getSubjectId();
            String showName = levelList.get(age).getShowName();
            levelText.setText("根据您目前的年龄我们推荐您当前级别为"+showName);
        }else {
            Toast.makeText(PerfectInfoActivity.this, "获取等级失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void perfectInfo() {
        // Every value is sent as a string, and the token goes both in this map and as a separate
        // argument.
        Map<String, String> params = new HashMap<>();
        params.put("token", Utils.getToken());
        params.put("userId", String.valueOf(userId));
        params.put("userName", chinaName);
        params.put("showName", enName);
        params.put("userBirthday", bitrthday);
        params.put("sex", String.valueOf(sexId));
        params.put("level", String.valueOf(level));
        params.put("age", String.valueOf(ages));
        showLoadingDialog();
        RetrofitClient.getInstance(PerfectInfoApi.class, null)
                .perfectInfo(params, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerfectInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted==PerfectInfoActivity");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: "+e.toString() );
                        dismissLoadingDialog();
                        Toast.makeText(PerfectInfoActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PerfectInfoEntity baseEntity) {
                        Log.e("TAG", "onNext: baseEntity.isSuccess()="+baseEntity.isSuccess() );
                        if (baseEntity!=null && baseEntity.isSuccess()) {
                            SPUtil.putIntExtra(mContext, "user_sex", baseEntity.getEntity().getSex());
                            SPUtil.putIntExtra(mContext, "user_level", baseEntity.getEntity().getLevel());
                            // The stored user_id is replaced by the one the server returns.
                            SPUtil.putIntExtra(mContext, "user_id", baseEntity.getEntity().getUserId());
                            SPUtil.putStringExtra(mContext, "user_name", baseEntity.getEntity().getUserName());
                            // MainActivity opens only on success, and this screen is finished so
                            // back does not return to the form.
                            startActivity(new Intent(mContext, MainActivity.class));
                            Log.i("TAG", "onNext==PerfectInfoActivity="+ baseEntity);
                            finish();
                        } else {
                            // On failure the server's message is shown and the form keeps its
                            // entries for another try.
                            Toast.makeText(PerfectInfoActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
