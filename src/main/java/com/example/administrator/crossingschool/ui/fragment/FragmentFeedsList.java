/*
 * Shows one user's feeds of a given type in a RecyclerView with pull-to-refresh and load-more, and
 * acts as the view for a presenter that fetches pages and deletes feeds. Both gestures call
 * presenter.requestFeeds with the same user id and type and differ only in the load-more flag.
 * Results come back through fillData and requestComplete. On the logged-in user's own list, each
 * row has a menu button that opens a popup to edit or delete that feed. Tapping a row whose video
 * is ready opens the detail screen with the whole loaded list.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.fragment.PagerLazyFragment;
import com.example.administrator.crossingschool.contract.FeedsListContract;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.presenter.FeedsListPresenter;
import com.example.administrator.crossingschool.ui.activity.FeedsDetailActivity;
import com.example.administrator.crossingschool.ui.activity.FeedsUploadActivity;
import com.example.administrator.crossingschool.ui.adapter.FeedListAdapter;
import com.example.administrator.crossingschool.ui.weight.DividerListItemDecoration;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.view.CustomPopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FragmentFeedsList extends PagerLazyFragment<FeedsListPresenter> implements FeedsListContract.FeedsListView {

    private static final String FEED_TYPE_EXTRA = "feed_type";
    private static final String USER_ID_EXTRA = "user_id_extra";

    /**
     * Allowed values for the type argument of newInstance. Because the annotation is kept in
     * source only, only lint checks it.
     */
    @IntDef({SELF_TYPE, LIKE_TYPE, HISTORY_TYPE, HOT_TYPE, NEWS_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedType {
    }

    public static final int SELF_TYPE = 1;
    public static final int LIKE_TYPE = 2;
    public static final int HISTORY_TYPE = 3;
    public static final int HOT_TYPE = 4;
    public static final int NEWS_TYPE = 5;
    public CustomPopupWindow customPopupWindow;
    private Dialog dialog;

    private int mFeedType;
    private String mUserId;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    /**
     * Row index and feed of the last tapped row child. The popup actions and notifyUploadSuccess
     * act on these, so they refer to whichever row's menu was opened last.
     */
    public int mPosition;

    private FeedListAdapter mAdapter;
    /**
     * Layout mode handed to FeedListAdapter: 0 by default and 8 for the user's own list.
     */
    private int selectType;
    public FeedsEntity feedsEntity;

    public static FragmentFeedsList newInstance(@FeedType int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt(FEED_TYPE_EXTRA, type);
        bundle.putString(USER_ID_EXTRA, userId);
        FragmentFeedsList pager = new FragmentFeedsList();
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_feeds_list;
    }

    @Override
    protected FeedsListPresenter initPresenter() {
        return new FeedsListPresenter(this);
    }

    @Override
    protected void initView() {
        // mUserId must be a numeric string, because Integer.valueOf below throws on the empty
        // default. The stored login id is -1 when absent.
        mUserId = getArguments().getString(USER_ID_EXTRA, "");
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", -1);
        mFeedType = getArguments().getInt(FEED_TYPE_EXTRA);
        // the logged-in user's own list gets the editable item layout
        if (userId == Integer.valueOf(mUserId) && SELF_TYPE == mFeedType) {
            selectType = 8;
        }
        mAdapter = new FeedListAdapter(selectType);
        mRecyclerView.setAdapter(mAdapter);
        DividerListItemDecoration decoration = new DividerListItemDecoration(
                1, Utils.dp2px(getContext(), 12), true);

        mRecyclerView.addItemDecoration(decoration);

        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more passes true and a pull-to-refresh passes false; otherwise the two
                // requests are identical.
                presenter.requestFeeds(mUserId, mFeedType, true);
            }

            @Override
            public void onRefreshing() {
                presenter.requestFeeds(mUserId, mFeedType, false);
            }
        });

        customPopupWindow = new CustomPopupWindow(mContext);
        customPopupWindow.setOnClickListener(v -> {

            switch (v.getId()) {
                case R.id.tv_edit:
                    // Opens the upload screen prefilled with the feed's video URL, title and id,
                    // with 1 as the last argument.
                    FeedsUploadActivity.startCallingData(getActivity(), feedsEntity.videoUrl,feedsEntity.title,feedsEntity.id,1);
                    if (customPopupWindow != null) {
                        customPopupWindow.dismiss();
                    }
                    break;
                case R.id.tv_delete:

                    // Deletion runs only after the confirm button in the dialog. The popup is
                    // dismissed right away while the dialog stays up.
                    dialog = DialogUtil.showDoubleButtonDialog(mContext, "删除", "确定删除作品吗？", new DialogUtil.OnDialogDoubleButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            //确定执行的操作
                            presenter.requestDeletaFeeds(feedsEntity.id);
                            closeDialog();
                        }
                    });

                    dialog.show();
                    if (customPopupWindow != null) {
                        customPopupWindow.dismiss();
                    }
                    break;


            }

        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPosition = position;
            feedsEntity = (FeedsEntity) mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_dian) {
                // auditStatus 2 (approved): the popup offers only deleting
                customPopupWindow.setEditContent(feedsEntity.auditStatus!=null&&feedsEntity.auditStatus.equals("2"));
                int[] location =new int[2];
                view.getLocationOnScreen(location);
                Log.e("height","高度" + view.getHeight());
                // Shows the popup above the tapped view: y is the view's screen top minus its
                // height in pixels.
                customPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - view.getHeight());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<FeedsEntity> data = (ArrayList<FeedsEntity>) mAdapter.getData();
            // Feeds without a videoUrl are not opened; a toast reports that the video is still
            // being transcoded instead.
            if (data.get(position).videoUrl != null) {
                Log.e("TAG", " list 视频数据传递解析（1） "+data.get(0).auditStatus );
                // Passes the tapped position, the full loaded list and the type as a decimal
                // string, e.g. HOT_TYPE 4 becomes "4".
                FeedsDetailActivity.startCalling(getContext(), position, data,String.valueOf(mFeedType), 0, false);
            } else {
                ToastUtils.showShort("视频正在转码中");
            }
        });
    }
    /**
     * Dismisses and drops the delete dialog only if it is still showing; otherwise the field is
     * left as it is.
     */
    final void closeDialog(){
        if(dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog=null;
        }
    }

    @Override
    public void lazyRequestData() {
        // Called when the page is first shown; starts a refresh on the layout with 100 as the
        // delay argument.
        mRefreshLayout.autoRefresh(100);
    }

    @Override
    public void fillData(List<FeedsEntity> entity, boolean isLoadMore) {
        // Load-more appends the page to the adapter's rows, and a refresh replaces all of them.
        if (isLoadMore) {
            mAdapter.addData(entity);
        } else {
            mAdapter.setNewData(entity);
        }
    }

    @Override
    public void requestComplete(PageEntity pageEntity) {
        // Both spinners are stopped whichever request finished. Load-more is turned off on the
        // last page and back on otherwise, so a refresh after reaching the end enables it again.
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();

        if (pageEntity.last) {
            mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }

    @Override
    public void notifyUploadSuccess() {
        // Removes the row at mPosition, the row whose menu was opened last.
        mAdapter.remove(mPosition);
    }
}
