/*
 * Displays the user's class summary and classmates, or a join panel when there is no class;
 * ClazzPresenter loads the data and answers through the ClazzViewInter callbacks. initData asks
 * the presenter to load only when the network is up and shows a poor-network toast otherwise.
 * Pull-to-refresh resets the presenter's page to 0 and reloads, and load-more is switched off.
 * When class data arrives, showClassGradesInfo saves the class id and level to shared preferences,
 * fills the header labels and builds a new ClazzAdapter, which addClazzmates later appends to. The
 * join panel offers an activation-code dialog that hands the code to the presenter, and a route to
 * the membership screen.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.VariableView;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.ClazzContract;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.presenter.ClazzPresenter;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyCreditsActivity;
import com.example.administrator.crossingschool.ui.adapter.ClazzAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class FragmentClazz extends BaseFragment<ClazzPresenter> implements ClazzContract.ClazzViewInter {


    @BindView(R.id.btn_invite_join)
    Button btnInviteJoin;
    @BindView(R.id.btn_activate_join)
    Button btnActivateJoin;
    @BindView(R.id.ll_not_join)
    LinearLayout llNotJoin;
    @BindView(R.id.tv_total_hour)
    TextView tvTotalHour;
    @BindView(R.id.tv_clazz_rate)
    TextView tvClazzRate;
    @BindView(R.id.tv_average_sign)
    TextView tvAverageSign;
    @BindView(R.id.tv_total_sign)
    TextView tvTotalSign;
    @BindView(R.id.rl_content)
    RecyclerView rlContent;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_point_red)
    ImageView ivPointRed;
    @BindView(R.id.tv_clazz_info)
    TextView tvClazzInfo;
    @BindView(R.id.tv_clazz_name)
    TextView tvClazzName;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Label for the value in tvTotalSign; initData sets it to total U coins or total credits
     * depending on levelUtil.live.
     */
    @BindView(R.id.fragment_class_U)
    TextView textView;

    /**
     * Null until showClassGradesInfo runs; addClazzmates appends to it and so needs that call to
     * have happened first.
     */
    private ClazzAdapter clazzAdapter;

    public static FragmentClazz newInstance() {
        return new FragmentClazz();
    }

    @Override
    protected ClazzPresenter initPresenter() {
        return new ClazzPresenter(this);
    }

    @Override
    protected void initView() {
        isClass();
    }

    private void isClass() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no connection no request is made; the user only sees the toast and the views keep
        // their layout defaults.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.initView();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        if (levelUtil.live) {
            textView.setText("总U币");
        } else {
            textView.setText("总学分");
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                if (Utils.isNetworkAvailable(mContext)) {

                    // Resets the presenter's page counter to 0 before the reload.
                    presenter.setCurrentPage(0);
                    presenter.initView();

                } else {
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    // Offline there is no response to end the refresh, so the spinner is stopped
                    // here; on the online path showClassGradesInfo calls refreshComplete.
                    easylayout.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Turns load-more off for this list, so only pull-to-refresh reloads it.
        easylayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        isClass();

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
    public void hideNotJoinView() {
        Log.e("TAG", "hideNotJoinView: ");
        // Class member: the notice icon appears and the join panel is removed from the layout.
        ivNotice.setVisibility(View.VISIBLE);
        llNotJoin.setVisibility(View.GONE);
    }

    @Override
    public void showJoinView() {
        Log.e("TAG", "showJoinView: ");
        // No class: the join panel shows and the notice icon is hidden.
        ivNotice.setVisibility(View.GONE);
        llNotJoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showClassGradesInfo(ClazzGradesInfoEntity entity) {
        // Ends any pull-to-refresh in progress before the views are filled.
        easylayout.refreshComplete();
        // Class id and level are saved under "user_clazz" and "user_level". FragmentCommunity
        // reads "user_clazz" and treats 0 or less as not having joined a class.
        SPUtil.putIntExtra(mContext, "user_clazz", entity.getEntity().getClassInfo().getClassId());

        SPUtil.putIntExtra(mContext, "user_level", entity.getEntity().getClassInfo().getLevel());

        ClazzGradesInfoEntity.EntityBean.ClassInfoBean classInfo = entity.getEntity().getClassInfo();
        tvClazzName.setText(classInfo.getClassName());


        // Only the exact value "yes" appends the exclusive-class note after the student count; any
        // other value, including null, shows the count alone.
        if (TextUtils.equals(classInfo.getYesOrNo(), "yes")) {
            tvClazzInfo.setText("已有" + classInfo.getClassSizeReality() + "名学生  该班级为UK学员专属班级");

        } else {
            tvClazzInfo.setText("已有" + classInfo.getClassSizeReality() + "名学生");
        }

        // Concatenating with "" passes text to setText. If a getter returns an int, passing it
        // directly would pick the int overload, which is read as a string resource id.
        tvTotalHour.setText("" + classInfo.getTotalHours());
        tvClazzRate.setText("" + classInfo.getTheClassRate());
        tvAverageSign.setText("" + classInfo.getSignedNumber());
        tvTotalSign.setText("" + classInfo.getTotalCredit());
        // A fresh adapter is built for each result, so a refresh replaces the whole list rather
        // than adding to it.
        clazzAdapter = new ClazzAdapter(mContext, presenter, entity.getEntity());
        rlContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlContent.setAdapter(clazzAdapter);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_clazz;
    }

    @OnClick({R.id.btn_invite_join, R.id.btn_activate_join, R.id.iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_join:
                showInputCodeDialog();
                break;
            case R.id.btn_activate_join:
                Intent activate = new Intent(mContext, MemberActivity.class);
                activate.putExtra("TYPE", "member");
                mContext.startActivity(activate);
                break;
            case R.id.iv_notice:
                // Opening the credits screen clears the red dot that isRed may have turned on.
                ivPointRed.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, MyCreditsActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    public void refreshComplete() {
        easylayout.refreshComplete();
    }

    public void isHasNewNotice(String isHasNewNotice) {

        if (TextUtils.equals(isHasNewNotice, "yes")) {

        }

    }

    public void isRed() {

        // The red dot is turned on only here, from the shared VariableView.isRed flag; tapping the
        // notice icon turns it off again.
        if (VariableView.isRed) {
            ivPointRed.setVisibility(View.VISIBLE);

        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("TAG", "onHiddenChanged: " + hidden);
        // Reloads only when the fragment comes back into view while the join panel is on screen;
        // when class data is already shown, no request is made.
        if (!hidden) {
            if (llNotJoin.isShown()) {
                if (Utils.isNetworkAvailable(mContext)) {
                    presenter.initView();

                } else {
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void addClazzmates(List<ClazzGradesInfoEntity.EntityBean.UserInfoBean> userInfo) {
        // Appends to the adapter created in showClassGradesInfo instead of replacing its rows.
        clazzAdapter.addData(userInfo);
    }

    private void showInputCodeDialog() {


        View view = View.inflate(mContext, R.layout.dialog_input, null);
        final EditText et_code = (EditText) view.findViewById(R.id.et_code);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        final Dialog dialog = DialogUtil.showDialog(mContext, view);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = et_code.getText().toString();
                // An empty code keeps the dialog open and shows a prompt toast; a non-empty code
                // goes to the presenter and the dialog closes at once, before any result arrives.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(mContext, "请输入班级激活码", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.intoClassByCode(code);

                    dialog.dismiss();
                }
            }
        });


    }
}
