/*
 * Binds one row of an honour ranking. It shows a medal image for the top three positions or a
 * number after that, a team badge for "blue" or "red" factions, the user's name and avatar, a
 * score line whose label depends on the ranking type, and an achievement name coloured by its
 * level. The constructor's isTotal flag picks the total or the summed number for every score line.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class MonthRankingAdapter extends BaseQuickAdapter<MyHonorRankingEntity.EntityBean.RandingListBean, BaseViewHolder> {
    /**
     * These view fields are overwritten on every convert call and only refer to the row being
     * bound at that moment.
     */
    private ImageView ivHeardRanking, ivRanking;
    private ImageView teamImg;
    private RelativeLayout rlRanking;//排名
    /**
     * Ranking type that picks the score label. A value outside the five handled types leaves the
     * score text as the recycled view had it.
     */
    private String randType;//红榜排名类型 complete interact signIn hour credit
    /**
     * When true, score lines show getTotal(); otherwise they show getSumNumber().
     */
    private boolean isTotal;

    public MonthRankingAdapter( String randType,int layoutResId, @Nullable List<MyHonorRankingEntity.EntityBean.RandingListBean> data,Boolean b) {
        super(layoutResId, data);
        this.randType = randType;
        this.isTotal = b;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHonorRankingEntity.EntityBean.RandingListBean item) {
            teamImg = helper.getView(R.id.team_img);
            ivHeardRanking = helper.getView(R.id.iv_heard_ranking);
            ivRanking = helper.getView(R.id.iv_ranking);
            rlRanking = helper.getView(R.id.rl_ranking);
            // The rank comes from the row's position in the adapter rather than from the item.
            // Positions 0 to 2 get medal images, and position 4, for example, shows the text "5".
            int position = helper.getAdapterPosition();
            switch (position) {
                case 0:
                    rlRanking.setVisibility(View.INVISIBLE);
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.one);
                    break;
                case 1:
                    rlRanking.setVisibility(View.INVISIBLE);
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.two);
                    break;
                case 2:
                    rlRanking.setVisibility(View.INVISIBLE);
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.three);
                    break;
                default:
                    ivRanking.setVisibility(View.INVISIBLE);
                    rlRanking.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_ranking, String.valueOf(position + 1));
                    break;
            }
            //判断是否参加了战队
            if (item.getFaction()!=null&&!item.getFaction().isEmpty()) {
                if (item.getFaction().equals("blue")) {
                    teamImg.setVisibility(View.VISIBLE);
                    teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_team));
                }else if (item.getFaction().equals("red")) {
                    teamImg.setVisibility(View.VISIBLE);
                    teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_team));
                }else {
                   teamImg.setVisibility(View.GONE);
                }
            }else {
                teamImg.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name_ranking, item.getUserName());
            if (TextUtils.equals(randType, "complete")) {
                helper.setText(R.id.tv_complete_name_ranking, "完成课时" + (isTotal ? item.getTotal() : item.getSumNumber()));
            } else if (TextUtils.equals(randType, "interact")) {
                helper.setText(R.id.tv_complete_name_ranking, "完成答题" + (isTotal ? item.getTotal() : item.getSumNumber()));
            } else if (TextUtils.equals(randType, "signIn")) {
                helper.setText(R.id.tv_complete_name_ranking, "完成签到" + (isTotal ? item.getTotal() : item.getSumNumber()));
            } else if (TextUtils.equals(randType, "hour")) {
                helper.setText(R.id.tv_complete_name_ranking, "总课时" + (isTotal ? item.getTotal() : item.getSumNumber()));
            } else if (TextUtils.equals(randType, "credit")) {//学分
                String name = "";
                if (levelUtil.live) {
                    name = "U币";
                } else {
                    name ="学分";
                }
                helper.setText(R.id.tv_complete_name_ranking, "总"+name + (isTotal ? item.getTotal() : item.getSumNumber()));
            }
            // The avatar path is appended to the media host prefix.
            String url = "http://media.example" + item.getImgUrl();
            GlideImageLoader.loadImage(mContext, ivHeardRanking, url);
            int color;
            // Achievement levels 1 to 5 pick a text colour. Level 6 switches to the alternate name
            // view and returns early, and any other level falls to the default case.
            switch (item.getAchievementColor()) {
                case 1:
                    color = Color.GREEN;
                    break;
                case 2:
                    color = Color.BLUE;
                    break;
                case 3:
                    color = Utils.getColor(R.color.colorPurple);
                    break;
                case 4:
                    color = Color.RED;
                    break;
                case 5:
                    color = Utils.getColor(R.color.colorYellow);
                    break;
                case 6:
                    helper.setVisible(R.id.tv_name_honor_ranking_seven,true)
                            .setText(R.id.tv_name_honor_ranking_seven, item.getAchievementName())
                            .setVisible(R.id.tv_name_honor_ranking,false);
                    return;
                default:
                    // A colour of -1 marks "no colour to apply" for the check below.
                    color = -1;
                    break;
            }
            // Both visibilities are reset here so a row reused after a level-6 item shows the
            // normal name view again.
            helper.setVisible(R.id.tv_name_honor_ranking_seven, false)
                    .setVisible(R.id.tv_name_honor_ranking, true)
                    .setText(R.id.tv_name_honor_ranking, item.getAchievementName());
            // For levels outside 1 to 5, the name keeps whatever text colour the view already had.
            if (color == -1) {
                return;
            }
            helper.setTextColor(R.id.tv_name_honor_ranking, color);
    }
}
