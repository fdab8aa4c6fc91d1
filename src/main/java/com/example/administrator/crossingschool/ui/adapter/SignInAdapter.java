/*
 * Draws a sign-in calendar one day cell at a time. Days with a course record show a cup when
 * signed with an achievement, a flag when signed without one, and plain grey text when not signed.
 * Days without a course record show a rest marker up to the max day set through setMax, and plain
 * text after it. Null items render as blank cells.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SignBean;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<SignBean,BaseViewHolder> {
    /**
     * The last day number that gets the rest marker. It starts at 0, so no rest markers show until
     * setMax is called. Rows that are already bound keep their look until they are bound again.
     */
    private int max = 0;
    public SignInAdapter(int layoutResId, @Nullable List<SignBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {

        if (item != null) {
            Log.e("TAG", "convert: day===" + item.getDay() + "  Max==" + max +"   CourseListBean===" + item.getCourseListBean());
            TextView tvDay = helper.getView(R.id.tv_day);
            if (item.getCourseListBean() != null) {
                // Signed days center the number horizontally over the cup or flag background, in
                // white text.
                if (item.getCourseListBean().isIsSign()) {
                    if (item.getCourseListBean().getAchievementSignDto() != null) {
                        tvDay.setGravity(Gravity.CENTER_HORIZONTAL);
                        helper.setBackgroundRes(R.id.tv_day, R.drawable.cup)
                                .setVisible(R.id.tv_rest, false)
                                .setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.colorWhite));
                    } else {
                        tvDay.setGravity(Gravity.CENTER_HORIZONTAL);
                        helper.setBackgroundRes(R.id.tv_day, R.drawable.flags)
                                .setVisible(R.id.tv_rest, false)
                                .setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // Background 0 clears any cup, flag or rest image left from a recycled cell,
                    // and a 5dp top padding offsets the plain number.
                    helper.setBackgroundRes(R.id.tv_day, 0)
                            .setVisible(R.id.tv_rest, false)
                            .setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.color666));
                    tvDay.setPadding(0,Utils.dp2px(mContext,5f),0,0);
                }
            } else {
                // With max set to 15, day 10 without a course record shows the rest marker
                // centered, while day 20 shows a plain padded number.
                if (item.getDay() <= max) {
                    helper.setBackgroundRes(R.id.tv_day, R.drawable.circle_rest)
                            .setVisible(R.id.tv_rest, true)
                            .setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.color666));
                    tvDay.setGravity(Gravity.CENTER);
                } else {
                    helper.setBackgroundRes(R.id.tv_day, 0)
                            .setVisible(R.id.tv_rest, false)
                            .setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.color666));
                    tvDay.setPadding(0,Utils.dp2px(mContext,5f),0,0);
                }
            }
            // The day number is written after the styling for every non-null item.
            helper.setText(R.id.tv_day, item.getDay() + "");
        } else {
            // A null item gives a blank cell with no background and no rest marker.
            helper.setBackgroundRes(R.id.tv_day, 0).setVisible(R.id.tv_rest, false);
            helper.setText(R.id.tv_day,"");
        }

    }
    public void setMax(int max) {
        this.max = max;
    }
}
