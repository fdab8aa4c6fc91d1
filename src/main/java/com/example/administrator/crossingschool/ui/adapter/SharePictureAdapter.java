/*
 * Shows screenshot thumbnails, each with a check mark when its entity is checked, and reports a
 * tap on the image through the adapter's child-click listener; getSelectData returns the checked
 * paths.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.model.SharePictureEntity;

import java.util.ArrayList;
import java.util.List;

/** Screenshots to share: a thumbnail with a check mark; tapping it is a child click. */
public class SharePictureAdapter extends BaseQuickAdapter<SharePictureEntity, BaseViewHolder> {
    public SharePictureAdapter() {
        super(R.layout.item_share_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharePictureEntity item) {
        Glide.with(mContext).load(item.imgPath).into((ImageView) helper.getView(R.id.iv_share_image));
        // The mark follows isChecked only when a row is bound, so a changed flag shows after that
        // row is rebound.
        helper.setVisible(R.id.iv_share_check, item.isChecked)
                .addOnClickListener(R.id.iv_share_image);
    }

    /** Paths of the checked items. */
    public List<String> getSelectData() {
        List<String> paths = new ArrayList<>();
        // Paths keep list order; with none checked the list is empty.
        for (SharePictureEntity e : getData()) if (e.isChecked) paths.add(e.imgPath);
        return paths;
    }
}
