/*
 * Tracks one item's selection in a multi-select list. The index is fixed at construction, and only
 * the selected flag can change afterward.
 */
package com.example.administrator.crossingschool.entity;

public class MultiSelectEntity {
    private int index;
    private boolean selected;

    public MultiSelectEntity(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public int getIndex() { return index; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
