/*
 * Entry screen of the network check: it shows activity_net_diagnosis and needs no presenter or
 * setup. The diagnose button opens NetLoadingActivity, and the back icon just closes the screen.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;

public class NetDiagnosisActivity extends BaseActivity {


    @Override
    protected void init() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_net_diagnosis;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.img_back, R.id.net_diag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.net_diag:
                // Calling finish() right after startActivity takes this screen off the back stack,
                // so backing out of the loading or result screen skips it.
                startActivity(new Intent(mContext,NetLoadingActivity.class));
                finish();
                break;
        }
    }
}
