/*
 * Supplies the list rows of a learning report. Each row shows one question's title and its option
 * texts, and the C and D option rows are shown or hidden by how many options the question has.
 * Rows come from the question list passed to the constructor, and each row's view holder is kept
 * on its view for reuse. setList must supply the answer list before any row is drawn, because
 * getView logs that list without a null check.
 */
package com.example.administrator.crossingschool.my.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.my.CourseCardBean;

import java.util.List;

public class AnswerDetailsAdapter extends BaseAdapter {
    /**
     * Questions behind the rows. The adapter keeps this list by reference, and its size is the row
     * count.
     */
    private List<CourseCardBean.questionsEntity> mylist;
    /**
     * Answer list given through setList. It stays null until setList is called.
     */
    private List<CourseCardBean.mquestionAnswers> myanswerlist;
    private Context context = null;

    public AnswerDetailsAdapter(Context context, List<CourseCardBean.questionsEntity> list) {
        this.context = context;
        this.mylist = list;

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int i) {
        return mylist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows the position, not the question,
        // when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a fresh row. A recycled view carries its
        // holder as its tag, so the lookups are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_card_list1_item2, null, true);
            holder.item_course_card_list1_question = (TextView) convertView.findViewById(R.id.item_course_card_list1_question);
            holder.item_course_card_list1_item2_a2 = (TextView) convertView.findViewById(R.id.item_course_card_list1_item2_a2);
            holder.item_course_card_list1_item2_b2 = (TextView) convertView.findViewById(R.id.item_course_card_list1_item2_b2);
            holder.item_course_card_list1_item2_c2 = (TextView) convertView.findViewById(R.id.item_course_card_list1_item2_c2);
            holder.item_course_card_list1_item2_d2 = (TextView) convertView.findViewById(R.id.item_course_card_list1_item2_d2);
            holder.option_c = (RelativeLayout) convertView.findViewById(R.id.option_c);
            holder.option_d = (RelativeLayout) convertView.findViewById(R.id.option_d);
            holder.item_course_card_user_answer = (TextView) convertView.findViewById(R.id.item_course_card_user_answer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every question must have at least two options. An options array with fewer entries
        // throws ArrayIndexOutOfBoundsException here.
        holder.item_course_card_list1_item2_a2.setText(mylist.get(i).getOptions()[0].getMediaResource());
        holder.item_course_card_list1_item2_b2.setText(mylist.get(i).getOptions()[1].getMediaResource());

        Log.e("TAGmyanswerlist", myanswerlist.toString());
        Log.e("TAGmylist", mylist.toString());

        for (int a = 0; a < myanswerlist.size(); a++) {
            Log.e("TAGmyanswerlist", myanswerlist.size() + "     " + myanswerlist.toString());
        }


        String title = mylist.get(i).getTitle();
        holder.item_course_card_list1_question.setText(title);
        // Only two-, three- and four-option questions touch the C and D rows; any other count
        // leaves them as they were.
        if (mylist.get(i).getOptions().length == 2) {
            holder.option_c.setVisibility(View.GONE);
            holder.option_d.setVisibility(View.GONE);

        } else if (mylist.get(i).getOptions().length == 4) {
            holder.option_c.setVisibility(View.VISIBLE);
            holder.option_d.setVisibility(View.VISIBLE);
            holder.item_course_card_list1_item2_c2.setText(mylist.get(i).getOptions()[2].getMediaResource());
            holder.item_course_card_list1_item2_d2.setText(mylist.get(i).getOptions()[3].getMediaResource());
        } else if (mylist.get(i).getOptions().length == 3) {
            Log.e("TAG", "学情报告三个选项");
            holder.option_c.setVisibility(View.VISIBLE);
            holder.option_d.setVisibility(View.GONE);
            holder.item_course_card_list1_item2_c2.setText(mylist.get(i).getOptions()[2].getMediaResource());
        }

        return convertView;
    }

    /**
     * Stores the answers by reference and does not redraw anything. getView reads this list for
     * every row.
     */
    public void setList(List<CourseCardBean.mquestionAnswers> answerDetails) {
        myanswerlist = answerDetails;
    }

    /**
     * Caches a row's views on the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {

        private TextView item_course_card_list1_question;
        private TextView item_course_card_list1_item2_a2;
        private TextView item_course_card_list1_item2_b2;
        private TextView item_course_card_list1_item2_c2;
        private TextView item_course_card_list1_item2_d2;
        private TextView item_course_card_user_answer;
        private RelativeLayout option_c;
        private RelativeLayout option_d;
    }
}
