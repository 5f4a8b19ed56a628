/*
 * Told which position of a list was clicked.
 */
package com.selnedex.common.base;

public interface OnItemClickListener {
    void onItemClick(int position);
}
