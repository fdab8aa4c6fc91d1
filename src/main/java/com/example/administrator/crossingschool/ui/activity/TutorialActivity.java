/*
 * Lists the user's remedial courses and opens a playback screen for a tapped course. init reads
 * the user and level ids from preferences, binds the adapter to courseList and requests the list;
 * pull-to-refresh clears the list and requests it again. A child tap saves the course name and
 * requests that recording's details. onNext then picks a player from the returned videotype; for
 * the gensee type, playVodInfo asks an AbsVodInfoIniter for a play parameter, which comes back as
 * a message to mHandler, and mHandler starts PlayActivity. The name and entity fields carry state
 * from the tap to those later steps, so each tap overwrites the previous one's values.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.baijiayun.BJRecordVedioPlayActivity;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.RemediationEntity;
import com.example.administrator.crossingschool.gensee.vod.AbsVodInfoIniter;
import com.example.administrator.crossingschool.gensee.vod.PlayActivity;
import com.example.administrator.crossingschool.net.api.HomeApi;
import com.example.administrator.crossingschool.net.api.RecordVideoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.TutorialAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorialActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easyRefresh)
    EasyRefreshLayout easyRefresh;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;

    private TutorialAdapter adapter;
    /**
     * Handed to the adapter at construction. The refresh path clears it and notifies the adapter,
     * and the tap handler indexes it by adapter position.
     */
    private List<RemediationEntity.EntityBean.CourseRemediationDtoListBean> courseList;
    private int userId;
    private int levelId;
    /**
     * Values of videotype compared in getRecordVideoUrl's onNext to choose a player.
     */
    private final String GENSEE = "gensee";
    private final String BAIJIAYUN = "baijiayun";
    /**
     * Name of the most recently tapped course, passed as the title to whichever playback screen
     * opens.
     */
    private String name;
    /**
     * Recording details from the last successful request; playVodInfo reads the site, video id and
     * nickname from it.
     */
    private RecordVideoEntity.EntityBean entity;
    // 定义全局接口提供完整常量值
    public interface RESULT {
        /**
         * The what code of the message that carries a play parameter from the initer to mHandler.
         */
        int ON_GET_VODOBJ_FOR_PLAY = 100;
    }

    /**
     * Created on the main thread as a field, so it runs handleMessage there. The one handled
     * message starts PlayActivity with the play parameter and the saved course name; other codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT.ON_GET_VODOBJ_FOR_PLAY:
                    String playParam = (String) msg.obj;
                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("play_param", playParam);
                    intent.putExtra("title", name);
                    startActivity(intent);
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * Replaced by a new instance on every playVodInfo call.
     */
    private AbsVodInfoIniter playInfoIniter;

    @Override
    protected int getContentView() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("补习课");
        // Both ids default to 0 when preferences lack them, and are sent as-is in the requests.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        levelId = SPUtil.getIntExtra(this, "user_level", 0);
        courseList = new ArrayList<>();
        // Load-more is disabled because one request returns the whole list; onLoadMore is left
        // empty to match.
        easyRefresh.setLoadMoreModel(LoadModel.NONE);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TutorialAdapter(R.layout.home_recycle_school_layout, courseList);
        rvContent.setAdapter(adapter);
        if (Utils.isNetworkAvailable(this)) {
            getRemediationList();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        easyRefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // When offline, the refresh animation is ended so the spinner does not hang, and a
                // network toast is shown. The null check covers callbacks that arrive after the
                // views are unbound.
                if (!Utils.isNetworkAvailable(TutorialActivity.this)) {
                    if (easyRefresh == null) {
                        return;
                    }
                    if (easyRefresh.isRefreshing()) {
                        easyRefresh.refreshComplete();
                    }
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                } else {
                    // The list is cleared before reloading because onNext appends with addData;
                    // without this, a refresh would duplicate every course.
                    courseList.clear();
                    adapter.notifyDataSetChanged();
                    getRemediationList();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("TAG", "点击了补习课");
                // The position indexes courseList. The name is saved before the request because
                // onNext and mHandler read it later.
                RemediationEntity.EntityBean.CourseRemediationDtoListBean entity = courseList.get(position);
                name = entity.getCourseName();
                getRecordVideoUrl(entity.getKpointId(), entity.getCourseId());
            }
        });


    }

    /**
     * Shows the loading dialog and runs the request. Both result callbacks end the refresh
     * animation in a try block whose finally always runs, so even the early return taken when
     * easyRefresh is already null still dismisses the dialog and, in onNext, still handles the
     * data.
     */
    private void getRemediationList() {
        showLoadingDialog();
        RetrofitClient.getInstance(HomeApi.class, null).
                getRemediationList(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemediationEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (easyRefresh == null) {
                                return;
                            }
                            if (easyRefresh.isRefreshing()) {
                                easyRefresh.refreshComplete();
                            }
                        } finally {
                            dismissLoadingDialog();
                            Logger.e(e.toString());
                        }
                    }

                    @Override
                    public void onNext(RemediationEntity entity) {
                        try {
                            if (easyRefresh == null) {
                                return;
                            }
                            if (easyRefresh.isRefreshing()) {
                                easyRefresh.refreshComplete();
                            }
                        } finally {
                            dismissLoadingDialog();
                            // On success with a non-empty list, the placeholder image and text are
                            // hidden and the courses appended. A null or empty list shows the
                            // placeholder. A failed response toasts the server message.
                            if (entity.isSuccess() && adapter != null) {
                                if (entity.getEntity().getCourseRemediationDtoList() != null && entity.getEntity().getCourseRemediationDtoList().size() > 0) {
                                    if (ivDefault != null) {
                                        ivDefault.setVisibility(View.GONE);
                                    }
                                    if (tvDefault != null) {
                                        tvDefault.setVisibility(View.GONE);
                                    }
                                    adapter.addData(entity.getEntity().getCourseRemediationDtoList());
                                } else {
                                    if (ivDefault != null) {
                                        ivDefault.setVisibility(View.VISIBLE);
                                    }
                                    if (tvDefault != null) {
                                        tvDefault.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(TutorialActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Requests playback details for one lesson using the kpoint, user, course and level ids, and
     * dismisses the dialog in onCompleted or onError. onNext chooses the screen from videotype; a
     * failed response, an unknown type, or the baijiayun type with an empty token opens nothing.
     */
    private void getRecordVideoUrl(final int kPointId, final int courseId) {
        showLoadingDialog();
        Log.i("TAG", "kPointId====" + kPointId + "  userId==" + userId + "  courseId==" + courseId + "  levelId==" + levelId);
        RetrofitClient.getInstance(RecordVideoApi.class, null)
                .getRecordVideoUrl(kPointId, userId, courseId, levelId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecordVideoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Log.e("TAG", "e=" + e.toString());
                        Logger.e("tag", e.toString());
                    }

                    @Override
                    public void onNext(RecordVideoEntity baijiayunEntity) {
                        Log.e("TAG  recordVideoEntity", baijiayunEntity.toString());
                        if (baijiayunEntity.isSuccess()) {
                            // Stored in the field because playVodInfo reads it rather than taking
                            // a parameter.
                            entity = baijiayunEntity.getEntity();
                            String videotype = entity.getVideotype();
                            Log.i("TAG", "videotype==" + videotype);
                            if (TextUtils.equals(videotype, BAIJIAYUN)) {
                                if (!TextUtils.isEmpty(entity.getToken())) {
                                    BJRecordVedioPlayActivity.startBJRecordPlay(mContext, entity, name, courseId, kPointId, 2);
                                }
                            } else if (TextUtils.equals(videotype, GENSEE))
                                playVodInfo();
                            else if (TextUtils.equals(videotype, "zego")) {
                                Log.e("TAG", "进即gou回放了");
                                Intent intent = new Intent();
                                intent.setClass(mContext, NomalDetialActivity.class);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("kpointId", kPointId);
                                intent.putExtra("liveBroadcastType", 1);
                                intent.putExtra("TutoringAndReview", 1);
                                intent.putExtra("classname", name);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a fresh initer, then fills InitParam from the stored details: the trimmed site
     * domain as domain, video id as number and nickname. It uses the training service type and
     * asks the initer for a play object; the answer comes back through onVodObject.
     */
    private void playVodInfo() {
        createVodInfoIniters();
        String serviceAddr = entity.getSiteDomain().trim();
        String vodId = entity.getVideo_id().trim();
        String authCode = entity.getNickname().trim();
        InitParam param = new InitParam();
        param.setDomain(serviceAddr);
        param.setNumber(vodId);
        param.setNickName(authCode);
        param.setServiceType(ServiceType.TRAINING);
        playInfoIniter.getVodObject(param);
    }

    /**
     * Builds an initer whose request first detaches the listener from any existing vodSite, so
     * that site no longer delivers callbacks, and whose result is posted to mHandler. Posting
     * makes PlayActivity always start from the handler's main thread, whatever thread delivers
     * onVodObject.
     */
    public void createVodInfoIniters() {
        playInfoIniter = new AbsVodInfoIniter(mContext, mHandler) {

            @Override
            public void getVodObject(InitParam param) {
                if (vodSite != null) {
                    vodSite.setVodListener(null);
                }
                super.getVodObject(param);
            }

            @Override
            public void onVodObject(String playParam) {
                mHandler.sendMessage(mHandler.obtainMessage(RESULT.ON_GET_VODOBJ_FOR_PLAY,
                        playParam));
            }
        };
    }

    /**
     * The back icon only finishes the activity; there is no player here to release.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
