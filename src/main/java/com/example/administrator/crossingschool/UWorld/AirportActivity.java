/*
 * Shows the airport hall scene. A background wider than the screen slides left for 5 seconds to
 * bring the ticket machine into view, and only then are a tap target and an animated GIF placed
 * over the machine. A tap branches on StatusType. The purchase path runs PurchaseDialog, then
 * maipiao, then ejectAnimation, and 3 seconds later JumpDialog leads on to the video screen. Other
 * values go straight to the video or puzzle screen, or show a notice. Every size and offset is a
 * multiple of the screen height, and the params of imageView serve as the template for each
 * overlay.
 */
package com.example.administrator.crossingschool.UWorld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.UWorldMainAPI;
import com.example.administrator.crossingschool.UWorld.Dialog.JumpDialog;
import com.example.administrator.crossingschool.UWorld.Dialog.PurchaseDialog;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldBuyTicker;
import com.example.administrator.crossingschool.UWorld.UUtils.TiaoZiUtil;
import com.example.administrator.crossingschool.UWorld.UUtils.UWorldMainUtils;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AirportActivity extends UWorldBaseActivity implements View.OnClickListener{

    private TextView activity_airport_guide;
    private RelativeLayout activity_airport_guide_layout;
    private Context mContext;
    private String TAG = "AirportActivity" ;
    private LinearLayout layout;
    private RelativeLayout layout1;
    private ImageView imageView;
    /**
     * Full real screen height in pixels. All view sizes and margins in the scene scale from it, so
     * the layout keeps the same proportions on any screen.
     */
    private int height;

    private Button button;
    private ImageView jipiao;

    /**
     * These trip fields are filled once in onCreate from stored prefs and intent extras, then read
     * by the click handlers and forwarded to the next activity.
     */
    private int userId;
    private String tripId;
    private String nodeId;
    private String videoUrl;
    private String destination;
    private String message;
    private String cityName;
    private RelativeLayout u_layout_import;
    private BalanceView mBalanceView;
    /**
     * Real screen width. It is only used to work out how far the wide background must slide.
     */
    private int width;
    private PurchaseDialog dialog;
    private Dialog dialog2;
    private ImageView Curtain;//幕帘
    private int StatusType;// 0 可以购票  1 可观看  2 可拼图  100 未开启
    private JumpDialog jumpDialog;
    private GifImageView goumaiGif;
    private GifImageView newgoumaiGif;
    private TiaoZiUtil tiaoziUtil; //引导
    private String guideText="欢迎来到机场大厅，点击自动购票机，购买机票开始你的旅程吧！";
    private Dialog dianlg;

    /**
     * Static holder overwritten by every getBitmapForImgResourse call, so it keeps only the most
     * recently decoded image.
     */
    public static Bitmap btp ;
    private ImageView newimageView111;

    @Override
    protected int getContentView() {
        return R.layout.activity_airport;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        // Falls back to 0 when no user id is stored; that value is still sent to the ticket
        // request.
        userId =  SPUtil.getIntExtra(AirportActivity.this,"user_id",0);
        Intent intent = getIntent();
        tripId = intent.getStringExtra("tripId");
        nodeId = intent.getStringExtra("nodeId");
        videoUrl = intent.getStringExtra("videoUrl");
        // A missing extra defaults to 0, which makes a tap on the machine open the purchase
        // dialog.
        StatusType = intent.getIntExtra("StatusType", 0);
        destination = intent.getStringExtra("destination");
        message = intent.getStringExtra("message");
        cityName = intent.getStringExtra("cityName");
        ZegoLogHelper.setLog("跳转购票大厅参数");
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        ZegoLogHelper.setLog("videoUrl"+videoUrl);
        ZegoLogHelper.setLog("StatusType"+StatusType);
        ZegoLogHelper.setLog("destination"+destination);
        ZegoLogHelper.setLog("message"+message);
        ZegoLogHelper.setLog("cityName"+cityName);
        Log.e(TAG,"destination "+destination+"     "+message);
        Log.e(TAG,"StatusType "+StatusType);
        Log.e(TAG,"tripId "+tripId);
        Log.e(TAG,"nodeId  "+nodeId);
        Log.e(TAG,"videoUrl  "+videoUrl);
        Log.e(TAG,"cityName  "+cityName);
        /**
         * 余额处理
         */
        u_layout_import= (RelativeLayout) findViewById(R.id.u_layout_import);
        mBalanceView = new BalanceView(this,2,false);
        u_layout_import.addView(mBalanceView);
        layout = (LinearLayout) findViewById(R.id.layout);
        WindowManager manager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point outSize = new Point();
        // getRealSize includes the navigation bar area that hideBottomUIMenu hides, so the scene
        // is sized to the whole panel; getSize on older systems leaves decor areas out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 可能有虚拟按键的情况
            display.getRealSize(outSize);
        } else {
            display.getSize(outSize);
        }
        int height1 = outSize.y;
        width = outSize.x;
        height = height1;


        //创建新的Layout
        layout1 = new RelativeLayout(mContext);
        // The container is 2.66 times the screen height wide. On a 1920x1080 screen that is
        // (int)2872.8 = 2872 px, wider than the screen, and the overflow is what the slide pans
        // across.
        layout1.setLayoutParams(new LinearLayout.LayoutParams((int)(2.66*height1),height1));
        //创建页面东西
        ImageView view = new ImageView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (2.66*height1), height1));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            // getBitmapForImgResourse resets the scale type to FIT_XY, so the image is stretched
            // to the view's bounds rather than cropped.
            this.getBitmapForImgResourse(mContext, R.drawable.bg_jichang2, view);
        } catch (IOException e) {
            e.printStackTrace();
        }
        layout1.addView(view);

        Log.e(TAG,"   我获取到的宽高"+width+"     "+height);
        // 背景向左平移，露出右侧的购票机
        final TranslateAnimation translateAnimation0 = new TranslateAnimation(0.0f, (float) (height*2.66-width) * -1.0f, 0.0f, 0.0f);
        // Nothing in the scene is tappable until this 5000 ms slide ends, because the tap target
        // and GIF are only created in onAnimationEnd.
        translateAnimation0.setDuration(5000);
        translateAnimation0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setFillAfter(true);
                animation.setFillBefore(false);
                newimageView111= new ImageView(mContext);
                newimageView111.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // imageView is assigned further down in onCreate; this listener depends on it
                // having been created and added before the 5 s animation ends, since its params
                // are copied as a template.
                ViewGroup.MarginLayoutParams margin111 = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                // Click target margin is the machine's margin minus the slide distance:
                // (int)(2003.4 - 952.8) = 1050 for a 1920x1080 screen. A view animation only moves
                // drawing, so touches still use layout1's unshifted coordinates, and this puts the
                // target where the machine appears after the slide.
                margin111.leftMargin = (int) (height*1.855-(height*2.66-width));
                margin111.topMargin=(int) (height*0.25);
                RelativeLayout.LayoutParams layoutParams111 = new RelativeLayout.LayoutParams(margin111);
                layoutParams111.height=(int) (height*0.55);
                layoutParams111.width=height/3;
                Log.e("layoutParams.height",layoutParams111.height+"");
                Log.e("layoutParams.width",layoutParams111.width+"");
                newimageView111.setLayoutParams(layoutParams111);
                layout1.addView(newimageView111);
                newimageView111.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG,"购票逻辑");
                        // Branches on the current StatusType, which jumpingDialog changes to 1
                        // after a ticket is issued. A value outside 0, 1, 2 and 100 does nothing.
                        switch (StatusType){
                            case 0:
                                initDialog();
                                break;
                            case 1:

                                ZegoLogHelper.setLog("message 跳转看视频您已购票，请继续您的旅程"+videoUrl);
                                DialogUtil.showSingleButtonDialog(mContext, null, "您已购票，请继续您的旅程", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toJiaoZiAcdtivity(videoUrl);
                                    }
                                });

                                break;
                            case 2:
                                ZegoLogHelper.setLog("message 跳转拼图页您已购票，请继续您的旅程");
                                ZegoLogHelper.setLog("userId"+ userId);
                                ZegoLogHelper.setLog("tripId"+tripId);
                                ZegoLogHelper.setLog("nodeId"+nodeId);
                                DialogUtil.showSingleButtonDialog(mContext, null, "您已购票，请继续您的旅程", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, pintuActicity.class);;
                                        intent.putExtra("userId", userId);
                                        intent.putExtra("tripId", tripId);
                                        intent.putExtra("nodeId", nodeId);
                                        intent.putExtra("cityName", cityName);
                                        mContext.startActivity(intent);
                                        // Finishing removes the airport hall, so Back from the
                                        // puzzle screen does not return here.
                                        finish();
                                    }
                                });

                                break;
                                case 100:
                                    ZegoLogHelper.setLog("地点暂未开启  该地点暂未开启\n" + message);
                                    // The dialog returned by DialogUtil is kept in dianlg so its
                                    // own button can cancel it.
                                    dianlg = DialogUtil.showSingleButtonDialog(mContext, null, "  该地点暂未开启\n" + message, "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dianlg.cancel();
                                        }
                                    });
                                    break;
                        }

                    }
                });
                goumaiGif= new GifImageView(mContext);
                GifDrawable gifFromResource = null;
                try {
                    // If the GIF resource fails to load, the error is only printed and the view
                    // stays in the layout with no background.
                    gifFromResource = new GifDrawable(getResources(), R.drawable.newgoupiaoji);
                    goumaiGif.setBackground(gifFromResource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                // Unshifted margin (2003 px at height 1080), the same as the static machine image,
                // so the GIF covers it exactly inside layout1.
                margin1.leftMargin=  (int) (height*1.855);
                margin1.topMargin=(int) (height*0.25);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(margin1);
                layoutParams1.height=(int) (height*0.55);
                layoutParams1.width=height/3;
                Log.e("layoutParams.height",layoutParams1.height+"");
                Log.e("layoutParams.width",layoutParams1.width+"");
                goumaiGif.setLayoutParams(layoutParams1);
                layout1.addView(goumaiGif);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation starts before imageView is built, but the rest of onCreate runs
        // synchronously on the UI thread, so all views are in place before the first frame is
        // drawn.
        layout1.startAnimation(translateAnimation0);
        //购票台生成
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            this.getBitmapForImgResourse(mContext, R.drawable.goupiaojigif, imageView);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The view is added before its params are read so that RelativeLayout has already given it
        // default params; without them the MarginLayoutParams copy below would have nothing to
        // copy.
        layout1.addView(imageView);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        margin.leftMargin=  (int) (height*1.855);
        margin.topMargin=(int) (height*0.25);
        // For height 1080 the machine sits at left 2003, top 270, and is 594 px tall and 360 px
        // wide (height/3 uses integer division).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.height=(int) (height*0.55);
        layoutParams.width=height/3;
        Log.e("layoutParams.height",layoutParams.height+"");
        Log.e("layoutParams.width",layoutParams.width+"");
        imageView.setLayoutParams(layoutParams);
        // layout1 is attached to the inflated layout only after its children are set up.
        layout.addView(layout1);

        // Starts from the balance held in UWorldMainUtils; after a successful purchase maipiao
        // replaces it with the value returned by the server.
        mBalanceView.setYellowBalance(UWorldMainUtils.balance);
        Log.e("TAG", "获取到的余额:"+UWorldMainUtils.balance);
        init1();
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button plays the ticket animation directly, without calling maipiao and
                // without changing the balance.
                ejectAnimation();
            }
        });


    }

    public void init1() {
        activity_airport_guide_layout = (RelativeLayout)findViewById(R.id.activity_airport_guide_layout);
        // TimerTask runs on the Timer's background thread, so the view changes are posted with
        // runOnUiThread; touching views from the timer thread would throw.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity_airport_guide_layout.setVisibility(View.VISIBLE);
                        activity_airport_guide = (TextView) findViewById(R.id.activity_airport_guide);
                        tiaoziUtil = new TiaoZiUtil(activity_airport_guide,
                                guideText, 200);
                    }
                });

            }
        };

        Timer timer = new Timer();
        // The guide overlay appears one second after onCreate, with the guide text and 200 handed
        // to TiaoZiUtil.
        timer.schedule(task, 1000);
    }

    /**
     * 买票接口，购票成功后更新余额并播放出票动画
     */
    public void maipiao(){
        Log.e(TAG,"进入到买票接口");
        ZegoLogHelper.setLog("买票参数");
        ZegoLogHelper.setLog("userId"+ userId);
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        // The ticket request runs on the io scheduler and its result is delivered on the main
        // thread, so onNext can update views directly.
        RetrofitClient.getInstance(
                UWorldMainAPI.class,RetrofitClient.appUrl)
                .buyTicket(userId,tripId,nodeId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())                                       //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())                          //请求完成后在主线程中更新UI
                .subscribe(new Observer<uWorldBuyTicker>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. No dialog is shown and StatusType stays
                        // unchanged, so the user can tap the machine again.
                        Log.e(TAG, e.toString());
                        ZegoLogHelper.setLog("买票返回的 错误   "+e.toString());
                    }

                    @Override
                    public void onNext(final uWorldBuyTicker ticker) {


                        Log.e(TAG, ticker.toString());
                        ZegoLogHelper.setLog("买票返回的 正确   "+ticker.toString());

                        // Comparing from the literal "0" sends a null error code to the else
                        // branch. Only a "0" code updates the balance and plays the ticket
                        // animation.
                        if ("0".equals(ticker.getErrorCode()) ){
                            mBalanceView.setYellowBalance(ticker.getData().getUcoin());


                            ejectAnimation();
                        }else {
                            Log.e(TAG, "买票返回的 正确   错误"+ticker.getMessage());
                            ZegoLogHelper.setLog("买票返回的 正确   错误"+ticker.getMessage());
                        }
                    }
                });
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    /*
        出票动画
     */
    public void ejectAnimation(){

        // Each call adds three new views to layout1. The ticket, the Curtain panel and the GIF are
        // stacked in that order, and later children are drawn over earlier ones where they
        // overlap.
        jipiao = new ImageView(mContext);
        jipiao.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            this.getBitmapForImgResourse(mContext, R.drawable.minijipiao, jipiao);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        // Ticket position for height 1080: left (int)(2872.8 - 791.64) = 2081, top (int)648.0...
        // more precisely (int)626.4 = 626, size 97 by 154 (1080/7). This sits inside the machine's
        // area of 2003 to 2363 horizontally and 270 to 864 vertically.
        margin.leftMargin=  (int) (2.66*height-height*0.733);
        margin.topMargin=(int) (height*0.58);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.height=(int) (height*0.09);
        layoutParams.width=height/7;
        Log.e("layoutParams.height",layoutParams.height+"");
        Log.e("layoutParams.width",layoutParams.width+"");
        jipiao.setLayoutParams(layoutParams);
        layout1.addView(jipiao);


        // The panel covers the machine's full area and is added after the ticket, so it is drawn
        // over it.
        Curtain = new ImageView(mContext);
        Curtain.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            this.getBitmapForImgResourse(mContext, R.drawable.goupiaoji_ban, Curtain);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        margin1.leftMargin=  (int) (height*1.855);
        margin1.topMargin=(int) (height*0.25);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(margin1);
        layoutParams1.height=(int) (height*0.55);
        layoutParams1.width=height/3;
        Log.e("layoutParams.height",layoutParams1.height+"");
        Log.e("layoutParams.width",layoutParams1.width+"");
        Curtain.setLayoutParams(layoutParams1);
        layout1.addView(Curtain);

        newgoumaiGif= new GifImageView(mContext);
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(getResources(), R.drawable.newgoupiaoji);
            newgoumaiGif.setBackground(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ViewGroup.MarginLayoutParams margin11 = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        margin11.leftMargin=  (int) (height*1.855);
        margin11.topMargin=(int) (height*0.25);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(margin11);
        layoutParams11.height=(int) (height*0.55);
        layoutParams11.width=height/3;
        Log.e("layoutParams.height",layoutParams11.height+"");
        Log.e("layoutParams.width",layoutParams11.width+"");
        newgoumaiGif.setLayoutParams(layoutParams11);
        layout1.addView(newgoumaiGif);
        // Y goes from (int)(-97.2) = -97 to 0 over 3000 ms, dropping the ticket one ticket-height
        // into its resting place. The AnimationSet passes true, so the set's interpolator is
        // shared.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, (int) (-1*height * 0.09), 0);
        translateAnimation.setDuration(3000);
        AnimationSet animationSet =new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        jipiao.startAnimation(animationSet);
        Log.e(TAG,"开始动画");


        TimerTask task = new TimerTask() {
            @Override
            public void run() {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        jumpingDialog();
                        Log.e(TAG,"结束动画");
                    }
                });

            }
        };
        // 定义一个调度,设置3秒钟后执行
        Timer timer = new Timer();
        // The 3000 ms delay matches the ticket slide, so the jump dialog opens as the slide ends;
        // again runOnUiThread is needed because the task runs off the UI thread.
        timer.schedule(task, 3000);



    }

    public void jumpingDialog() {
        jumpDialog = new JumpDialog(mContext, new JumpDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_accept) {
                    jumpDialog.dismiss();
                    startJumping();
                }
            }
        });
        jumpDialog.show();
        // Switching to 1 means a later tap on the machine offers the video instead of a second
        // purchase.
        StatusType=1;
        //设置为可观看
    }

    /**
     * 跳转嚼子页面
     */
    public void startJumping() {

        // Opens the video screen with the videoUrl taken from the launching intent.
        toJiaoZiAcdtivity(videoUrl);

        finish();

    }

    public void Translate(View view){
        // Same drop as the ticket slide in ejectAnimation, one ticket-height (9% of screen height)
        // over 3000 ms, applied to any given view.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, (int) (-1*height * 0.09), 0);
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(0);
        view.startAnimation(translateAnimation);
    }

    public void toJiaoZiAcdtivity(String FileName){
        ZegoLogHelper.setLog("买票跳转视频参数   "+FileName);
        Intent   intent = new Intent(mContext,JiaoZiActivity.class);
        // toString is called on tripId, nodeId and FileName, so these must be non-null when this
        // runs; cityName is passed as is.
        intent.putExtra("tripId",tripId.toString());
        intent.putExtra("nodeId",nodeId.toString());
        intent.putExtra("videoUrl",FileName.toString());
        intent.putExtra("cityName",cityName);
        ZegoLogHelper.setLog("跳转视频参数");
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        ZegoLogHelper.setLog("videoUrl"+FileName);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 hides the navigation bar through the decor view. API 19 and up sets the
        // flags on the window attributes instead. API 11 and below does nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // IMMERSIVE keeps the bar hidden while the user touches the screen; with
            // HIDE_NAVIGATION alone, any touch brings it back.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }

    }




    private void initDialog() {

        // destination is handed to PurchaseDialog to show. Only the buy and close button ids are
        // acted on.
        dialog = new PurchaseDialog(mContext, new PurchaseDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_goumai:
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts; the outcome is shown
                        // only through the balance and the ticket animation.
                        maipiao();
                        break;
                    case R.id.dialog_close:
                        dialog.dismiss();
                        break;

                }
            }
        }, destination);
        // setDialogHeight both sizes and shows the dialog, so initDialog needs no separate show
        // call.
        this.setDialogHeight(dialog);
    }

    public void getBitmapForImgResourse(Context context, int id, ImageView imgView) throws IOException {
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        InputStream is = context.getResources().openRawResource(id);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888. For example, a
        // 2000x1000 image takes about 4 MB instead of 8 MB, but any transparency in the source is
        // lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        // The resource is opened as a raw stream, so it is decoded at the file's own pixel size
        // with no density scaling from the resource folder.
        btp = BitmapFactory.decodeStream(is, null, options);
        imgView.setAdjustViewBounds(false);
        imgView.setImageBitmap(btp);
        // The stream is closed only after the decode returns normally.
        is.close();
    }

    private void setDialogHeight(PurchaseDialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog window is set to the display's full width and height before it is shown.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();//设置提示框的大小
        lp.height = getWindowManager().getDefaultDisplay().getHeight();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    public void showDialog(String msg) {
        // The returned dialog is kept in dialog2 so its button can cancel it.
        dialog2 = DialogUtil.showSingleButtonDialog(this, "提示", msg, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.cancel();
            }
        });
        dialog2.show();

    }

}
