/*
 * Lists a class report as one header row followed by one row per info entry. getItemViewType marks
 * position 0 as type 0 and every other position as type 1, so getItemCount adds one and
 * onBindViewHolder reads the entry at position minus one. Each row shows completed and signed
 * counts against the shared total, a question count, the accuracy, and the weekday derived from
 * the entry's date string.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ClazzReportEntity;
import com.example.administrator.crossingschool.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ClazzReportAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClazzReportEntity.EntityBean.ReportBean.InfoListBean> infoList;
    /**
     * Total lessons for the class; the unfinished and unsigned counts are this total minus the
     * entry's values.
     */
    private int total;
    private SimpleDateFormat format;

    public ClazzReportAdapter(Context context, List<ClazzReportEntity.EntityBean.ReportBean.InfoListBean> infoList, int total) {
        this.context = context;
        this.infoList = infoList;
        this.total = total;
        // Parses entry times written as year-month-day; one instance is reused for every row.
        format = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the header layout, which needs no binding.
        if (viewType == 0){
            View header = View.inflate(context, R.layout.header_report, null);
            return new HeaderViewHolder(header);
        }else {
            View itemView = View.inflate(context, R.layout.item_clazz_report, null);
            return new ReportViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        if (itemViewType == 1){
            // position 0 is the header
            ClazzReportEntity.EntityBean.ReportBean.InfoListBean infoListBean = infoList.get(position - 1);
            ReportViewHolder rvh = (ReportViewHolder) holder;
            rvh.tvLessonFinish.setText(""+infoListBean.getComplete());
            // For example, a total of 10 with 7 completed shows 7 and 3; the same subtraction
            // gives the unsigned count from the signed one.
            rvh.tvLessonUnfinish.setText((total - infoListBean.getComplete()) + "");
            rvh.tvSigned.setText(infoListBean.getSign() + "");
            rvh.tvUnsign.setText((total - infoListBean.getSign()) + "");
            // Shows right answers on the first line and the total question count on the second.
            rvh.tvQstCount.setText(infoListBean.getRightNum() + "\n "+"共"+infoListBean.getTotalNum()+"题");
            rvh.tvAccuracy.setText(infoListBean.getAccuracy());
            try {
                // If the time does not parse, the exception is printed and the week text keeps
                // whatever the holder showed before.
                rvh.tvWeek.setText(DateUtil.DateToWeek(format.parse(infoListBean.getTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows it.
        return infoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class ReportViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_lesson_finish)
        TextView tvLessonFinish;
        @BindView(R.id.tv_lesson_unfinish)
        TextView tvLessonUnfinish;
        @BindView(R.id.tv_signed)
        TextView tvSigned;
        @BindView(R.id.tv_unsign)
        TextView tvUnsign;
        @BindView(R.id.tv_qst_count)
        TextView tvQstCount;
        @BindView(R.id.tv_accuracy)
        TextView tvAccuracy;

        public ReportViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the ReportViewHolder view binding
            // class.
            ButterKnife.bind(this,itemView);
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

}
