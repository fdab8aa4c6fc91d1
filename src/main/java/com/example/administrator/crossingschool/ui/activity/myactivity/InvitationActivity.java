/*
 * Shows the invitation page: a header image, the count and list of invited friends, a share action
 * for the invite link, and a button that slides the friend list up or down. initData reads the
 * user id from SPUtil, attaches an adapter to friendList and, when a network is available,
 * requests the page data from MineApi.getInvitationData. The response fills littleLogo, url,
 * invitationCode and inviteInfo, and the share click reads url, inviteInfo and littleLogo, so
 * sharing does nothing until a response with a non-empty url arrives. The subscription is kept so
 * onDestroy can stop delivery to a destroyed activity.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.InvitationEntity;
import com.example.administrator.crossingschool.net.api.MineApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.InvitationAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ShareUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_invited_num)
    TextView tvInvitedNum;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_friend)
    RecyclerView rv_friend;
    @BindView(R.id.ll_friend)
    LinearLayout ll_friend;
    private int userId;
    private InvitationAdapter adapter;

    //初始化变量，分页
    private List<InvitationEntity.EntityBean.InvitationRecordBean.BeInvitationRecordListBean> friendList;
    /**
     * currentPage and pageSize keep their starting values of 1 and 10 throughout this class, so
     * every request asks for the first ten records.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * false until the first iv_more tap; true means the expand branch of onViewClicked has shifted
     * the friend views up.
     */
    private boolean isShow; //是否为展开状态
    private String url;
    /**
     * Share title; set to "邀请" when the response has no invite text.
     */
    private String inviteInfo;
    private String littleLogo;
    private String invitationCode;
    private Subscription subscription;

    @Override
    protected int getContentView() {
        return R.layout.activity_invitation;

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    //初始化信息
    @Override
    protected void init() {
        tvTitle.setText("邀请好友");
        ivBackground.setBackgroundResource(R.drawable.bg_invatation);//加载背景图片
    }

    //请求网络
    @Override
    protected void initData() {
        // Read from SPUtil under "user_id", 0 if nothing is stored.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        friendList = new ArrayList<>();
        rv_friend.setLayoutManager(new LinearLayoutManager(this));
        // friendList is the list given to the adapter; onNext adds to it and then notifies.
        adapter = new InvitationAdapter(R.layout.item_invitation, friendList);
        rv_friend.setAdapter(adapter);
        //判断网络连接
        if (Utils.isNetworkAvailable(this)) {
            getInvitationData();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        Utils.antiShakeClick(tvInvite, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onViewClicked: url" + url + "  ApiService.Img_URL+littleLogo==http://school.example" + littleLogo);
                // url stays null until a successful response sets it, so taps before that, or
                // after a response with an empty url, return without sharing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ShareUtil shareUtil = new ShareUtil(InvitationActivity.this, false);
                shareUtil.share(inviteInfo, "", url, "http://school.example" + littleLogo);
            }
        });
    }

    private void getInvitationData() {
        showLoadingDialog();
        // Stored so that onDestroy can unsubscribe; the callbacks run on the main thread because
        // of observeOn.
        subscription = RetrofitClient.getInstance(MineApi.class, null)
                .getInvitationData(userId, currentPage, pageSize, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitationEntity>() {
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
                    public void onNext(InvitationEntity invitationEntity) {
                        if (invitationEntity.isSuccess()) {
                            InvitationEntity.EntityBean.InvitationRecordBean invitationRecord = invitationEntity.getEntity().getInvitationRecord();
                            //图片
                            littleLogo = invitationRecord.getLittleLogo();
                            // littleLogo is appended to a fixed host prefix, and the same combined
                            // string is passed to the share call.
                            GlideImageLoader.loadImage(InvitationActivity.this, ivImage, "http://school.example" + littleLogo);
                            //好友列表
                            if (invitationRecord.getBeInvitationRecordList() != null) {
                                // The count is the size of the returned record list: for example,
                                // 3 records give "您已成功邀请3位好友" with the 3 shown in red through
                                // Html.fromHtml.
                                String num = "您已成功邀请<font color='#DE3232'>" + invitationRecord.getBeInvitationRecordList().size() + "</font>位好友";
                                tvInvitedNum.setText(Html.fromHtml(num));
                                // New records are added after whatever friendList already holds.
                                friendList.addAll(invitationRecord.getBeInvitationRecordList());
                                adapter.notifyDataSetChanged();
                            }
                            url = invitationRecord.getUrl();
                            invitationCode = invitationRecord.getInvitationCode();
                            // TextUtils.isEmpty is true for both null and "", and either one gives
                            // the default title.
                            if (TextUtils.isEmpty(invitationEntity.getEntity().getInviteInfo())) {
                                inviteInfo = "邀请";
                            } else {
                                inviteInfo = invitationEntity.getEntity().getInviteInfo();
                            }
                        } else {
                            // On failure only a toast is shown; the fields keep their earlier
                            // values, so url can still be null.
                            Toast.makeText(InvitationActivity.this, invitationEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            // unsubscribe stops further callbacks, so onNext and onError do not reach the views of
            // a destroyed activity.
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_invite, R.id.iv_more})
    public void onViewClicked(View view) {
        // tv_invite clicks are also routed here by the binding, but there is no case for them, so
        // this method ignores them.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if(isShow) {  //展开状态就收起
                    isShow=false;
                    // Collapsing moves both views down by the same dp2px(200) that the expand
                    // branch moved them up, so a full expand and collapse cycle returns them to
                    // where they started.
                    ll_friend.offsetTopAndBottom(Utils.dp2px(this,+200));
                    rv_friend.offsetTopAndBottom(Utils.dp2px(this,+200));
                    ivMore.setImageResource(R.drawable.invite_packup);
                }else{
                    isShow=true;
                    // Only the expand path animates; collapsing moves the views at once.
                    animaorPopu();
                    ll_friend.offsetTopAndBottom(Utils.dp2px(this,-200));
                    rv_friend.offsetTopAndBottom(Utils.dp2px(this,-200));
                    ivMore.setImageResource(R.drawable.invite_more);
                }
                break;
        }
    }
    private void animaorPopu(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new BounceInterpolator());//动画自定义插补器，展示下拉回弹效果
        // translationY values are pixels: each view starts drawn 200 px lower and settles at 0
        // over 800 ms with a bounce, in addition to the layout offset applied afterward.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(ll_friend, "translationY", 200, 0);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(rv_friend, "translationY", 200, 0);
        // with() starts both animators together, so the container and the list move as one.
        animatorSet.play(translationY).with(translationY2);
        animatorSet.start();
    }
}
