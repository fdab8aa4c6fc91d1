/*
 * Shows a class or school activity feed. It has a header with the group's name and counts, a row
 * of student avatars, and a paged list of feed items with pull-to-refresh and load-more.
 * startCalling passes the group id and the trend type. init builds both adapters, registers this
 * activity as the refresh listener and starts an automatic refresh. Refresh and load-more both
 * call ShareTrendPresenter.requestTrendList and differ only in the isLoadMore flag. Results come
 * back through the TrendView callbacks fillData, setupFeedNum, showMessage and requestCompleted.
 * mTrendType also chooses the class or school wording of every label.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.contract.ShareTrendContract;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsUserEntity;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.presenter.ShareTrendPresenter;
import com.example.administrator.crossingschool.ui.activity.myactivity.NewsActivity;
import com.example.administrator.crossingschool.ui.adapter.FeedListAdapter;
import com.example.administrator.crossingschool.ui.adapter.HeadImgNameAdapter;
import com.example.administrator.crossingschool.ui.weight.DividerListItemDecoration;
import com.example.administrator.crossingschool.util.SpanUtils;
import com.example.administrator.crossingschool.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ShareTrendActivity extends BaseActivity<ShareTrendPresenter> implements ShareTrendContract.TrendView, EasyRefreshLayout.EasyEvent {

    private static final String TREND_EXTRA = "trend_extra";
    private static final String INFO_ID_EXTRA = "info_id_extra";
    /**
     * Trend type values for startCalling. CLASS_TYPE switches the labels to class wording; any
     * other value gets school wording.
     */
    public static final String CLASS_TYPE = "class";
    public static final String SCHOOL_TYPE = "school";
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_clazz_name)
    TextView tvClazzName;
    @BindView(R.id.tv_clazz_info)
    TextView tvClazzInfo;
    /**
     * Holds the styled feed-count line built in setupFeedNum.
     */
    @BindView(R.id.ll_clazz_info)
    TextView llClazzInfo;

    @BindView(R.id.recycler_view)
    RecyclerView videoRv;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    /**
     * ButterKnife does not bind this one. It lives in the list header and is found in
     * createStudentHeader.
     */
    RecyclerView mStudentRecycler;

    private FeedListAdapter mFeedsAdapter;
    private HeadImgNameAdapter mStudentAdapter;
    private String mTrendType;
    private int mInfoId;
    private String mType;

    public static void startCalling(Context context, int infoId, @TrendType String trendType) {
        Intent intent = new Intent(context, ShareTrendActivity.class);
        intent.putExtra(TREND_EXTRA, trendType);
        intent.putExtra(INFO_ID_EXTRA, infoId);
        context.startActivity(intent);
    }

    @Override
    protected ShareTrendPresenter initPresenter() {
        return new ShareTrendPresenter(this);
    }

    @Override
    protected void init() {
        mTrendType = getIntent().getStringExtra(TREND_EXTRA);
        mInfoId = getIntent().getIntExtra(INFO_ID_EXTRA, 0);
        // Both accepted trend types select feed adapter type 1.
        if (mTrendType.equals(CLASS_TYPE) || mTrendType.equals(SCHOOL_TYPE)) {
            mType = "1";
        }
        mFeedsAdapter = new FeedListAdapter(Integer.valueOf(mType));
        // createStudentHeader creates mStudentAdapter, so it must run before the student click
        // listener is set below.
        mFeedsAdapter.addHeaderView(createStudentHeader());
        videoRv.setAdapter(mFeedsAdapter);
        DividerListItemDecoration dividerListItemDecoration = new DividerListItemDecoration(1,
                Utils.dp2px(mContext, 12), false);
        videoRv.addItemDecoration(dividerListItemDecoration);

        mStudentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the student adapter's own list, so it maps straight to one
                // student.
                String mUserId = ((FeedsUserEntity) mStudentAdapter.getItem(i)).userId;
                ShareUserHomeActivity.startCalling(mContext, mUserId);
            }
        });

        mFeedsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Hands the whole loaded list and the clicked position to the detail screen, along
                // with the trend type and group id.
                ArrayList<FeedsEntity> feedsEntityList = (ArrayList<FeedsEntity>) mFeedsAdapter.getData();
                Log.e("TAG", "activity 视频数据传递解析（1） "+feedsEntityList.get(0).auditStatus+"");
                FeedsDetailActivity.startCalling(ShareTrendActivity.this, i, feedsEntityList, mTrendType, mInfoId, true);
            }
        });

        mFeedsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String userId = mFeedsAdapter.getItem(i).userId;
                // Only the avatar and name children open the author's home page; clicks on other
                // children are ignored.
                switch (view.getId()) {
                    case R.id.user_head_img:
                    case R.id.user_name_tv:
                        ShareUserHomeActivity.startCalling(mContext, userId);
                        break;
                }
            }
        });

        // The listener must be registered before the automatic refresh below, so that the refresh
        // reaches onRefreshing.
        mRefreshLayout.addEasyEvent(this);
        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_notice)
    public void onNotice(View view) {
        startActivity(new Intent(this, NewsActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void fillData(ShareTrendEntity trendEntity, boolean isLoadMore) {
        tvClazzName.setText(trendEntity.name);
        // Class feeds show the student count, and school feeds show the number of students who
        // shared work.
        String info = mTrendType.equals(CLASS_TYPE) ?
                String.format("已有%1$s名学生", trendEntity.studentNum)
                : String.format("已有%1$s学员分享了作品", trendEntity.feedsNum);
        tvClazzInfo.setText(info);

        // The student row is replaced on every response, including load-more pages.
        mStudentAdapter.setNewData(trendEntity.studentList);
        // Load-more appends the new page, while a refresh replaces the whole list.
        if (isLoadMore) {
            mFeedsAdapter.addData(trendEntity.feedsList);
        } else {
            mFeedsAdapter.setNewData(trendEntity.feedsList);
        }
    }

    @Override
    public void setupFeedNum(int feedNum) {
        // Appends the label with class wording for CLASS_TYPE and school wording otherwise,
        // followed by spaces, then feedNum (for example 12), and applies colorEF3840 after
        // appending the count.
        llClazzInfo.setText(
                new SpanUtils()
                        .append(String.format("%1$s作品      ", mTrendType.equals(CLASS_TYPE) ? "班级"
                                : "校"))
                        .append(String.valueOf(feedNum))
                        .setForegroundColor(getResources().getColor(R.color.colorEF3840))
                        .create());
    }

    private View createStudentHeader() {
        // Inflated without a parent because the feed adapter attaches it as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_trend_student, null, false);
        mStudentRecycler = view.findViewById(R.id.student_recycler);
        TextView tvShareLabel = view.findViewById(R.id.tv_share_label);
        tvShareLabel.setText(String.format("%1$s分享之星", mTrendType.equals(CLASS_TYPE) ? "班级" : "校园"));
        mStudentAdapter = new HeadImgNameAdapter();
        mStudentRecycler.setAdapter(mStudentAdapter);
        return view;
    }

    @Override
    public void onLoadMore() {
        // Passing isLoadMore as true makes fillData append the page it receives.
        presenter.requestTrendList(mTrendType, mInfoId, true);
    }

    @Override
    public void onRefreshing() {
        // Passing isLoadMore as false makes fillData replace the list with the page it receives.
        presenter.requestTrendList(mTrendType, mInfoId, false);
    }

    @Override
    public void showMessage(String message) {
        Log.e("Toast10:","");
        Toast.makeText(ShareTrendActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCompleted(PageEntity pageEntity) {
        // Ends whichever of refresh or load-more was running, because one callback serves both.
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // On the last page load-more is switched off. Otherwise it is switched back on, so a
        // refresh after reaching the end restores paging.
        if (pageEntity.last) {
            mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_trend;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TrendType {

    }
}
