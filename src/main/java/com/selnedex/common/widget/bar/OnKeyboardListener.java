package com.selnedex.common.widget.bar;

/**
 * 返回软键盘高度
 *
 */
public interface OnKeyboardListener {
    /**
     *
     * @param isPopup 是否弹出
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
