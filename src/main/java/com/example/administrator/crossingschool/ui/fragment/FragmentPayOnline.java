/*
 * Loads a list of payment options and shows it in one ListView. If the "TYPE" argument equals
 * "member" it shows membership plans; otherwise it shows credit-card items. The presenter answers
 * through setData or setCreditCardData. Each of these installs a new adapter and a new row-click
 * listener, replacing whatever was there. Tapping a row opens PayActivity with the type and the
 * tapped entity as a Serializable extra. When the network is unavailable no request is sent and
 * only a toast appears.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.MemberContract;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;
import com.example.administrator.crossingschool.presenter.PayOnlinePresenter;
import com.example.administrator.crossingschool.ui.activity.PayActivity;
import com.example.administrator.crossingschool.ui.adapter.CreditCardListAdapter;
import com.example.administrator.crossingschool.ui.adapter.PayOnlineAdapter;
import com.example.administrator.crossingschool.util.Utils;

import java.io.Serializable;
import java.util.List;

public class FragmentPayOnline extends BaseFragment<PayOnlinePresenter> implements MemberContract.PayOnlineViewInter {


    @BindView(R.id.lv_content)
    ListView lvContent;
    /**
     * Read in initData and used again on every row click, so it must stay a field rather than a
     * local.
     */
    private String type;

    public static FragmentPayOnline newInstance() {

        return new FragmentPayOnline();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pay_online;
    }

    @Override
    protected PayOnlinePresenter initPresenter() {
        return new PayOnlinePresenter(this);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments must be set by the caller before this runs, because newInstance attaches no
        // Bundle.
        type = getArguments().getString("TYPE");
        if (Utils.isNetworkAvailable(mContext)) {
            // TextUtils.equals accepts null, so a missing "TYPE" falls through to the credit-card
            // request.
            if (TextUtils.equals(type, "member")){
                presenter.getPayOnline(0);
            }else{
                presenter.getCreditCard();
            }
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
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

    @Override
    public void setData(final List<PayOnlineEntity.EntityBean> entityList) {
        // A new adapter is built on each call, so a repeated response replaces the rows instead of
        // adding to them.
        PayOnlineAdapter adapter = new PayOnlineAdapter(mContext, entityList);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("type",type);
                // The ListView has no header here, so position indexes entityList directly. The
                // entity must be Serializable at runtime for this cast to succeed.
                intent.putExtra("membercard",(Serializable)entityList.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setCreditCardData(final List<CreditCardListEntity.EntityBean>  creditCardList) {
        CreditCardListAdapter adapter = new CreditCardListAdapter(mContext, creditCardList);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("type",type);
                // Same as the member branch, but under the "creditcard" extra key, so PayActivity
                // can tell which kind of item it received.
                intent.putExtra("creditcard",(Serializable)creditCardList.get(position));
                mContext.startActivity(intent);

            }
        });
    }


}
