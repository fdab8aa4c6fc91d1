/*
 * Landscape screen that shows the activity_airport layout with a BalanceView added on top. The
 * base class inflates the layout in its own onCreate, so myinit can find u_layout_import
 * afterwards and append the balance view to it.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;

/**
 * 机场入口
 */
public class LocationImportActivity extends UWorldBaseActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout u_layout_import;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        myinit();
    }

    public void myinit() {
        // getContext returns this field, so it stays null until myinit has run.
        mContext = LocationImportActivity.this;
        u_layout_import = (RelativeLayout) findViewById(R.id.u_layout_import);
        // Added in code as the last child, so it draws above the children the RelativeLayout
        // already has from the layout file.
        BalanceView balanceView = new BalanceView(this, 2, false);
        u_layout_import.addView(balanceView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_airport;
    }
}
