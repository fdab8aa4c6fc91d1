/*
 * Edits one profile field chosen by the "title" extra: Chinese name (中文名), English name (英文名) or
 * sex (性别). init reads the extras, limits input length for the two name fields and fills the
 * labels. A save click runs checkEdit, then a network check, then updateUserName. checkEdit stores
 * the trimmed text in chinaName, enName or sex, and updateUserName reads those fields back, so the
 * two must run in that order. A successful server reply closes the screen; any other outcome
 * leaves it open for another try.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdataNameActivity extends BaseActivity {

    @BindView(R.id.update_name_title)
    TextView updateNameTitle;
    @BindView(R.id.update_hint)
    TextView updateHint;
    @BindView(R.id.update_edit)
    EditText updateEdit;

    private int userId;
    private String title, hintName, chinaName, enName, sex;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updata_name;
    }

    @Override
    protected void init() {
        //得到usid
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // The title extra selects the field being edited. init, checkEdit and updateUserName all
        // compare it by exact string, so any other value or a missing one gets no input filter and
        // no validation.
        title = getIntent().getStringExtra("title");
        // The current value is only a hint, so the box starts empty and a save sends what the user
        // types, not this value.
        hintName = getIntent().getStringExtra("name");
        updateEdit.setHint(hintName);
        //EditText焦点集中点击事件
        updateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                // Focus clears the hint so the old value does not stay behind the cursor; losing
                // focus does not bring it back.
                if (hasFocus) {
                    editText.setHint("");
                }
            }
        });

        //判断输入的中英文个数
        if (TextUtils.equals("中文名", title)) {
            // Chinese names are capped at 6 typed characters and English names at 15.
            // updateUserName then also requires 2 to 9 characters, so a Chinese name can in
            // practice be 2 to 6 long and an English one 2 to 9.
            updateEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if (TextUtils.equals("英文名", title)) {
            updateEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }

        updateNameTitle.setText(title);
        updateHint.setText(title);
    }

    @OnClick({R.id.img_back, R.id.update_clear, R.id.update_text_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.update_clear:
                // The hint is cleared along with the text, so the box stays blank after the clear
                // button.
                updateEdit.setHint("");
                updateEdit.setText("");
                break;
            case R.id.update_text_save:
                // Nothing is sent unless the input passes checkEdit and a connection is reported.
                // Each failure shows its own toast.
                boolean result = checkEdit();
                if (result) {
                    boolean netState = Utils.isNetworkAvailable(mContext);
                    if (netState) {
                        updateUserName();
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    //校验输入数据
    private boolean checkEdit() {
        // Each branch copies the trimmed input into its field before checking it. Empty text, or
        // text that the Utils check rejects, stops the save with a toast.
        if (!TextUtils.isEmpty(title) && TextUtils.equals("中文名", title)) {
            chinaName = updateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(chinaName) || !Utils.isChinese(chinaName)) {
                Utils.setToast(mContext, "请输入中文名称");
                return false;
            }
        } else if (!TextUtils.isEmpty(title) && TextUtils.equals("英文名", title)) {
            enName = updateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(enName) || !Utils.isEnglish(enName)) {
                Utils.setToast(mContext, "请输入英文名称");
                return false;
            }
        } else if (!TextUtils.isEmpty(title) && TextUtils.equals("性别", title)) {
            sex = updateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(sex) || !Utils.isChinese(sex)) {
                Utils.setToast(mContext, "请输入中文性别");
                return false;
            }
        }
        // A null or unrecognised title passes without storing anything.
        return true;
    }

    //修改名字的网络请求
    private void updateUserName() {
        // The token and userId are always sent. At most one of userName, showName or sex is added,
        // according to the title.
        Map<String, String> map = new HashMap<>();
        map.put("token", Utils.getToken());
        map.put("userId", userId + "");

        if (!TextUtils.isEmpty(title) && TextUtils.equals("中文名", title)) {
            // The length must be at least 2 and below 10. For example, "张三" (2 characters) is
            // added as userName, while a single character returns with a toast before any request
            // is made.
            if (!TextUtils.isEmpty(chinaName) && chinaName.length() >= 2 && chinaName.length() < 10) {
                map.put("userName", chinaName);
            } else {
                Utils.setToast(mContext, "名字要大于2小于10个汉字");
                return;
            }
        } else if (!TextUtils.isEmpty(title) && TextUtils.equals("英文名", title)) {
            if (!TextUtils.isEmpty(enName) && enName.length() >= 2 && enName.length() < 10) {
                map.put("showName", enName);
            } else {
                Utils.setToast(mContext, "名字要大于2个字母小于10个字母");
                return;
            }
        } else if (!TextUtils.isEmpty(title) && TextUtils.equals("性别", title)) {
            // Sex is sent as a code: "男" becomes "1" and "女" becomes "2". Any other Chinese text
            // passes checkEdit but is refused here.
            if (TextUtils.equals("男", sex)) {
                map.put("sex", "1");
            } else if (TextUtils.equals("女", sex)) {
                map.put("sex", "2");
            } else {
                Utils.setToast(mContext, "请输入中文性别");
                return;
            }
        }

        // A request is made only when a Chinese or English name or a sex has been stored. These
        // fields keep their values across clicks while the activity lives.
        if (!TextUtils.isEmpty(chinaName) || !TextUtils.isEmpty(enName) || !TextUtils.isEmpty(sex)) {
            showLoadingDialog();
            // The token is sent both inside the map and as its own argument, together with the
            // current time. The call runs on the io scheduler, and its callbacks arrive on the
            // main thread because they touch the dialog and finish the activity.
            RetrofitClient.getInstance(PerfectInfoApi.class, null).perfectInfo(map, Utils.getToken(), Utils.getCurTimeLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PerfectInfoEntity>() {
                        @Override
                        public void onCompleted() {
                            // RxJava ends a stream with either onCompleted or onError, never both,
                            // so each path dismisses the loading dialog itself.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            // A failed call is logged and shown to the user, and the screen stays open.
                            Log.e("TAG", "onError==" + e.getMessage());
                            Utils.setToast(mContext, "保存失败，请稍后重试");
                        }

                        @Override
                        public void onNext(PerfectInfoEntity perfectInfoEntity) {
                            Log.e("TAG", "PerfectInfoEntity==" + perfectInfoEntity.getMessage());
                            // Only a non-null reply whose success flag is set closes the screen. A
                            // refused update is only logged, with no toast, and the user stays
                            // here.
                            if (perfectInfoEntity != null && perfectInfoEntity.isSuccess()) {
                                finish();
                            } else {
                                Log.e("TAG", "baseEntity==" + perfectInfoEntity.getMessage());
                                Logger.e("baseEntity == null -- " + (perfectInfoEntity == null ? "true" : "false--" + perfectInfoEntity.getMessage()));
                            }
                        }
                    });
        }
    }
}
