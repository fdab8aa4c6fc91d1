package com.example.administrator.crossingschool.base.dialog;

import android.view.View;

/** Holds the content view that BaseDialog hands to convertView. */
public class ViewHolder {
    public final View convertView;

    public ViewHolder(View view) {
        convertView = view;
    }
}
