/*
 * Builds a course report card screen and lets the user share material from it. onCreate runs
 * init(), which reads the intent extras, asks the presenter for share titles and the share switch,
 * and sizes the card. It then runs CourseCard(), which fetches the report and fills the views
 * through deploy() and mydata(). Sharing runs from the confirm button through onConfirmClick() and
 * send() to the presenter's uploads. Each upload callback lands in picOrtype(), which collects the
 * returned names in the static datalist and fires KShareUtil once `size` of them have arrived.
 */
package com.example.administrator.crossingschool.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.aliyun.vod.common.utils.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.BJLiveUploadConstract;
import com.example.administrator.crossingschool.entity.ShareDataEntity;
import com.example.administrator.crossingschool.entity.ShareEntity;
import com.example.administrator.crossingschool.model.SharePictureEntity;
import com.example.administrator.crossingschool.my.API.CourseDetailsApi;
import com.example.administrator.crossingschool.my.Adapter.AnswerDetailsAdapter;
import com.example.administrator.crossingschool.my.Utils.Utility;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.BJLiveUploadPresenter;
import com.example.administrator.crossingschool.ui.adapter.SharePictureAdapter;
import com.example.administrator.crossingschool.ui.adapter.ShareRecordAdapter;
import com.example.administrator.crossingschool.ui.dialog.FeedUploadDialog;
import com.example.administrator.crossingschool.ui.dialog.LiveSharePicVodDialog;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.KShareUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.example.administrator.crossingschool.view.MyGridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view: the presenter reports share parameters, upload progress, upload
 * results and failures back through the overridden BJLiveUploadView callbacks further down.
 */
public class CourseCardActivity extends BaseActivity<BJLiveUploadPresenter> implements BJLiveUploadConstract.BJLiveUploadView {

    private String className;
    private String redorblue ;

    private TextView course_card_dati_state,course_card_zhengquelv_state,course_card_time_state,course_card_plus_credit,course_card_wanke_state;
    private LinearLayout activity_course_card_share,course_card_layout1;

    private int type;//跳转页面类型 0直播 1回放 2成长日记 3家书
    //----------------成长日记学情报告
    private TextView course_card_qiandao,course_card_time,course_card_wanke,course_card_dati,course_card_zhengquelv,course_card_qiandao_state;//设置字体类型
    private Window window ;
    private TextView course_card_chinese_name,course_card_english_name,course_card_course_name;
    private CircleImageView course_card_user_imageview;

    private ListView course_card_list;
    private ScrollView course_card_scrollView;

    private Context mContext;
    private ImageView activity_course_card_bg,activity_course_card_music_button,course_card_achievement_imageview;
    private LinearInterpolator linearInterpolator ;//旋转
    private Animation anim ;
    private RelativeLayout activity_course_card_item1,activity_course_card_item2;

    private String mTitle1,mTitle2,mUserPic;
    private FeedUploadDialog mProgressDialog;
    private OnShareClickListener mClickListener;
    private int mycourseId;//得到外部的courseId替换mycourseId
    private int kpointId;//得到外部的kpointId
    private int userId;//得到外部的userId

    private int courseId;

    /**
     * Overwritten by shareIsOpen() when the presenter answers postShareIsOpen().
     */
    private boolean shareIsOpen=true;
    /**
     * Number of upload results picOrtype() must collect before it shares. send() sets it from the
     * selection, and onConfirmClick() sets it to 1 for the no-screenshot path.
     */
    private int size ;//要上传的图片或视频的数量

    /**
     * Grows with a readable trace of each step (request result, image kind, mp3 presence, share
     * path). It is only ever appended to.
     */
    private String test ="全部状态：";
    /**
     * Tracks which list the user picked from last: true after a picture tap, false after a video
     * tap. The two listeners in share() use it so that choosing one kind clears the other kind's
     * selection.
     */
    private boolean isPic = false;
    MediaPlayer mediaPlayer = new MediaPlayer();
    private String mp3URL;

    /**
     * True for live and replay entries (types 0 and 1), where screenshots and recordings come in
     * the intent. init() sets it false for types 2 and 3, which start with empty lists.
     */
    private Boolean first=true;

    private RecyclerView mPictureRecycler;//图片
    private RecyclerView mRecordRecycler;//视频
    private List<String> mPictureData;//传过来的图片集合
    private List<String> mRecordData;//传过来的视频录音集合
    private ShareRecordAdapter mRecordAdapter;//视频Adapter
    private SharePictureAdapter mPictureAdapter;//截图Adapter
    /**
     * Screen size in dp, filled by getAndroiodScreenProperty() and read by measure().
     */
    private int layoutwidth,layoutheight;
    public static interface OnShareClickListener {
        void onCancel(LiveSharePicVodDialog dialog);
        void onConfirm(Context context, List<String> list, List<String> localVideo);
    }

    /**
     * FLAG_KEEP_SCREEN_ON holds for the whole activity. init() has to run before CourseCard(),
     * because the request reads the ids that init() takes from the extras.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        init();
        CourseCard();//网络请求
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_card;
    }

    @Override
    protected BJLiveUploadPresenter initPresenter() {
        return new BJLiveUploadPresenter(this);
    }

    /**
     * Every view lookup has to finish before measure() and the type switch run, since both write
     * to those views.
     */
    @Override
    public void init(){
        setContentView(R.layout.activity_course_card);

        activity_course_card_share=(LinearLayout)findViewById(R.id.activity_course_card_share);
        activity_course_card_item1=(RelativeLayout)findViewById(R.id.activity_course_card_item1);
        activity_course_card_item2=(RelativeLayout)findViewById(R.id.activity_course_card_item2);
        /*
        * 数据传递
        * */
        //判断是直播回放成长日记还是家书
        Bundle bundle=getIntent().getExtras();
        // Missing int extras read as 0, so an intent without "type" takes the live branch of the
        // switch below.
        type=bundle.getInt("type");
        className = bundle.getString("className");

        kpointId = bundle.getInt("kpointId");//得到外部的kpointId
        mycourseId = bundle.getInt("courseId");//得到外部的courseId
        userId = bundle.getInt("userId");//得到外部的userId
        Log.e("TAG","mycourseId"+mycourseId+"");
        courseId = SPUtil.getIntExtra(this, "user_clazz", 0);
        // Both calls answer asynchronously through shareData() and shareIsOpen(), so mTitle1,
        // mTitle2 and mUserPic stay null until the presenter replies.
        presenter.getShareParams(String.valueOf(mycourseId));//获取分享专辑Id
        presenter.postShareIsOpen();//是否分享到发现
        /*
        * 直播、回放
        * */
        mRecordRecycler = (RecyclerView) findViewById(R.id.myrecord_recycler);

        course_card_list = (ListView)findViewById(R.id.course_card_list);
        course_card_scrollView = (ScrollView)findViewById(R.id.course_card_scrollView);
        /*图片适配*/
        course_card_layout1 = (LinearLayout)findViewById(R.id.course_card_layout1);
        course_card_chinese_name = (TextView)findViewById(R.id.course_card_chinese_name);
        course_card_english_name = (TextView)findViewById(R.id.course_card_english_name);
        course_card_plus_credit = (TextView)findViewById(R.id.course_card_plus_credit);
        course_card_course_name = (TextView)findViewById(R.id.course_card_course_name);
        course_card_user_imageview = (CircleImageView)findViewById(R.id.course_card_user_imageview);
        course_card_achievement_imageview = (ImageView)findViewById(R.id.course_card_achievement_imageview);
        course_card_qiandao = (TextView)findViewById(R.id.course_card_qiandao);
        course_card_qiandao_state = (TextView)findViewById(R.id.course_card_qiandao_state);
        /*字体设置*/
        course_card_time = (TextView)findViewById(R.id.course_card_time);
        course_card_wanke = (TextView)findViewById(R.id.course_card_wanke);
        course_card_wanke_state = (TextView)findViewById(R.id.course_card_wanke_state);
        course_card_dati = (TextView)findViewById(R.id.course_card_dati);
        course_card_dati_state = (TextView)findViewById(R.id.course_card_dati_state);
        course_card_zhengquelv = (TextView)findViewById(R.id.course_card_zhengquelv);
        course_card_zhengquelv_state = (TextView)findViewById(R.id.course_card_zhengquelv_state);
        course_card_time_state = (TextView)findViewById(R.id.course_card_time_state);

        activity_course_card_bg = (ImageView)findViewById(R.id.activity_course_card_bg);
        activity_course_card_music_button = (ImageView)findViewById(R.id.activity_course_card_music_button);
        activity_course_card_music_button.setVisibility(View.GONE);

        mPictureRecycler = (RecyclerView) findViewById(R.id.mypic_recycler);

        measure();
        /*
        * 类型
        * */
        switch (type){
            case 0://直播与回放
            case 1:
                mPictureData = bundle.getStringArrayList("shots");
                mRecordData = bundle.getStringArrayList("recorders");

                // The share bar is shown only when at least one screenshot came in. For types 2
                // and 3 its visibility keeps the layout default.
                if (mPictureData.size()>0){
                    activity_course_card_share.setVisibility(View.VISIBLE);
                }else {
                    activity_course_card_share.setVisibility(View.GONE);
                }
                logAndShare();
                break;
            case 2://成长日记
            case 3://家书，单张图片

                // Types 2 and 3 get empty picture and video lists from requestShareData(), so a
                // share from here takes the default-image path in onConfirmClick().
                first = false;//默认则该用户网络请求，加入list，直播间内的不请求传进来就行了，网络请求也放在share监听里面
                requestShareData();
                break;
        }

    }

    /**
     * The two branches differ only in the log tag. Both build the share lists through share().
     */
    public void logAndShare(){
        if (first){
            Log.e("TAG 展示的图片直播间截图",mPictureData.toString()+"    "+mRecordData.toString());
            share();
        }else {
            Log.e("TAG 展示的图片是网络请求的",mPictureData.toString()+"    "+mRecordData.toString());
            share();

        }
    }



    /**
     * 适配界面
     */
    public void measure(){
        // Makes course_card_layout1 a 16:9 box, 40 dp narrower than the screen. For a 360 dp wide
        // screen: 360 - 40 = 320, 320 / 16 = 20, 20 * 9 = 180, giving 320 x 180 dp before
        // DeviceUtils.dip2px converts it. The integer division rounds the height down: 375 dp
        // gives 335 / 16 = 20, so the height is still 180.
        getAndroiodScreenProperty();
        LinearLayout.LayoutParams Params1 = (LinearLayout.LayoutParams) course_card_layout1.getLayoutParams();
        Params1.width=DeviceUtils.dip2px(this,layoutwidth-40);
        Params1.height=DeviceUtils.dip2px(this,((layoutwidth-40)/16)*9);
        course_card_layout1.setLayoutParams(Params1);
    }

    /**
     * 获取屏幕的宽和高
     */
    public void getAndroiodScreenProperty() {
        // Converts the pixel size to dp by dividing by density and truncating. A 1080 px wide
        // screen at density 3.0 gives 360 dp.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density); // 屏幕宽度(dp)
        int screenHeight = (int) (height / density); // 屏幕高度(dp)
        layoutwidth = screenWidth;
        layoutheight = screenHeight;
        Log.e("h_bl", "屏幕宽度（像素）：" + width);
        Log.e("h_bl", "屏幕高度（像素）：" + height);
        Log.e("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.e("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.e("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.e("h_bl", "屏幕高度（dp）：" + screenHeight);
    }
    /**
     * Fetches the report for the mycourseId, kpointId and userId taken from the extras. The call
     * runs on the io scheduler and delivers on the main thread, so onNext may touch views.
     */
    public void CourseCard(){
        test = test + "网络请求数据:";
                Log.e("TAG","返回的111111"+mycourseId+"    "+kpointId+"   "+userId);
        RetrofitClient.getInstance(CourseDetailsApi.class,null)
                .CourseDetails(mycourseId,kpointId,userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseCardBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are recorded in the test string and shown to the user; the card
                        // keeps its layout defaults.
                        test = test + "，可能数据记出问题了，解析失败  ";
                        ToastUtils.showShort("学情报告加载失败");
                    }
                    @Override
                    public void onNext(CourseCardBean courseCardBean) {
                        test = test + "成功  ";
                        Log.e("TAG","返回的学情报告"+courseCardBean.toString());
                        course_card_course_name.setText(className);
                        deploy(courseCardBean);//部署
                    }
                });
    }

    //----------------设值 部署----------
    public void deploy(CourseCardBean courseCardBean){
        // The avatar path in the response is relative, so it is prefixed with the app host. The
        // background image is chosen below.
        GlideImageLoader.loadImage(mContext,course_card_user_imageview,"http://app.example"+ courseCardBean.getEntity().getUser().getPicImg());//头像地址

        // A digest image is used as given and brings the mp3 address with it. Otherwise the course
        // logo is used, prefixed with the host, and mp3URL is left untouched (null on first load).
        if (courseCardBean.getEntity().getDigestUrl()!=null) {
            test = test + "有价值提炼图 ";
            courseCardBean.getEntity().getDigestUrl();
            GlideImageLoader.loadImageAll(mContext, activity_course_card_bg, courseCardBean.getEntity().getDigestUrl());
            mp3URL = courseCardBean.getEntity().getMp3Url();
        }else {
            test = test + "有封皮图";
            courseCardBean.getEntity().getCourseLogo();//地址
            GlideImageLoader.loadImageAll(mContext, activity_course_card_bg, "http://app.example"+courseCardBean.getEntity().getCourseLogo());
        }


        // The music button stays hidden unless a non-empty mp3 address was stored.
        // CourseCardonClick's music case relies on this, because anim and linearInterpolator are
        // only created here.
        if (mp3URL == null || "".equals(mp3URL)){//可能不会有mp3
            test = test + "没mp3  ";
            activity_course_card_music_button.setVisibility(View.GONE);
        }else {//有才播放
            test = test + "有mp3  ";
            activity_course_card_music_button.setVisibility(View.VISIBLE);
            // 创建匀速旋转动画
            anim = AnimationUtils.loadAnimation(
                    mContext, R.anim.mp3_rotate);
            // 使用ImageView显示动画
            linearInterpolator = new LinearInterpolator();//匀速
            anim.setInterpolator(linearInterpolator);
            // The spinning button and startmusic() start together. CourseCardonClick stops and
            // restarts both as a pair.
            findViewById(R.id.activity_course_card_music_button).startAnimation(anim);
            startmusic(mp3URL);
        }

        course_card_chinese_name.setText(courseCardBean.getEntity().getUser().getUserName());//姓名
        course_card_english_name.setText(courseCardBean.getEntity().getUser().getShowName());//英文名
        // The faction string picks the team badge in mydata(). Any value other than "red" gets the
        // blue badge.
        redorblue = courseCardBean.getEntity().getUser().getFaction();
        mydata(courseCardBean);
    }

    //----------------数据部分 设值 部署
    public void mydata(CourseCardBean courseCardBean){
        // Equality is checked on redorblue, so the faction must be non-null here.
        if (redorblue.equals("red")){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.red_team);
            course_card_achievement_imageview.setImageDrawable(drawable);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.blue_team);
            course_card_achievement_imageview.setImageDrawable(drawable);
        }
        // Class type 0 shows the question list. Type 1 hides the list and both summary items. Any
        // other value leaves those views as the layout set them, while the credit, sign-in, finish
        // and achievement rows below are filled in every case.
        if (courseCardBean.getEntity().getClasstype() == 0) {//无题目与有题目
            test = test + "有题目（必修课）共"+courseCardBean.getEntity().getQuestions().length+"题       ";
            setAnswerDetails(courseCardBean);
        }else if (courseCardBean.getEntity().getClasstype() == 1){
            test = test + "没题目（选修课）不显示了  ";
            course_card_list.setVisibility(View.GONE);
            activity_course_card_item1.setVisibility(View.GONE);
            activity_course_card_item2.setVisibility(View.GONE);
        }

        // Each of these helpers reads its own sub-object of the entity and writes its own row, so
        // their order does not matter.
        setCredit(courseCardBean);
        Sign(courseCardBean);
        finishCourse(courseCardBean);
        achievement(courseCardBean);
    }

    /**
     * 显示答题列表
     * @param courseCardBean
     */
    public void setAnswerDetails(CourseCardBean courseCardBean) {
        // The questions and answers arrays feed the adapter side by side: the questions as its
        // main data and the answers through setList.
        List answerData =
                Arrays.asList(courseCardBean.getEntity().getQuestions());
        List answerData2 =
                Arrays.asList(courseCardBean.getEntity().getQuestionAnswers());
        AnswerDetailsAdapter adapter = new AnswerDetailsAdapter(mContext, answerData);
        adapter.setList(answerData2);
        course_card_list.setAdapter(adapter);
        // The list sits inside a ScrollView, so its height is set from its children after the
        // adapter is attached.
        Utility.setListViewHeightBasedOnChildren(course_card_list);//设置ListView 总高度
        Log.e("TAGaaaa",String.valueOf(answerData.size()));
        Log.e("TAGbbbb",answerData2.toString());
    }
    public void setCredit(CourseCardBean courseCardBean){
        //参数赋值
        int getTotalCredits = courseCardBean.getEntity().getTotalCredits();//获取学分
        // The static levelUtil.live flag only switches the unit label. The number is always
        // getTotalCredits.
        if (levelUtil.live)
            course_card_plus_credit.setText("  "+"获得"+getTotalCredits+"U币");
        else
            course_card_plus_credit.setText("  "+"获得"+getTotalCredits+"学分");
    }//成就
    /**
     * Shows the correct-answer count with a unit suffix and the accuracy string as the server sent
     * it.
     */
    public void achievement(CourseCardBean courseCardBean){
        //参数赋值
        int getCorrect = courseCardBean.getEntity().getQuestionUserInfo().getCorrect();//答题
        String getAccuracy = courseCardBean.getEntity().getQuestionUserInfo().getAccuracy();//正确率
        course_card_dati_state.setText(getCorrect+"次");
        course_card_zhengquelv_state.setText(getAccuracy);
    }//完课情况
    public void finishCourse(CourseCardBean courseCardBean){
        //参数赋值
        int getCourseDuration = courseCardBean.getEntity().getFinishCourse().getCourseDuration();//时间
        Boolean getSucceed = courseCardBean.getEntity().getFinishCourse().getSucceed();//完课
        Log.e("返回的学情报告时间",String.valueOf(getCourseDuration));
        // A duration of 0 is shown as unknown rather than "0 minutes".
        if (getCourseDuration!=0)
            course_card_time_state.setText(String.valueOf(getCourseDuration)+"分钟");
        else
            course_card_time_state.setText("未知");
        // A null finish flag leaves the finish text as the layout set it. true shows "+1", false
        // shows the catch-up label.
        if (getSucceed !=null){
            if (getSucceed)
                course_card_wanke_state.setText("+1");
            else course_card_wanke_state.setText("待补习");
        }

    }//签到情况
    public void Sign(CourseCardBean courseCardBean){
        String getSucceed = "";
        //参数赋值
        if (courseCardBean.getEntity().getSignIn().getSucceed()!=null){
            if (courseCardBean.getEntity().getSignIn().getSucceed()){
                getSucceed = "成功";
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is applied
                // directly. A successful sign-in gets the course_card_text size, and the two-line
                // "come on" text gets dp_10.
                course_card_qiandao_state.setTextSize(0,getResources().getDimensionPixelSize(R.dimen.course_card_text));
            }else {
                getSucceed = "come\non";
                course_card_qiandao_state.setTextSize(0,getResources().getDimensionPixelSize(R.dimen.dp_10));
            }
        }else getSucceed = "未知";
        course_card_qiandao_state.setText(getSucceed);
    }


    /**
     * Playback is asynchronous and loops: the data source is prepared off the UI thread, and the
     * prepared listener starts the player. A null url does nothing.
     */
    private void startmusic(String url){
        if (url != null){
            try {
                // reset() lets the same player take a new data source after an earlier one.
                mediaPlayer.reset();
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps each path in an unchecked SharePictureEntity. Calling it again yields fresh entities,
     * which is how the listeners in share() clear a selection.
     */
    private List<SharePictureEntity> toPictureList(List<String> data) {
        List<SharePictureEntity> temp = new ArrayList<>();
        for (String datum : data) {
            SharePictureEntity entity = new SharePictureEntity();
            entity.imgPath = datum;
            entity.isChecked = false;
            temp.add(entity);
        }
        return temp;
    }

    /**
     * Both recyclers use a one-row horizontal grid with scrolling turned off. Each adapter gets
     * fresh unchecked entities built from mPictureData and mRecordData.
     */
    public void share(){
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(false);
        mPictureRecycler.setLayoutManager(layoutManager);
        mPictureAdapter = new SharePictureAdapter();
        mPictureAdapter.setNewData(toPictureList(mPictureData));

        MyGridLayoutManager videoL = new MyGridLayoutManager(mContext,1);
        videoL.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoL.setScrollEnabled(false);
        mRecordRecycler.setLayoutManager(videoL);
        mRecordAdapter = new ShareRecordAdapter(mContext);
        mRecordAdapter.setNewData(toVideoList(mRecordData));
        mRecordRecycler.setAdapter(mRecordAdapter);
        mPictureRecycler.setAdapter(mPictureAdapter);
        // Picture taps toggle freely, and any number can be checked. onConfirmClick() caps the
        // count at 5 when the user confirms.
        mPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SharePictureEntity entity = (SharePictureEntity) mPictureAdapter.getItem(position);
                entity.isChecked = !entity.isChecked;
                // On the first picture tap after a video choice (or at start), the video list is
                // rebuilt unchecked, so pictures and videos are never selected together.
                if (!isPic){
                    mRecordAdapter.setNewData(toVideoList(mRecordData));
                    isPic = !isPic;
                }
                mPictureAdapter.notifyDataSetChanged();
            }
        });

        // Video taps behave like radio buttons. Tapping the checked one unchecks it. Tapping
        // another clears every video and checks that one, so at most one video is selected, which
        // send() relies on.
        mRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SharePictureEntity entity = (SharePictureEntity) mRecordAdapter.getItem(position);
                // Unchecking redraws just that row and returns early, so the picture list is left
                // alone.
                if (entity.isChecked) {
                    entity.isChecked = !entity.isChecked;
                    mRecordAdapter.notifyItemChanged(position);
                    return;
                }
                for (SharePictureEntity tempEntity : mRecordAdapter.getData()) {
                    tempEntity.isChecked = false;
                }
                entity.isChecked = !entity.isChecked;
                // Choosing a video after a picture tap rebuilds the picture list unchecked and
                // flips isPic back.
                if (isPic){
                    mPictureAdapter.setNewData(toPictureList(mPictureData));
                    isPic = !isPic;
                }
                mRecordAdapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Builds the same entity type as toPictureList. The video adapter uses these entities too.
     */
    private List<SharePictureEntity> toVideoList(List<String> data) {
        List<SharePictureEntity> temp = new ArrayList<>();
        for (String datum : data) {
            SharePictureEntity entity = new SharePictureEntity();
            entity.imgPath = datum;
            entity.isChecked = false;
            temp.add(entity);
        }
        return temp;
    }

    /**
     * 分享按钮
     * @param view
     */
    public void CourseCardonClick(View view){
        // Handles clicks for the back button, the music button and the share confirm button. Other
        // ids are ignored.
        switch(view.getId()){
            case R.id.course_card_img_back:
                //回去
                if (type == 2||type == 3){
                    finish();
                }else {
                    finish();
                    myintent();
                }
                break;
            case R.id.activity_course_card_music_button:
                //图片点击事件

                if (mediaPlayer.isPlaying())
                {
                    // A released MediaPlayer cannot be used again, so a new one replaces it. The
                    // next tap can then call startmusic() on a usable player.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    activity_course_card_music_button.clearAnimation();
                }else {
                    startmusic(mp3URL);
                    // 使用ImageView显示动画
                    anim.setInterpolator(linearInterpolator);
                    findViewById(R.id.activity_course_card_music_button).startAnimation(anim);
                }
                break;
            case R.id.tv_confirm:
                // yanshi blocks a second share while it is false. xianshi() turns it back on 5
                // seconds later, so rapid taps start only one share.
                if (yanshi) {//为了防止重复点击 多次分享
                    yanshi = false;
                    xianshi();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        activity_course_card_music_button.clearAnimation();
                    }
                    onConfirmClick();//点击分享按钮到这里
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the current player, whichever one the music button or the confirm button last
        // created.
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Starts true so the first confirm tap is accepted. It goes false on a share and back to true
     * from the timer thread.
     */
    private Boolean yanshi=true;

    /**
     * Each call creates a new Timer whose one task fires once after 5000 ms. The Timer's thread is
     * never cancelled.
     */
    public void xianshi(){
        TimerTask task3 = new TimerTask() {
            @Override
            public void run() {
                yanshi=true;
            }
        };
        Timer timer3 = new Timer();
        timer3.schedule(task3 , 5000);//延时5S钟,允许分享一次
    }


    /**
     * Every outcome closes the loading dialog. Errors and cancels also show a toast.
     */
    private PlatformActionListener mShareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            dismissLoadingDialog();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismissLoadingDialog();
            Log.e("TAG", "onError: 分享失败" + throwable.toString()) ;
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismissLoadingDialog();
            Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * With screenshots, the selection is checked: more than 5 pictures, or no picture and no
     * video, only shows a toast. Without screenshots, a single null entry is shared at once as the
     * default image.
     */
    public void onConfirmClick() {
        if (first) {
            test = test + "直播间跳入的  分享图片直接给了  ";
        }else{
            test = test + "成长日记跳入的  分享图片没给  得请求  ";
        }

        if (mPictureData.size() > 0) {//分享图片继续
            test = test + "截图了";
            // Example: 6 checked pictures give the limit toast. 2 pictures and no video go to
            // send().
            if (mPictureAdapter.getSelectData().size() > 5) {
                ToastUtils.showShort("最多选择5张照片");
            } else if (mPictureAdapter.getSelectData().size() == 0 && mRecordAdapter.getSelectData().size() == 0) {
                ToastUtils.showShort("请选择图片");
            } else {
                send(mPictureAdapter.getSelectData(), mRecordAdapter.getSelectData());
            }
            Log.e("TAGTAG","有图片:");
        } else {//没截图，分享默认图片
            test = test + "没截图";
            Log.e("TAGTAG","没图片:");
            // datalist is cleared and size set to 1, so the single picOrtype() call below meets
            // size == datalist.size() and shares right away. The null url is appended by
            // StringBuilder as the text "null".
            datalist.clear();
            size = 1;
            picOrtype("image",null);//直接调用分享
        }
    }

    /**
     * Pictures win over a video. With pictures, every one is uploaded and size is their count.
     * Otherwise only the first video is uploaded, which matches the single-video selection that
     * share() enforces. Clearing datalist first drops names left over from an earlier share.
     */
    public void send(List<String> list, List<String> localVideo) {
        datalist.clear();
        // Each upload answers on its own through notifyUploadSuccess(), so the results can arrive
        // in any order.
        if (list.size() > 0) {
            size = list.size();
            for (String item : list) {
                Log.e("TAG:图片地址",item);
                presenter.upLoadPicListData(item, "courseimage");
            }
        }else if (localVideo.size()>0){
            //视频必须选中才分享 故不用遍历
            size = localVideo.size();
            // The class name goes with the video to the presenter's uploadFiles(). The result
            // comes back through notifyUploadVideoSuccess().
            presenter.uploadFiles(className,localVideo.get(0));//上传视频
        }
    }

    /**
     * Each finished picture upload adds its file name to datalist. The url argument is not used.
     */
    @Override
    public void notifyUploadSuccess(String fileName, String url) {
        Log.e("TAGTAG","notifyUploadSuccess");
        picOrtype("image",fileName);
    }

    /**
     * A finished video upload is passed on as type "video".
     */
    @Override
    public void notifyUploadVideoSuccess(String fileName) {
        Log.e("TAGTAG","notifyUploadVideoSuccess");
        picOrtype("video",fileName);
    }

    /**
     * Closes both the loading dialog and the progress dialog. datalist keeps any names already
     * collected until the next send() clears it.
     */
    @Override
    public void notifyUploadFailed() {
        Log.e("TAGTAG","notifyUploadFailed");
        showMessage("上传失败");
        dismissLoadingDialog();
        dismissWait();
    }

    @Override
    public void notifyUploadProgress(long uploadedSize, long totalSize) {
        Log.e("TAGTAG","notifyUploadProgress");
        if (mProgressDialog == null) {
            return;
        }
        // Converts the byte counts to a 0..1 fraction, for example 512 of 2048 gives 0.25. Nothing
        // happens before showWait() has created the dialog.
        mProgressDialog.setProgress(uploadedSize / (totalSize * 1.0f));
    }

    /**
     * The dialog is created once and reused for later uploads.
     */
    @Override
    public void showWait() {
        Log.e("TAGTAG","showWait");
        if (mProgressDialog == null) {
            mProgressDialog = FeedUploadDialog.newInstance();
        }
        mProgressDialog.show(getSupportFragmentManager());
        // Runs the show transaction now, so the dialog fragment is attached before the first
        // progress update.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void dismissWait() {
        Log.e("TAGTAG","dismissWait");
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Confirming the dialog finishes the activity. No cancel action is passed.
     */
    @Override
    public void showAbortDialog() {
        Log.e("TAGTAG","showAbortDialog");
        DialogUtil.showDoubleButtonDialog(mContext, "正在上传", "视频还未上传完毕，是否退出?", view -> {
            finish();
        });
    }

    @Override
    public void showMessage(String message) {
        Log.e("TAGTAG","showMessage"+message);
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the two titles and the user picture path that picOrtype() passes to KShareUtil.
     */
    @Override
    public void shareData(ShareDataEntity.EntityBean data) {
        Log.e("TAGTAG","shareData");
        mTitle1 = data.getTitle1();
        mTitle2 = data.getTitle2();
        mUserPic = data.getUserPicImg();
    }

    /**
     * 是否分享到发现
     * @param isShareOK
     */
    @Override
    public void shareIsOpen(boolean isShareOK) {
        Log.e("TAGTAG","shareIsOpen");
        // Stores the presenter's answer to postShareIsOpen() in shareIsOpen.
        shareIsOpen=isShareOK;
    }

    /**
     * Static, so it is shared by every instance of this activity and outlives it. It is cleared
     * when a new share starts and after a share fires in picOrtype().
     */
    public static List<String> datalist = new ArrayList<>();

    /**
     * 用逗号拼接列表中的字符串
     * @param list
     * @return
     */
    public String listToString(List<String> list) {
        // Joins the items with commas: ["a", "b"] gives "a,b", an empty list gives "", and null
        // gives null. The local `first` hides the field of the same name.
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (String item : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }

            result.append(item);
        }
        return result.toString();
    }
    //-------------------------------------以下是分享微信接入相关代码----------------------------------------------------------
    private void requestShareSdk() {
        RetrofitClient.getInstance(MineApi.class,null)
                .getShareSdkInfo("AndroidShareSDK",
                        Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(()->showLoadingDialog())
                .subscribe(new Action1<ShareEntity>() {
                    @Override
                    public void call(ShareEntity shareEntity) {
                        if (shareEntity.isSuccess()) {
                            shareFunction();
                        }else {
                            Log.e("Toast1:",shareEntity.getMessage());
                            Toast.makeText(mContext, shareEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    public void shareFunction() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageArray(mPictureData.toArray(new String[mPictureData.size()]));
        sp.setImagePath(mPictureData.get(0));
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(mShareListener);
        wechat.share(sp);

    }

    /**
     * 点击完成执行到这里
     * @param type
     */
    public void picOrtype(String type,String url){
        //拼接一张路径转成str 再传给H5
        datalist.add(url);
        // The joined names go into the share link's data parameter. Both dialogs close on every
        // result, even before the last upload arrives.
        String datastring = listToString(datalist);
        dismissWait();
        dismissLoadingDialog();
        // The link carries the stored user id (0 if none), the media type of this call, the course
        // and kpoint ids from the extras, and the comma-joined names.
        String url1 = "http://app.example/course/shareInfo?userId="+  SPUtil.getIntExtra(mContext,"user_id",0)+
                "&type="+type+"&courseId="+mycourseId+"&data="+datastring+"&kpointId="+kpointId;

        Log.e("TAGTAG","contentUrl:"+url1);
        Log.e("TAGTAG","size:"+size);
        Log.e("TAGTAG","datalist.size():"+datalist.size());
        // Shares only when the count of collected results equals `size`. With 3 pictures, the
        // first two calls just build the link, and the third, where the counts are 3 == 3, opens
        // the share.
        if (size == datalist.size()){
            dismissLoadingDialog();
            KShareUtil shareUtil = new KShareUtil(this, false);
            shareUtil.share(mTitle1, mTitle2,url1,  "http://app.example"+mUserPic);
            // A new empty list replaces the static one after sharing, so the next share starts its
            // count from zero.
            datalist = new ArrayList<>();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press itself finishes the activity. Types 0 and 1 also run myintent(), which
        // calls finish() again.
        if (type == 2||type == 3){
        }else {
            myintent();
        }
    }
    /**
     * Only finishes the activity. It is called on leaving a live or replay card.
     */
    public void myintent(){
        finish();
    }

    /**
     * Gives types 2 and 3 empty lists so that share() and onConfirmClick() have non-null data. A
     * confirm then takes the default-image path.
     */
    public void requestShareData() {//家书分享
        mPictureData = new ArrayList<>();
        mRecordData = new ArrayList<>();
        logAndShare();//直播分享组装函数
    }
}
