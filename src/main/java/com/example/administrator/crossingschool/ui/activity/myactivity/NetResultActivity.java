/*
 * Shows the result of the bandwidth check. init() reads the mean kbit/s passed by
 * NetLoadingActivity under the key stringTime, formats it with the app's Utils.doubleToString for
 * netSpeed, and maps it to one of four grade labels for tvNet. The back icon and the finish button
 * both just close the screen.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.Utils;

public class NetResultActivity extends BaseActivity {

    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.net_speed)
    TextView netSpeed;
    String stringTime;
    double doubleTime;

    @Override
    protected void init() {
        // A missing extra defaults to 0, which falls in the lowest grade.
        doubleTime = getIntent().getDoubleExtra("stringTime",0);
        String doubleTimeString = Utils.doubleToString(doubleTime);
        Log.i("TAG","NetResultActivity="+doubleTime+"=string="+doubleTimeString);

            // grade the average measured bandwidth (kbit/s)
            if(doubleTime<150){

                // The bands are half-open: 149.9 lands here, 150 goes to the second band, 550 to
                // the third and 2000 to the last; for example, 600 kbit/s gets the third label.
                stringTime="差";
            }
             else if (doubleTime>=150&&doubleTime<550){
                stringTime="良好";

            }else if (doubleTime>=550&&doubleTime<2000){
                stringTime="优等";
            }else if (doubleTime>=2000){
                stringTime="超级好";
            }


        // The number is shown as formatted by doubleToString, while the grade uses the unformatted
        // double.
        netSpeed.setText(doubleTimeString);

        tvNet.setText(stringTime);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_net_result;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }




    @OnClick({R.id.img_back, R.id.diag_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.diag_finish:
                finish();
                break;
        }
    }
}
