/*
 * Shows a swipeable detail view over a list of feeds passed in through fragment arguments, and
 * acts as the view side of a presenter that loads details, likes, comments and further pages.
 * newInstance packs the list, start position, type, info id and a starting page number into a
 * Bundle. initData unpacks them, fills mDetailView and asks for the selected feed's details. User
 * actions arrive from FeedDetailView through OnFeedDetailListener and are forwarded to the
 * presenter. The presenter's results come back through the FeedsDetailView callbacks and are
 * pushed into mDetailView, and requestComplete stores the last-page flag that each later data fill
 * passes on to the view.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.FeedsDetailContract;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.presenter.FeedsDetailPresenter;
import com.example.administrator.crossingschool.ui.listener.OnFeedDetailListener;
import com.example.administrator.crossingschool.ui.listener.OnFeedLoadDataListener;
import com.example.administrator.crossingschool.ui.listener.OnFeedSelectedChangeListener;
import com.example.administrator.crossingschool.ui.weight.FeedDetailView;
import com.example.administrator.crossingschool.util.ToastUtils;
import com.example.administrator.crossingschool.util.mobSdk.MobShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentFeedsDetail extends BaseFragment<FeedsDetailPresenter> implements FeedsDetailContract.FeedsDetailView, OnFeedDetailListener {

    /**
     * Type codes matched in loadNetData; a type that is none of these, "class" or "school" is read
     * as a numeric user id.
     */
    private static final String RECOMMENT_TYPE = "4";
    private static final String NEW_TYPE = "5";

    @BindView(R.id.detail_view)
    FeedDetailView mDetailView;

    String selectType;

    int selectedPos;

    /**
     * Id passed to the class and school trend requests; 0 when the argument is absent.
     */
    int mInfoId;

    /**
     * Last-page flag from the most recent requestComplete; it stays false until a page completes,
     * so initData shows the first list as not last.
     */
    private boolean islast;

    /**
     * Page counter for hot-feed requests; it starts at the value computed in newInstance and is
     * raised before each request.
     */
    private int pageIndex;

    private ArrayList<FeedsEntity> mFeeds = new ArrayList<>();

    public static FragmentFeedsDetail newInstance(int selectedPos, ArrayList<FeedsEntity> entity, String selectType, int infoId) {
        FragmentFeedsDetail fragement = new FragmentFeedsDetail();
        Bundle bundle = new Bundle();
        bundle.putString("feeds_type", selectType);
        bundle.putInt("feeds_infoid", infoId);
        bundle.putParcelableArrayList("feeds_extra", entity);
        bundle.putInt("selected_position_extra", selectedPos);
        // Pages already covered by the list at 10 per page, rounded up. With 23 feeds the second
        // branch gives 23/10f = 2.3, ceiling 3. With 20 feeds the first branch gives 20/10 = 2,
        // and an empty list gives 0.
        int index = entity.size() % 10 == 0 ? (int) Math.ceil(entity.size() / 10) : (int) Math.ceil(Float.valueOf(entity.size()).floatValue() / 10);
        bundle.putInt("page_index", index);
        fragement.setArguments(bundle);
        return fragement;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_feeds_detail;
    }

    @Override
    protected FeedsDetailPresenter initPresenter() {
        return new FeedsDetailPresenter(this);
    }

    @Override
    protected void initView() {
        mDetailView.setOnFeedDetailListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Reads the list back from the arguments. The view is filled before selectedPos is set on
        // it, and the selected entry must exist because its id is requested at once.
        mFeeds = getArguments().getParcelableArrayList("feeds_extra");
        Log.e("TAG","视频数据传递解析（3）: "+mFeeds.get(0).auditStatus);
        selectType = getArguments().getString("feeds_type");
        mInfoId = getArguments().getInt("feeds_infoid", 0);
        mDetailView.setNewData(mFeeds, islast);
        selectedPos = getArguments().getInt("selected_position_extra", 0);
        // The default of 1 applies only when the key is missing; newInstance always writes it.
        pageIndex = getArguments().getInt("page_index", 1);
        mDetailView.setSelectedPos(selectedPos);
        requestLackData(mFeeds.get(selectedPos));
    }

    public void loadNetData(String selectType, boolean refresh) {
        if (mFeeds.size() >= 0) {
            // For the hot type the counter goes up first, so with page_index 3 the request asks
            // for page 4.
            if (selectType.equals(FragmentFeedsDetail.RECOMMENT_TYPE)) {
                pageIndex++;
                presenter.requestHotFeeds(refresh, pageIndex);
            } else if (selectType.equals(FragmentFeedsDetail.NEW_TYPE)) {
                presenter.requestNewFeeds(refresh);
            } else if (selectType.equals("class")) {
                presenter.requestClassTrendList(mInfoId, refresh);
            } else if (selectType.equals("school")) {
                presenter.requestSchoolTrendList(mInfoId, refresh);
            } else {
                // Integer.valueOf throws NumberFormatException when the type string is not a
                // number.
                presenter.requestUserFeeds(Integer.valueOf(selectType), refresh);
            }
        }
    }

    public void setOnFeedSelectedChangeListener(OnFeedSelectedChangeListener listener) {
        // The listener reaches the view 200 ms later through the application handler. Until then
        // the view keeps whatever listener it had, and mDetailView must still be bound when the
        // post runs.
        BaseApplication.handler.postDelayed(() -> {
            mDetailView.setOnFeedSelectedChangeListener(listener);
        }, 200);
    }

    public void setOnLoadListenerData(OnFeedLoadDataListener listenerData) {
        BaseApplication.handler.postDelayed(() -> {
            mDetailView.setOnLoadDataListener(listenerData);
        }, 200);
    }

    public void requestLackData(FeedsEntity feed) {
        // Fetches the feed by its id through the presenter.
        presenter.requestFeedDetail(feed.id);
    }

    @Override
    public void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onUserClick(View view, FeedsEntity feed) {

    }

    @Override
    public void onLikeClick(View view, FeedsEntity feed) {
        presenter.requestLike(feed.id);
    }

    @Override
    public void onShareClick(View view, FeedsEntity feed) {
        Log.e("TAG", "onShareClick: "+feed.shareUrl);
        // Builds the share sheet from the feed's title, an image URL made by appending videoAvatar
        // to a fixed host, and shareUrl.
        MobShare.from(getActivity())
                .setTitle(feed.title)
                .setImage("http://media.example" + feed.videoAvatar)
                .setUrl(feed.shareUrl)
                .setListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed share asks the presenter to add to the feed's share
                        // count; an error logs and shows a toast, and a cancel does nothing.
                        presenter.requestAddShareNum(feed);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        LogUtils.e(throwable.toString());
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                })
                .showShare();
    }

    @Override
    public void onCommentClick(View view, FeedsEntity feed) {
        presenter.requestComment(feed.id);
    }

    @Override
    public void addNewComment(String id, String content) {
        presenter.requestAddComment(id, content);
    }

    @Override
    public void addReplyComment(String id, String replyContent, String commentId) {
        presenter.requestAddReplyComment(id, replyContent, commentId);
    }

    @Override
    public void fillData(FeedsEntity entity) {
        Log.e("TAG","fillData: 详情测试");
        // Copies the like flag, like count and audit status into a FeedsLikeEntity so the view's
        // like display is refreshed from the detail record. It passes false as the second
        // argument, where notifyLikeSuccess passes true.
        FeedsLikeEntity likeEntity = new FeedsLikeEntity();
        likeEntity.islike = entity.islike;
        likeEntity.likeNum = entity.likeNum;
        likeEntity.auditStatus=entity.auditStatus;
        mDetailView.refreshLike(likeEntity, false);
        mDetailView.addShareUrl(entity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback follows the fragment lifecycle: it plays on resume and pauses on pause.
        mDetailView.playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDetailView.pauseVideo();
    }


    @Override
    public void fillComment(FeedsCommentListEntity entity) {
        mDetailView.setNewComment(entity);
    }

    @Override
    public void fillReplyComment(List<FeedsCommentEntity> replyList) {
        mDetailView.addReplyComment(replyList);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestFailedNeedFinish() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void notifyCommentSuccess(FeedsCommentEntity entity) {
        mDetailView.addComment(entity);
    }

    @Override
    public void notifyReplyCommentSuccess(FeedsCommentEntity entity) {
        mDetailView.addReplyComment(entity);
    }

    @Override
    public void availableComment(boolean availableComment) {
        // Shows or hides the comment sheet; GONE also removes it from layout.
        if (availableComment) {
            mDetailView.setMCommentSheetViewVisibility(View.VISIBLE);
        } else {
            mDetailView.setMCommentSheetViewVisibility(View.GONE);
        }
    }

    @Override
    public void notifyLikeSuccess(FeedsLikeEntity entity) {
        mDetailView.refreshLike(entity, true);
    }

    @Override
    public void refreshShareNum(FeedsEntity feed) {
        mDetailView.refreshShareNum(feed);
    }

    @Override
    public void fillData(ShareTrendEntity entity, boolean isRefresh) {
        // A true flag hands the page to addNewData and a false flag to setNewData, and both carry
        // the current last-page flag; fillHotData and fillNewData split the same way.
        if (isRefresh) {
            mDetailView.addNewData(entity.feedsList, islast);
        } else {
            mDetailView.setNewData(entity.feedsList, islast);
        }
    }

    @Override
    public void fillHotData(List<FeedsEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mDetailView.addNewData(list, islast);
        } else {
            mDetailView.setNewData(list, islast);
        }
    }

    @Override
    public void fillNewData(List<FeedsEntity> list, boolean isRefresh) {
        if (isRefresh) {
            mDetailView.addNewData(list, islast);
        } else {
            mDetailView.setNewData(list, islast);
        }
    }

    @Override
    public void requestComplete(PageEntity entity) {
        // Only stores the flag. The next setNewData or addNewData call reads it, and nothing is
        // pushed to the view here.
        islast = entity.last;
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
    public void loadReplyComment(String id) {
        presenter.requestCommentReply(id);
    }
}
