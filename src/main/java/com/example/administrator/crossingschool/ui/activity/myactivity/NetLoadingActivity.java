/*
 * Measures download bandwidth while a progress bar fills, then passes the average reading to
 * NetResultActivity. init() posts the first message 100 to the handler. Each message 100 sends one
 * sampled HTTP request, adds 5 to progress and schedules the next message 500 ms later, so twenty
 * ticks bring the bar to 100. The network callbacks run off the main thread and add each usable
 * reading to count and countTime under the activity's lock. The handler takes the same lock when
 * it turns the sum into a mean on the final tick.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetLoadingActivity extends BaseActivity {
    @BindView(R.id.progress)
    ZzHorizontalProgressBar mProgressBar;
    /**
     * Percent shown on the bar, from 0 up to 100 in steps of 5.
     */
    private int progress = 0;
    /**
     * Sum of kbit/s readings until the final tick, when it is replaced by their mean; guarded by
     * the activity's monitor.
     */
    private double countTime=0;
    /**
     * Number of readings added into countTime; readings with UNKNOWN quality are not counted.
     */
    private int count=0;
    private String stringTime;

    @Override
    protected void init() {
        // The first tick comes 1 s after setup; later ticks are 500 ms apart.
        handler.sendEmptyMessageDelayed(100, 1000);

    }

    /**
     * Starts the bandwidth sampler before the request, stops it in both the failure and response
     * callbacks, and only after a response reads the manager's current estimate.
     */
    private void download() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://www.baidu.com")
                .build();
        DeviceBandwidthSampler.getInstance().startSampling();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                DeviceBandwidthSampler.getInstance().stopSampling();
                Log.e("TAG", "onFailure:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                DeviceBandwidthSampler.getInstance().stopSampling();
                Log.i("TAG", "onResponse:" + response);
                response.close();
                ConnectionQuality connectionQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
                double downloadKBitsPerSecond = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
                Log.e("TAG", "质量:" + connectionQuality + " downloadKBitsPerSecond:" + downloadKBitsPerSecond + " kb/s");
                // The quality is compared through its string form; an UNKNOWN estimate adds
                // nothing to count or countTime.
                if (TextUtils.equals(String.valueOf(connectionQuality), "UNKNOWN")) {
                    Log.i("TAG", "未知带宽的占位符。这是初始值，并将保持这个值。。。。。=");
                } else {
                    // The lock is needed because this callback runs on an HTTP worker thread while
                    // the handler reads and rewrites the same fields on the main thread.
                    synchronized (NetLoadingActivity.this) {
                        count++;
                        countTime += downloadKBitsPerSecond;
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_net_loading;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    Log.i("TAG", "NetLoadingActivity=" + progress);

                    // A null bar means the views are already unbound; the tick then ends without
                    // scheduling another one.
                    if (mProgressBar != null) {

                        // each tick takes one bandwidth sample and advances the progress by 5
                        if (progress < 100) {
                            download();
                            progress += 5;

                        }
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(progress);
                        }

                        // Example: the 20th tick raises progress from 95 to 100, so the result
                        // screen opens; responses that arrive after this point are not in the
                        // average.
                        if(mProgressBar.getProgress()==100){
                            Intent intent = new Intent(mContext, NetResultActivity.class);
                            synchronized (NetLoadingActivity.this) {
                                Log.i("TAG","前======"+countTime+"=count="+count);
                                // Example: readings of 100, 200 and 300 give countTime 600 and
                                // count 3, so 200 is sent. With no readings, 0 is sent instead of
                                // dividing by zero.
                                countTime=count == 0 ? 0 : countTime/(double) count;
                                Log.i("TAG","后======"+countTime );
                                // The value goes out as a double under the key stringTime, which
                                // NetResultActivity reads with getDoubleExtra.
                                intent.putExtra("stringTime",countTime);
                            }
                            startActivity(intent);
                            finish();
                        }else{
                            handler.sendEmptyMessageDelayed(100,500);

                        }
                    }
                  break;
                case 200:
                    // Expects msg.obj to be a String and logs it.
                    Logger.e((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the loop from sending another request or opening the result
        // screen after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();

    }
}
