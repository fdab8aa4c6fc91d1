/*
 * Binds the options of one vote question to list rows, labelling each row by position and styling
 * it by selection and, once revealed, by correctness. Single-choice state is selectIndex;
 * multiple-choice state is selectIndexList, one MultiSelectEntity per option, and both are
 * mirrored into each VoteAnswer's choose flag so getUserAnswer returns the marks. Callers set the
 * type with setQuestionType, load options with setNewData, route taps to setSelectIndex, then call
 * setShowAnswer(true) and getResult to grade. canNotify gates setSelectIndex so that selection can
 * be frozen.
 */
package com.example.administrator.crossingschool.gensee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MultiSelectEntity;
import com.gensee.vote.VoteAnswer;

import java.util.ArrayList;
import java.util.List;

public class GenseeLiveQuestionAdapter extends BaseQuickAdapter<VoteAnswer, BaseViewHolder> {

    /**
     * Values for questionType; any value other than SINGLE_SELECT, including the default 0 before
     * setQuestionType is called, takes the multiple-choice path in convert, hasUserSelect,
     * setSelectIndex and getResult.
     */
    public static final int SINGLE_SELECT = 1;
    public static final int MULTI_SELECT = 2;

    private Context mContext;
    /**
     * 单选  -1 未选中
     */
    private int selectIndex = -1;

    /**
     * 多选集合 标识答案集合
     */
    private List<MultiSelectEntity> selectIndexList;

    /**
     * 选项key
     */
    private String[] optionKeys = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};

    /**
     * 1 单选题  2 多选题
     */
    private int questionType;

    /**
     * 已经显示答案
     */
    private boolean showAnswer;

    /**
     * 可刷新标识
     */
    private boolean canNotify = true;
    /**
     * Kept next to the base adapter's list; setNewData replaces both together.
     */
    List<VoteAnswer> data;
    /**
     * Requires a non-null list, because its size is read to build selectIndexList.
     */
    public GenseeLiveQuestionAdapter(Context context, @Nullable List<VoteAnswer> data) {
        super(R.layout.item_live_question_layout, data);
        this.mContext=context;
        this.data=data;
        initMultiSelectList(data.size());
    }

    /**
     * Builds one unselected entry per option, each holding its own position as index, so
     * selectIndexList.get(i) and data.get(i) describe the same option.
     */
    private void initMultiSelectList(int size) {
        selectIndexList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            selectIndexList.add(new MultiSelectEntity(i, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteAnswer item) {
        TextView optionTypeTv = helper.getView(R.id.option_type);
        TextView optionContentTv = helper.getView(R.id.option_content);
        ImageView result = helper.getView(R.id.result);

        // Labels follow adapter position, so position 0 shows A and position 2 shows C; optionKeys
        // holds 11 keys, so the rows must number at most 11.
        optionTypeTv.setText(optionKeys[helper.getAdapterPosition()]);
        optionContentTv.setText(item.getM_strText());
        // Reset on every bind because rows are recycled; only the answer branches below make the
        // icon visible again.
        result.setVisibility(View.INVISIBLE);

        if (questionType == SINGLE_SELECT) {
            // 单选
            if (selectIndex >= 0) {
                if (helper.getAdapterPosition() == selectIndex) {
                    // 选中
                    optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionTypeTv.setBackgroundResource(R.drawable.bg_round_035fe8);

                    optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
                } else {
                    // 普通
                    optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    optionTypeTv.setBackgroundResource(R.drawable.bg_round_f5f1f5);

                    optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                    optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
                }
            } else {
                // 普通
                optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                optionTypeTv.setBackgroundResource(R.drawable.bg_round_f5f1f5);

                optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
            }

            // Answer styling runs after selection styling and overrides it: a correct option gets
            // the 035fe8 style and question_right icon whether chosen or not, the user's wrong
            // pick gets the e60012 style and question_wrong icon, and other wrong options go back
            // to the plain style.
            if (showAnswer) {
                // 显示答案
                if (item.isM_bCorrect()) {
                    // 正确
                    result.setVisibility(View.VISIBLE);
                    result.setImageResource(R.drawable.question_right);

                    optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionTypeTv.setBackgroundResource(R.drawable.bg_round_035fe8);

                    optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
                } else {
                    if (selectIndex == helper.getAdapterPosition()) {
                        // 不正确 显示自己选中
                        result.setVisibility(View.VISIBLE);
                        result.setImageResource(R.drawable.question_wrong);

                        optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        optionTypeTv.setBackgroundResource(R.drawable.bg_round_e60012);

                        optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_e60012);
                    }else{
                        // 不正确 普通
                        optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                        optionTypeTv.setBackgroundResource(R.drawable.bg_round_f5f1f5);

                        optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                        optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
                    }
                }
            }
        } else {
            // 多选
            if (selectIndexList.get(helper.getAdapterPosition()).isSelected()) {
                // 多选选中 蓝色
                optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                optionTypeTv.setBackgroundResource(R.drawable.bg_round_035fe8);

                optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
            } else {
                // 普通
                optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                optionTypeTv.setBackgroundResource(R.drawable.bg_round_f5f1f5);

                optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
            }

            // Same override as the single-choice case, except a wrong option counts as the user's
            // only when its selectIndexList entry is set.
            if (showAnswer) {
                if (item.isM_bCorrect()) {
                    // 正确
                    result.setVisibility(View.VISIBLE);
                    result.setImageResource(R.drawable.question_right);

                    optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionTypeTv.setBackgroundResource(R.drawable.bg_round_035fe8);

                    optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_035fe8);
                } else {
                    if (selectIndexList.get(helper.getAdapterPosition()).isSelected()) {
                        // 不正确 显示自己选中
                        result.setVisibility(View.VISIBLE);
                        result.setImageResource(R.drawable.question_wrong);

                        optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        optionTypeTv.setBackgroundResource(R.drawable.bg_round_e60012);

                        optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_e60012);
                    } else {
                        // 不正确 普通
                        optionTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                        optionTypeTv.setBackgroundResource(R.drawable.bg_round_f5f1f5);

                        optionContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color666));
                        optionContentTv.setBackgroundResource(R.drawable.bg_round_conner_f5f1f5);
                    }
                }
            }
        }
    }


    /**
     * 此题用户是否选择了答案
     */
    public boolean hasUserSelect() {
        // Single choice counts as answered once selectIndex leaves -1; multiple choice once any
        // entry is selected, so an empty option list returns false.
        if (questionType == SINGLE_SELECT) {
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


    /**
     * Call this before routing taps, because the type decides whether a tap replaces or toggles a
     * choice; setNewData does not reset it.
     */
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Resets the single-select index, hides the answer, and sizes selectIndexList to the new
     * options.
     */
    @Override
    public void setNewData(@Nullable List<VoteAnswer> data) {
        // Replaces the list and all selection state but keeps questionType; data must be non-null
        // since its size is read.
        this.data=data;
        selectIndex = -1;
        initMultiSelectList(data.size());
        showAnswer = false;
        // Re-enables selection that setCanNotify(false) may have frozen for the previous question.
        canNotify = true;
        super.setNewData(data);
    }

    public void setCanNotify(boolean canNotify) {
        this.canNotify = canNotify;
    }

    /**
     * 设置选中index
     */
    public void setSelectIndex(int index) {
        // When canNotify is false a tap is ignored entirely: no state changes and no redraw.
        if (canNotify) {
            if (questionType == SINGLE_SELECT) {
                // 单选
                if (selectIndex >= 0) data.get(selectIndex).setM_bChoose(false);
                selectIndex = index;
                data.get(index).setM_bChoose(true);
                notifyDataSetChanged();

            } else {
                // 多选
                if (data.get(index).isM_bChoose()) {
                    selectIndexList.get(index).setSelected(false);
                    data.get(index).setM_bChoose(false);
                } else {
                    data.get(index).setM_bChoose(true);
                    selectIndexList.get(index).setSelected(true);
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setShowAnswer(boolean showAnswer) {

        this.showAnswer = showAnswer;
        // Only true triggers a redraw; setting false leaves rows as drawn until the next refresh.
        if (showAnswer) {
            notifyDataSetChanged();
        }
    }

    /**
     * 多选清除
     */
    public void clearMultiSelectList() {
        // Clears selectIndexList and the matching choose flags on the VoteAnswer items.
        for (MultiSelectEntity multiSelectEntity : selectIndexList) {
            if (multiSelectEntity.isSelected()) {
                multiSelectEntity.setSelected(false);
            }
            // Resets every option's choose flag, not only the selected ones; no notify follows, so
            // rows keep their look until the next refresh.
            data.get(multiSelectEntity.getIndex()).setM_bChoose(false);
        }
    }


    /**
     * Returns the live option list, whose choose flags carry the user's selection.
     */
    public List<VoteAnswer> getUserAnswer() {
        return data;
    }


    /**
     * @return 0：答对  1：答错
     */
    public int getResult() {
        // Single choice reads selectIndex directly, so hasUserSelect must be true first; with
        // selectIndex at -1 the get throws.
        if (questionType == SINGLE_SELECT) {
            // 单选
            if (data.get(selectIndex).isM_bCorrect()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            // 多选
            // 选中了错误答案 为错
            for (MultiSelectEntity entity : selectIndexList) {
                if (entity.isSelected()) {
                    if (!data.get(entity.getIndex()).isM_bCorrect()) {
                        return 1;
                    }
                }
            }

            // 正确答案未选 为错
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isM_bCorrect()) {
                    if (!selectIndexList.get(i).isSelected()) {
                        return 1;
                    }
                }
            }
        }


        // Reached for multiple choice when no wrong option is picked and no correct one is missed;
        // with no options at all this returns 0.
        return 0;
    }
}
