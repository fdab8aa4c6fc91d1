/*
 * Shows one user per row in the item_head_name layout: the avatar, loaded from the user's path
 * after a fixed media host prefix with head_2 as the placeholder, and the user's name.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsUserEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

public class HeadImgNameAdapter extends BaseQuickAdapter<FeedsUserEntity, BaseViewHolder> {


    public HeadImgNameAdapter() {
        super(R.layout.item_head_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedsUserEntity item) {

        ImageView headImgIv = helper.getView(R.id.user_head_img);
        GlideImageLoader.loadImage(mContext, headImgIv, R.drawable.head_2, "http://media.example" + item.avatar);

        TextView nameTv = helper.getView(R.id.user_name_tv);
        // The name is set as given; a null name leaves the text empty.
        nameTv.setText(item.name);

    }
}
