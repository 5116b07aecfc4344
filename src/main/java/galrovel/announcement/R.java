package galrovel.announcement;

public final class R {
    public static final class drawable {
        public static final int galrovel_popud_bg = 0x7f040007;
        public static final int demo_btn_close = 0x7f040000;
        public static final int demo_popstaricon1 = 0x7f040001;
        public static final int galrovel_ann_bg = 0x7f040004;
        public static final int galrovel_ann_bt = 0x7f040005;
    }

    public static final class id {
        public static final int galrovel_announcement_titlebg = 0x7f050005;
        public static final int galrovel_announcement_quitBtn = 0x7f050004;
        public static final int galrovel_announcement_webView = 0x7f050006;
    }

    public static final class layout {
        public static final int galrovel_announcement = 0x7f060002;
    }

    public static final class xml {
        public static final int analytics = 0x7f0a0000;
    }

    public static final class color {
        public static final int announcent_transparent = 0x7f020000;
        public static final int announcent_white = 0x7f020001;
    }

    public static final class style {
        public static final int galrovel_announcent_dialogFull = 0x7f090002;
    }
}
