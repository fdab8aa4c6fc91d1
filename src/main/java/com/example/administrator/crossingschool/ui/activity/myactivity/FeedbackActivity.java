/*
 * Collects a feedback text and a contact entry and sends them to the server together with the
 * stored user ID. init restricts what can be typed into the feedback field by installing an input
 * filter. A submit click first validates both fields, which also stores their trimmed text in
 * content and contract, then checks the network, then sends the request. The request runs on an IO
 * thread and reports on the main thread, where the server's message is shown and the screen closes
 * on success.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.FeedbackEntity;
import com.example.administrator.crossingschool.net.api.FeedbackApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.feed_content)
    EditText feedContent;
    @BindView(R.id.feed_contract)
    EditText feedContract;
    /**
     * Read from preferences in init. It is 0 when absent and is then sent as "0".
     */
    private int userId;
    /**
     * Written by allCompelet and read by submitFeedback, so validation must run before the request
     * is sent.
     */
    private String content;
    private String contract;
    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // setFilters replaces any filters the layout set on this field. Only the feedback text is
        // filtered; the contact field is not.
        feedContent.setFilters(new InputFilter[]{inputFilter});
    }

    // Rejects input containing anything other than letters, digits, CJK characters and underscores
    InputFilter inputFilter = new InputFilter() {
        // The class matches any single character outside the allowed set, so one match is enough
        // to reject the input. A space or any punctuation mark counts as disallowed.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans the whole source sequence passed to the filter, not only the range
            // from start to end.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                Toast.makeText(FeedbackActivity.this, "只能输入汉字,英文，数字", Toast.LENGTH_SHORT).show();
                // Returning an empty string drops the whole inserted chunk. For example, pasting
                // "ab c" inserts nothing because of the space. Returning null keeps the input as
                // typed.
                return "";
            }
            return null;
        }
    };

    @OnClick({R.id.img_back, R.id.feed_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.feed_submit:
                // An invalid field shows its own toast and stops the submit here. The network
                // check comes only after validation passes.
                if (allCompelet()) {
                    if (Utils.isNetworkAvailable(mContext)) {
                        submitFeedback();
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void submitFeedback() {
        showLoadingDialog();
        // userId becomes a string by concatenation, so 42 is sent as "42".
        RetrofitClient.getInstance(FeedbackApi.class, null).
                updateFeedback(userId+"",content, contract, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackEntity>() {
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
                    public void onNext(FeedbackEntity feedbackEntity) {
                        // On success the screen closes. Whatever the outcome, the server's message
                        // is then shown as a toast.
                        if (feedbackEntity != null && feedbackEntity.isSuccess()) {
                            finish();
                        }
                        Utils.setToast(mContext, feedbackEntity.getMessage());
                    }
                });
    }

    private boolean allCompelet() {
        // Whitespace-only input trims to "" and counts as empty. For example, "   " shows the
        // content prompt and returns false.
        content = feedContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.setToast(mContext, "请输入反馈内容！");
            return false;
        }
        // Reached only after the content check passes, so at most one prompt is shown per attempt.
        contract = feedContract.getText().toString().trim();
        if (TextUtils.isEmpty(contract)) {
            Utils.setToast(mContext, "请输入联系方式！");
            return false;
        }
        return true;
    }
}
