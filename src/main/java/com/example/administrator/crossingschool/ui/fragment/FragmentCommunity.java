/*
 * Runs the community feed: a header with ranking and trend shortcuts sits above a list that shows
 * either recommended or newest feeds. CommunityPresenter does the requests and calls back fillData
 * for the header and fillHotData or fillNewData for the list. It then calls requestComplete, which
 * ends the refresh and decides whether more pages can load. mSelectedType, 4 for recommended and 5
 * for newest, chooses which feed each refresh or load-more asks for and is handed to the detail
 * screen. The school and class trend shortcuts need a saved class id above 0 and header data
 * already received.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.CommunityContract;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.presenter.CommunityPresenter;
import com.example.administrator.crossingschool.ui.activity.FeedsDetailActivity;
import com.example.administrator.crossingschool.ui.activity.ShareRankingActivity;
import com.example.administrator.crossingschool.ui.activity.ShareTrendActivity;
import com.example.administrator.crossingschool.ui.adapter.FeedListAdapter;
import com.example.administrator.crossingschool.ui.weight.CommunityHomeHeaderLayout;
import com.example.administrator.crossingschool.ui.weight.DividerListItemDecoration;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FragmentCommunity extends BaseFragment<CommunityPresenter> implements CommunityContract.CommunityViewInter, CommunityHomeHeaderLayout.OnCommunityHomeHeaderListener {


    /**
     * Feed type codes. The current one also reaches the detail screen as text, e.g. "4".
     */
    private static final int RECOMMENT_TYPE = 4;
    private static final int NEW_TYPE = 5;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read again from shared preferences on each school or class tap, so it follows the value
     * FragmentClazz last saved.
     */
    int classId;
    @BindView(R.id.easy_refresh_community)
    EasyRefreshLayout easyRefreshLayoutCommunity;
    private FeedListAdapter mFeedAdapter;
    private int mSelectedType = RECOMMENT_TYPE;
    private CommunityHomeHeaderLayout mHeaderLayout;
    /**
     * Last header data from fillData; null until the first response.
     */
    private FeedsHomeEntiry mHomeEntity;


    public static FragmentCommunity newInstance() {
        Bundle args = new Bundle();
        FragmentCommunity fragment = new FragmentCommunity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommunityPresenter initPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView() {
        // The adapter is created with the type selected at that moment, the recommended one.
        mFeedAdapter = new FeedListAdapter(mSelectedType);
        mFeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<FeedsEntity> data = (ArrayList<FeedsEntity>) mFeedAdapter.getData();

                Log.e("TAG", " cinnunity 视频数据传递解析（1） " + data.get(0).auditStatus);
                // Passes the tapped position together with the whole loaded list and the current
                // type as a string.
                FeedsDetailActivity.startCalling(mContext, position, data, String.valueOf(mSelectedType), 0, true);
            }
        });
        mHeaderLayout = new CommunityHomeHeaderLayout(getContext());
        mHeaderLayout.setOnCommunityHomeHeaderListener(this);
        // The header sits above the feed rows in the same RecyclerView.
        mFeedAdapter.addHeaderView(mHeaderLayout);
        recyclerView.setAdapter(mFeedAdapter);
        // 12 dp is converted to pixels for the decoration's size.
        DividerListItemDecoration decoration = new DividerListItemDecoration(1, Utils.dp2px(getContext(), 12.0F), false);
        recyclerView.addItemDecoration(decoration);
        easyRefreshLayoutCommunity.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                initLoadData(false);
            }

            @Override
            public void onLoadMore() {
                initLoadData(true);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initLoadData(false);
    }

    private void initLoadData(boolean isLoadMore) {
        // Header data is requested on every call, including load-more; after that, only the feed
        // for the selected type is requested, with isLoadMore handed on to the presenter.
        presenter.requestHomeData();
        if (mSelectedType == RECOMMENT_TYPE)
            presenter.requestHotFeeds(isLoadMore);
        else
            presenter.requestNewFeeds(isLoadMore);
    }

    @Override
    public void fillData(FeedsHomeEntiry entiry) {
        // 填充头部信息
        this.mHomeEntity = entiry;
        mHeaderLayout.fillData(entiry);
    }

    @Override
    public void fillHotData(List<FeedsEntity> data, boolean isAdd) {
        // isAdd true appends a page after the current rows; false replaces the list, as on refresh
        // or a tab switch.
        if (isAdd) {
            mFeedAdapter.addData(data);
        } else {
            mFeedAdapter.setNewData(data);
        }
    }

    @Override
    public void fillNewData(List<FeedsEntity> data, boolean isAdd) {
        if (isAdd) {
            mFeedAdapter.addData(data);
        } else {
            mFeedAdapter.setNewData(data);
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestComplete(PageEntity entity) {
        // Both are ended because this callback follows either a refresh or a load-more.
        easyRefreshLayoutCommunity.refreshComplete();
        easyRefreshLayoutCommunity.loadMoreComplete();
        // On the last page load-more is switched off; any later non-last response turns it back
        // on, e.g. after a pull-to-refresh.
        if (entity.last) {
            easyRefreshLayoutCommunity.setLoadMoreModel(LoadModel.NONE);
        } else {
            easyRefreshLayoutCommunity.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }

    @Override
    public void showWait() {
        showLoadingDialog();
    }

    @Override
    public void dismissWait() {
        dismissLoadingDialog();
    }

    @Override
    public void onActionClick(View view) {

        switch (view.getId()) {
            // Each ranking shortcut passes its own code to the ranking screen: 1 here, 2 for
            // month, 3 for week.
            case R.id.total_avatar:
                ShareRankingActivity.startCalling(getContext(), 1);
                break;
            case R.id.school_avatar:
                // Reads the id saved by FragmentClazz. A value of 0, which is also the default
                // when nothing is stored, or less means no class, and the tap stops with a toast.
                classId = SPUtil.getIntExtra(mContext, "user_clazz", 0);
                if (classId <= 0) {
                    ToastUtils.showShort("未加入班级");
                    return;
                }

                // Uses the header data from fillData. Until it has arrived, the tap does nothing.
                if (mHomeEntity == null) {
                    return;
                }
                ShareTrendActivity.startCalling(getContext(), mHomeEntity.schoolId, "school");
                break;
            case R.id.team_avatar:
                classId = SPUtil.getIntExtra(mContext, "user_clazz", 0);
                if (classId <= 0) {
                    ToastUtils.showShort("未加入班级");
                    return;
                }

                if (mHomeEntity == null) {
                    return;
                }
                // Uses the class id from the header data, not the id just read from preferences.
                ShareTrendActivity.startCalling(getContext(), mHomeEntity.classId, "class");
                break;
            case R.id.month_avatar:
                ShareRankingActivity.startCalling(getContext(), 2);
                break;
            case R.id.week_avatar:
                ShareRankingActivity.startCalling(getContext(), 3);
                break;
        }
    }

    @Override
    public void onHotClick(View view) {
        // Tapping the tab that is already selected does nothing. A switch reloads the first page
        // of the other feed without requesting header data again.
        if (mSelectedType != RECOMMENT_TYPE) {
            mSelectedType = RECOMMENT_TYPE;
            presenter.requestHotFeeds(false);
        }
    }

    @Override
    public void onNewClick(View view) {
        if (mSelectedType != NEW_TYPE) {
            mSelectedType = NEW_TYPE;
            presenter.requestNewFeeds(false);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedListType {
    }
}
