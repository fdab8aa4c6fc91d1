/*
 * Drives the user's own profile screen. On each resume or re-show it asks MinePresenter for the
 * user's info, using the id that initData read from SPUtil. The presenter answers through
 * getUserInfo, which saves several values back to SPUtil and fills the header, level, team badge
 * and member buttons. The hasMember value from that answer gates four entries in onViewClicked.
 * When the user bought before, the presenter is asked for membership status instead and answers
 * through showXuFeiVip. EventBus honor events toggle the honor dot between the registration in
 * initData and the unregistration in onDestroyView.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.MineContract;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.presenter.MinePresenter;
import com.example.administrator.crossingschool.ui.activity.LoginActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.ui.activity.ShareUserHomeActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.AboutActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.GrowthActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.InvitationActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyClassHourMembersActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyCreditsActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyHonorActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyOrdersActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.NewsActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.PersonalCenterActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.SettingActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.WebActivity;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMine extends BaseFragment<MinePresenter> implements MineContract.MineViewInter {

    @BindView(R.id.mine_header)
    CircleImageView mineHeader;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_age)
    TextView mineAge;
    @BindView(R.id.mine_clazz)
    TextView mineClazz;
    @BindView(R.id.login_text_sign)
    TextView loginTextSign;
    @BindView(R.id.tv_join_member)
    TextView tvJoinMember;
    @BindView(R.id.iv_honor_point)
    ImageView ivHonorPoint;
    @BindView(R.id.iv_news_point)
    ImageView ivNewsPoint;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.tv_continue_member)
    TextView tvContinueMember;
    /**
     * One Intent reused for every screen launch: each click only swaps its target class with
     * setClass. It is created in onCreate so it exists before any click.
     */
    private Intent intent;
    /**
     * Taken from the latest getUserInfo result and null until the first one arrives.
     * TextUtils.equals treats null as not "yes", so gated entries show the activation dialog until
     * then.
     */
    private String hasMember;
    /**
     * Logout confirmation dialog, kept so closeDialog can dismiss it from inside its own listener.
     */
    private Dialog dialog;
    PerfectInfoEntity.EntityBean userInfoBean;
    /**
     * Decides in getUserInfo whether the member buttons are set locally or by the presenter's
     * later showXuFeiVip call.
     */
    private Boolean beforeBuyMember;
    @BindView(R.id.mine_credit)
    TextView mine_credit;
    /**
     * Read once in initData, defaulting to 0 when nothing is stored; that 0 is then passed to
     * every presenter request.
     */
    private int userId;
    private int number = 1;
    /**
     * Filled in confirmUserInfo, with a fixed fallback text when the server sends no name.
     */
    String memeberName;

    public static FragmentMine newInstance() {
        return new FragmentMine();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = new Intent();
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; onEvent below depends on this registration.
        EventBus.getDefault().register(this);
        // Must run before onResume, which sends this id to the presenter.
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume. When offline it only shows a toast, so the screen keeps the
        // last data it drew.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getUserInfo(userId);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.mine_feedback, R.id.mine_honor, R.id.mine_feeds, R.id.mine_about
            , R.id.mine_hour, R.id.mine_setting, R.id.mine_invitation
            , R.id.mine_growth, R.id.mine_credit, R.id.tv_join_member, R.id.mine_header
            , R.id.login_text_sign, R.id.mine_order, R.id.mine_news, R.id.tv_continue_member})
    public void onViewClicked(View view) {
        // Every id here is listed in the @OnClick set above, and FragmentMine_ViewBinding routes
        // each of those views to this method.
        switch (view.getId()) {
            case R.id.mine_header:
                intent.setClass(mContext, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_text_sign:
                // The listener runs only on the confirming button.
                dialog = DialogUtil.showDoubleButtonDialog(mContext, "退出登录", "确定要退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // keep the saved mobile number across logout
                        String mobile = SPUtil.getStringExtra(mContext, "user_mobile", "");
                        SPUtil.exit(mContext);
                        // Runs after SPUtil.exit, so the number read just above is stored again.
                        SPUtil.putStringExtra(mContext, "user_mobile", mobile);
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // Dismissed before the host finishes. The cast assumes the fragment lives
                        // in MainActivity.
                        closeDialog();
                        ((MainActivity) mContext).finish();
                    }
                });

                break;
            case R.id.mine_about:
                intent.setClass(mContext, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_setting:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_invitation:
                intent.setClass(mContext, InvitationActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_growth:
                // Opens only when hasMember is exactly "yes". Any other value, including null,
                // shows a single-button dialog with no listener.
                if (TextUtils.equals(hasMember, "yes")) {
                    intent.setClass(mContext, GrowthActivity.class);
                    // The growth and honor screens receive the id as an int extra named "userId".
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    DialogUtil.showSingleButtonDialog(mContext, null, "激活会员", "确定", null);
                }
                break;
            case R.id.mine_honor:
                if (TextUtils.equals(hasMember, "yes")) {
                    intent.setClass(mContext, MyHonorActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    DialogUtil.showSingleButtonDialog(mContext, null, "激活会员", "确定", null);
                }
                break;
            case R.id.mine_news:
                intent.setClass(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_feedback:
                Log.e("TAG", "点击了意见反馈");
                intent.setClass(mContext, WebActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_feeds:
                Log.e("TAG", "mine_feeds");
                // Goes through the activity's own starter with the id as text, not through the
                // shared Intent.
                ShareUserHomeActivity.startCalling(getContext(), String.valueOf(userId));
                break;
            case R.id.mine_order:
                intent.setClass(mContext, MyOrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_hour:
                if (TextUtils.equals(hasMember, "yes")) {
                    intent.setClass(mContext, MyClassHourMembersActivity.class);
                    startActivity(intent);
                } else {
                    DialogUtil.showSingleButtonDialog(mContext, null, "激活会员", "确定", null);
                }
                break;
            case R.id.mine_credit:
                if (TextUtils.equals(hasMember, "yes")) {
                    intent.setClass(mContext, MyCreditsActivity.class);
                    startActivity(intent);
                } else {
                    DialogUtil.showSingleButtonDialog(mContext, null, "激活会员", "确定", null);
                }
                break;
            case R.id.tv_join_member:
                intent.setClass(mContext, MemberActivity.class);
                intent.putExtra("TYPE", "member");
                startActivity(intent);
                break;
            case R.id.tv_continue_member:
                // No screen opens here; the presenter's answer arrives in confirmUserInfo.
                presenter.confirmUserInfo(userId);
                break;
        }
    }

    @Override
    public void getUserInfo(PerfectInfoEntity.EntityBean userInfo) {
        SPUtil.putStringExtra(mContext, "isupload_video", userInfo.getIsUploadVideo());
        SPUtil.putIntExtra(mContext, "upload_time_max", Integer.valueOf(userInfo.getUploadVideoTime()));
        SPUtil.putIntExtra(mContext, "upload_time_min", Integer.valueOf(userInfo.getUploadVideoMinTime()));
        SPUtil.putIntExtra(mContext, "user_clazz", userInfo.getClassGradesId());
        userInfoBean = userInfo;
        GlideImageLoader.loadImage(mContext, mineHeader, R.drawable.head_2, "http://files.example" + userInfo.getPicImg());
        mineName.setText(userInfo.getUserName());
        SPUtil.putIntExtra(mContext, "user_level", userInfo.getLevelId());
        // The test is on showName, but the text shown is gradeName. An empty showName shows "lv0"
        // instead.
        if (TextUtils.isEmpty(userInfo.getShowName())) {
            tvLevel.setText("lv0");
        } else {
            tvLevel.setText(userInfo.getGradeName());
        }
        hasMember = userInfo.getHasMember();
        // levelUtil.live picks which word labels the credit entry.
        String score = levelUtil.live ? "U币" : "学分";
        mine_credit.setText("我的" + score);
        beforeBuyMember = userInfo.isBeforeBuyMember();
        if (beforeBuyMember) {
            presenter.getMemberStatue(userId);
        } else {
            Log.e("tag+----hasMember", "hasmember-------------" + hasMember);
            // Any value other than "no" hides both buttons.
            if (hasMember.equals("no")) {//不是会员，显示开通会员
                tvContinueMember.setVisibility(View.GONE);
                tvJoinMember.setVisibility(View.VISIBLE);
            } else {//是会员，不显示（续费会员）和（开通会员）
                tvJoinMember.setVisibility(View.GONE);
                tvContinueMember.setVisibility(View.GONE);
            }
        }
        tvLevelName.setText(userInfo.getLevelName());
        Log.e("TAG", "getUserInfo: userInfo.isHasAch()==" + userInfo.isHasAch());
        // The honor dot and the host activity's badge both follow isHasAch, so a refresh can undo
        // what onEvent set.
        if (userInfo.isHasAch()) {
            ivHonorPoint.setVisibility(View.VISIBLE);
            ((MainActivity) mContext).addNews();
        } else {
            ivHonorPoint.setVisibility(View.INVISIBLE);
            ((MainActivity) mContext).clearNews();
        }
        // Only "blue" and "red" show a badge. Null, empty, or any other faction hides the image.
        if (userInfo.getFaction() != null && !userInfo.getFaction().isEmpty()) {
            if (userInfo.getFaction().equals("blue")) {
                teamImg.setVisibility(View.VISIBLE);
                teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_team));
            } else if (userInfo.getFaction().equals("red")) {
                teamImg.setVisibility(View.VISIBLE);
                teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_team));
            } else {
                teamImg.setVisibility(View.GONE);
            }
        } else {
            teamImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showXuFeiVip(boolean isShow) {
        if (isShow) {
            tvContinueMember.setVisibility(View.VISIBLE);
            tvJoinMember.setVisibility(View.GONE);
        } else {
            tvContinueMember.setVisibility(View.GONE);
            tvJoinMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmUserInfo(XuFeiVipEntity entity) {
        if (entity.isSuccess()) {
            XuFeiVipEntity.EntityBean entityBean = entity.getEntity();
            memeberName = entityBean.getMemeberName();
            if (memeberName == null) {
                memeberName = "无会员记录";
            }
            DialogUtil.showAccountInformationDialog(getActivity(), entityBean);
        } else {
            Log.e("Toast13:", "");
            Toast.makeText(getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        if (TextUtils.equals(msg.type, "new_honor_clear")) {
            if (null != ivHonorPoint) {
                ivHonorPoint.setVisibility(View.GONE);
            }
            // The host badge is cleared only when neither the honor dot nor the news dot is still
            // visible. "new_honor_add" below shows the dot but leaves the host badge alone.
            if (null != ivHonorPoint && null != ivNewsPoint && !checkHasNew()) {
                ((MainActivity) mContext).clearNews();
            }
        } else if (TextUtils.equals(msg.type, "new_honor_add")) {
            if (null != ivHonorPoint) {
                ivHonorPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True when either dot is visible. Both views must be bound, which is why onEvent checks them
     * first.
     */
    public boolean checkHasNew() {
        return ivHonorPoint.getVisibility() == View.VISIBLE
                || ivNewsPoint.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no event reaches cleared
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (Utils.isNetworkAvailable(mContext)) {
                presenter.getUserInfo(userId);
            } else {
                Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clearing the field after dismiss makes repeated calls do nothing.
     */
    private void closeDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
