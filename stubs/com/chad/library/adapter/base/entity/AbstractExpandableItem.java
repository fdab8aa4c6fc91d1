// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): expandable item holding its sub items and expanded state.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public void addSubItem(int position, T subItem) {
        if (mSubItems == null) mSubItems = new ArrayList<>();
        if (position >= 0 && position < mSubItems.size()) mSubItems.add(position, subItem);
        else mSubItems.add(subItem);
    }
}
