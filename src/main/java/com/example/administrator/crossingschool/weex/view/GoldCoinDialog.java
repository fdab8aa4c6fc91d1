/*
 * Shows a tappable gold coin that can be claimed only during the first five seconds after the
 * dialog is built. init schedules a one-shot Timer task that, after 5000 ms, clears canSendGold
 * and sends a message to the handler, which swaps the coin image for lose_gold. A tap calls
 * sendgold, which sends the bonus request at most once at a time through Retrofit and RxJava. A
 * reply with error code 0 hides the coin and shows the text view, while a failure re-enables
 * sending.
 */
package com.example.administrator.crossingschool.weex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.weex.API.GoldBonus;
import com.example.administrator.crossingschool.weex.Entity.GoldEntity;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 描述：金币点击时展示
 */

public class GoldCoinDialog extends Dialog{

    private Context mContext;
    private TextView textView;
    private ImageView dialog_gold_coin_image1;
    /**
     * Cleared by the timer task once five seconds have passed; from then on every tap is ignored.
     */
    private Boolean canSendGold = true;
    /**
     * Blocks duplicate requests: set false as a request starts and set back to true only in
     * onError, so after any reply, whatever its error code, further taps send nothing.
     */
    private Boolean jinbi = true;


    /**
     * These four values are passed unchanged to sendGoldBonus; only the five-argument constructor
     * sets them, the others leave them at 0.
     */
    private int userId;
    private int kpointId;
    private int ubCredit;
    private int index;


    //五秒之后变成金币死亡时的图片
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only code handled, and only the timer task sends it.
            if (msg.what==1){
                dialog_gold_coin_image1.setImageResource(R.drawable.lose_gold);
            }
        }
    };

    public GoldCoinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The only constructor that sets mContext and the request fields; field initializers have
     * already run when init is called, so both flags start true.
     */
    public GoldCoinDialog(@NonNull Context mContext,int userId,int kpointId,int ubCredit,int index) {
        super(mContext);
        this.mContext=mContext;
        this.userId=userId;
        this.kpointId=kpointId;
        this.ubCredit=ubCredit;
        this.index=index;
        init();
    }

    protected GoldCoinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void init(){
        setContentView(R.layout.dialog_gold_coin);
        dialog_gold_coin_image1 = (ImageView) findViewById(R.id.dialog_gold_coin_image1);
        textView = (TextView) findViewById(R.id.textView);

        // One Message is created per init call, and the task that sends it runs once, so it is
        // never sent twice.
        final Message message = new Message();

        //点击获得金币
        dialog_gold_coin_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendgold(canSendGold);

            }
        });
        //计时器五秒后。

        TimerTask task = new TimerTask(){
            // Runs on the Timer's own background thread, which is why the image change goes
            // through the handler instead of touching the view directly.
            public void run() {
                message.what=1;
                handler.sendMessage(message);
                canSendGold = false;
            }
        };
        // Each init call creates its own Timer with a single task delayed 5000 ms.
        Timer timer = new Timer();
        timer.schedule(task, 5000);//用timer.schedule此方法来作用。5000毫秒之后

    }

    //如果规定时间内点击金币，发送给后台金币
    public void sendgold(boolean q) {
        // Example: a tap six seconds after init passes false here and returns before any request
        // is made.
        if (!q){
            return;
        }
        if (!jinbi){
            return;
        }
        jinbi = false;
        // The request runs on an IO thread and its callbacks are delivered on the main thread, so
        // onNext can change view visibility directly.
        RetrofitClient.getInstance(GoldBonus.class, RetrofitClient.appUrl)
                .sendGoldBonus(userId, kpointId, ubCredit, index, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoldEntity>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG GoldBonus e", e.toString());
                        // Allows another tap to retry the request after a failure.
                        jinbi = true;
                    }
                    @Override
                    public void onNext(GoldEntity goldEntity) {
                        // Only error code 0 counts as success; any other code leaves the coin
                        // visible and jinbi false.
                        if (goldEntity.getErrorCode()==0){
                            //给对应金币播放特色效果
                            dialog_gold_coin_image1.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
