/*
 * Binds a credit history list, showing the acquisition time, the explanation and the signed amount
 * for each entry.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MyCreditsEntity;

import java.util.List;

public class MyCreditsAdapter extends BaseQuickAdapter<MyCreditsEntity.EntityBean.UserCreditHistoriesBean, BaseViewHolder> {

    public MyCreditsAdapter(int layoutResId, @Nullable List<MyCreditsEntity.EntityBean.UserCreditHistoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCreditsEntity.EntityBean.UserCreditHistoriesBean item) {
            // The sign is "+" only when getChangeType() equals "income". Any other value, null
            // included, gives "-", so an income of 5 shows "+5" and a spend of 5 shows "-5".
            helper.setText(R.id.tv_time_item_credits,item.getAcquireTime())
                    .setText(R.id.tv_title_item_credits,item.getExplain())
                    .setText(R.id.tv_credits_item_credits, (TextUtils.equals(item.getChangeType(), "income")?"+":"-") + item.getCredit());
    }
}
