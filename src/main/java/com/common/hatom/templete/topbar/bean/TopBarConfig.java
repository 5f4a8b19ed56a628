package com.common.hatom.templete.topbar.bean;

/**
 * The "topbar" object of a route's data, and the arguments of TopBarPlugin's calls.
 */
public class TopBarConfig {
    public TopBarTitle title;
    public TopBarButton leftButton;
    public TopBarButton rightButton;
    public TopBarBackground background;

    public static class TopBarTitle {
        /** "text" */
        public String type;
        public String text;
        public String textColor;
    }

    public static class TopBarButton {
        /** "text" or "img" */
        public String type;
        public String text;
        public String textColor;
        public String img;
    }

    public static class TopBarBackground {
        /** "color" */
        public String type;
        public String color;
    }
}
