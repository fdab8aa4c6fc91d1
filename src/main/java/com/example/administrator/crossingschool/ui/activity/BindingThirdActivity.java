/*
 * Links a third-party login to a phone number. It sends the openid from the start intent, a phone
 * number and an SMS verification code to the presenter's bindinglogin. Two text watchers keep
 * hasPhone and hasCode in step with the inputs, and setSignButton turns them into the sign
 * button's background. The button stays clickable either way, because checkData guards the
 * request. The code button validates the number, starts a 60-second countdown and asks the
 * presenter for a code. On success turnTo stores the user in shared preferences and opens
 * MainActivity, while loginFailed shows a one-button dialog.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.ThirdLoginContract;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.presenter.ThirdLoginPresenter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.VerifyUtil;

public class BindingThirdActivity extends BaseActivity<ThirdLoginPresenter> implements ThirdLoginContract.LoginViewInter {
    /**
     * Both values are refreshed from the inputs by checkData, or by the code button for the phone,
     * before they are sent.
     */
    private String phoneNum;
    private String code;
    private boolean hasPhone;
    private boolean hasCode;
    private String openid;
    /**
     * Records which background is currently applied, so setSignButton only calls
     * setBackgroundResource when the state flips.
     */
    private boolean isable;
    /**
     * Created on the first code request and reused for later ones.
     */
    private TimeCount timer;//验证码回调

    @BindView(R.id.login_img_phone)
    ImageView loginImgPhone;
    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.login_img_code)
    ImageView loginImgCode;
    @BindView(R.id.login_edit_code)
    EditText loginEditCode;
    @BindView(R.id.login_text_code)
    TextView loginTextCode;
    @BindView(R.id.login_text_sign)
    TextView loginTextSign;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected ThirdLoginPresenter initPresenter() {
        return new ThirdLoginPresenter(this);
    }

    @Override
    protected void init() {
        // Null if the start intent has no "thirdLogin" extra.
        openid=getIntent().getStringExtra("thirdLogin");
        //显示更换状态图片
        loginEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace-only text counts as empty. The icon changes only
                // when hasPhone flips: typing "1" then "13" sets phone_press once, and clearing
                // the field sets phone once.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (hasPhone)
                        loginImgPhone.setImageResource(R.drawable.phone);
                    hasPhone = false;
                } else {
                    if (!hasPhone)
                        loginImgPhone.setImageResource(R.drawable.phone_press);
                    hasPhone = true;
                }
                // Re-evaluated after every edit, so the sign button always reflects both fields.
                setSignButton();
            }
        });
        loginEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (hasCode)
                        loginImgCode.setImageResource(R.drawable.password);
                    hasCode = false;
                } else {
                    if (!hasCode)
                        loginImgCode.setImageResource(R.drawable.password_press);
                    hasCode = true;
                }
                setSignButton();
            }
        });
    }

    /**
     * 设置登录按钮的登录状态
     */
    private void setSignButton() {
        // For example, with a phone entered but an empty code, this branch is skipped and the
        // plain button background is restored if it was active.
        if (hasCode && hasPhone) {
            if (!isable)
                loginTextSign.setBackgroundResource(R.drawable.button_press);
            isable = true;
        } else {
            if (isable)
                loginTextSign.setBackgroundResource(R.drawable.button);
            isable = false;
        }
    }

    @OnClick({R.id.login_text_code, R.id.login_text_sign, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_text_code:
                phoneNum = loginEditPhone.getText().toString().trim();
                // The countdown starts only for a number that passes isMobileExact. While it runs,
                // onTick makes this button unclickable.
                if (VerifyUtil.isMobileExact(phoneNum)) {
                    if (timer == null)
                        timer = new TimeCount(60000, 1000);
                    timer.start();
                    presenter.getVerifyCode(phoneNum);
                } else {
                    Utils.setToast(mContext, "请输入正确的手机号");
                }
                break;
            case R.id.login_text_sign:
                // checkData also copies the trimmed inputs into phoneNum and code, which the
                // bindinglogin call below reads.
                if (checkData()) {
                    if (Utils.isNetworkAvailable(mContext)) {
                        Log.e("TAG", checkData() + "    登陆      " + Utils.isNetworkAvailable(mContext));
                        presenter.bindinglogin(phoneNum, code,openid);
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_back://点击返回
              finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_third;
    }

    /**
     * 检查输入的登录信息
     */
    private boolean checkData() {
        // The phone must be non-empty and pass isMobileExact before the code is checked, and the
        // code is only checked for being non-empty. For example, a valid number with an empty code
        // shows the code prompt and returns false.
        phoneNum = loginEditPhone.getText().toString().trim();
        code = loginEditCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum) && VerifyUtil.isMobileExact(phoneNum)) {
            if (TextUtils.isEmpty(code)) {
                Utils.setToast(mContext, "请输入验证码");
                return false;
            }
            return true;
        }
        Utils.setToast(mContext, "请输入正确手机号");
        return false;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void turnTo(LoginEntity.EntityBean user) {
        // Each user field is written under its own preference key before MainActivity starts.
        // finish then removes this screen, so Back does not return to it.
        Log.e("TAG", "turnTo: USER_MOBILE=" + user.toString());
        SPUtil.putIntExtra(mContext, "user_id", user.getUserId());
        SPUtil.putIntExtra(mContext, "user_sex", user.getSex());
        SPUtil.putIntExtra(mContext, "user_level", user.getLevel());
        SPUtil.putIntExtra(mContext, "user_clazz", user.getClassGradesId());
        SPUtil.putStringExtra(mContext, "user_picimage", user.getPicImg());
        SPUtil.putStringExtra(mContext, "user_hasmember", user.getHasMember());
        SPUtil.putStringExtra(mContext, "user_ukmember", user.getUkMember());
        SPUtil.putStringExtra(mContext, "user_name", user.getUserName());
        SPUtil.putStringExtra(mContext, "user_mobile", user.getMobile());
        SPUtil.putStringExtra(mContext, "isupload_video", user.getIsUploadVideo());
        SPUtil.putIntExtra(mContext, "upload_time_max", user.getUploadVideoTime());
        SPUtil.putIntExtra(mContext, "upload_time_min", user.getUploadVideoMinTime());
        Log.e("TAG", "turnTo: USER_MOBILE=" + user.getMobile());
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void loginFailed(String msg) {
        // A null or empty message shows no dialog.
        if (!TextUtils.isEmpty(msg)) {
            showLoginFailedDialog(msg);
        }
    }

    private void showLoginFailedDialog(String msg) {
        View inflate = View.inflate(mContext, R.layout.dialog_result_one_button_layout, null);
        // The sure button only dismisses the dialog, and this screen stays open.
        Dialog dialog = DialogUtil.showDialog(mContext, inflate);
        ((TextView) inflate.findViewById(R.id.message)).setText(msg);
        inflate.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 计时器，控制获取短信验证码按钮
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The null check covers ticks that arrive after the view fields were cleared by
            // unbind.
            if (loginTextCode != null) {
                // Integer division truncates: 59500 ms left shows "59s".
                loginTextCode.setText(millisUntilFinished / 1000 + "s");
                loginTextCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.obtain));
                loginTextCode.setClickable(false);
            }
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (loginTextCode != null) {
                loginTextCode.setText("获取验证码");
                loginTextCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.obtain_press));
                loginTextCode.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from running after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
