/*
 * Renders a weekly task list. Each row shows the task's name, a status label, the current value
 * and "/minimum", all tinted by status, and even-numbered rows get a light grey background. Each
 * getView call inflates a fresh row and ignores the recycled view, so no text or color carries
 * over between rows.
 */
package com.example.administrator.crossingschool.my.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.weex.Entity.TaskDayEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskWeekAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The empty initial list is replaced in the constructor by the caller's list, which is kept by
     * reference.
     */
    private List<TaskDayEntity.DataBean.WeeklyBean.WeeklyItemJsonListBean> list = new ArrayList<>();


    public TaskWeekAdapter(Context context, List<TaskDayEntity.DataBean.WeeklyBean.WeeklyItemJsonListBean> list) {
        // Logging the size dereferences the argument, so a null list fails here at construction.
        Log.e("TAGTaskDayAdapter",String.valueOf(list.size()));
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }




    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh inflation on every call means odd rows always start from the layout's default
        // background and need no reset.
        convertView = mInflater.inflate(R.layout.item_dialog_task, null);


        // Example: positions 0 and 2 turn #F2F2F2, while position 1 stays unchanged.
        if (i%2 == 0){
            RelativeLayout bg = (RelativeLayout) convertView.findViewById(R.id.item_dialog_tsak_bg);
            bg.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }

        // If the status code falls outside 0 to 3, these defaults stand: a null label and black
        // text.
        String statusString = null;
        int color = Color.parseColor("#000000");
        TextView task_day_text1 = (TextView) convertView.findViewById(R.id.task_day_text1);
        TextView task_day_text2 = (TextView) convertView.findViewById(R.id.task_day_text2);//状态
        TextView task_day_text3 = (TextView) convertView.findViewById(R.id.task_day_text3);//当前值
        TextView task_day_text4 = (TextView) convertView.findViewById(R.id.task_day_text4);//最小值

        TaskDayEntity.DataBean.WeeklyBean.WeeklyItemJsonListBean weeklyItemJsonListBean = list.get(i);
        task_day_text1.setText(weeklyItemJsonListBean.getName());
        // Status 0 (unfinished) shows grey, 1 (done) shows blue, and 2 (given up) and 3 (overdue)
        // show black.
        switch (weeklyItemJsonListBean.getStatus()){
            case 0:
                statusString = "未完成";
                color = Color.parseColor("#C0C0C0");
                break;
            case 1:
                statusString = "完成";
                color = Color.parseColor("#4169E1");
                break;
            case 2:
                statusString = "放弃";
                color = Color.parseColor("#000000");
                break;
            case 3:
                statusString = "超期";
                color = Color.parseColor("#000000");
                break;
        }
        task_day_text2.setText(statusString);
        task_day_text2.setTextColor(color);
        task_day_text3.setText(String.valueOf(weeklyItemJsonListBean.getValue()));
        task_day_text3.setTextColor(color);
        // Example: a value of 2 and a minimum of 4 appear as "2" and "/4", so together they read
        // as progress toward the minimum.
        task_day_text4.setText("/"+weeklyItemJsonListBean.getMinimum());
        task_day_text4.setTextColor(color);


        return convertView;
    }
}
