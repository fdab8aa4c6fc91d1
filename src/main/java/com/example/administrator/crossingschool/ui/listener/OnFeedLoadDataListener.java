package com.example.administrator.crossingschool.ui.listener;

/** Asks for the next page of feeds. */
public interface OnFeedLoadDataListener {
    void onLoadData();
}
