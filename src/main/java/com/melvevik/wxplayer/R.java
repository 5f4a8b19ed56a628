package com.melvevik.wxplayer;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int all_darkbackground = 2131230820;
        public static final int ic_player_back = 2131231227;
        public static final int ic_play_24dp = 2131231226;
        public static final int ic_player_pause = 2131231229;
        public static final int ic_player_start = 2131231230;
        public static final int ic_player_center_start = 2131231228;
        public static final int player_mask_bottom = 2131231540;
        public static final int seek_progress = 2131231649;
        public static final int seek_thumb = 2131231650;
        public static final int seek_thumb_normal = 2131231651;
        public static final int seek_thumb_pressed = 2131231652;

        private drawable() {

        }
    }

    public static final class id {
        public static final int back = 2131296444;
        public static final int bottom = 2131296470;
        public static final int center_start = 2131296599;
        public static final int duration = 2131296799;
        public static final int error = 2131296837;
        public static final int image = 2131297016;
        public static final int loading = 2131297279;
        public static final int position = 2131297561;
        public static final int restart_or_pause = 2131297637;
        public static final int seek = 2131297754;
        public static final int top = 2131297997;

        private id() {

        }
    }

    public static final class layout {
        public static final int video_palyer_controller = 2131493333;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820719;

        private string() {
        }
    }
}
