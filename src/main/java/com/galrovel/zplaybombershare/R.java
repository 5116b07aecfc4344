package com.galrovel.zplaybombershare;

/**
 * Android 伪R文件
 */
public final class R {
    public static final class drawable {
        public static final int galrovel_popud_bg = 0x7f040007;
        public static final int galrovel_qq_icon = 0x7f040008;
        public static final int galrovel_qzone_icon = 0x7f040009;
        public static final int galrovel_sina_icon = 0x7f04000a;
        public static final int galrovel_wechat_session_icon = 0x7f04000c;
        public static final int galrovel_wechat_timeline_icon = 0x7f04000d;
    }

    public static final class color {
        public static final int galrovel_share_bg = 0x7f020002;
        public static final int galrovel_share_black = 0x7f020003;
        public static final int galrovel_share_blue = 0x7f020004;
        public static final int galrovel_share_transparent = 0x7f020005;
        public static final int galrovel_share_white = 0x7f020006;
    }

    public static final class anim {
        public static final int galrovel_dialog_enter  = 0x7f010000;
        public static final int galrovel_dialog_exit = 0x7f010001;
        public static final int galrovel_popwindow_enter = 0x7f010002;
        public static final int galrovel_popwindow_exit = 0x7f010003;
    }

    public static final class raw {
        public static final int beep = 0x7f070000;
    }

    public static final class layout {
        public static final int activity_capture = 0x7f060000;
        public static final int galrovel_share_static = 0x7f060005;
    }

    public static final class id {
        public static final int capture_finderview = 0x7f050000;
        public static final int capture_view = 0x7f050001;
        public static final int galrovel_btn_cancel = 0x7f050007;
        public static final int galrovel_pay_static_title0 = 0x7f050009;
        public static final int galrovel_pay_static_title1 = 0x7f05000a;
        public static final int galrovel_pay_static_title2 = 0x7f05000b;
        public static final int galrovel_pay_static_title3 = 0x7f05000c;
        public static final int galrovel_pay_static_title4 = 0x7f05000d;
        public static final int galrovel_share_static_btn0 = 0x7f05000e;
        public static final int galrovel_share_static_btn1 = 0x7f05000f;
        public static final int galrovel_share_static_btn2 = 0x7f050010;
        public static final int galrovel_share_static_btn3 = 0x7f050011;
        public static final int galrovel_share_static_btn4 = 0x7f050012;
        public static final int galrovel_share_static_layout0 = 0x7f050013;
        public static final int galrovel_share_static_layout1 = 0x7f050014;
        public static final int galrovel_share_static_layout2 = 0x7f050015;
        public static final int galrovel_share_static_layout3 = 0x7f050016;
        public static final int galrovel_share_static_layout4 = 0x7f050017;
        public static final int galrovel_sharepop_bg = 0x7f050018;
    }

    public static final class style {
        public static final int galrovelShareWindowAnim = 0x7f090001;
        public static final int galrovel_demo_showshare_dialog = 0x7f090003;
    }
}
