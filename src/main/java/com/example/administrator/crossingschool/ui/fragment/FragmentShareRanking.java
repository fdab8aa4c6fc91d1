/*
 * Shows a paged leaderboard of shared works for the signed-in user, along with that user's own row
 * above the list. initData reads the ranking type and count type from the arguments, sets the
 * header labels and builds the adapter. The refresh listeners registered in initView read those
 * two fields each time they fire and pass them to the presenter. The presenter answers through
 * fillData, which carries the user's own summary and one page of rankings, and then through
 * requestComplete, which stops the spinners and turns load-more off once the page is marked last.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.ShareRankingConstract;
import com.example.administrator.crossingschool.entity.FeedsRankingEntity;
import com.example.administrator.crossingschool.entity.FeedsUserEntity;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.presenter.ShareRankingPresenter;
import com.example.administrator.crossingschool.ui.activity.ShareUserHomeActivity;
import com.example.administrator.crossingschool.ui.adapter.ShareRankingAdapter;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.SPUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FragmentShareRanking extends BaseFragment<ShareRankingPresenter> implements ShareRankingConstract
        .ShareRankingView
{

    /**
     * Limits the count-type parameters and field to the three constants below; SOURCE retention
     * means the check exists only for lint and the compiler, with nothing kept at runtime.
     */
    @IntDef({FEED_COUNT, WATCH_COUNT, PRAISE_COUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CountType
    {
    }

    /**
     * The values start at 1, so a missing argument read as 0 matches none of them and falls into
     * the last branch of the header label.
     */
    public static final int FEED_COUNT = 0x01;
    public static final int WATCH_COUNT = 0x02;
    public static final int PRAISE_COUNT = 0x03;

    /**
     * Bundle keys shared by newInstance and initData; both sides must use the same key strings.
     */
    private static final String RANKING_TYPE = "ranking_type";
    private static final String COUNT_TYPE = "COUNT_TYPE";

    @BindView(R.id.tv_buxi)
    TextView mSelfFeedsView;

    @BindView(R.id.tv_number_one)
    TextView mNumberOneView;

    @BindView(R.id.tv_number_two)
    TextView mNumberTwoView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built in initData. fillData writes into it, so fillData can only work after initData has
     * run.
     */
    ShareRankingAdapter mShareRankingAdapter;

    @CountType
    private int mCountType;

    private int mRankingType;

    /**
     * Keeps both values in the arguments Bundle so they survive re-creation of the fragment; for
     * example, newInstance(t, WATCH_COUNT) later shows the header label "浏览数量".
     */
    public static FragmentShareRanking newInstance(int type,
                                                   @CountType int countType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(COUNT_TYPE, countType);
        bundle.putInt(RANKING_TYPE, type);

        FragmentShareRanking fragment = new FragmentShareRanking();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected ShareRankingPresenter initPresenter()
    {
        return new ShareRankingPresenter(this);
    }

    @Override
    protected void initView()
    {

        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent()
        {
            @Override
            public void onRefreshing()
            {
                Log.e("TAGonRefreshing", getActivity() + "user_id" );
                // The user id is read from SPUtil on every refresh, and 0 is sent when no id is
                // stored.
                int user_id = SPUtil.getIntExtra(mContext, "user_id", 0);
                // false asks for a fresh first page, and fillData then replaces the adapter
                // contents.
                presenter.requestRanking(user_id, mRankingType,mCountType,false);
            }

            @Override
            public void onLoadMore()
            {
                int user_id = SPUtil.getIntExtra(mContext, "user_id", 0);
                // true asks for the next page, and fillData then appends it to what is already
                // shown.
                presenter.requestRanking(user_id, mRankingType, mCountType, true);
            }
        });
        // Starts a refresh in code, so onRefreshing loads the first page without a pull from the
        // user.
        mRefreshLayout.autoRefresh(200);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mRankingType = getArguments().getInt(RANKING_TYPE);
        mCountType = getArguments().getInt(COUNT_TYPE);
        // FEED_COUNT gives "作品数量" and WATCH_COUNT gives "浏览数量". Any other value, including
        // PRAISE_COUNT, gives "点赞数量".
        mNumberOneView.setText(String.format("%1$s数量", (mCountType == FEED_COUNT)
                ? "作品" :
                (mCountType == WATCH_COUNT)
                        ? "浏览" : "点赞"));

        mNumberTwoView.setText("当前排名");

        mSelfFeedsView.setText("我的作品");

        // The adapter receives the same count type used for the header, so the rows and the header
        // stay in step.
        mShareRankingAdapter = new ShareRankingAdapter(mCountType);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mShareRankingAdapter);
        // Tapping a row opens that ranked user's home page, using the userId string of the row.
        mShareRankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            String userId = mShareRankingAdapter.getItem(position).userId;
            ShareUserHomeActivity.startCalling(mContext, userId);
        });

    }

    @OnClick(R.id.tv_buxi)
    public void onSelfFeeds(View view)
    {
        // If no user id is stored, this opens the home page for the id "0".
        int user_id=SPUtil.getIntExtra(mContext,"user_id",0);
        ShareUserHomeActivity.startCalling(mContext, String.valueOf(user_id));
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_share_ranking;
    }


    @BindView(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.tv_user_name_ll)
    LinearLayout tvUserNameLl;
    @BindView(R.id.tv_user_title)
    TextView tvUserTitle;
    @BindView(R.id.tv_intergral_num)
    TextView tvIntergralNum;
    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.tv_buxi_count)
    TextView tvBuxiCount;
    @BindView(R.id.rl_user_info)
    LinearLayout rlUserInfo;

    /**
     * When selfInfo is null, the header keeps whatever it showed before, but the list is still
     * updated.
     */
    @Override
    public void fillData(FeedsRankingEntity entity, boolean loadMore)
    {
        FeedsUserEntity mSelfInfo = entity.selfInfo;
        if (mSelfInfo != null)
        {
            // The avatar value is a path that gets joined to a fixed host prefix before Glide
            // loads it.
            Glide.with(this).load("http://media-host.example" + mSelfInfo.avatar).into(ivUserImage);
            tvUserLevel.setText(mSelfInfo.grade);
            tvUserName.setText(mSelfInfo.name);
            tvUserTitle.setText(mSelfInfo.achievementName);
            tvIntergralNum.setText(mSelfInfo.shareNum);
            tvLessonNum.setText(mSelfInfo.rankingNum);
            // The team icon is set only when team is non-empty; otherwise the image stays as it
            // was.
            if (!TextUtils.isEmpty(mSelfInfo.team))
                teamImg.setImageResource(mSelfInfo.getTeamIcon());
        }
        if (loadMore){
            mShareRankingAdapter.addData(entity.rankings);
        }else{
            mShareRankingAdapter.setNewData(entity.rankings);
        }
    }

    @BindView(R.id.easylayout)
    EasyRefreshLayout mRefreshLayout;

    /**
     * Both completion calls run because it is not known here whether a refresh or a load-more
     * started the request. A page with last set switches load-more off until the next response
     * says otherwise.
     */
    @Override
    public void requestComplete(PageEntity entity)
    {
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        if(entity.last) {
            mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        }
        else {
            mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }
}
