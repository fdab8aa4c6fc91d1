/*
 * Lists question-count records for the user whose id arrives in the launching intent, fetched
 * through MineApi.getRoomQuiz, and opens CourseCardActivity for a tapped row. init builds the list
 * and adapter, sends the first request when a network is available, and hooks pull-to-refresh to
 * the same request. getRoomQuiz works on an IO thread and delivers on the main thread, where
 * onNext swaps the contents of growthList. onCompleted or onError then closes both the loading
 * dialog and any refresh in progress.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.GrowthEntity;
import com.example.administrator.crossingschool.my.CourseCardActivity;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.GrowthAdapter;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.FullyLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrowthActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    /**
     * The one list passed to GrowthAdapter; getRoomQuiz clears and refills this instance rather
     * than reassigning the field, and tapped positions are looked up in it.
     */
    private List<GrowthEntity.EntityBean.UserQuestionCountsBean> growthList;
    /**
     * 0 when the intent has no "userId" extra; sent with each request and forwarded to the course
     * card.
     */
    private int userId;
    private GrowthAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_growth;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the request is made directly from this activity.
        return null;
    }

    @Override
    protected void init() {
        userId = getIntent().getIntExtra("userId", 0);
        growthList = new ArrayList<>();
        rvContent.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new GrowthAdapter(this, growthList);
        rvContent.setAdapter(adapter);

        //获取数据
        //判断网络连接
        if (Utils.isNetworkAvailable(this)) {
            // Without a network only a toast is shown, so the list stays empty until a refresh
            // succeeds.
            getRoomQuiz();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        // Load-more is set to NONE, leaving only pull-to-refresh, which is why onLoadMore is
        // empty.
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                //判断网络连接
                if (Utils.isNetworkAvailable(GrowthActivity.this)) {
                    getRoomQuiz();
                } else {
                    Toast.makeText(GrowthActivity.this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    // No request is made on this path, so no observer callback will end the
                    // refresh; it is ended here so the spinner does not stay.
                    easyRefreshLayout.refreshComplete();
                }
            }
        });
        adapter.setOnItemClickListener(new GrowthAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position is used directly as an index into growthList.
                int courseKpointId = growthList.get(position).getCourseKpointId();
                Intent intent = new Intent(GrowthActivity.this, CourseCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("kpointId", courseKpointId);
                // type is always 2 from this screen; the other extras come from the tapped record
                // and this activity's userId.
                bundle.putInt("type", 2);
                bundle.putInt("userId", userId);
                bundle.putInt("courseId", growthList.get(position).getCourseId());
                bundle.putString("className", growthList.get(position).getCourseName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getRoomQuiz() {
        // The dialog shown here is dismissed in onCompleted or onError, whichever ends the stream.
        showLoadingDialog();
        RetrofitClient.getInstance(MineApi.class, null)
                .getRoomQuiz(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GrowthEntity>() {
                    @Override
                    public void onCompleted() {
                        // The binding's unbind sets this field to null, so a response that arrives
                        // after the views are released skips the call instead of failing.
                        if (easyRefreshLayout != null) {
                            easyRefreshLayout.refreshComplete();
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (easyRefreshLayout != null) {
                            easyRefreshLayout.refreshComplete();
                        }
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(GrowthEntity growthEntity) {
                        if (growthEntity.isSuccess()) {
                            // A successful response with a null list leaves the previous rows on
                            // screen, while an empty list clears them.
                            if (growthEntity.getEntity().getUserQuestionCounts() != null) {
                                growthList.clear();
                                growthList.addAll(growthEntity.getEntity().getUserQuestionCounts());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a failed response the server message is shown and the current
                            // rows are kept.
                            Toast.makeText(GrowthActivity.this, growthEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
