/*
 * Shows one trip as a map of eight node stars and lets the user open the ticket hall, the shop
 * page, or the previous or next trip. myinit finds the views and resets the progress flags, then
 * UWorldMain sends the request, and its onNext paints each star from the node's enabled, ticket,
 * video and fragment states. The same handler records the first unfinished node for the ticket
 * hall and draws connector lines into layout1. Switching trip inflates the layout again and runs
 * myinit, and onRestart reloads the current trip.
 */
package com.example.administrator.crossingschool.UWorld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.UWorldMainAPI;
import com.example.administrator.crossingschool.UWorld.Dialog.GuiZeDialog;
import com.example.administrator.crossingschool.UWorld.Dialog.OpenAllDialog;
import com.example.administrator.crossingschool.UWorld.UEntity.heightAndWrite;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldMainEntity;
import com.example.administrator.crossingschool.UWorld.UUtils.ImgUtils;
import com.example.administrator.crossingschool.UWorld.UUtils.UWorldMainUtils;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;
import com.example.administrator.crossingschool.UWorld.view.DrawView;
import com.example.administrator.crossingschool.UWorld.view.YellowDrawView;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UWorldMainActivity extends UWorldBaseActivity implements
    View.OnClickListener {
  /**
   * Star views in map order; a node's sort value minus one picks its star here, so sort must be 1
   * to 8.
   */
  private List<ImageView> imageViewList;
  /**
   * Node picture views; unlike the stars, these are indexed by the node's position in the response
   * list, not by its sort value.
   */
  private List<ImageView> imageViewList2;
  /**
   * Node name labels, indexed like imageViewList2 by list position.
   */
  private List<TextView> nameList;
  /**
   * Highest zero-based star index among fully finished nodes; yellow lines are drawn from star 0
   * up to this index.
   */
  private int startProgress;
  private List<ImageView> imagelist;
  private String status = "000000";
  private ImageView stars1, stars2, stars3, stars4, stars5, stars6, stars7,
      stars8;
  /**
   * Stays true until the response loop meets the first enabled node that is not fully finished, so
   * jumpMessage runs for that node only.
   */
  private Boolean OnleOnce;
  private ImageView image1, image2, image3, image4, image5, image6, image7,
      image8;
  private ImageView u_world_main_bg2;
  private TextView nameT1, nameT2, nameT3, nameT4, nameT5, nameT6, nameT7,
      nameT8;
  private String topicId;
  /**
   * Stage of the first unfinished enabled node: 0 means no ticket, 1 means video not watched, 2
   * means fragments not finished; the airport click sets 100 when no such node was found.
   */
  private int StatusType;
  String text = "";
  /**
   * nodeId, videoUrl and destination come from jumpMessage; message holds the open remark of the
   * last disabled node in the response list.
   */
  private String nodeId, videoUrl, destination, message;
  private GuiZeDialog dialog;
  /**
   * Set true by myinit and at the start of every response, then cleared by any unfinished or
   * disabled node.
   */
  private Boolean isAllOpen;
  private OpenAllDialog startDialog;
  /**
   * Guards StatusType so that only the first unfinished enabled node of a response sets it.
   */
  private Boolean nodeType;
  private RelativeLayout layout1;
  /**
   * 机场图片
   */
  private GifImageView airport_image;
  /**
   * 逛街图片
   */
  private GifImageView shop_image;
  private ImageView reduce, add;
  /**
   * One-based position of the current trip in tripList, found in onNext and stepped by the add and
   * reduce buttons.
   */
  private int sort;
  private ImageView u_world_iv_share_bg;
  /**
   * 主题
   */
  private ImageView u_world_topic;
  /**
   * U谷币
   */
  private BalanceView mBalanceView;
  /**
   * U谷币布局
   */
  private RelativeLayout u_layout_import;
  private ImageView xingxing1;
  private int userId;
  private Context mContext;
  private String TAG = "UWorldMainActivity";
  private uWorldMainEntity mUWorldMainUtils;
  /**
   * Node and trip lists from the latest response; both stay null until the first onNext.
   */
  private List<uWorldMainEntity.DataBean.TripNodesBean> muWorldNodeList;
  private List<uWorldMainEntity.DataBean.TripListBean> tripList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The field topicId is still null here, so the first request is sent with a null trip id.
    myinit(topicId);

  }

  @Override
  protected int getContentView() {
    return R.layout.activity_uworld_main;
  }

  @Override
  protected Context getContext() {
    // mContext is only assigned in myinit, so this returns null until myinit has run.
    return mContext;
  }

  /**
   * 获取华为手机刘海屏的刘海高度
   */
  public static int getNotchSizeAtHuawei(Context context) {
    // The array invoked by reflection replaces this default; if the class or method is missing or
    // the call throws, the method returns 0 from {0, 0}.
    int[] ret = new int[]{0, 0};
    try {
      ClassLoader cl = context.getClassLoader();
      Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = HwNotchSizeUtil.getMethod("getNotchSize");
      ret = (int[]) get.invoke(HwNotchSizeUtil);
    } catch (ClassNotFoundException e) {
      Log.e("NotchScreenUtil", "getNotchSize ClassNotFoundException");
    } catch (NoSuchMethodException e) {
      Log.e("NotchScreenUtil", "getNotchSize NoSuchMethodException");
    } catch (Exception e) {
      Log.e("NotchScreenUtil", "getNotchSize Exception");
    }
    // Element 1 of the returned array is the height; in this class the value is only written to
    // logs.
    return ret[1];
  }

  public void myinit(String topicId) {

    // myinit also runs again after setContentView in deleteAll, so each rebuild sets full screen
    // and the fresh view references again.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // 初始化
    init();
    imageViewList = new ArrayList<ImageView>();
    imageViewList2 = new ArrayList<ImageView>();
    nameList = new ArrayList<TextView>();
    startProgress = 0;
    imagelist = new ArrayList<ImageView>();
    OnleOnce = true;
    // The request below uses the parameter, not this field; the field is cleared here and only set
    // again from the response's trip id.
    this.topicId = "";
    StatusType = 0;
    isAllOpen = true;
    nodeType = true;
    // Also read by the response handler, the dialogs and the intents.
    mContext = this;
    u_layout_import = (RelativeLayout) findViewById(R.id.u_layout_import);
    userId = SPUtil.getIntExtra(this, "user_id", 0);
    hideBottomUIMenu();
    reduce = (ImageView) findViewById(R.id.u_world_topic_reduce);
    add = (ImageView) findViewById(R.id.u_world_topic_add);
    reduce.setOnClickListener(this);
    add.setOnClickListener(this);

    // A new balance view is created and added on every myinit; onNext later fills its trip id and
    // both balances.
    mBalanceView = new BalanceView(this, 1, false);
    u_layout_import.addView(mBalanceView);
    airport_image = (GifImageView) findViewById(R.id.airport_image);
    shop_image = (GifImageView) findViewById(R.id.shop_image);
    airport_image.setOnClickListener(this);
    shop_image.setOnClickListener(this);
    xingxing1 = (ImageView) findViewById(R.id.xingxing1);
    imagelist.add(xingxing1);

    u_world_topic = (ImageView) findViewById(R.id.u_world_topic);
    u_world_iv_share_bg = (ImageView) findViewById(R.id.u_world_iv_share_bg);
    u_world_main_bg2 = (ImageView) findViewById(R.id.u_world_main_bg2);
    stars1 = (ImageView) findViewById(R.id.xingxing1);
    stars2 = (ImageView) findViewById(R.id.xingxing2);
    stars3 = (ImageView) findViewById(R.id.xingxing3);
    stars4 = (ImageView) findViewById(R.id.xingxing4);
    stars5 = (ImageView) findViewById(R.id.xingxing5);
    stars6 = (ImageView) findViewById(R.id.xingxing6);
    stars7 = (ImageView) findViewById(R.id.xingxing7);
    stars8 = (ImageView) findViewById(R.id.xingxing8);

    image1 = (ImageView) findViewById(R.id.activity_u_main_image1);
    image2 = (ImageView) findViewById(R.id.activity_u_main_image2);
    image3 = (ImageView) findViewById(R.id.activity_u_main_image3);
    image4 = (ImageView) findViewById(R.id.activity_u_main_image4);
    image5 = (ImageView) findViewById(R.id.activity_u_main_image5);
    image6 = (ImageView) findViewById(R.id.activity_u_main_image6);
    image7 = (ImageView) findViewById(R.id.activity_u_main_image7);
    image8 = (ImageView) findViewById(R.id.activity_u_main_image8);
    nameT1 = (TextView) findViewById(R.id.activity_u_main_text1);
    nameT2 = (TextView) findViewById(R.id.activity_u_main_text2);
    nameT3 = (TextView) findViewById(R.id.activity_u_main_text3);
    nameT4 = (TextView) findViewById(R.id.activity_u_main_text4);
    nameT5 = (TextView) findViewById(R.id.activity_u_main_text5);
    nameT6 = (TextView) findViewById(R.id.activity_u_main_text6);
    nameT7 = (TextView) findViewById(R.id.activity_u_main_text7);
    nameT8 = (TextView) findViewById(R.id.activity_u_main_text8);
    nameList.add(nameT1);
    nameList.add(nameT2);
    nameList.add(nameT3);
    nameList.add(nameT4);
    nameList.add(nameT5);
    nameList.add(nameT6);
    nameList.add(nameT7);
    nameList.add(nameT8);
    imageViewList.add(stars1);
    imageViewList.add(stars2);
    imageViewList.add(stars3);
    imageViewList.add(stars4);
    imageViewList.add(stars5);
    imageViewList.add(stars6);
    imageViewList.add(stars7);
    imageViewList.add(stars8);
    imageViewList2.add(image1);
    imageViewList2.add(image2);
    imageViewList2.add(image3);
    imageViewList2.add(image4);
    imageViewList2.add(image5);
    imageViewList2.add(image6);
    imageViewList2.add(image7);
    imageViewList2.add(image8);
    setImageView(R.drawable.bg_dituye, u_world_iv_share_bg);
    // Host layout for every connector view added by draw, draw2, draw3 and draw4.
    layout1 = (RelativeLayout) findViewById(R.id.layout1);
    // 加载数据
    UWorldMain(topicId);
  }

  // 连接相邻星星的线
  public void huaxian() {
    // Seven plain lines join the eight stars in order, star 1 to 2 through star 7 to 8, and are
    // added on every response.
    draw(stars1, stars2);
    draw(stars2, stars3);
    draw(stars3, stars4);
    draw(stars4, stars5);
    draw(stars5, stars6);
    draw(stars6, stars7);
    draw(stars7, stars8);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.airport_image:
        // OnleOnce still true means the last response had no unfinished enabled node, so the
        // ticket hall is told 100.
        if (OnleOnce) {
          StatusType = 100;
        }
        // isAllOpen is true before any response and when every node is enabled and finished;
        // either way the all-open dialog replaces the ticket hall.
        if (isAllOpen) {
          startDialog = new OpenAllDialog(mContext, new OpenAllDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
              if (view.getId() == R.id.dialog_accept) {
                // 点击确定按钮，关闭弹框
                startDialog.dismiss();
              }
            }
          });
          startDialog.show();
        } else {
          // 跳转购票
          Intent intent = new Intent(mContext, AirportActivity.class);
          // The extras carry the node picked by jumpMessage and the stage in StatusType; cityName
          // gets the same node name as destination.
          intent.putExtra("tripId", mUWorldMainUtils.getData().getTripId());
          intent.putExtra("nodeId", nodeId);
          intent.putExtra("videoUrl", videoUrl);
          intent.putExtra("StatusType", StatusType);
          intent.putExtra("destination", destination);
          intent.putExtra("destination", destination);
          intent.putExtra("cityName", destination);
          intent.putExtra("message", message);
          Log.e(TAG, "跳转购票大厅的 StatusType   " + StatusType);
          ZegoLogHelper
              .setLog("跳转购买界面tripId   " + mUWorldMainUtils.getData().getTripId());
          ZegoLogHelper
              .setLog("跳转购买界面nodeId   " + nodeId);
          ZegoLogHelper
              .setLog("跳转购买界面videoUrl   " + videoUrl);
          ZegoLogHelper
              .setLog("跳转购买界面StatusType   " + StatusType);
          ZegoLogHelper
              .setLog("跳转购买界面destination   " + destination);
          ZegoLogHelper
              .setLog("跳转购买界面message   " + message);
          mContext.startActivity(intent);
        }

        break;
      case R.id.shop_image:
        // The trip id comes from the response, so the shop page cannot open before onNext has run.
        if (mUWorldMainUtils == null) {
          break;
        }
        // 跳转逛街
        Intent intent1 = new Intent(mContext, ShopWebActivity.class);
        intent1.putExtra("tripId", mUWorldMainUtils.getData().getTripId());
        mContext.startActivity(intent1);
        break;

      case R.id.u_world_topic_add:
        // switchTrip checks the new position against 1 and the trip count.
        switchTrip(sort + 1);
        Log.e(TAG, "走的这里-------");
        break;
      case R.id.u_world_topic_reduce:
        switchTrip(sort - 1);
        Log.e(TAG, "走的这里+++++++");
        break;


    }

  }

  /**
   * 隐藏虚拟按键，并且全屏
   */
  protected void hideBottomUIMenu() {
    // Only API 12 to 18 use the decor view call; API 19 and later set the flags through window
    // attributes, and API 11 and lower change nothing.
    if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) { // lower api
      View v = this.getWindow().getDecorView();
      v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    } else if (android.os.Build.VERSION.SDK_INT >= 19) {
      //for new api versions.
      Window window = getWindow();
      // IMMERSIVE together with HIDE_NAVIGATION keeps the navigation bar hidden while the user
      // interacts with the screen.
      WindowManager.LayoutParams params = window.getAttributes();
      params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_IMMERSIVE;
      window.setAttributes(params);
    }
  }


  // 画线------------------------------------------------------------
  @SuppressLint("Range")
  public void draw(ImageView a, ImageView b) {
    // The line runs between the centre points of the two views, which assumes both are already
    // laid out.
    Point contentCenterPoint = heightAndWrite.getViewCenterPoint(a);
    Point contentCenterPoint1 = heightAndWrite.getViewCenterPoint(b);
    Log.e(TAG, contentCenterPoint.x + "   " + contentCenterPoint.y + "   " + contentCenterPoint1.x
        + "    " + contentCenterPoint1.y + "   " + getNotchSizeAtHuawei(mContext));

    // Each call adds a new DrawView to layout1; earlier ones stay until the layout is inflated
    // again.
    DrawView mv = new DrawView(mContext, contentCenterPoint, contentCenterPoint1);
    mv.invalidate();
    layout1.addView(mv);
  }

  /**
   * 画带图标的线
   */
  @SuppressLint("Range")
  public void draw4(ImageView a, ImageView b) {
    //下面就是控制layout位置
    b.measure(View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Measuring with UNSPECIFIED gives the target's own size, even before layout.
    int height = b.getMeasuredHeight();
    int width = b.getMeasuredWidth();
    Point contentCenterPoint = heightAndWrite.getViewCenterPoint(a);
    Point contentCenterPoint1 = heightAndWrite.getViewCenterPoint(b);
    // The end point moves right by a quarter of the target's measured width; for a width of 200 px
    // the centre x moves 50 px right.
    contentCenterPoint1.x += width / 4;
    Log.e(TAG, contentCenterPoint.x + "   " + contentCenterPoint.y + "   " + contentCenterPoint1.x
        + "    " + contentCenterPoint1.y + "   " + getNotchSizeAtHuawei(mContext));
    YellowDrawView mv = new YellowDrawView(mContext, contentCenterPoint, contentCenterPoint1);
    mv.invalidate();
    layout1.addView(mv);
  }

  /**
   * 画带图标的线
   */
  @SuppressLint("Range")
  public void draw3(ImageView a, ImageView b) {
    // Same as draw4, except that the line is a plain DrawView.
    b.measure(View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int height = b.getMeasuredHeight();
    int width = b.getMeasuredWidth();
    Point contentCenterPoint = heightAndWrite.getViewCenterPoint(a);
    Point contentCenterPoint1 = heightAndWrite.getViewCenterPoint(b);
    // The same quarter-width shift as in draw4 is applied, here to the line from star 8 to the
    // shop image drawn on every response.
    contentCenterPoint1.x += width / 4;
    Log.e(TAG, contentCenterPoint.x + "   " + contentCenterPoint.y + "   " + contentCenterPoint1.x
        + "    " + contentCenterPoint1.y + "   " + getNotchSizeAtHuawei(mContext));
    DrawView mv = new DrawView(mContext, contentCenterPoint, contentCenterPoint1);
    mv.invalidate();
    layout1.addView(mv);
  }

  /**
   * 画黄线
   */
  public void draw2(ImageView a, ImageView b) {
    // Same as draw but with a YellowDrawView; used for the progress path between finished stars.
    Point contentCenterPoint = heightAndWrite.getViewCenterPoint(a);
    Point contentCenterPoint1 = heightAndWrite.getViewCenterPoint(b);
    Log.e(TAG, contentCenterPoint.x + "   " + contentCenterPoint.y + "   " + contentCenterPoint1.x
        + "    " + contentCenterPoint1.y + "   " + getNotchSizeAtHuawei(mContext));
    YellowDrawView mv = new YellowDrawView(mContext, contentCenterPoint, contentCenterPoint1);
    mv.invalidate();
    layout1.addView(mv);
  }

  // 判断星星状态------------------------------------------------------------
  public void setImageType(ImageView a, int type) {
    // Any type other than 0 to 3 leaves the star's current image unchanged.
    if (type == 0) {// 锁
      a.setImageResource(R.drawable.xx_suo);
    } else if (type == 1) {// 黑的
      a.setImageResource(R.drawable.xx_hei);
    } else if (type == 2) {// 红色的
      a.setImageResource(R.drawable.xx_da50);
    } else if (type == 3) {// 亮的
      a.setImageResource(R.drawable.xx_liang);
    }
  }

  // 加载显示图片------------------------------------------------------------

  /**
   * 设置显示图片
   */
  public void setImageView(int recourId, ImageView imageView) {
    try {
      // A failure to load the resource is logged and the view keeps whatever image it had.
      ImgUtils.getBitmapForImgResourse(this, recourId, imageView);
    } catch (IOException e) {
      Log.i("TAG", "加载图片异常==" + e.getMessage());
      e.printStackTrace();
    }
  }


  /**
   * 加载数据
   */
  public void UWorldMain(String topicId) {
    Log.e(TAG, "加载数据  tripId   " + topicId);
    ZegoLogHelper
        .setLog("主界面请求参数" + topicId);
    // The request runs on the io scheduler and its result is delivered on the main thread, so
    // onNext can touch views directly; errors are only logged.
    RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl)
        .getUWorld(userId, topicId, Utils.getToken(), Utils.getCurTimeLong())

        .subscribeOn(Schedulers
            .io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<uWorldMainEntity>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e("TAG uWorldMainEntity", e.toString());
          }

          @Override
          public void onNext(uWorldMainEntity mainEntity) {
            ZegoLogHelper
                .setLog("主界面请求返回" + mainEntity.toString());
            // Both flags are reset on each response, so they describe the current response only;
            // startProgress and StatusType are not reset here.
            OnleOnce = true;
            isAllOpen = true;
            mUWorldMainUtils = mainEntity;
            // The grey lines are drawn before any node state is known; yellow lines added later
            // are placed over them in layout1.
            huaxian();
            draw3(stars8, shop_image);
            Log.e("TAG uWorldMainEntity", mainEntity.toString());
            Log.e("TAG uWorldMainEntity111", mUWorldMainUtils.getData().getTripImage() + "");
            mBalanceView
                .setTripId(mUWorldMainUtils.getData().getTripId());
            mBalanceView
                .setGreenBalance(mUWorldMainUtils.getData().getUgem());
            mBalanceView
                .setYellowBalance(mUWorldMainUtils.getData().getUcoin());
            // Stores the coin balance in a static field of UWorldMainUtils.
            UWorldMainUtils.balance = mUWorldMainUtils.getData().getUcoin();
            GlideImageLoader.loadImageAll(mContext, u_world_main_bg2,
                "http://cdn.example/uworld/202008/trip/images/ditu.png");
            // After this, the field holds the loaded trip's id, which onRestart uses to reload the
            // same trip.
            UWorldMainActivity.this.topicId = mUWorldMainUtils.getData()
                .getTripId();
            status = mUWorldMainUtils.getData().getStatus();
            muWorldNodeList = mUWorldMainUtils.getData().getTripNodes();
            tripList = mUWorldMainUtils.getData().getTripList();
            Log.e("TAG 111111", tripList.toString());

            // Finds the loaded trip in tripList; for a trip at index 2, sort becomes 3 and
            // setTopic shows the third title image.
            for (int i = 0; i <= tripList.size() - 1; i++) {
              Log.e(TAG, "tripList " + tripList.size() + "     " + tripList.get(i).getTripId()
                  + "    mytripId    " + mUWorldMainUtils.getData().getTripId());
              if (tripList.get(i).getTripId().equals(mUWorldMainUtils.getData().getTripId())) {
                sort = i + 1;
                Log.e("998877 sort", "" + sort);
                Log.e(TAG, "tripList wodesort" + tripList.size() + "     " + sort);
                setTopic(sort);
              }
            }

            Log.e("TAG muWorldNodeList  ",
                muWorldNodeList
                    .toString());
            // Lets the first unfinished enabled node below set StatusType.
            nodeType = true;
            Log.e("StatusType 初始值", StatusType + String.valueOf(nodeType));
            ZegoLogHelper
                .setLog("StatusType 初始值" + "   " + StatusType);
            // Each node falls into one case: disabled gives a lock, no ticket gives a black star,
            // ticket without video or fragments gives red, and all finished gives a bright star
            // with picture and name.
            for (int i = 0; i < muWorldNodeList.size(); i++) {
              Log.e("TAG 节点排序  ",
                  String.valueOf(muWorldNodeList.get(i)
                      .getSort() - 1));
              // An enabled node is first painted black; later branches paint over it when it has a
              // ticket.
              if (muWorldNodeList.get(i).getStatus().equals("enabled")) {// 启用---------------
                text = text + "节点启用";
                // getSort() minus 1 is the star index; a sort outside 1 to 8 makes get() throw.
                setImageType(imageViewList.get(muWorldNodeList.get(i)
                    .getSort() - 1), 1);

                // The status fields are compared with equals on the returned string, so a null
                // status makes this throw.
                if (muWorldNodeList.get(i).getTicketStatus()
                    .equals("finished")) {// 已买票-----------
                  text = text + " 已买票";

                  if (muWorldNodeList.get(i).getVideoStatus().equals("finished")) { // 看视频了
                    text = text + " 观看了";
                    // Only a node with ticket, video and fragments all finished counts as
                    // finished.
                    if (muWorldNodeList.get(i).getDebrisStatus()// 判断碎片
                        .equals("finished")) {// 闪亮
                      text = text + " 拼完碎片了";
                      GlideImageLoader.loadImageAll(mContext, imageViewList2.get(i),
                          muWorldNodeList.get(i).getNodeImage());
                      nameList.get(i).setText(muWorldNodeList.get(i).getNodeName());
                      setImageType(imageViewList.get(muWorldNodeList.get(i)
                          .getSort() - 1), 3);
                      // Keeps the highest index; for finished nodes with sort 1, 2 and 3,
                      // startProgress ends at 2.
                      if (muWorldNodeList.get(i).getSort() - 1 > startProgress) {
                        startProgress = muWorldNodeList.get(i).getSort() - 1;
                      }
                    } else {
                      text = text + " 没拼完碎片了";
                      // Fragment stage: StatusType becomes 2 if this is the first unfinished
                      // enabled node.
                      if (nodeType) {
                        nodeType = false;
                        StatusType = 2;
                        Log.e("StatusType 未拼图", StatusType + "");
                      }
                      setImageType(imageViewList.get(muWorldNodeList.get(i)
                          .getSort() - 1), 2);
                      // The first unfinished enabled node becomes the target of the ticket hall.
                      if (OnleOnce) {
                        OnleOnce = false;
                        jumpMessage(i);
                      }
                      isAllOpen = false;
                    }
                  } else {// 红色
                    // Video stage: the star is red and StatusType becomes 1 if this is the first
                    // unfinished node.
                    isAllOpen = false;
                    text = text + " 未观看";
                    if (nodeType) {
                      nodeType = false;
                      StatusType = 1;
                      Log.e("StatusType 未观看", StatusType + "");
                    }
                    setImageType(imageViewList.get(muWorldNodeList.get(i)
                        .getSort() - 1), 2);
                    if (OnleOnce) {
                      OnleOnce = false;
                      jumpMessage(i);
                    }
                  }

                } else {
                  isAllOpen = false;
                  text = text + " 未买票";
                  if (nodeType) {
                    // Ticket stage: StatusType stays 0 and the star stays black from the enabled
                    // branch.
                    StatusType = 0;
                    Log.e("StatusType 未买票", StatusType + "");
                    nodeType = false;
                  }
                  // As in the other branches, only the first unfinished node records the jump
                  // data.
                  if (OnleOnce) {
                    OnleOnce = false;
                    jumpMessage(i);
                  }
                }
              } else {// 未启用
                // A disabled node also blocks the all-open state but never sets StatusType or the
                // jump data.
                isAllOpen = false;
                text = text + "节点未启用";
                setImageType(imageViewList.get(muWorldNodeList.get(i)
                    .getSort() - 1), 0);
                // Each disabled node overwrites message, so the last one in list order wins.
                message = muWorldNodeList.get(i).getOpenRemark();
              }
              Log.e(TAG, muWorldNodeList.get(i).getSort() - 1 + "    " + text
                  + "    StatusType" + StatusType);
              // text collects one node's states for the log line above and is cleared before the
              // next node.
              text = "";
            }
            Log.e("StatusType 结束值", StatusType + "");
            ZegoLogHelper
                .setLog("StatusType 结束值" + "   " + StatusType);
            Log.e(TAG + "startProgress111", startProgress + "");
            // With startProgress 2, the loop draws yellow lines from star 0 to 1 and from star 1
            // to 2; at 0 no yellow line is drawn.
            if (startProgress >= 1) {
              Log.e(TAG + "startProgress222", startProgress + "");
              // i + 1 stays at most 7 because startProgress is a star index from 0 to 7.
              for (int i = 0; i <= startProgress - 1; i++) {
                Log.e(TAG + "startProgress333",
                    "" + startProgress
                        + imageViewList.get(i).getId()
                        + "    "
                        + imageViewList.get(i + 1)
                        .getImageTintMode()
                );
                // The yellow line between stars i and i + 1 is added over the grey one drawn by
                // huaxian.
                draw2(imageViewList.get(i), imageViewList.get(i + 1));
              }
            }
            // Every node was enabled and finished: a yellow line joins star 8 to the shop image
            // and the all-open dialog opens.
            if (isAllOpen) {
              draw4(stars8, shop_image);
              startDialog = new OpenAllDialog(mContext, new OpenAllDialog.LeaveMyDialogListener() {
                @Override
                public void onClick(View view) {
                  if (view.getId() == R.id.dialog_accept) {
                    // 点击确定按钮，关闭弹框
                    startDialog.dismiss();
                  }
                }
              });
              startDialog.show();

            }
          }

        });

  }

  // 记录跳转所需的节点信息
  public void jumpMessage(int i) {
    // Reads the node at list position i, not at a sort value; the ticket hall later receives these
    // values.
    nodeId = muWorldNodeList.get(i).getNodeId();
    videoUrl = muWorldNodeList.get(i).getNodeVideo();
    destination = muWorldNodeList.get(i).getNodeName();
    text = text + "       " + nodeId + "    videoUrl" + videoUrl + destination + message;
  }

  /**
   * 页面重新可见时重新加载数据
   */
  @Override
  protected void onRestart() {
    // Returning from the ticket hall or the shop reloads the same trip so the stars show the new
    // progress.
    super.onRestart();
    Log.e(TAG, "onRestart:" + topicId);
    // The views are not inflated again here, so lines from the reload are added on top of the ones
    // already in layout1.
    UWorldMain(topicId);
  }


  //  旅程顺序
  public void setTopic(int sort) {
    // sort is one-based; any value outside 1 to 8 leaves the current title image in place.
    switch (sort) {
      case 1:
        u_world_topic.setImageResource(R.drawable.t1);
        break;
      case 2:
        u_world_topic.setImageResource(R.drawable.t2);
        break;
      case 3:
        u_world_topic.setImageResource(R.drawable.t3);
        break;
      case 4:
        u_world_topic.setImageResource(R.drawable.t4);
        break;
      case 5:
        u_world_topic.setImageResource(R.drawable.t5);
        break;
      case 6:
        u_world_topic.setImageResource(R.drawable.t6);
        break;
      case 7:
        u_world_topic.setImageResource(R.drawable.t7);
        break;
      case 8:
        u_world_topic.setImageResource(R.drawable.t8);
        break;
    }
  }

  // 切换到第 msort 个旅程并重新加载页面
  public void switchTrip(int msort) {
    Log.e("998877 msort", "" + msort);
    // tripList is null until the first response, so the arrows do nothing before then.
    if (tripList == null) {
      return;
    }
    int size = tripList.size();
    Log.e("998877 size", "" + size);
    // msort is one-based: with 3 trips, 0 shows the start toast, 4 shows the end toast, and 1 to 3
    // load that trip.
    if (msort > 0) {
      if (msort <= size) {
        Log.e("998877", tripList.toString());
        Log.e("998877 topicId", tripList.get(msort - 1).getTripId());
        // The new trip id is passed through deleteAll to myinit and on to the request.
        topicId = tripList.get(msort - 1).getTripId();
        deleteAll();
      } else {
        Toast.makeText(this, "到达终点节点", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(this, "到达起始节点", Toast.LENGTH_SHORT).show();
    }
  }

  public void deleteAll() {
    // Inflating the layout again drops every line view and balance view added to the old one;
    // myinit then finds the new views and loads the selected trip.
    setContentView(R.layout.activity_uworld_main);
    myinit(this.topicId);
  }


}
