/*
 * Integer command codes for camera light and wiper, lens, pan/tilt, preset and 3D-enlarge control,
 * grouped by kind. PTZController's getCmd maps its eight drag directions onto the pan/tilt codes
 * 21 to 28 and uses 0 for the centre.
 */
package com.selnedex.message.preview.widget;

public class PTZCommand {

    public static final int PTZ_SPEED = 4;

    /* 灯和雨刷的控制 -start */
    public static final int PTZ_CMD_OPEN_LIGHT = 2; //打开灯光
    public static final int PTZ_CMD_OPEN_WIPERS = 3; //打开雨刷
    /**
     * The close codes equal the open codes, 2 for light and 3 for wipers, so the value alone does
     * not tell opening from closing.
     */
    public static final int PTZ_CMD_CLOSE_LIGHT = 2; //关闭灯光
    public static final int PTZ_CMD_CLOSE_WIPERS = 3; //关闭雨刷

    /**
     * /*****************镜头控制相关**********************************************
     **/
    public static final int PTZ_CMD_ZOOMIN = 11;    //镜头拉近，焦距变大
    public static final int PTZ_CMD_ZOOMOUT = 12; //镜头拉远，焦距变小
    public static final int PTZ_CMD_FOCUSNEAR = 13; //焦点拉近
    public static final int PTZ_CMD_FOCUSFAR = 14;   //焦点拉远
    public static final int PTZ_CMD_BRIGHTEN = 15;   //增加光圈
    public static final int PTZ_CMD_DARKEN = 16;   //减小光圈

    /**
     * /*****************云台控制相关**********************************************
     **/
    public static final int PTZ_CMD_UP = 21;   //向上
    public static final int PTZ_CMD_DOWN = 22; //向下
    public static final int PTZ_CMD_LEFT = 23; //向左
    public static final int PTZ_CMD_RIGHT = 24; //向右
    public static final int PTZ_CMD_UPLEFT = 25; //向上向左
    public static final int PTZ_CMD_UPRIGHT = 26; //向上向右
    public static final int PTZ_CMD_DOWNLEFT = 27; //向下向左
    public static final int PTZ_CMD_DOWNRIGHT = 28; //向下向右
    public static final int PTZ_CMD_AUTOPAN = 29; //自动扫描

    /**
     * /*****************预置位相关**********************************************
     **/
    public static final int PTZ_CMD_SETPRESET = 8;   //预置位设置
    public static final int PTZ_CMD_CLEPRESET = 9;   //预置位清除
    public static final int PTZ_CMD_GOTOPRESET = 39; //预置位调用

    /**
     * /*****************3D放大/缩小相关**********************************************
     **/
    public static final int PTZ_CMD_3D_ENLARGE = 99;   //3D放大
}
