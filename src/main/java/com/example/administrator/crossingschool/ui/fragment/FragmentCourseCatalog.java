/*
 * Shows a course's lessons, taken from the "catalog" argument, in a RecyclerView, and opens a
 * screen for the tapped lesson based on its status value. Status 0 opens the preview screen and
 * status 3 opens the detail screen at once. Statuses 1 and 2 start a two-step network lookup and,
 * separately, schedule a 500 ms timer that opens the detail screen only if the lookup has set
 * kPointId by then. The lookup's result starts either the baijiayun replay player or, for gensee,
 * a vod initer whose callback posts message 100 to mHandler, which opens PlayActivity. The click
 * handler, Rx callbacks, timer thread and handler all share the kPointId and name fields.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.baijiayun.BJRecordVedioPlayActivity;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;
import com.example.administrator.crossingschool.gensee.vod.AbsVodInfoIniter;
import com.example.administrator.crossingschool.gensee.vod.PlayActivity;
import com.example.administrator.crossingschool.net.api.ThemeDetialApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.NomalDetialActivity;
import com.example.administrator.crossingschool.ui.activity.PreViewCourseActivity;
import com.example.administrator.crossingschool.ui.adapter.CourseCatalogAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课程目录碎片
 */

public class FragmentCourseCatalog extends BaseFragment {

    @BindView(R.id.rl_content)
    RecyclerView rlContent;
    /**
     * Read from SPUtil "user_id" in initData, default 0, and sent with both lookup requests.
     */
    private int userId;
    /**
     * Volatile because the Rx worker thread writes it in the flatMap while the Timer thread and
     * the main thread read it; 0 means no id has been found yet.
     */
    private volatile int kPointId;
    /**
     * Read from "user_level", default 0, and sent only with the replay video request.
     */
    private int levelId;
    /**
     * Replaced with a new instance on each playVodInfo call.
     */
    private AbsVodInfoIniter playInfoIniter;
    /**
     * Course name of the latest lookup, read later by the timer tasks as "classname" and by
     * mHandler as "title"; each new lookup overwrites it.
     */
    private String name;

    /**
     * Sets no arguments, so the caller must attach a Bundle with a serialized EntityBean under
     * "catalog", because initData reads getArguments() without a null check.
     */
    public static FragmentCourseCatalog newInstance() {
        return new FragmentCourseCatalog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; the requests are made directly in this fragment.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Final so the click listener can read the same lesson list the adapter shows.
        final CourseListEntity.EntityBean entityBean = (CourseListEntity.EntityBean) getArguments().getSerializable("catalog");
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        levelId = SPUtil.getIntExtra(mContext, "user_level", 0);

        // The adapter gets the same list the listener indexes, so a clicked position maps straight
        // to its lesson.
        final CourseCatalogAdapter mCatalogAdapter = new CourseCatalogAdapter(R.layout.home_recycle_school_layout,
                entityBean.getCourseListDtoList());
        rlContent.setLayoutManager(new LinearLayoutManager(mContext));
        rlContent.setAdapter(mCatalogAdapter);
        mCatalogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared on every click so an id from an earlier lesson cannot open the detail
                // screen for this one.
                kPointId = 0;
                final Intent intent = new Intent();

                final CourseListEntity.EntityBean.CourseListDtoListBean entityBean1 = entityBean.getCourseListDtoList().get(position);

                // The status chooses the route and the liveBroadcastType extra: 0 preview, 1
                // review with type 2, 2 tutoring with type 1, 3 detail with type 0; any other
                // value does nothing.
                switch (entityBean1.getIsStatus()) {
                    case 0:
                        // 预习课:
                        intent.setClass(mContext, PreViewCourseActivity.class);
                        intent.putExtra("courseId", entityBean1.getCourseId());
                        intent.putExtra("courseName", entityBean1.getCourseName());
                        startActivity(intent);
                        break;
                    case 1:
                        Log.e("TAG", "这是复习课" + kPointId);
                        // The lookup runs asynchronously and writes kPointId, cleared at the click.
                        // The task below reads the field 500 ms later, so a lookup still running
                        // then leaves it 0 and nothing opens.
                        getRecordVideoUrl(entityBean1.getCourseId(), entityBean1.getCourseName(), 1);
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                if (kPointId == 0) {
                                    return;
                                }
                                intent.setClass(mContext, NomalDetialActivity.class);
                                intent.putExtra("courseId", entityBean1.getCourseId());
                                intent.putExtra("kpointId", kPointId);
                                intent.putExtra("liveBroadcastType", 2);
                                intent.putExtra("TutoringAndReview", 1);
                                intent.putExtra("classname",name);
                                startActivity(intent);
                            }
                        };
                        // A new one-shot Timer per click; its task runs once, 500 ms after
                        // scheduling.
                        Timer timer = new Timer();
                        timer.schedule(task, 500);//延时
                        break;
                    case 2:
                        // Same flow as status 1, except that status 2 is passed on to the
                        // baijiayun player and the detail screen gets liveBroadcastType 1.
                        getRecordVideoUrl(entityBean1.getCourseId(), entityBean1.getCourseName(), 2);

                        Log.e("TAG", "这是补习课" + kPointId);
                        TimerTask task2 = new TimerTask() {
                            @Override
                            public void run() {
                                if (kPointId == 0) {
                                    return;
                                }
                                intent.setClass(mContext, NomalDetialActivity.class);
                                intent.putExtra("courseId", entityBean1.getCourseId());
                                intent.putExtra("kpointId", kPointId);
                                intent.putExtra("liveBroadcastType", 1);
                                intent.putExtra("TutoringAndReview", 1);
                                intent.putExtra("classname",name);
                                startActivity(intent);
                            }
                        };
                        Timer timer2 = new Timer();
                        timer2.schedule(task2, 500);//延时
                        break;
                    // No lookup is started here, so kPointId is the 0 set at the click, and the
                    // detail screen takes the id from its live info.
                    case 3:
                        intent.setClass(mContext, NomalDetialActivity.class);
                        intent.putExtra("courseId", entityBean1.getCourseId());
                        intent.putExtra("kpointId", kPointId);
                        intent.putExtra("liveBroadcastType", 0);
                        intent.putExtra("TutoringAndReview", 1);
                        intent.putExtra("classname",name);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 这里获取 kpoint_ID 和回放视频地址
     */
    private void getRecordVideoUrl(final int courseId, final String name, final int status) {
        // Chains two requests: theme detail for courseId, then replay video info for its first
        // kpoint, storing that kpoint's id in kPointId as a side effect. The status argument only
        // reaches the baijiayun player.
        Log.e("TAG 直播类型", "获取地址1");
        this.name = name;
        // Closed again in onCompleted or onError.
        showLoadingDialog();
        final ThemeDetialApi themeDetialApi = RetrofitClient.getInstance(ThemeDetialApi.class, null);
        themeDetialApi.getThemeDetial(courseId, userId, Utils.getToken(), Utils.getCurTimeLong())
                .flatMap(new Func1<ThemeDetialEntity, Observable<RecordVideoEntity>>() {
                    @Override
                    public Observable<RecordVideoEntity> call(ThemeDetialEntity entity) {
                        if (entity.isSuccess()) {
                            List<ThemeDetialEntity.EntityBean.KPoint> kpointList = entity.getEntity().getKpointList();
                            if (kpointList.size() > 0) {
                                // Only the first kpoint is used; for example, kpoints with ids 7
                                // and 9 set kPointId to 7, and 7 goes into the second request.
                                kPointId = kpointList.get(0).getKpointId();
                                Log.e("TAG", "call: kPointId=" + kPointId + "&userId=" + userId + "&courseId=" + courseId + "&levelId=" + levelId);
                                Log.e("TAG", "复习课1");
                                return themeDetialApi.getRecordVideoUrl(kPointId, userId, courseId, levelId, Utils.getToken(), Utils.getCurTimeLong());
                            } else {

                                return null;
                            }
                        } else {
                            return null;
                        }
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordVideoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(RecordVideoEntity entity) {
                        if (entity.isSuccess()) {
                            RecordVideoEntity.EntityBean recordBean = entity.getEntity();
                            String videotype = recordBean.getVideotype();
                            Log.i("TAG", "videotype==" + videotype);
                            if (TextUtils.equals(videotype, "baijiayun")) {
                                // An empty token means the replay is not ready yet, so a wait
                                // message is shown instead of the player.
                                if (!TextUtils.isEmpty(recordBean.getToken())) {
                                    BJRecordVedioPlayActivity.startBJRecordPlay(mContext, recordBean, name, courseId, kPointId, status);
                                } else {
                                    Utils.setToast(mContext, "正在生成回放课，请稍等...");
                                }
                            } else if (TextUtils.equals(videotype, "gensee")) {
                                playVodInfo(recordBean);
                            }
                        } else {
                            // On failure, the server's message is shown as the toast text.
                            Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 播放点播信息
     */
    private void playVodInfo(RecordVideoEntity.EntityBean bean) {
        // Builds a fresh initer so the callback below is tied to this request.
        createVodInfoIniters();
        String siteDomain = bean.getSiteDomain();
        String videoId = bean.getVideo_id();
        String nickName = bean.getNickname();

        // Each field is trimmed before use, so the three values from the bean must be non-null.
        String domain = siteDomain.trim();
        String number = videoId.trim();
        String nickStr = nickName.trim();
        InitParam param = new InitParam();
        param.setDomain(domain);
        param.setNumber(number);// 点播号码
        param.setNickName(nickStr);
        param.setServiceType(ServiceType.TRAINING);
        // Returns at once; the play parameter arrives later through onVodObject.
        playInfoIniter.getVodObject(param);
    }

    /**
     * 点播信息初始化
     */
    public void createVodInfoIniters() {
        // Receives mHandler so the base initer can post to the main thread too.
        playInfoIniter = new AbsVodInfoIniter(mContext, mHandler) {

            @Override
            public void getVodObject(InitParam param) {
                // Detaches the listener from any vodSite the base initer already holds, so an
                // earlier request cannot call back into this initer.
                if (vodSite != null) {
                    vodSite.setVodListener(null);
                }
                super.getVodObject(param);
            }

            @Override
            public void onVodObject(String playParam) {
                // Hands the play parameter to the main thread as message 100, where PlayActivity
                // is started.
                mHandler.sendMessage(mHandler.obtainMessage(100, playParam));
            }
        };
    }

    /**
     * Created without a Looper argument, so it is tied to the thread that builds the fragment,
     * normally the main thread.
     */
    private Handler mHandler = new Handler() {

        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // Only message 100 is handled; other what values are ignored.
                case 100:
                    String playParam = (String) msg.obj;
                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("play_param", playParam);
                    intent.putExtra("title", name);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mViewBinder comes from BaseFragment and is nulled after unbinding, so unbind is not
        // called twice.
        if (mViewBinder != null) {
            mViewBinder.unbind();
            mViewBinder = null;
        }
    }


}
