/*
 * Shows a user's share home page by hosting a FragmentShareUserHome in container_lay. Callers
 * start it through startCalling, which puts the user id into the intent under USER_ID_EXTRA. init
 * reads that extra back and builds the fragment from it, so an intent without the extra passes
 * null to newInstance.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.ui.fragment.FragmentShareUserHome;

/**
 * 分享用户个人主页 Activity
 */

public class ShareUserHomeActivity extends BaseActivity {

    public static final String USER_ID_EXTRA = "user_id_extra";

    private String mUserId;

    @Override
    protected int getContentView() {
        return R.layout.activity_share_self;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected BasePresenter initPresenter()  {
        return null;
    }

    @Override
    protected void init() {
        mUserId = getIntent().getStringExtra(USER_ID_EXTRA);

        FragmentShareUserHome fragmentShareUserHome = FragmentShareUserHome.newInstance(mUserId);

        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager already restored one does not stack a second copy; commitNow attaches
        // it before init returns.
        if (getSupportFragmentManager().findFragmentById(R.id.container_lay) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_lay, fragmentShareUserHome)
                    .commitNow();
        }

    }

    // 启动此Activity
    public static void startCalling(Context context, String userId) {
        Intent intent = new Intent(context, ShareUserHomeActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        context.startActivity(intent);
    }

}
