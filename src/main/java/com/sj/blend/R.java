package com.sj.blend;

public final class R {
    public static final class drawable {
        public static final int blend_bg1=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static final int close=0x7f070006;
        public static final int result_url=0x7f070007;
        public static final int sj_title=0x7f070005;
    }
    public static final class layout {
        public static final int blend_notice_main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
