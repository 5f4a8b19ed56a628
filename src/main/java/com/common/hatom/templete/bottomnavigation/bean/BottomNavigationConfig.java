package com.common.hatom.templete.bottomnavigation.bean;

/**
 * The "bottomNavigation" object of a tab route's data: its title, icons and bar colour.
 */
public class BottomNavigationConfig {
    public Title title;
    public Icon icon;
    public Background background;

    public static class Title {
        public String text;
        public String textColorSelected;
        public String textColorUnselected;
    }

    public static class Icon {
        public String imgSelected;
        public String imgUnselected;
    }

    public static class Background {
        public String color;
    }
}
