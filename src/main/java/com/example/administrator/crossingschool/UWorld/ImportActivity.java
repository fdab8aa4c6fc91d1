/*
 * Shows the activity_u_import layout and, after the base-class init(), adds one BalanceView
 * (arguments 2 and false) to u_layout_import.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;

public class ImportActivity extends UWorldBaseActivity  {
    private Context mContext;
    private RelativeLayout u_layout_import;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        u_layout_import = (RelativeLayout)findViewById(R.id.u_layout_import);
        // mContext is set only after init(), so getContext() returns null while init() runs.
        mContext =this;
        myinit();
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_u_import;
    }


    public void myinit(){
        u_layout_import.addView(new BalanceView(this,2,false));
    }
}
