package com.jalrovik.uisdk.view.adapter;

/** The feedback screen's picture row: remove the picture at a position, or add one at the plus cell. */
public interface OnFeedbackImgListener {
    void onItemDelete(int position);

    void onItemPlus(int position);
}
