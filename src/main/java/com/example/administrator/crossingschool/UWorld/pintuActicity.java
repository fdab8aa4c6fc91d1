/*
 * Runs a puzzle screen with three layers, where each layer has three pieces for sale and one
 * target slot to drag a piece onto, and buys the chosen set. onCreate reads the user, trip, node
 * and city from the Intent and calls statement(). statement() binds the views and starts
 * getMapMessage(). Its response fills the owned-piece slots and the nine pieces with their prices,
 * and attaches the ImgUtils touch and drag listeners. Views come back through doSomeThing(), which
 * records one piece id and price per layer. Once every layer has a pick, a DialogUtils popup shows
 * the summed price: confirming calls buyDebris(), and cancelling rebuilds the screen and reloads
 * the data.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.UWorldMainAPI;
import com.example.administrator.crossingschool.UWorld.Dialog.StartDialog;
import com.example.administrator.crossingschool.UWorld.UEntity.buyDebrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.debrisEntity;
import com.example.administrator.crossingschool.UWorld.UUtils.DialogUtils;
import com.example.administrator.crossingschool.UWorld.UUtils.ImageReplaceUtil;
import com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils;
import com.example.administrator.crossingschool.UWorld.UUtils.UWorldMainUtils;
import com.example.administrator.crossingschool.UWorld.UUtils.ViewCallBackUtils;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the ImageReplaceUtil.ViewCallBack in onCreate, so doSomeThing receives the views
 * reported through that interface. Layer state is shared with ImageReplaceUtil through static
 * fields that this class fills after each load.
 */
public class pintuActicity extends UWorldBaseActivity implements ImageReplaceUtil.ViewCallBack{
    private int userId;
    private String tripId,cityName;
    private String nodeId;
    /**
     * Set to false when a load's onNext has finished wiring the screen.
     */
    private Boolean dialogOnce=true;
    private String TAG = "pintuActicity";
    private Context mContext;
    private debrisEntity mdebrisEntity;
    private buyDebrisEntity mbuyDebrisEntity;
    /**
     * Keeps doSomeThing to one purchase popup at a time. It is cleared when the popup is created,
     * and either popup button sets it back to true.
     */
    private Boolean dialogonce=true;
    /**
     * Debris id picked for layers 1, 2 and 3. Null means that layer has no pick yet, and all three
     * must be non-null before the purchase popup appears.
     */
    private String number1=null,number2=null,number3=null;
    /**
     * Price of the piece picked in each layer, written together with the matching number field.
     * statement() does not reset these, but a new pick overwrites each one before the three can be
     * summed again.
     */
    private int price1=0,price2=0,price3=0;
    private StartDialog startDialog;

    private RelativeLayout u_layout_import;/*save you balance and back*/
    private BalanceView balanceView;/*yellow balance*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Asks for a 32-bit RGBA window surface.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        // Makes this activity the receiver of ViewCallBack events, which arrive in doSomeThing.
        ViewCallBackUtils.setCallBack(pintuActicity.this);

        Intent data = getIntent();
        // A missing userId extra gives 0 and missing string extras give null. These values are
        // sent unchanged in both requests.
        userId = data.getIntExtra("userId", 0);
        tripId = data.getStringExtra("tripId");
        nodeId = data.getStringExtra("nodeId");
        cityName = data.getStringExtra("cityName");
        ZegoLogHelper.setLog("拼图页参数");
        // ImageReplaceUtil and ImgUtils receive this activity as their context before statement()
        // attaches any ImgUtils listener.
        ImageReplaceUtil.setContext(mContext);
        ZegoLogHelper.setLog("userId"+userId);
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        ImgUtils.setContext(mContext);


        statement();
     }
    private List<String> debrisIdsList;
    private List<TextView> nameList;
    /**
     * 初始化变量
     */
    public void statement(){

        // New lists on every call, because statement() also runs again when the purchase popup is
        // cancelled.
        debrisIdsList = new ArrayList<>();
        nameList = new ArrayList<>();

        // Clearing the picks makes a reload start with no layer chosen, so the popup cannot
        // reappear until three new pieces are reported.
        number1=null;number2=null;number3=null;
        Log.e(TAG,"nodeId"+nodeId+"    tripId"+tripId+"     userId"+userId);

        u_layout_import = (RelativeLayout) findViewById(R.id.u_layout_import);

        // The request starts before the views below are looked up. Results are observed on the
        // Android main-thread scheduler, which queues delivery, so onNext runs only after
        // statement() has returned and every view field is assigned.
        getMapMessage();

        // The balance view goes into u_layout_import and shows the shared UWorldMainUtils.balance
        // value as it is at this moment.
        balanceView = new BalanceView(this, 2,false);
        u_layout_import.addView(balanceView);
        balanceView.setYellowBalance(UWorldMainUtils.balance);
        init();


        name0 = (TextView)findViewById(R.id.lift_name0);
        name1 = (TextView)findViewById(R.id.right_name1);
        name2 = (TextView)findViewById(R.id.lift_name2);
        name3 = (TextView)findViewById(R.id.right_name3);
        name4 = (TextView)findViewById(R.id.lift_name4);
        name5 = (TextView)findViewById(R.id.right_name5);
        // nameList holds the six name labels in the same order as name0 to name5.
        nameList.add(name0);nameList.add(name1);nameList.add(name2);
        nameList.add(name3);nameList.add(name4);nameList.add(name5);


        city_name = (TextView)findViewById(R.id.city_name);
        city_name.setText(cityName);
        // The six bottom-slot images. Even indices hold the left piece and odd indices the right
        // piece of layers 1, 2 and 3.
        imageL0 = (ImageView)findViewById(R.id.release_base_img0);
        imageL1 = (ImageView)findViewById(R.id.release_base_img1);
        imageL2 = (ImageView)findViewById(R.id.release_base_img2);
        imageL3 = (ImageView)findViewById(R.id.release_base_img3);
        imageL4 = (ImageView)findViewById(R.id.release_base_img4);
        imageL5 = (ImageView)findViewById(R.id.release_base_img5);

        liftcontainer0 = (RelativeLayout)findViewById(R.id.release_base_layout0);
        liftcontainer1 = (RelativeLayout)findViewById(R.id.release_base_layout1);
        liftcontainer2 = (RelativeLayout)findViewById(R.id.release_base_layout2);
        liftcontainer3 = (RelativeLayout)findViewById(R.id.release_base_layout3);
        liftcontainer4 = (RelativeLayout)findViewById(R.id.release_base_layout4);
        liftcontainer5 = (RelativeLayout)findViewById(R.id.release_base_layout5);

        // The nine pieces for sale, three per layer: imageR0 to imageR2 for layer 1, imageR3 to
        // imageR5 for layer 2 and imageR6 to imageR8 for layer 3.
        imageR0 = (ImageView)findViewById(R.id.release_main_img0);
        imageR1 = (ImageView)findViewById(R.id.release_main_img1);
        imageR2 = (ImageView)findViewById(R.id.release_main_img2);
        imageR3 = (ImageView)findViewById(R.id.release_main_img3);
        imageR4 = (ImageView)findViewById(R.id.release_main_img4);
        imageR5 = (ImageView)findViewById(R.id.release_main_img5);
        imageR6 = (ImageView)findViewById(R.id.release_main_img6);
        imageR7 = (ImageView)findViewById(R.id.release_main_img7);
        imageR8 = (ImageView)findViewById(R.id.release_main_img8);

        // Price labels text0 to text8, filled in the same order as imageR0 to imageR8.
        text0 = (TextView)findViewById(R.id.release_main_text0);
        text1 = (TextView)findViewById(R.id.release_main_text1);
        text2 = (TextView)findViewById(R.id.release_main_text2);
        text3 = (TextView)findViewById(R.id.release_main_text3);
        text4 = (TextView)findViewById(R.id.release_main_text4);
        text5 = (TextView)findViewById(R.id.release_main_text5);
        text6 = (TextView)findViewById(R.id.release_main_text6);
        text7 = (TextView)findViewById(R.id.release_main_text7);
        text8 = (TextView)findViewById(R.id.release_main_text8);


        container0 = (LinearLayout)findViewById(R.id.release_main_layout0);
        container1 = (LinearLayout)findViewById(R.id.release_main_layout1);
        container2 = (LinearLayout)findViewById(R.id.release_main_layout2);
        container3 = (LinearLayout)findViewById(R.id.release_main_layout3);
        container4 = (LinearLayout)findViewById(R.id.release_main_layout4);
        container5 = (LinearLayout)findViewById(R.id.release_main_layout5);
        container6 = (LinearLayout)findViewById(R.id.release_main_layout6);
        container7 = (LinearLayout)findViewById(R.id.release_main_layout7);
        container8 = (LinearLayout)findViewById(R.id.release_main_layout8);

    }

    public void distinguishViewId(View v) {

    }

    @Override
    protected Context getContext() {
        return mContext;
    }


    @Override
    protected int getContentView() {
        // This is also the layout that the popup's cancel path re-applies with setContentView
        // before rebuilding the screen.
        return R.layout.activity_custom_albun;
    }
    //地图数据，重碎片，左碎片，合成碎片
    public void getMapMessage(){

        ZegoLogHelper.setLog("请求拼图界面参数");
        ZegoLogHelper.setLog("userId"+userId);
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        // Loads the puzzle data for this user, trip and node, sending the token and current time
        // from Utils. The call runs on the io scheduler and results are handled on the main
        // thread.
        RetrofitClient.getInstance(UWorldMainAPI.class,RetrofitClient.appUrl )
                .debris(userId, tripId, nodeId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<debrisEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and a toast is shown. No image, name or price is set and
                        // no drag listener is attached, so nothing on the screen can be dragged.
                        Log.e(TAG,e.toString());
                        ZegoLogHelper.setLog("拼图页请求错误回来的数据   "+e.toString());
                        Toast.makeText(mContext, "拼图加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(debrisEntity debrisEntity) {
                        Log.e(TAG,debrisEntity.toString());
                        // Kept in a field because doSomeThing later reads the piece ids and prices
                        // from this response.
                        mdebrisEntity = debrisEntity;
                        ZegoLogHelper.setLog("拼图页请求回来的数据   "+debrisEntity.toString());


                        // Owned layer N's left and right pieces go to imageL(2N-2) and
                        // imageL(2N-1). For example, layer 2 left goes to imageL2 and layer 2
                        // right goes to imageL3.
                        GlideImageLoader.loadImage(mContext,imageL0,mdebrisEntity.getData().getOwnDebris().getLayer1().getLeft().getImagePath() );
                        GlideImageLoader.loadImage(mContext,imageL1,mdebrisEntity.getData().getOwnDebris().getLayer1().getRight().getImagePath() );
                        GlideImageLoader.loadImage(mContext,imageL2,mdebrisEntity.getData().getOwnDebris().getLayer2().getLeft().getImagePath() );
                        GlideImageLoader.loadImage(mContext,imageL3,mdebrisEntity.getData().getOwnDebris().getLayer2().getRight().getImagePath() );
                        GlideImageLoader.loadImage(mContext,imageL4,mdebrisEntity.getData().getOwnDebris().getLayer3().getLeft().getImagePath() );
                        GlideImageLoader.loadImage(mContext,imageL5,mdebrisEntity.getData().getOwnDebris().getLayer3().getRight().getImagePath() );


                        // The names follow the same slot order as the images above.
                        name0.setText(mdebrisEntity.getData().getOwnDebris().getLayer1().getLeft().getDebrisName());
                        name1.setText(mdebrisEntity.getData().getOwnDebris().getLayer1().getRight().getDebrisName());
                        name2.setText(mdebrisEntity.getData().getOwnDebris().getLayer2().getLeft().getDebrisName());
                        name3.setText(mdebrisEntity.getData().getOwnDebris().getLayer2().getRight().getDebrisName());
                        name4.setText(mdebrisEntity.getData().getOwnDebris().getLayer3().getLeft().getDebrisName());
                        name5.setText(mdebrisEntity.getData().getOwnDebris().getLayer3().getRight().getDebrisName());

                        // For layer N, entries _$1 to _$3 go to imageR(3N-3) through imageR(3N-1).
                        // For example, layer 3 entry _$2 goes to imageR7.
                        GlideImageLoader.loadImageAll(mContext,imageR0,mdebrisEntity.getData().getAllDebris().getLayer1().get_$1().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR1,mdebrisEntity.getData().getAllDebris().getLayer1().get_$2().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR2,mdebrisEntity.getData().getAllDebris().getLayer1().get_$3().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR3,mdebrisEntity.getData().getAllDebris().getLayer2().get_$1().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR4,mdebrisEntity.getData().getAllDebris().getLayer2().get_$2().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR5,mdebrisEntity.getData().getAllDebris().getLayer2().get_$3().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR6,mdebrisEntity.getData().getAllDebris().getLayer3().get_$1().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR7,mdebrisEntity.getData().getAllDebris().getLayer3().get_$2().getImagePath() );
                        GlideImageLoader.loadImageAll(mContext,imageR8,mdebrisEntity.getData().getAllDebris().getLayer3().get_$3().getImagePath() );

                        //保存重碎片id
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer1().get_$1().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer1().get_$2().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer1().get_$3().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer2().get_$1().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer2().get_$2().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer2().get_$3().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer3().get_$1().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer3().get_$2().getDebrisId());
                        debrisIdsList.add(mdebrisEntity.getData().getAllDebris().getLayer3().get_$3().getDebrisId());


                        // Adding the int price to an empty string turns it into its decimal text
                        // for the label.
                        text0.setText(""+mdebrisEntity.getData().getAllDebris().getLayer1().get_$1().getPrice());
                        text1.setText(""+mdebrisEntity.getData().getAllDebris().getLayer1().get_$2().getPrice());
                        text2.setText(""+mdebrisEntity.getData().getAllDebris().getLayer1().get_$3().getPrice());
                        text3.setText(""+mdebrisEntity.getData().getAllDebris().getLayer2().get_$1().getPrice());
                        text4.setText(""+mdebrisEntity.getData().getAllDebris().getLayer2().get_$2().getPrice());
                        text5.setText(""+mdebrisEntity.getData().getAllDebris().getLayer2().get_$3().getPrice());
                        text6.setText(""+mdebrisEntity.getData().getAllDebris().getLayer3().get_$1().getPrice());
                        text7.setText(""+mdebrisEntity.getData().getAllDebris().getLayer3().get_$2().getPrice());
                        text8.setText(""+mdebrisEntity.getData().getAllDebris().getLayer3().get_$3().getPrice());


                        // Picks each layer's drop target. When the left owned piece has type
                        // "auto", the layer's right slot becomes the target; otherwise the left
                        // slot does. For example, layer 1 with left type "auto" targets imageL1
                        // and liftcontainer1.
                        if(mdebrisEntity.getData().getOwnDebris().getLayer1().getLeft().getType().equals("auto")){
                            containerli0= imageL1;
                            containerl0= liftcontainer1;
                        }else{
                            containerli0= imageL0;
                            containerl0= liftcontainer0;
                        }

                        if(mdebrisEntity.getData().getOwnDebris().getLayer2().getLeft().getType().equals("auto")){
                            containerli1=imageL3;
                            containerl1=liftcontainer3;
                        }else{
                            containerli1=imageL2;
                            containerl1=liftcontainer2;
                        }

                        if(mdebrisEntity.getData().getOwnDebris().getLayer3().getLeft().getType().equals("auto")){
                            containerli2=imageL5;
                            containerl2=liftcontainer5;
                        }else{
                            containerli2=imageL4;
                            containerl2=liftcontainer4;
                        }
                        // Publishes each layer's target image and its three candidate piece images
                        // to ImageReplaceUtil's static fields, appending the candidates in imageR
                        // order.
                        ImageReplaceUtil.liftlistImageView0=containerli0;
                        ImageReplaceUtil.rightlistImageView0.add(imageR0);
                        ImageReplaceUtil.rightlistImageView0.add(imageR1);
                        ImageReplaceUtil.rightlistImageView0.add(imageR2);
                        ImageReplaceUtil.liftlistImageView1=containerli1;
                        ImageReplaceUtil.rightlistImageView1.add(imageR3);
                        ImageReplaceUtil.rightlistImageView1.add(imageR4);
                        ImageReplaceUtil.rightlistImageView1.add(imageR5);
                        ImageReplaceUtil.liftlistImageView2=containerli2;
                        ImageReplaceUtil.rightlistImageView2.add(imageR6);
                        ImageReplaceUtil.rightlistImageView2.add(imageR7);
                        ImageReplaceUtil.rightlistImageView2.add(imageR8);
                        // Each piece is wired with its layer number. All three pieces of a layer
                        // share one target, so that target layout is given the same drag listener
                        // three times.
                        setmListener(imageR0,container0,containerli0,containerl0,1);
                        setmListener(imageR1,container1,containerli0,containerl0,1);
                        setmListener(imageR2,container2,containerli0,containerl0,1);

                        setmListener(imageR3,container3,containerli1,containerl1,2);
                        setmListener(imageR4,container4,containerli1,containerl1,2);
                        setmListener(imageR5,container5,containerli1,containerl1,2);

                        setmListener(imageR6,container6,containerli2,containerl2,3);
                        setmListener(imageR7,container7,containerli2,containerl2,3);
                        setmListener(imageR8,container8,containerli2,containerl2,3);

                        dialogOnce=false;

                    }
                });


    }
    //触发拖动事件，
    /**rightImage 碎片图片, layer 碎片层级*/
    public void setmListener(ImageView rightImage, final LinearLayout rightLayout, ImageView liftImage, RelativeLayout liftLayout, int layer){

        //首先找到控件，分别设置控件的监听器
        // 底图碎片区设置监听器
        switch (layer){
            // Cases 1, 2 and 3 do the same thing: the piece image gets ImgUtils.MyTouchEvent and
            // the layer's target layout gets ImgUtils.MyDragListener. Any other layer value
            // attaches nothing.
            case 1:
                // 手动碎片设置监听器
                rightImage.setOnTouchListener(ImgUtils.MyTouchEvent);
                liftLayout.setOnDragListener(ImgUtils.MyDragListener);
                break;
            case 2:
                // 手动碎片设置监听器
                rightImage.setOnTouchListener(ImgUtils.MyTouchEvent);
                liftLayout.setOnDragListener(ImgUtils.MyDragListener);
                break;
            case 3:
                // 手动碎片设置监听器
                rightImage.setOnTouchListener(ImgUtils.MyTouchEvent);
                liftLayout.setOnDragListener(ImgUtils.MyDragListener);
                break;
            default:
                break;
        }
    }
    //购买碎片
    public void buyDebris(String debrisIds){

        ZegoLogHelper.setLog("购买逻辑 参数");
        ZegoLogHelper.setLog("userId"+userId);
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        ZegoLogHelper.setLog("debrisIds"+debrisIds);

        Log.e(TAG+"   debrisIds",debrisIds+"        执行了发送逻辑");

        // Sends the three picked ids as one comma-separated string, for example "11,24,39".
        // Alongside it go the literal strings "layers" and "prices", plus the user, trip, node,
        // token and current time.
        RetrofitClient.getInstance(UWorldMainAPI.class,RetrofitClient.appUrl )
                .buyDebris(userId,tripId,nodeId,"layers",debrisIds,"prices",Utils.getToken(),Utils.getCurTimeLong()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<buyDebrisEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and a toast is shown. No dialog is shown.
                        ZegoLogHelper.setLog("购买逻辑 错误"+e.toString());
                        Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(buyDebrisEntity buyDebrisEntity) {
                        mbuyDebrisEntity = buyDebrisEntity;

                        Log.e(TAG+"   buyDebrisEntity",mbuyDebrisEntity.toString());


                        ZegoLogHelper.setLog("购买成功 返回");
                        ZegoLogHelper.setLog("buyDebrisEntity"+buyDebrisEntity.toString());
                        // The dialog is built on every response but shown only for error code "0".
                        // Its accept button dismisses it and finishes this activity, and clicks
                        // from any other view id are ignored.
                        startDialog=new StartDialog(mContext, new StartDialog.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.dialog_accept:
                                        startDialog.dismiss();
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // Shown only when the pieces were bought (error code "0"). An "GL9999" error
                        // code shows a toast with the server message instead.
                        if ("0".equals(buyDebrisEntity.getErrorCode())) startDialog.show();



                        // Error codes other than "0" and "GL9999" produce no message on screen.
                        if(buyDebrisEntity.getErrorCode().equals("GL9999")){
                            Toast.makeText(mContext, buyDebrisEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Purchase popup built in doSomeThing, kept in a field so its own button handlers can dismiss
     * it.
     */
    private DialogUtils popupWindowRight;
    @Override
    public void doSomeThing(View view) {

        // Reads piece data from mdebrisEntity, which a completed load sets. The touch and drag
        // listeners are attached only in that same onNext, so no piece can be dragged before the
        // data is present.
        Log.e(TAG+"   distinguishViewId",view.getId()+"");

        // Matches the view's id against the nine piece images and stores that piece's id and price
        // in its layer's slot. A later pick in the same layer replaces the earlier one, and a view
        // that matches none changes nothing.
        if(view.getId()==imageR0.getId()){
            number1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$1().getDebrisId();
            price1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$1().getPrice();
        }else if(view.getId()==imageR1.getId()){
            number1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$2().getDebrisId();
            price1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$2().getPrice();
        }else if(view.getId()==imageR2.getId()){
            number1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$3().getDebrisId();
            price1 = mdebrisEntity.getData().getAllDebris().getLayer1().get_$3().getPrice();
        }else if(view.getId()==imageR3.getId()){
            number2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$1().getDebrisId();
            price2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$1().getPrice();
        }else if(view.getId()==imageR4.getId()){
            number2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$2().getDebrisId();
            price2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$2().getPrice();
        }else if(view.getId()==imageR5.getId()){
            number2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$3().getDebrisId();
            price2 = mdebrisEntity.getData().getAllDebris().getLayer2().get_$3().getPrice();
        }else if(view.getId()==imageR6.getId()){
            number3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$1().getDebrisId();
            price3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$1().getPrice();
        }else if(view.getId()==imageR7.getId()){
            number3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$2().getDebrisId();
            price3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$2().getPrice();
        }else if(view.getId()==imageR8.getId()){
            number3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$3().getDebrisId();
            price3 = mdebrisEntity.getData().getAllDebris().getLayer3().get_$3().getPrice();
        }


        // Example: picking layer 1 _$2 at 5, layer 2 _$1 at 3 and layer 3 _$3 at 4 opens a popup
        // showing 12. The popup is only created while dialogonce is still true.
        if (number1 != null && number2 != null && number3 != null) {
            Log.e(TAG,"执行了一次dialog生成");
            if (dialogonce) {

                dialogonce=false;


                // The first listener buys the three picks and closes the popup; the second closes
                // it and rebuilds the screen. Both set dialogonce back to true so later picks can
                // open the popup again.
                popupWindowRight = new DialogUtils(price1+price2+price3,this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        buyDebris(number1 + "," + number2 + "," + number3);
                        popupWindowRight.dismiss();
                        dialogonce=true;
                    }

                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogonce=true;
                        popupWindowRight.dismiss();
                        // Cancel re-inflates the layout and runs statement() again, which clears
                        // the picks, binds the new views and repeats the load request.
                        setContentView(R.layout.activity_custom_albun);
                        deleteListener();
                        statement();

                    }
                });
                // 设置弹窗出现的位置
                popupWindowRight.showAtLocation(pintuActicity.this.getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

            }
        }

    }


    // 底图碎片区
    private ImageView imageL0;
    private ImageView imageL1;
    private ImageView imageL2;
    private ImageView imageL3;
    private ImageView imageL4;
    private ImageView imageL5;

    //左侧区域
    private RelativeLayout liftcontainer0;
    /**
     * Drop-target layouts paired with imageL0 to imageL5. Only one per layer gets a drag listener,
     * chosen in onNext.
     */
    private RelativeLayout liftcontainer1;
    private RelativeLayout liftcontainer2;
    private RelativeLayout liftcontainer3;
    private RelativeLayout liftcontainer4;
    private RelativeLayout liftcontainer5;

    //左侧话系
    private TextView name0;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;

    /**
     * Shows the cityName extra from the Intent.
     */
    private TextView city_name;
    //右侧地图碎片区
    private ImageView imageR0;
    private ImageView imageR1;
    private ImageView imageR2;
    private ImageView imageR3;
    private ImageView imageR4;
    private ImageView imageR5;
    private ImageView imageR6;
    private ImageView imageR7;
    private ImageView imageR8;

    private TextView text0;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    private TextView text6;
    private TextView text7;
    private TextView text8;



    //右侧价格层
    private LinearLayout container0;
    /**
     * One layout per piece, container0 to container8 matching imageR0 to imageR8, handed to
     * setmListener together with its piece.
     */
    private LinearLayout container1;
    private LinearLayout container2;
    private LinearLayout container3;
    private LinearLayout container4;
    private LinearLayout container5;
    private LinearLayout container6;
    private LinearLayout container7;
    private LinearLayout container8;

    //定义初始化需要传的层
    private ImageView containerli0,containerli1,containerli2;
    /**
     * Per-layer drop targets chosen in onNext. containerli0 to containerli2 are the target images
     * for layers 1 to 3, and containerl0 to containerl2 are the layouts that receive the drag
     * listener.
     */
    private RelativeLayout containerl0,containerl1,containerl2;

    /**
     * Runs on cancel between re-inflating the layout and statement(); its body is empty.
     */
    public void deleteListener(){
    }
}
