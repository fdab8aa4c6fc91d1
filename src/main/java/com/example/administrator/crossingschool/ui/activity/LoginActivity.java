/*
 * Runs the login screen, which offers phone-number plus SMS-code login and a third-party login
 * through ShareSDK's Wechat platform, and hands both to LoginPresenter. Two text watchers keep
 * hasPhone and hasCode in step with the input fields, and setSignButton turns those flags into the
 * sign button's background. The presenter answers through turnTo, loginFailed or
 * startBindingThirdCall. On success the user's profile fields are written to SPUtil preferences
 * before the next activity opens and this one finishes. TimeCount disables the code button for 60
 * seconds after each code request.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.LoginContract;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.entity.ThirdEntity;
import com.example.administrator.crossingschool.presenter.LoginPresenter;
import com.example.administrator.crossingschool.ui.activity.myactivity.PerfectInfoActivity;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.VerifyUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginViewInter, PlatformActionListener {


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
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_weixin)
    TextView tvWeiXin;
    /**
     * Created on the first valid code request and reused for later ones; onDestroy cancels it and
     * clears it.
     */
    private TimeCount timer;
    /**
     * True when the phone field holds non-blank text after trimming. Kept up to date by the phone
     * watcher and set directly when init pre-fills the number.
     */
    private boolean hasPhone;
    private boolean hasCode;
    /**
     * Records which background the sign button currently shows, so the drawable is only swapped
     * when the state changes.
     */
    private boolean isable;
    /**
     * Filled from the input fields by the code click and by checkData, then passed to
     * presenter.login.
     */
    private String phoneNum;
    private String code;
    /**
     * Time of the last back press. Starting at 0 means the first press always shows the toast
     * instead of exiting.
     */
    private long exitTime = 0;


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        // user_mobile is written by turnTo and startBindingThirdCall, so a returning user sees
        // their last number. The watcher is added only after this setText, so it never fires for
        // this text; that is why hasPhone and the icon are set by hand here.
        String mobile = SPUtil.getStringExtra(this, "user_mobile", "");
        Log.e("TAG", "init: mobile="+mobile );
        if (!TextUtils.isEmpty(mobile)) {
            loginEditPhone.setText(mobile);
            loginImgPhone.setImageResource(R.drawable.phone_press);
            hasPhone = true;
        }
        try {
            //获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // If the package lookup fails the error is only logged, and the version label keeps
            // its text from the layout.
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            tv_version.setText("V" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loginEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes a field of only spaces count as empty. The icon changes only when
                // the flag flips, not on every keystroke.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    if (hasPhone) {
                        loginImgPhone.setImageResource(R.drawable.phone);
                    }
                    hasPhone = false;
                } else {
                    if (!hasPhone) {
                        loginImgPhone.setImageResource(R.drawable.phone_press);
                    }
                    hasPhone = true;
                }
                // The sign button is re-evaluated after every edit to either field.
                setSignButton();
            }
        });
        loginEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    if (hasCode) {
                        loginImgCode.setImageResource(R.drawable.password);
                    }
                    hasCode = false;
                } else {
                    if (!hasCode) {
                        loginImgCode.setImageResource(R.drawable.password_press);
                    }
                    hasCode = true;
                }
                setSignButton();
            }
        });

    }


    /**
     * Example: with the phone filled and the code empty, isable is false and the plain button
     * shows; typing the first code character sets both flags, so button_press is applied once. The
     * button stays clickable either way, because the sign click re-checks the input through
     * checkData.
     */
    private void setSignButton() {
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

    @OnClick({R.id.login_text_code, R.id.login_text_sign, R.id.login_agreement, R.id.tv_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weixin:
                if (!isWechatAvilible()) {
                    ToastUtils.showShort("微信客户端未安装");
                    return;
                }

                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(this); // 设置授权回调
                // Removing a still-valid authorization makes showUser run a fresh authorization.
                // Results come back through onComplete, onError or onCancel on this listener.
                if (wx.isAuthValid()) {
                    wx.removeAccount(true);
                }
                wx.showUser(null);
                break;
            case R.id.login_text_code:
                phoneNum = loginEditPhone.getText().toString().trim();
                // The timer starts before the request, so the button is disabled at once. An
                // invalid number starts no countdown and sends no request.
                if (VerifyUtil.isMobileExact(phoneNum)) {
                    if (timer == null) {
                        timer = new TimeCount(60000, 1000);
                    }
                    timer.start();
                    presenter.getVerifyCode(phoneNum);
                } else {
                    Utils.setToast(mContext, "请输入正确的手机号");
                }
                break;
            case R.id.login_text_sign:
                // checkData fills phoneNum and code before they are used. Connectivity is checked
                // only after the input passes.
                if (checkData()) {
                    if (Utils.isNetworkAvailable(mContext)) {
                        presenter.login(phoneNum, code);
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.login_agreement:
                //前往协议页面
                startActivity(new Intent(mContext, AgreementActivity.class));

                break;
        }
    }




    /**
     * Scans every installed package for an exact match with the fixed package name. A null list
     * returns false.
     */
    private boolean isWechatAvilible() {
        final PackageManager packageManager = BaseApplication.getApplication().getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        if (pInfo != null){
            for (int i = 0; i < pInfo.size(); i++){
                String pn = pInfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }











    /**
     * An empty phone number and a malformed one show the same toast. The phone is checked before
     * the code, so when both are empty only the phone message appears.
     */
    private boolean checkData() {
        phoneNum = loginEditPhone.getText().toString().trim();
        code = loginEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Utils.setToast(mContext, "请输入正确手机号");
            return false;
        } else if (!VerifyUtil.isMobileExact(phoneNum)) {
            Utils.setToast(mContext, "请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.setToast(mContext, "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoadingDialog();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void turnTo(LoginEntity.EntityBean data) {

        // These preference keys match the ones written in startBindingThirdCall, so either login
        // path leaves the same stored profile.
        SPUtil.putIntExtra(mContext, "user_id", data.getUserId());
        SPUtil.putIntExtra(mContext, "user_sex", data.getSex());
        SPUtil.putIntExtra(mContext, "user_level", data.getLevel());
        SPUtil.putIntExtra(mContext, "user_clazz", data.getClassGradesId());
        SPUtil.putStringExtra(mContext, "user_picimage", data.getPicImg());
        SPUtil.putStringExtra(mContext, "user_hasmember", data.getHasMember());
        SPUtil.putStringExtra(mContext, "user_ukmember", data.getUkMember());
        SPUtil.putStringExtra(mContext, "user_name", data.getUserName());
        SPUtil.putStringExtra(mContext, "user_mobile", data.getMobile());
        SPUtil.putStringExtra(mContext, "isupload_video", data.getIsUploadVideo());
        SPUtil.putIntExtra(mContext, "upload_time_max", data.getUploadVideoTime());
        SPUtil.putIntExtra(mContext, "upload_time_min", data.getUploadVideoMinTime());
        Log.e("TAG", "turnTo: USER_MOBILE="+data.getMobile());


        Intent intent = new Intent();
        // A sex value of 0 sends the user to PerfectInfoActivity to complete the profile; any
        // other value goes straight to MainActivity.
        if (data.getSex() == 0) {
            intent.setClass(mContext, PerfectInfoActivity.class);
        } else {
            intent.setClass(mContext, MainActivity.class);
        }

        //连接socket
        if (data.getUserId() > 0) {
            Log.i("TAG", "我是LoginActivity强制下线");
            SPUtil.putStringExtra(this, "socketOffline", "socketOffline");

            String serialNumber = Utils.getSerialNumber(this);//序列号
            BaseApplication.connectSocket(serialNumber, String.valueOf(data.getUserId()), null);
        }
        startActivity(intent);
        // Finishing keeps the login screen off the back stack after navigation.
        finish();
    }

    /**
     * A null or empty server message shows nothing.
     */
    public void loginFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showLoginFailedDialog(msg);
        }
    }

    public void startBindingThirdCall(ThirdEntity.EntityBean data) {
        // getIsBinding is compared as the string "true". A bound account gets the same stored
        // profile as turnTo and always goes to MainActivity, with no sex check. An unbound one
        // opens BindingThirdActivity with the profile id under "thirdLogin" and leaves this screen
        // open.
        if (data.getIsBinding().equals("true")) {
            SPUtil.putIntExtra(mContext, "user_id", data.getUser().getUserId());
            SPUtil.putIntExtra(mContext, "user_sex", data.getUser().getSex());
            SPUtil.putIntExtra(mContext, "user_level", data.getUser().getLevel());
            SPUtil.putIntExtra(mContext, "user_clazz", data.getUser().getClassGradesId());
            SPUtil.putStringExtra(mContext, "user_picimage", data.getUser().getPicImg());
            SPUtil.putStringExtra(mContext, "user_hasmember", data.getUser().getHasMember());
            SPUtil.putStringExtra(mContext, "user_ukmember", data.getUser().getUkMember());
            SPUtil.putStringExtra(mContext, "user_name", data.getUser().getUserName());
            SPUtil.putStringExtra(mContext, "user_mobile", data.getUser().getMobile());
            SPUtil.putStringExtra(mContext, "isupload_video", data.getUser().getIsUploadVideo());
            SPUtil.putIntExtra(mContext, "upload_time_max", data.getUser().getUploadVideoTime());
            SPUtil.putIntExtra(mContext, "upload_time_min", data.getUser().getUploadVideoMinTime());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, BindingThirdActivity.class).putExtra("thirdLogin", data.getUserProfileId()));
        }
    }

    /**
     * 服务器返回错误信息提示
     */
    private void showLoginFailedDialog(String msg) {

        // The dialog shows the server message, and its sure button only dismisses it.
        View view = View.inflate(mContext, R.layout.dialog_result_one_button_layout, null);
        final Dialog dialog = DialogUtil.showDialog(mContext, view);
        TextView title = view.findViewById(R.id.message);
        title.setText(msg);
        view.findViewById(R.id.sure).setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        Log.i("TAG", "登录成功");
        String userName = platform.getDb().getUserName();
        String userId = platform.getDb().getUserId();
        final String userIcon = platform.getDb().getUserIcon();
        if (TextUtils.equals(platform.getName(), Wechat.NAME)) {
            String userData = platform.getDb().exportData();
            //解析openid
            try {
                userId = new JSONObject(userData).getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
                userId = platform.getDb().getUserId();
            }
        }
        final String finalUserId = userId;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.thirdLogin(finalUserId, "WEIXINAPP",userIcon,userName);
            }
        });


    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The failure toast is posted to the UI thread, like the other platform callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(LoginActivity.this, "登录失败");
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.setToast(LoginActivity.this, "取消登录");
            }
        });

    }

    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Built with 60000 and 1000, so onTick fires about once a second for a minute and then
         * onFinish runs.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns early if the bound view has already been cleared, so a late tick touches no
            // released view.
            if (loginTextCode == null)
                return;
            // Integer division rounds down, for example 59999 ms shows as "59s". Each tick also
            // keeps the button unclickable.
            loginTextCode.setText((millisUntilFinished / 1000) + "s");
            loginTextCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.obtain));
            loginTextCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            if (loginTextCode == null)
                return;
            // Restores the label, background and clickability so a new code can be requested.
            loginTextCode.setText("获取验证码");
            loginTextCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.obtain_press));
            loginTextCode.setClickable(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and records t; a second press at t+1500
        // exits, while one at t+2500 shows the toast again and resets exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Utils.setToast(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {

            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick reaches the views after the
        // activity is torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int result = grantResults[0];
            }
        }
    }
}
