/*
 * Shared activity base that registers each instance with ActivityCollecter for its lifetime and
 * owns at most one loading dialog at a time.
 */
package com.example.administrator.crossingschool.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.ActivityCollecter;
import com.example.administrator.crossingschool.util.DialogUtil;

import butterknife.ButterKnife;

/**
 * Base for MVP activities: sets the layout, binds views with ButterKnife, creates the presenter,
 * then runs init() and initData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Context mContext;
    protected P presenter;
    protected Dialog dialog;

    protected abstract int getContentView();

    protected abstract P initPresenter();

    protected abstract void init();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollecter.addActivity(this);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // mContext and presenter are assigned before init so subclasses can use them there.
        setContentView(getContentView());
        ButterKnife.bind(this);
        mContext = this;
        presenter = initPresenter();
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removal runs before super.onDestroy and pairs with the add in onCreate, so the collector
        // drops this instance.
        ActivityCollecter.removeActivity(this);
        super.onDestroy();
    }

    protected void showLoadingDialog() {
        // At most one dialog exists, so repeated calls do not stack.
        if (dialog == null) {
            dialog = DialogUtil.ShowDefaultProDialog(this);
        }
    }

    protected void dismissLoadingDialog() {
        // The reference is cleared only after a showing dialog is dismissed, which lets the next
        // showLoadingDialog build a fresh one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
