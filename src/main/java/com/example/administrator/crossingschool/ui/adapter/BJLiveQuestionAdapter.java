/*
 * Renders the options of a live-class survey question and tracks the user's choice for vote,
 * single-choice and multi-choice questions. Vote and single-choice questions keep one chosen
 * position in selectIndex. Any other type toggles per-position flags in selectIndexList, which is
 * rebuilt whenever the option list changes. The host sets the type, passes taps through
 * setSelectIndex, then reads getUserAnswer and getResult. setShowAnswer(true) redraws the rows
 * with right and wrong marks, and setCanNotify(false) makes later taps be ignored. setNewData
 * resets all of this state for the next question.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livecore.models.imodels.ISurveyOptionModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MultiSelectEntity;

import java.util.ArrayList;
import java.util.List;

public class BJLiveQuestionAdapter extends BaseQuickAdapter<ISurveyOptionModel, BaseViewHolder> {
    /**
     * Codes for setQuestionType, matching the literals that questionType is compared against.
     * Outside convert, any value other than 0 or 1, including 3, goes through the multi-select
     * branches.
     */
    public static final int VOTE_SELECT = 0;
    public static final int SINGLE_SELECT = 1;
    public static final int MULTI_SELECT = 2;
    public static final int Phonetic_questions = 3;
    private int questionType;
    private Context mContext;
    /**
     * -1 means nothing is chosen; only read for types 0 and 1.
     */
    private int selectIndex = -1;//选中项角标
    private boolean showAnswer; //显示答案
    /**
     * When false, setSelectIndex returns without changing anything. setNewData sets it back to
     * true.
     */
    private boolean canNotify = true; //提交答案后不在执行notify操作
    /**
     * Holds one entry per option, in the same order as data, so an adapter position indexes it
     * directly.
     */
    private List<MultiSelectEntity> selectIndexList;  //多选选中项角标集合
    private List<String> answer;  //答案
    /**
     * Kept so getUserAnswer and getResult can look up options by position; replaced in setNewData.
     */
    List<ISurveyOptionModel> data;

    public BJLiveQuestionAdapter(Context context, @Nullable List<ISurveyOptionModel> data) {
        super(R.layout.item_live_question_layout, data);
        this.mContext = context;
        this.data = data;
        // A null list gives an empty flag list rather than a null one.
        initMultiSelectList(data == null ? 0 : data.size());
    }

    //初始化多选
    private void initMultiSelectList(int listSize) {
        selectIndexList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            // The stored index lets getUserAnswer map a flagged entry back to its option in data.
            selectIndexList.add(new MultiSelectEntity(i, false));
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, ISurveyOptionModel item) {
        TextView key = helper.getView(R.id.option_type);
        TextView value = helper.getView(R.id.option_content);
        ImageView iv = helper.getView(R.id.result);
        key.setText(item.getKey());
        value.setText(item.getValue());
        // The mark is hidden first on every bind because recycled rows could still show an earlier
        // row's icon; only the answer branches below make it visible.
        iv.setVisibility(View.INVISIBLE);




        if (questionType == 0) {//仅需要选中状态即可
            // The selectIndex >= 0 check stops a row that is not yet bound, whose adapter position
            // is -1, from matching the "nothing chosen" value.
            if (selectIndex >= 0 && helper.getAdapterPosition() == selectIndex) {
                key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                key.setBackgroundResource(R.drawable.bg_round_035fe8);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                value.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
            } else {
                key.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                key.setBackgroundResource(R.drawable.bg_round_f5f1f5);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                value.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
            }
        } else if (questionType == 1) { //需要选中和答案状态
            if (selectIndex >= 0 && helper.getAdapterPosition() == selectIndex) {
                key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                key.setBackgroundResource(R.drawable.bg_round_035fe8);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                value.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
            } else {
                key.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                key.setBackgroundResource(R.drawable.bg_round_f5f1f5);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                value.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
            }
            //先显示答案 如果答案和选中相同 不再显示错误
            if (showAnswer) {
                if (item.isAnswer()) {  //标记正确
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.question_right);
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    key.setBackgroundResource(R.drawable.bg_round_035fe8);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    value.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
                } else if (selectIndex == helper.getAdapterPosition()) { //标记错误
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.question_wrong);
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    key.setBackgroundResource(R.drawable.bg_round_e60012);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    value.setBackgroundResource(R.drawable.bg_round_conner_e60012);
                } else {
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    key.setBackgroundResource(R.drawable.bg_round_f5f1f5);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    value.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
                }
            }

        } else if (questionType == 2) { //多选需要做判断是选中还是取消
            // Relies on selectIndexList being the same size as data, which the constructor and
            // setNewData keep true.
            if (selectIndexList.get(helper.getAdapterPosition()).isSelected()) { //选中
                key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                key.setBackgroundResource(R.drawable.bg_round_035fe8);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                value.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
            } else {
                key.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                key.setBackgroundResource(R.drawable.bg_round_f5f1f5);
                value.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                value.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
            }
            //先显示答案 如果答案和选中相同 不再显示错误
            if (showAnswer) {
                if (item.isAnswer()) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.question_right);
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    key.setBackgroundResource(R.drawable.bg_round_035fe8);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    value.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
                } else if (selectIndexList.get(helper.getAdapterPosition()).isSelected()) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.question_wrong);
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    key.setBackgroundResource(R.drawable.bg_round_e60012);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    value.setBackgroundResource(R.drawable.bg_round_conner_e60012);
                } else {
                    key.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    key.setBackgroundResource(R.drawable.bg_round_f5f1f5);
                    value.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    value.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
                }
            }
        }
    }

    /*判断是否有用户选择项*/
    public boolean hasUserSelect() {
        // Multi-select counts as answered once any one flag is set.
        if (questionType == 0 || questionType == 1) {
            return selectIndex >= 0;
        } else {
            for (MultiSelectEntity entity : selectIndexList) {
                if (entity.isSelected()) {
                    return true;
                }
            }
            return false;
        }
    }

    public void setQuestionType(int type) {
        this.questionType = type;
    }

    @Override
    public void setNewData(@Nullable List<ISurveyOptionModel> data) {
        this.data = data;
        selectIndex = -1;
        showAnswer = false;
        canNotify = true;
        initMultiSelectList(data == null ? 0 : data.size());
        // The flags are rebuilt before the base class takes the new list, so every row bound for
        // it finds an entry at its position.
        super.setNewData(data);
    }

    public void setCanNotify(boolean canNotify) {
        this.canNotify = canNotify;
    }

    public void setSelectIndex(int index) {
        Log.i("TAG", "设置选中选项selectIndex==" + index);
        // Once canNotify is false, taps change neither the selection nor the display.
        if (!canNotify) {
            return;
        }
        if (questionType == 0 || questionType == 1) {
            selectIndex = index;
        } else {
            // Tapping the same option twice selects and then clears it.
            if (selectIndexList.get(index).isSelected()) { //选中状态设置非选中
                selectIndexList.get(index).setSelected(false);
            } else {
                selectIndexList.get(index).setSelected(true);
            }
        }
        // Redraws every row, because the previously chosen row must also lose its highlight.
        notifyDataSetChanged();
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        // Only turning the answers on triggers a redraw; turning them off takes effect at the next
        // refresh.
        if (showAnswer) {
            notifyDataSetChanged();
        }
    }

    /**
     * Does not redraw; the rows change only at the next notify.
     */
    public void clearMultiSelectList() {
        for (MultiSelectEntity entity : selectIndexList) {
            if (entity.isSelected()) {
                entity.setSelected(false);
            }
        }
    }

    /**
     * Returns the same list instance on each call, cleared and refilled, so an earlier result held
     * by a caller changes too.
     */
    public List<String> getUserAnswer() {
        if (answer == null) {
            answer = new ArrayList<>();
        } else {
            answer.clear();
        }
        if (questionType == 0 || questionType == 1) {
            // Expects a choice to exist (hasUserSelect true), since it reads the option at
            // selectIndex.
            answer.add(data.get(selectIndex).getKey());
        } else {
            for (MultiSelectEntity entity : selectIndexList) {
                if (entity.isSelected()) {
                    // Keys come out in option order, not in the order they were tapped.
                    answer.add(data.get(entity.getIndex()).getKey());
                }
            }
        }
        return answer;
    }

    /**
     * 答题结果 0-正确，1-错误  投票问答题目不返回结果
     */
    public int getResult() {
        if (questionType == 0) {//投票问答题目不判断结果
            return -1;
        } else if (questionType == 1) {//单选题目，判断选择的结果是否是正问答确答案
            ISurveyOptionModel selectModel = data.get(selectIndex);
            if (selectModel.isAnswer()) {
                return 0;
            } else {
                return 1;
            }
        } else {//多选题目，判断所有选择项的结果是否是正问答确答案
            /* 所有选项 */
            for (MultiSelectEntity entity : selectIndexList) {
                if (entity.isSelected()) { //选中
                    if (!data.get(entity.getIndex()).isAnswer()) {// 该选项为错误答案
                        return 1;//结果错误
                    }
                }
            }

            /* 所有正确答案 */
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAnswer()) {// 该选项为正问答确答案
                    if (!selectIndexList.get(i).isSelected()) {//该选项未选中
                        return 1;//结果错误
                    }
                }
            }

            return 0;//前面都未判断出错，所以结果正确
        }
    }

}
