/*
 * Binds achievement badges into a list through BaseQuickAdapter. For each item, convert sizes the
 * badge, picks an image from the earned and seen flags, shows or hides the eye icon, and chooses
 * the text view and color for the name. Taps on the eye icon go to the host's child-click
 * listener.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

import javax.annotation.Nullable;

public class MyHonorAdapter extends BaseQuickAdapter<MyHonorEntity.EntityBean.AchievementListBean,BaseViewHolder> {
    /**
     * Host context, used for image loads; dp conversions use the library's own mContext.
     */
    private Context context;
    /**
     * Reassigned on every convert, so these fields hold only the views of the most recently bound
     * row.
     */
    private ImageView imageView;
    private ImageView ivCreditsSee;

    public MyHonorAdapter(Context context,int layoutResId, @Nullable List<MyHonorEntity.EntityBean.AchievementListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHonorEntity.EntityBean.AchievementListBean item) {
        imageView = helper.getView(R.id.iv_credits_);
        ivCreditsSee = helper.getView(R.id.iv_credits_see);
        helper.addOnClickListener(R.id.iv_credits_see);
        // Every fourth layout position gets a larger badge: position 3 gives (3+1)%4==0 and so
        // 70dp, while positions 0 to 2 get 60dp. Layout params are rebuilt on each bind, so a
        // reused view never keeps the other size.
        if ((helper.getLayoutPosition()+1)%4==0){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dp2px(mContext, 70),Utils.dp2px(mContext, 70));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dp2px(mContext, 60),Utils.dp2px(mContext, 60));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);
        }
        String url = "";
        // Earned and seen shows the completed image with the eye hidden. Earned but unseen shows
        // the plain image with the eye visible. Not earned shows the plain image with the eye
        // hidden. Each URL is the item's path appended to the fixed media host prefix.
        if ("get".equals(item.getIsGet())){
            if ("yes".equals(item.getIsSee())){
                ivCreditsSee.setVisibility(View.INVISIBLE);
                url = "http://media.example"+item.getImgComplete();
                GlideImageLoader.loadImage(context,imageView,url);
            }else {
                ivCreditsSee.setVisibility(View.VISIBLE);
                url = "http://media.example"+item.getAchImg();
                GlideImageLoader.loadImage(context,imageView,url);
            }
        }else {
            ivCreditsSee.setVisibility(View.INVISIBLE);
            url = "http://media.example"+item.getAchImg();
            GlideImageLoader.loadImage(context,imageView,url);
        }
        // -1 means no match, so codes outside 1 to 6 set no text color.
        int color = -1;
        switch (item.getColor()) {
            case 1:
                color = Color.GREEN; break;
            case 2:
                color = Color.BLUE; break;
            case 3:
                color = Utils.getColor(R.color.colorPurple); break;
            case 4:
                color = Color.RED; break;
            case 5:
                color = Utils.getColor(R.color.colorYellow); break;
            // Code 6 puts the name in the separate tv_credits_seven view and returns early,
            // skipping the color step.
            case 6:
                helper.setVisible(R.id.tv_credits_seven, true)
                        .setText(R.id.tv_credits_seven, item.getName())
                        .setVisible(R.id.tv_credits_, false);return;
        }
        Log.e("TAG","测试数据  -> "+item.getColor());
        helper.setVisible(R.id.tv_credits_seven, false)
                .setVisible(R.id.tv_credits_, true)
                .setText(R.id.tv_credits_, item.getName());
        // Only a color chosen above is applied; none of those colors equals -1.
        if (-1 != color && color != 0) {
            helper.setTextColor(R.id.tv_credits_, color);
        }
    }
    /**
     * Each position is reported as its own view type, so a holder is reused only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
