/*
 * Renders one member's weekly card as list rows. Each row shows an item's name, a status label,
 * its current value and "/minimum", all tinted by status, and even-numbered rows sit on a light
 * grey background. Each getView call inflates a new row instead of reusing the recycled view, so
 * every row starts from the layout's defaults.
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
import com.example.administrator.crossingschool.weex.Entity.WeeklyCardBean;

import java.util.ArrayList;
import java.util.List;

public class TaskWeekCardAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The initial empty list is overwritten by the constructor argument, which is kept by
     * reference.
     */
    private List<WeeklyCardBean.MemberItemJsonListBean> list = new ArrayList<>();


    public TaskWeekCardAdapter(Context context, List<WeeklyCardBean.MemberItemJsonListBean> list) {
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
        // Inflating anew on every call keeps odd rows on the layout's default background without
        // an explicit reset.
        convertView = mInflater.inflate(R.layout.item_dialog_task, null);


        // Example: positions 0 and 4 get #F2F2F2, while positions 1 and 3 do not.
        if (i%2 == 0){
            RelativeLayout bg = (RelativeLayout) convertView.findViewById(R.id.item_dialog_tsak_bg);
            bg.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }

        // A status code outside 0 to 3 leaves these defaults in place: a null label and black
        // text.
        String statusString = null;
        int color = Color.parseColor("#000000");
        TextView task_day_text1 = (TextView) convertView.findViewById(R.id.task_day_text1);
        TextView task_day_text2 = (TextView) convertView.findViewById(R.id.task_day_text2);//状态
        TextView task_day_text3 = (TextView) convertView.findViewById(R.id.task_day_text3);//当前值
        TextView task_day_text4 = (TextView) convertView.findViewById(R.id.task_day_text4);//最小值

        WeeklyCardBean.MemberItemJsonListBean memberItemJsonListBean = list.get(i);
        task_day_text1.setText(memberItemJsonListBean.getName());
        // Status 0 (unfinished) shows grey, 1 (done) shows blue, and 2 (given up) and 3 (overdue)
        // show black.
        switch (memberItemJsonListBean.getStatus()){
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
        task_day_text3.setText(String.valueOf(memberItemJsonListBean.getValue()));
        task_day_text3.setTextColor(color);
        // Example: a value of 1 and a minimum of 3 show as "1" and "/3", both in the status color.
        task_day_text4.setText("/"+memberItemJsonListBean.getMinimum());
        task_day_text4.setTextColor(color);


        return convertView;
    }
}
