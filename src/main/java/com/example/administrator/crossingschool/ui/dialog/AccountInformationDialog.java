/*
 * Shows a member's account details: newInstance packs the user entity into the fragment arguments,
 * and convertView, once the views are bound, reads it back and fills the five text views. Confirm
 * opens the member screen and closes the dialog; cancel only closes it.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.dialog.BaseDialog;
import com.example.administrator.crossingschool.base.dialog.ViewHolder;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.util.Utils;

public class AccountInformationDialog extends BaseDialog {

    @BindView(R.id.english_name)
    TextView englishNameTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.account)
    TextView accountTv;
    @BindView(R.id.learn_level)
    TextView learnLevelTv;
    @BindView(R.id.vip_level)
    TextView vipLevelTv;

    public AccountInformationDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the bare constructor, because convertView expects the entity in
     * the arguments under "user_info".
     */
    public static AccountInformationDialog newInstance(XuFeiVipEntity.EntityBean userInfo) {
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);

        AccountInformationDialog fragment = new AccountInformationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void steupParams(BaseDialog dialog) {
        // Adds a 15 dp margin on each side, converted to pixels for the current screen density.
        dialog.setLeftAndRightMargin(Utils.dp2px(getContext(), 15));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_account_info;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog dialog) {
        XuFeiVipEntity.EntityBean userInfo = getArguments().getParcelable("user_info");
        englishNameTv.setText(userInfo.getShowName());
        nameTv.setText(userInfo.getUserName());
        accountTv.setText(userInfo.getMobile());
        // Joins credit and completed-lesson count with their unit labels, so a credit of 12 and 3
        // completed lessons shows "12分3完课".
        learnLevelTv.setText(userInfo.getCredit() + "分" + userInfo.getCompleteNumber() + "完课");
        String vipLevel = userInfo.getMemeberName();
        // A null or empty member name falls back to the no-membership text.
        vipLevelTv.setText(TextUtils.isEmpty(vipLevel) ? "无会员记录" : vipLevel);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm(View view) {
        MemberActivity.startCalling(getContext(), "member");
        dismiss();
    }

    @OnClick(R.id.tv_cancle)
    public void onCancel(View view) {
        dismiss();
    }
}
