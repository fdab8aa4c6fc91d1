package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.model.SharePictureEntity;

import java.util.ArrayList;
import java.util.List;

/** Screen recordings to share: a frame of each video with a check mark; tapping it is a child click. */
public class ShareRecordAdapter extends BaseQuickAdapter<SharePictureEntity, BaseViewHolder> {
    private final Context context;

    public ShareRecordAdapter(Context context) {
        super(R.layout.item_share_picture);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SharePictureEntity item) {
        // Glide reads a frame from a local video file.
        Glide.with(context).load(item.imgPath).into((ImageView) helper.getView(R.id.iv_share_image));
        helper.setVisible(R.id.iv_share_check, item.isChecked)
                .addOnClickListener(R.id.iv_share_image);
    }

    /** Paths of the checked videos. */
    public List<String> getSelectData() {
        List<String> paths = new ArrayList<>();
        for (SharePictureEntity e : getData()) if (e.isChecked) paths.add(e.imgPath);
        return paths;
    }
}
