/*
 * Shows nine main images above six base slots and wires touch and drag-event listeners onto them
 * after a short delay. onCreate sets the context, runs the base-class init, then myinit. myinit
 * adds a BalanceView, sends a map-data request whose reply is only logged, and looks up every
 * image and layout. A task posted 300 ms later passes each main image to DoSomething, which uses
 * the liftorright flag of that image's group of three to pick a base image and layout, then calls
 * addMyListener. deleteL runs the same nine images through DoSomethingDelete to clear those
 * listeners, so both paths depend on liftorright keeping the values set in myinit.
 */
package com.example.administrator.crossingschool.UWorld;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.MapAPI;
import com.example.administrator.crossingschool.UWorld.UEntity.buyDebrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.debrisEntity;
import com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All view fields below stay null until myinit assigns them, so DoSomething, DoSomethingDelete and
 * deleteL must not run before it.
 */
public class CustomAlbumActivity extends UWorldBaseActivity implements View.OnClickListener{

    /**
     * onCreate sets this to the activity itself before init(). Until then getContext() returns
     * null.
     */
    private Context mContext;
    /**
     * Container for the BalanceView. onCreate looks it up before init() and myinit, and myinit
     * depends on it.
     */
    private RelativeLayout u_layout_import;
    private debrisEntity mdebrisEntity;
    private buyDebrisEntity mbuyDebrisEntity;
    /**
     * Holds one Boolean per group of three main images, keyed by the group's first image (img0,
     * img3, img6). DoSomething and DoSomethingDelete unbox the value, so a key missing at that
     * point throws a NullPointerException.
     */
    private Map<ImageView,Boolean> liftorright = new HashMap<ImageView ,Boolean>();
    private Map<ImageView,Object> MainMap = new HashMap<ImageView,Object>();
    private Map<ImageView,Object> BaseMap = new HashMap<ImageView,Object>();

    /**
     * The nine main images form three groups of three (0–2, 3–5, 6–8). The six base images form
     * pairs, one pair per group (0/1, 2/3, 4/5), and liftorright picks which image of the pair a
     * group uses.
     */
    private ImageView release_main_img0,release_base_img0,
            release_main_img1,release_base_img1,
            release_main_img2,release_base_img2,
            release_main_img3,release_base_img3,
            release_main_img4,release_base_img4,
            release_main_img5,release_base_img5,
            release_main_img6,
            release_main_img7,
            release_main_img8;

    /**
     * Layouts parallel to the images by index. The main ones are cast to LinearLayout and the base
     * ones to RelativeLayout when looked up, but are held here only as ViewGroup.
     */
    private ViewGroup release_main_layout0,release_base_layout0,
            release_main_layout1,release_base_layout1,
            release_main_layout2,release_base_layout2,
            release_main_layout3,release_base_layout3,
            release_main_layout4,release_base_layout4,
            release_main_layout5,release_base_layout5,
            release_main_layout6,
            release_main_layout7,
            release_main_layout8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before init() so that getContext() already returns this activity while init()
        // runs.
        mContext =this;
        u_layout_import = (RelativeLayout)findViewById(R.id.u_layout_import);
        init();
        // myinit needs u_layout_import from the lookup above, because its first step adds the
        // BalanceView to it.
        myinit();
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    protected int getContentView() {
        // The layout supplied through the base-class hook. It must contain every id that myinit
        // looks up.
        return R.layout.activity_custom_albun;
    }

    public void myinit(){
        // Adds a BalanceView to the import container. The arguments 2 and false match the ones
        // ImportActivity passes.
        u_layout_import.addView(new BalanceView(this,2,false));
        // The request only logs its reply and touches no view, so calling it before the lookups
        // below changes nothing for them.
        getInterfaceData();


        release_main_img0 = (ImageView)findViewById(R.id.release_main_img0);
        release_main_img1 = (ImageView)findViewById(R.id.release_main_img1);
        release_main_img2 = (ImageView)findViewById(R.id.release_main_img2);
        release_main_img3 = (ImageView)findViewById(R.id.release_main_img3);
        release_main_img4 = (ImageView)findViewById(R.id.release_main_img4);
        release_main_img5 = (ImageView)findViewById(R.id.release_main_img5);
        release_main_img6 = (ImageView)findViewById(R.id.release_main_img6);
        release_main_img7 = (ImageView)findViewById(R.id.release_main_img7);
        release_main_img8 = (ImageView)findViewById(R.id.release_main_img8);
        // Each main image gets this activity as its click listener, and onClick ignores clicks.
        // The real handling comes from the touch listeners that the delayed task installs.
        release_main_img0.setOnClickListener(this);
        release_main_img1.setOnClickListener(this);
        release_main_img2.setOnClickListener(this);
        release_main_img3.setOnClickListener(this);
        release_main_img4.setOnClickListener(this);
        release_main_img5.setOnClickListener(this);
        release_main_img6.setOnClickListener(this);
        release_main_img7.setOnClickListener(this);
        release_main_img8.setOnClickListener(this);

        // Base images get no listener here. DoSomething and DoSomethingDelete only read them to
        // pass them on.
        release_base_img0 = (ImageView)findViewById(R.id.release_base_img0);
        release_base_img1 = (ImageView)findViewById(R.id.release_base_img1);
        release_base_img2 = (ImageView)findViewById(R.id.release_base_img2);
        release_base_img3 = (ImageView)findViewById(R.id.release_base_img3);
        release_base_img4 = (ImageView)findViewById(R.id.release_base_img4);
        release_base_img5 = (ImageView)findViewById(R.id.release_base_img5);

        // These casts require the ids to be a LinearLayout (main) and a RelativeLayout (base) in
        // the layout file. Otherwise a ClassCastException is thrown here, before the task is
        // posted.
        release_main_layout0 = (LinearLayout)findViewById(R.id.release_main_layout0);
        release_main_layout1 = (LinearLayout)findViewById(R.id.release_main_layout1);
        release_main_layout2 = (LinearLayout)findViewById(R.id.release_main_layout2);
        release_main_layout3 = (LinearLayout)findViewById(R.id.release_main_layout3);
        release_main_layout4 = (LinearLayout)findViewById(R.id.release_main_layout4);
        release_main_layout5 = (LinearLayout)findViewById(R.id.release_main_layout5);
        release_main_layout6 = (LinearLayout)findViewById(R.id.release_main_layout6);
        release_main_layout7 = (LinearLayout)findViewById(R.id.release_main_layout7);
        release_main_layout8 = (LinearLayout)findViewById(R.id.release_main_layout8);
        release_base_layout0 = (RelativeLayout)findViewById(R.id.release_base_layout0);
        release_base_layout1 = (RelativeLayout)findViewById(R.id.release_base_layout1);
        release_base_layout2 = (RelativeLayout)findViewById(R.id.release_base_layout2);
        release_base_layout3 = (RelativeLayout)findViewById(R.id.release_base_layout3);
        release_base_layout4 = (RelativeLayout)findViewById(R.id.release_base_layout4);
        release_base_layout5 = (RelativeLayout)findViewById(R.id.release_base_layout5);

        // These must be set before the task below runs. false for group 0–2 selects
        // release_base_img1 and layout1; true for groups 3–5 and 6–8 selects
        // release_base_img2/layout2 and release_base_img4/layout4.
        liftorright.put(release_main_img0 ,false);
        liftorright.put(release_main_img3 ,true);
        liftorright.put(release_main_img6 ,true);

        // Runs once, 300 ms later, on the main thread. It attaches drag listeners to all nine
        // main images.
        Runnable task = new Runnable() {
                @Override
                public void run() {
                    DoSomething(release_main_img0);
                    DoSomething(release_main_img1);
                    DoSomething(release_main_img2);
                    DoSomething(release_main_img3);
                    DoSomething(release_main_img4);
                    DoSomething(release_main_img5);
                    DoSomething(release_main_img6);
                    DoSomething(release_main_img7);
                    DoSomething(release_main_img8);
                }
            };
            // Every field the task reads, including the three liftorright entries, is assigned
            // above before the post, so all lookups are done when the task runs.
            BaseApplication.handler.postDelayed(task,300);
    }

    /**
     * Clicks on the nine main images arrive here and do nothing.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * Reverses the delayed task: clears the listeners on the same nine images, using the same group
     * mapping.
     */
    public void deleteL(){
        // Assumes myinit has already run. With the image fields still null, v.getId() in
        // DoSomethingDelete would throw.
        DoSomethingDelete(release_main_img0);
        DoSomethingDelete(release_main_img1);
        DoSomethingDelete(release_main_img2);
        DoSomethingDelete(release_main_img3);
        DoSomethingDelete(release_main_img4);
        DoSomethingDelete(release_main_img5);
        DoSomethingDelete(release_main_img6);
        DoSomethingDelete(release_main_img7);
        DoSomethingDelete(release_main_img8);

    }

    /**
     * Sends getMapData with the fixed values 123, 123, 123 plus the token and the current time.
     * The call runs on an IO thread and its callbacks run on the main thread. Only logging
     * happens: onNext prints the reply, onError prints the exception, and no field is updated.
     */
    public void getInterfaceData(){
        RetrofitClient.getInstance(MapAPI.class,null)
                .getMapData(123,123,123,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG GoldBonus e",e.toString());
                    }
                    @Override
                    public void onNext(Object movieEnd) {
                        Log.e("TAG GoldBonus",movieEnd.toString());
                    }
                });
    }

    public void DoSomething(View v){
        // The cast requires v to be an ImageView. main_img is v itself, while base_img and both
        // layouts are filled by the switch below.
        ImageView main_img=(ImageView) v,base_img=null; //记录当前点中的
        int id = v.getId();
        ViewGroup main_linear = null,base_linear=null;

        // Images in one group share one liftorright key: 0–2 read img0, 3–5 read img3, 6–8 read
        // img6. For example, release_main_img4 reads img3, which is true, so it gets base_img2,
        // its own main_layout4 and base_layout2. release_main_img1 reads img0, which is false, so
        // it gets base_img1 and base_layout1.
        switch (id) {
            case R.id.release_main_img0:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout0;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout0;
                    base_linear = release_base_layout1;

                }
                break;
            case R.id.release_main_img1:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout1;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout1;
                    base_linear = release_base_layout1;
                }

                break;
            case R.id.release_main_img2:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout2;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout2;
                    base_linear = release_base_layout1;
                }
                break;
            case R.id.release_main_img3:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout3;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout3;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img4:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout4;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout4;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img5:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout5;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout5;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img6:
                if(liftorright.get(release_main_img6)){
                    base_img = release_base_img4;
                    main_linear = release_main_layout6;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout6;
                    base_linear = release_base_layout5;
                }
                break;
            case R.id.release_main_img7:
                if(liftorright.get(release_main_img6)){
                    base_img = release_base_img4;
                    main_linear = release_main_layout7;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout7;
                    base_linear = release_base_layout5;
                }
                break;
            case R.id.release_main_img8:
                if(liftorright.get(release_main_img6)){
                    Log.e("TAG","123123123123123123123");
                    base_img = release_base_img4;
                    main_linear = release_main_layout8;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout8;
                    base_linear = release_base_layout5;
                }

                break;
            // Both callers pass only the nine main images, so this branch is not reached from
            // them. If it were, base_img and both layouts would stay null.
            default:
                break;
        }
        // addMyListener uses only main_img and base_linear. In group 0–2, for example, all three
        // images set the same drag listener on release_base_layout1.
        addMyListener(main_img,main_linear,base_img,base_linear);

    }
    /**
     * Repeats DoSomething's switch unchanged. It therefore resolves the same base image and
     * layouts as the add path, as long as liftorright has not changed since the listeners were
     * added.
     */
    public void DoSomethingDelete(View v){
        ImageView main_img=(ImageView) v,base_img=null; //记录当前点中的
        int id = v.getId();
        ViewGroup main_linear = null,base_linear=null;

        switch (id) {
            case R.id.release_main_img0:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout0;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout0;
                    base_linear = release_base_layout1;

                }
                break;
            case R.id.release_main_img1:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout1;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout1;
                    base_linear = release_base_layout1;
                }

                break;
            case R.id.release_main_img2:
                if(liftorright.get(release_main_img0)){
                    base_img = release_base_img0;
                    main_linear = release_main_layout2;
                    base_linear = release_base_layout0;
                }else{
                    base_img = release_base_img1;
                    main_linear = release_main_layout2;
                    base_linear = release_base_layout1;
                }
                break;
            case R.id.release_main_img3:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout3;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout3;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img4:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout4;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout4;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img5:
                if(liftorright.get(release_main_img3)){
                    base_img = release_base_img2;
                    main_linear = release_main_layout5;
                    base_linear = release_base_layout2;
                }else{
                    base_img = release_base_img3;
                    main_linear = release_main_layout5;
                    base_linear = release_base_layout3;
                }
                break;
            case R.id.release_main_img6:
                if(liftorright.get(release_main_img6)){
                    base_img = release_base_img4;
                    main_linear = release_main_layout6;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout6;
                    base_linear = release_base_layout5;
                }
                break;
            case R.id.release_main_img7:
                if(liftorright.get(release_main_img6)){
                    base_img = release_base_img4;
                    main_linear = release_main_layout7;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout7;
                    base_linear = release_base_layout5;
                }
                break;
            case R.id.release_main_img8:
                if(liftorright.get(release_main_img6)){
                    Log.e("TAG","123123123123123123123");
                    base_img = release_base_img4;
                    main_linear = release_main_layout8;
                    base_linear = release_base_layout4;
                }else{
                    base_img = release_base_img5;
                    main_linear = release_main_layout8;
                    base_linear = release_base_layout5;
                }

                break;
            default:
                break;
        }
        // Passes the same four values that addMyListener would receive for this image.
        deleteListener(main_img,main_linear,base_img,base_linear);

    }


    //删除监听
    public void deleteListener(ImageView main_img,ViewGroup main_linear,ImageView base_img,ViewGroup base_linear){

        // Passing null removes whatever listener the view holds. On a view with none it changes
        // nothing.
        main_img.setOnTouchListener((View.OnTouchListener) null);
        main_linear.setOnDragListener((View.OnDragListener)null);

        // The base image and the main layout are cleared here too, although addMyListener sets
        // nothing on them.
        base_img.setOnTouchListener((View.OnTouchListener) null);
        base_linear.setOnDragListener((View.OnDragListener)null);

    }


    /*点击后操作--添加监听*/
    public void addMyListener(ImageView main_img,ViewGroup main_linear,ImageView base_img,ViewGroup base_linear){
        //拖拽
        Log.e("TAG","101010101010101010101101010");
        // The same ImgUtils listener objects go onto every main image and every chosen base
        // layout, so any state they keep is shared by all nine images.
        main_img.setOnTouchListener(ImgUtils.MyTouchEvent);

        //放置
        base_linear.setOnDragListener(ImgUtils.MyDragListener);

    }


}
