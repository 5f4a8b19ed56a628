/*
 * Names the sharing states: none, screen, single image or whiteboard. all() returns them in
 * declaration order.
 */
package com.jalrovik.uisdk.share;

public enum ShareState {

    /** 没有在共享中 */
    NONE,

    /** 正在共享screen */
    SCREEN,

    /** 正在共享单张图片 */
    IMAGE,

    /* 共享whiteboard */
    WHITEBOARD;

    public static ShareState[] all() {
        return new ShareState[]{NONE,SCREEN,IMAGE,WHITEBOARD};
    }

}
