package com.example.administrator.crossingschool.ui.listener;

import com.example.administrator.crossingschool.entity.FeedsEntity;

/** The feed shown on the detail pager changed. */
public interface OnFeedSelectedChangeListener {
    void onSelectedChange(int position, FeedsEntity item);
}
