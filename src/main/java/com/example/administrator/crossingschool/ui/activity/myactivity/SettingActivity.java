/*
 * Sets the header title and shows VersionUtil.version with a "V" prefix, then wires four rows.
 * Back finishes the screen, the feedback and network rows each start their own activity, and the
 * update row passes this activity to CheckVsnDelegat and asks it to check the version. No state is
 * kept; all behaviour lives in listeners set once in init.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.VersionUtil;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.CheckVsnDelegat;

/** Settings: feedback, network check, and the app version with an update check. */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        ((TextView) findViewById(R.id.tv_setting_version)).setText("V" + VersionUtil.version);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_feedback).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        findViewById(R.id.setting_net).setOnClickListener(v -> startActivity(new Intent(this, NetDiagnosisActivity.class)));
        // with(this) and checkVersion run again on every tap, so each tap starts a new check.
        findViewById(R.id.setting_update).setOnClickListener(v -> CheckVsnDelegat.with(this).checkVersion());
    }
}
