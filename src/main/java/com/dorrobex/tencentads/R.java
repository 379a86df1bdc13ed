package com.dorrobex.tencentads;

public final class R {

    public static final class anim {
        public static final int mo_tencent_anim_zoomin = 0x7f040002;
        public static final int mo_tencent_anim_zoomout = 0x7f040003;
        public static final int slide_right_in = 0x7f040007;
        public static final int slide_up = 0x7f040008;
    }
    public static final class drawable {
        public static final int background_circle = 0x7f02000c;
        public static final int gdt_ic_back = 0x7f020019;
        public static final int gdt_ic_browse = 0x7f02001a;
        public static final int gdt_ic_download = 0x7f02001b;
        public static final int gdt_ic_enter_fullscreen = 0x7f02001c;
        public static final int gdt_ic_exit_fullscreen = 0x7f02001d;
        public static final int gdt_ic_express_back_to_port = 0x7f02001e;
        public static final int gdt_ic_express_close = 0x7f02001f;
        public static final int gdt_ic_express_enter_fullscreen = 0x7f020020;
        public static final int gdt_ic_express_pause = 0x7f020021;
        public static final int gdt_ic_express_play = 0x7f020022;
        public static final int gdt_ic_express_volume_off = 0x7f020023;
        public static final int gdt_ic_express_volume_on = 0x7f020024;
        public static final int gdt_ic_gesture_arrow_down = 0x7f020025;
        public static final int gdt_ic_gesture_arrow_right = 0x7f020026;
        public static final int gdt_ic_gesture_hand = 0x7f020027;
        public static final int gdt_ic_native_back = 0x7f020028;
        public static final int gdt_ic_native_download = 0x7f020029;
        public static final int gdt_ic_native_volume_off = 0x7f02002a;
        public static final int gdt_ic_native_volume_on = 0x7f02002b;
        public static final int gdt_ic_pause = 0x7f02002c;
        public static final int gdt_ic_play = 0x7f02002d;
        public static final int gdt_ic_progress_thumb_normal = 0x7f02002e;
        public static final int gdt_ic_replay = 0x7f02002f;
        public static final int gdt_ic_seekbar_background = 0x7f020030;
        public static final int gdt_ic_seekbar_progress = 0x7f020031;
        public static final int gdt_ic_video_detail_close = 0x7f020032;
        public static final int gdt_ic_volume_off = 0x7f020033;
        public static final int gdt_ic_volume_on = 0x7f020034;
    }
    public static final class id {
        public static final int activity_native_express = 0x7f0d00e9;
        public static final int app_logo = 0x7f0d00eb;
        public static final int container = 0x7f0d00ea;
        public static final int skip_view = 0x7f0d00ed;
        public static final int splash_container = 0x7f0d00ec;
        public static final int splash_holder = 0x7f0d00ee;
    }
    public static final class layout {
        public static final int mo_tencent_native = 0x7f030035;
        public static final int mo_tencent_tencentads_splash = 0x7f030036;
    }
    public static final class string {
        public static final int app_Name = 0x7f070197;
        public static final int app_name = 0x7f070198;
    }
    public static final class style {
        public static final int DialogAnimationRight = 0x7f0b000d;
        public static final int DialogAnimationUp = 0x7f0b000e;
        public static final int DialogFullScreen = 0x7f0b000f;
    }

    public static final class xml {
        public static final int gdt_file_path = 0x7f050002;
    }
}
