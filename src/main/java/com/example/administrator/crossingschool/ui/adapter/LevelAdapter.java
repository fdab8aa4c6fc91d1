/*
 * Binds a list of grade choices and colours the row whose subject id equals the stored level.
 * Calling setLevel replaces that level and redraws every row, so the highlight moves to the new
 * match.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.LevelEntity;

import java.util.List;

/**
 * 描述:年级
 */
public class LevelAdapter extends BaseQuickAdapter<LevelEntity.EntityBean, BaseViewHolder> {
    /**
     * Subject id of the row to highlight. It is compared with each item's getSubjectId() and may
     * match none, one or several rows.
     */
    private int level;
    /**
     * Context kept from the constructor for colour lookups. Because it shares its name, it hides
     * the base adapter's own context field inside this class.
     */
    private Context mContext;

    public LevelAdapter(Context mContext, int level, @Nullable List data) {
        super(R.layout.level_recycle_layout, data);
        this.mContext = mContext;
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelEntity.EntityBean item) {
        Log.e("TAG", "convert: ShowName=" + item.getShowName());
        TextView level_text = helper.getView(R.id.levelText);
        // A matching row gets the accent colour and every other row gets the grey one. Setting
        // both branches keeps recycled views from keeping a stale highlight.
        if (level == item.getSubjectId()) {
            level_text.setTextColor(ContextCompat.getColor(mContext,R.color.colorD60009));
        }else{
            level_text.setTextColor(ContextCompat.getColor(mContext,R.color.color999));
        }
        level_text.setText(item.getShowName());
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        // A full refresh is needed because the old highlighted row and the new one both have to
        // rebind.
        notifyDataSetChanged();
    }
}
