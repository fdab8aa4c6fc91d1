/*
 * Renders a ranking list of feed entries. Each row shows an avatar, a two-line name, a count with
 * a label picked by the count type, an optional team badge, a rank marker and an achievement
 * title. The rank comes from the row's adapter position, so the list order is the ranking. The
 * first three rows show a medal image and later rows show a number. Achievement color codes 1 to 5
 * tint the title, and code 6 switches to a separate title view.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

public class ShareRankingAdapter extends BaseQuickAdapter<FeedsEntity, BaseViewHolder> {
    /**
     * A value of 1 picks the works label, 2 the views label, and any other value the likes label.
     */
    private int mCountType;

    public ShareRankingAdapter(int mCountType) {

        super(R.layout.item_share_ranking);
        this.mCountType = mCountType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedsEntity item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        GlideImageLoader.loadImage(mContext, imageView, R.drawable.head_2, "http://media.example" + item.userAvatar);
        // The name is the English and Chinese names on two lines. The count is the label followed
        // by the number, so type 2 with number 15 shows the views label followed by 15.
        helper.setText(R.id.tv_name, String.format("%1$s\n%2$s", item.englishName, item.chineseName))
                .setText(R.id.tv_number, String.format("%1$s%2$s", mCountType == 1 ?"作品" : mCountType == 2 ? "浏览" :"点赞", item.number));
        // The team badge is hidden when team is null or empty; otherwise it shows the item's team
        // icon resource.
        if (TextUtils.isEmpty(item.team)) {
            helper.setVisible(R.id.team_img, false);
        } else {
            helper.setVisible(R.id.team_img, true)
                    .setImageResource(R.id.team_img, item.getTeamIcon());

        }
        ImageView iforImage = helper.getView(R.id.iv_ranking);
        View iforview = helper.getView(R.id.rl_ranking);
        int position = helper.getAdapterPosition();
        // Positions 0 to 2 show a medal image and hide the numeric rank layout, using INVISIBLE so
        // the space is kept. From position 3 on, the number shown is position plus one, so
        // position 3 shows 4.
        switch (position) {
            case 0:
                iforview.setVisibility(View.INVISIBLE);
                iforImage.setVisibility(View.VISIBLE);
                iforImage.setImageResource(R.drawable.one);
                break;
            case 1:
                iforview.setVisibility(View.INVISIBLE);
                iforImage.setVisibility(View.VISIBLE);
                iforImage.setImageResource(R.drawable.two);
                break;
            case 2:
                iforview.setVisibility(View.INVISIBLE);
                iforImage.setVisibility(View.VISIBLE);
                iforImage.setImageResource(R.drawable.three);
                break;
            default:
                iforImage.setVisibility(View.INVISIBLE);
                iforview.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ranking, String.valueOf(position + 1));
                break;

        }
        // -1 means no color was chosen here. Codes outside 1 to 5 leave it at -1, and the title
        // text color is then not set by this bind.
        int getColor = -1;
        switch (item.achievementColor){
            case 1:
                getColor = Color.GREEN;
            break;
            case 2:
                getColor = Color.BLUE;
            break;
            case 3:
                getColor = Utils.getColor(R.color.colorPurple);
                break;
            case 4:
                getColor = Color.RED;
            break;
            case 5:
                getColor = Utils.getColor(R.color.colorYellow);
            break;
            // Code 6 shows the alternate title view and returns before the shared title setup
            // below, so no tint is applied.
            case 6:
                helper.setVisible(R.id.tv_title_seven,true)
                        .setText(R.id.tv_title_seven,item.achievementName)
                        .setVisible(R.id.tv_title,false);
                return;

        }
        // For every code except 6, the normal title is shown and the alternate one hidden, which
        // switches back a recycled row that last showed code 6.
        helper.setVisible(R.id.tv_title,true)
                .setVisible(R.id.tv_title_seven,false)
                .setText(R.id.tv_title,item.achievementName);
      if (getColor != -1){
          helper.setTextColor(R.id.tv_title,getColor);
      }
    }
}
