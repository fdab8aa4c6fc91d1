/*
 * Lists system messages for the stored user, with pull-to-refresh and page-by-page loading. init()
 * sets up the list and adapter, fetches page 1 if a network is available, and registers the
 * refresh and load-more events. Both events set currentPage and isRefresh and then call getNews(),
 * which requests that page on an IO thread and handles the reply on the main thread. The reply
 * uses isRefresh to decide whether to replace or append the list, and it updates totalPageSize and
 * the load-more mode.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.NewsEntity;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.NewsAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.FullyLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_news)
    RecyclerView rlNews;
    @BindView(R.id.refresh_layout)
    EasyRefreshLayout refreshLayout;
    /**
     * Read once in init() from shared preferences; 0 if nothing was stored.
     */
    private int userId;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * true for the first load and for pull-to-refresh, false for load-more; decides whether a
     * reply replaces or appends.
     */
    private boolean isRefresh = true;
    /**
     * Set from each successful reply; it stays 0 until then, so an early load-more sends nothing
     * because 1 < 0 is false.
     */
    private int totalPageSize;
    private NewsAdapter adapter;
    private List<NewsEntity.EntityBean.QueryLetterListBean> newsList;

    @Override
    protected void init() {
        tvTitle.setText("系统消息");
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        newsList = new ArrayList<>();
        rlNews.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter is given newsList; later changes go through replaceData and addData.
        adapter = new NewsAdapter(R.layout.item_news, newsList);
        rlNews.setAdapter(adapter);
        if (Utils.isNetworkAvailable(this)) {
            getNews();
        } else {
            // With no network no request is made, and the list stays empty until a
            // pull-to-refresh.
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Example: with totalPageSize 3, load-more from page 2 requests page 3, and a
                // further load-more from page 3 sends no request.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    getNews();
                }
            }

            @Override
            public void onRefreshing() {
                isRefresh = true;
                // A refresh always restarts at page 1, and its reply replaces every page loaded so
                // far.
                currentPage = 1;
                getNews();
            }
        });
    }

    private void getNews() {
        // The dialog is closed in onCompleted after a normal reply and in onError after a failure.
        showLoadingDialog();
        RetrofitClient.getInstance(MineApi.class, null)
                .getNews(userId, pageSize, currentPage, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog and spinners, step back a failed load-more
                        // page, and get logged.
                        dismissLoadingDialog();
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        if (!isRefresh && currentPage > 1) {
                            currentPage--;
                        }
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(NewsEntity entity) {
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        if (entity.isSuccess()) {
                            // Stored so onLoadMore can tell whether another page exists.
                            totalPageSize = entity.getEntity().getPage().getTotalPageSize();
                            if (entity.getEntity().getPage().isLast()) {
                                // Once the server marks the last page, load-more is turned off.
                                // Any page that is not the last turns it back on.
                                refreshLayout.setLoadMoreModel(LoadModel.NONE);
                            } else {
                                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            }
                            if (isRefresh) {
                                // A refresh replaces the list, while load-more appends the new
                                // page after the pages already shown.
                                adapter.replaceData(entity.getEntity().getQueryLetterList());
                            } else {
                                adapter.addData(entity.getEntity().getQueryLetterList());
                            }
                        } else {
                            // On an unsuccessful reply the list and paging state stay as they
                            // were, and the server's message is shown.
                            Toast.makeText(NewsActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
