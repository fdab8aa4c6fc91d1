/*
 * Shows one category of a user's honors in a four-column grid, and lets the signed-in user view an
 * honor, mark it as seen and choose to wear it. initData reads userId and achType from the
 * arguments and asks the presenter to load the data. The presenter calls showHonorData, which
 * reports the user to the host MyHonorActivity and builds the adapter. When the shown user matches
 * the stored "user_id", a tap opens a dialog, and for an unseen honor a server call hides its red
 * dot. checkNewHonor then tells the activity whether any honor is earned but still unseen.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.HonorCommonContract;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.net.api.MyHonor;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.HonorCommonPresenter;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyHonorActivity;
import com.example.administrator.crossingschool.ui.adapter.MyHonorAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HonorCommonFragment extends BaseFragment<HonorCommonPresenter> implements HonorCommonContract.HonorCommonViewInter, BaseQuickAdapter.OnItemClickListener {

    /**
     * Bound through the base fragment's mViewBinder, which onDestroyView releases.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private MyHonorAdapter adapter;
    /**
     * The category key sent to the activity's new-honor setters, so each category page reports its
     * own state.
     */
    private String achType;
    /**
     * Starts as the user whose honors are shown; the two request methods below overwrite it with
     * the stored signed-in id.
     */
    private int userId;
    /**
     * The last loaded response, kept so sendNotice can update the same item after the server
     * confirms.
     */
    private MyHonorEntity myHonorEntity;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_honor_common;
    }

    @Override
    protected HonorCommonPresenter initPresenter() {
        return new HonorCommonPresenter(this);
    }

    @Override
    protected void initView() {
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Vertical and horizontal decorations together draw dividers between both rows and columns
        // of the grid.
        DividerItemDecoration itemDecorationV = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        DividerItemDecoration itemDecorationH = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        itemDecorationV.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        itemDecorationH.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        rvContent.addItemDecoration(itemDecorationV);
        rvContent.addItemDecoration(itemDecorationH);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments must be non-null here; a missing "userId" falls back to 0.
        userId = bundle.getInt("userId", 0);
        achType = bundle.getString("achType");
        // When offline only a toast is shown, no request is made and the grid stays empty.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getHonorData(userId, achType);
        } else {
            Utils.setToast(mContext, "网络不佳，请检查网络设置");
        }
    }


    @Override
    public void showHonorData(MyHonorEntity myHonorEntity) {
        this.myHonorEntity = myHonorEntity;
        ((MyHonorActivity) mContext).getUserHonor(myHonorEntity.getEntity().getUser());
        List<MyHonorEntity.EntityBean.AchievementListBean> achievementList = myHonorEntity.getEntity().getAchievementList();
        // A new adapter is built on every load instead of refreshing the old one's data.
        adapter = new MyHonorAdapter(mContext, R.layout.my_credits_adapter_item, achievementList);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Only the owner's own honors drive the new-honor indicator.
        if (userId == SPUtil.getIntExtra(mContext, "user_id", 0)) {
            checkNewHonor(adapter.getData());
        }
    }


    /**
     * 比较已获取的荣誉数据 中 是否有已获取但未查看的荣誉
     *
     * @param datas
     */
    private void checkNewHonor(List<MyHonorEntity.EntityBean.AchievementListBean> datas) {
        boolean hasNewHonor = false;
        // Items (get, no), (get, yes) and (not get, no) give true because of the first one; the
        // loop does not stop early, but the result is the same.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.equals(datas.get(i).getIsGet(), "get") && !TextUtils.equals(datas.get(i).getIsSee(), "yes")) {
                hasNewHonor = true;
            }
        }
        if (hasNewHonor) {
            ((MyHonorActivity) mContext).setHasNewHonor(achType);
        } else {
            ((MyHonorActivity) mContext).setNoNewHonor(achType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("TAG", "onItemClick:点击 position=" + position);
        // Viewers of someone else's honors get no dialog and no red-dot update.
        if (this.userId == SPUtil.getIntExtra(mContext, "user_id", 0)) {
            final MyHonorEntity.EntityBean.AchievementListBean achievementBean = this.adapter.getItem(position);
            Log.e("TAG", "测试数据 点击的颜色 -> " + achievementBean.getColor());
            // The dialog's button runs the wear-this-honor request for the tapped item.
            DialogUtil.checkHonorDialog(mContext, achievementBean,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendNoticeTakeAchievement(achievementBean.getId());
                }
            });
            // Only honors not yet marked "yes" trigger the seen request, so repeat taps cost no
            // network call.
            if (!TextUtils.equals(this.adapter.getItem(position).getIsSee(), "yes")) {
                // The red-dot view is looked up now, so the callback can hide it later.
                ImageView imgRedpoint = (ImageView) adapter.getViewByPosition(rvContent, position, R.id.iv_credits_see);
                sendNotice(achievementBean.getId(), imgRedpoint, position);
            }
        }
    }

    //标记荣誉已查看（及移除小红点）
    private void sendNotice(int achievementId, final ImageView imgRedPoint, final int position) {
        // The request always uses the stored signed-in id, not the id passed in the arguments.
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // The request runs on the IO scheduler, and results come back on the main thread so the
        // callback can touch views.
        RetrofitClient.getInstance(MyHonor.class, null)
                .sendNoticeHonor(String.valueOf(userId), String.valueOf(achievementId), Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "MyHonorAdapter红点取消成功onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String res = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(res);
                            // A body without "success" or "message" throws JSONException; the
                            // catch below swallows it and the dot stays visible.
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                imgRedPoint.setVisibility(View.GONE);
                                // The dot is hidden for any success, but only earned honors are
                                // flagged as seen in the data.
                                if (TextUtils.equals(myHonorEntity.getEntity().getAchievementList().get(position).getIsGet(), "get")) {
                                    myHonorEntity.getEntity().getAchievementList().get(position).setIsSee("yes");
                                    ((MyHonorEntity.EntityBean.AchievementListBean) adapter.getItem(position)).setIsSee("yes");
                                    adapter.notifyItemChanged(position);
                                }
                                // Rechecking after each confirmed view lets the activity clear the
                                // category's indicator once the last unseen honor is opened.
                                checkNewHonor(adapter.getData());
                            } else {
                                // On failure the server's message is shown and the data stays
                                // unchanged.
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //更换携带荣誉接口
    private void sendNoticeTakeAchievement(int achievementId) {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        RetrofitClient.getInstance(MyHonor.class, null)
                .sendTakeAchievement(String.valueOf(userId), String.valueOf(achievementId), Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "携带荣誉（使用此荣誉称号接口）：onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "携带荣誉（使用此荣誉称号接口）：onError：" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String res = new String(responseBody.bytes());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(res);
                                boolean success = jsonObject.getBoolean("success");
                                // Only success gives feedback; a false flag or an unreadable body
                                // leaves the user with no message.
                                if (success) {
                                    Toast.makeText(mContext, "更换成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the binder to null after unbind keeps a repeated onDestroyView from unbinding
        // twice, which would throw.
        if (mViewBinder != null) {
            mViewBinder.unbind();
            mViewBinder = null;
        }
    }
}
