/*
 * Callback that receives the entered text when confirm is clicked.
 */
package com.nj.wellsign.young.wellsignsdk.listener;

public interface ConfirmClickListener {
    /**
     * 文本编辑
     */
    void confirmClick(String text);
}
