package com.galrovel.bombercn.aligames;

public final class R {
    public static final class xml {
        public static final int analytics = 2131361792;
    }

    public static final class style {
        public static final int galrovelDialogWindow = 2131296256;
        public static final int galrovelShareWindowAnim = 2131296257;
        public static final int galrovel_announcent_dialogFull = 2131296258;
        public static final int galrovel_demo_showshare_dialog = 2131296259;
    }

    public static final class string {
        public static final int app_name = 2131230723;
        public static final int galrovel_button_exit = 2131230772;
        public static final int galrovel_button_setting = 2131230773;
        public static final int galrovel_data_erro = 2131230774;
        public static final int galrovel_feedback = 2131230775;
        public static final int galrovel_feedback_success = 2131230776;
        public static final int galrovel_login = 2131230777;
        public static final int galrovel_network_available = 2131230778;
        public static final int galrovel_pay = 2131230779;
        public static final int galrovel_request_data_null = 2131230780;
        public static final int galrovel_request_order = 2131230781;
    }

    public static final class raw {
        public static final int beep = 2131165184;
    }

    public static final class layout {
        public static final int activity_capture = 2131099648;
        public static final int galrovel_announcement = 2131099650;
        public static final int galrovel_loading = 2131099651;
        public static final int galrovel_share_static = 2131099653;
    }

    public static final class id {
        public static final int capture_finderview = 2131034112;
        public static final int capture_view = 2131034113;
        public static final int galrovel_announcement_quitBtn = 2131034116;
        public static final int galrovel_announcement_titlebg = 2131034117;
        public static final int galrovel_announcement_webView = 2131034118;
        public static final int galrovel_btn_cancel = 2131034119;
        public static final int galrovel_loading_tipsView = 2131034120;
        public static final int galrovel_pay_static_title0 = 2131034121;
        public static final int galrovel_pay_static_title1 = 2131034122;
        public static final int galrovel_pay_static_title2 = 2131034123;
        public static final int galrovel_pay_static_title3 = 2131034124;
        public static final int galrovel_pay_static_title4 = 2131034125;
        public static final int galrovel_share_static_btn0 = 2131034126;
        public static final int galrovel_share_static_btn1 = 2131034127;
        public static final int galrovel_share_static_btn2 = 2131034128;
        public static final int galrovel_share_static_btn3 = 2131034129;
        public static final int galrovel_share_static_btn4 = 2131034130;
        public static final int galrovel_share_static_layout0 = 2131034131;
        public static final int galrovel_share_static_layout1 = 2131034132;
        public static final int galrovel_share_static_layout2 = 2131034133;
        public static final int galrovel_share_static_layout3 = 2131034134;
        public static final int galrovel_share_static_layout4 = 2131034135;
        public static final int galrovel_sharepop_bg = 2131034136;
    }

    public static final class drawable {
        public static final int demo_btn_close = 2130968576;
        public static final int demo_popstaricon1 = 2130968577;
        public static final int galrovel_ann_bg = 2130968580;
        public static final int galrovel_ann_bt = 2130968581;
        public static final int galrovel_popud_bg = 2130968583;
        public static final int galrovel_qq_icon = 2130968584;
        public static final int galrovel_qzone_icon = 2130968585;
        public static final int galrovel_sina_icon = 2130968586;
        public static final int galrovel_tips_bg = 2130968587;
        public static final int galrovel_wechat_session_icon = 2130968588;
        public static final int galrovel_wechat_timeline_icon = 2130968589;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130903040;
    }

    public static final class color {
        public static final int announcent_transparent = 2130837504;
        public static final int announcent_white = 2130837505;
        public static final int galrovel_share_bg = 2130837506;
        public static final int galrovel_share_black = 2130837507;
        public static final int galrovel_share_blue = 2130837508;
        public static final int galrovel_share_transparent = 2130837509;
        public static final int galrovel_share_white = 2130837510;
    }

    public static final class anim {
        public static final int galrovel_dialog_enter = 2130771968;
        public static final int galrovel_dialog_exit = 2130771969;
        public static final int galrovel_popwindow_enter = 2130771970;
        public static final int galrovel_popwindow_exit = 2130771971;
    }
}
