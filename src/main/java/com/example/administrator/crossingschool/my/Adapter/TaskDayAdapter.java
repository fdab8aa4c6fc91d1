/*
 * Renders a daily task list. Each row shows the task's name, a status label, the current value and
 * "/minimum", all tinted by status, and even-numbered rows get a light grey background. Each
 * getView call inflates a fresh row and ignores the recycled view, so no colors or text carry over
 * from one row to another.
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

import java.util.List;

public class TaskDayAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<TaskDayEntity.DataBean.DailyBean.DailyItemJsonsBean> list;


    public TaskDayAdapter(Context context, List<TaskDayEntity.DataBean.DailyBean.DailyItemJsonsBean> list) {
        // Logging the size dereferences the list, so a null list fails here at construction.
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
        // A new view is inflated on every call, so odd rows need no background reset. They always
        // start from the layout's default.
        convertView = mInflater.inflate(R.layout.item_dialog_task, null);


        // Example: positions 0, 2 and 4 get #F2F2F2, while 1 and 3 keep the layout's background.
        if (i%2 == 0){
            RelativeLayout bg = (RelativeLayout) convertView.findViewById(R.id.item_dialog_tsak_bg);
            bg.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }

        // Label and color both start as defaults. Any status code other than 0 to 3 leaves the
        // label null and the color black.
        String statusString = null;
        int color = Color.parseColor("#000000");
        TextView task_day_text1 = (TextView) convertView.findViewById(R.id.task_day_text1);
        TextView task_day_text2 = (TextView) convertView.findViewById(R.id.task_day_text2);//状态
        TextView task_day_text3 = (TextView) convertView.findViewById(R.id.task_day_text3);//当前值
        TextView task_day_text4 = (TextView) convertView.findViewById(R.id.task_day_text4);//最小值

        TaskDayEntity.DataBean.DailyBean.DailyItemJsonsBean dailyItemJsonsBean = list.get(i);
        task_day_text1.setText(dailyItemJsonsBean.getName());
        // Status 0 (unfinished) shows grey, 1 (done) shows blue, and 2 (given up) and 3 (overdue)
        // show black.
        switch (dailyItemJsonsBean.getStatus()){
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
        task_day_text3.setText(String.valueOf(dailyItemJsonsBean.getValue()));
        task_day_text3.setTextColor(color);
        // Example: a value of 3 and a minimum of 5 show as "3" followed by "/5", both in the
        // status color.
        task_day_text4.setText("/"+dailyItemJsonsBean.getMinimum());
        task_day_text4.setTextColor(color);


        return convertView;
    }
}
