package com.zalvalia.sjyou.aligames;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_loading_view=0x7f020000;
        public static final int blend_bg1=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int sdk_init_loading=0x7f020003;
        public static final int sjcomeon1=0x7f020004;
    }
    public static final class id {
        public static final int button1=0x7f070000;
        public static final int button2=0x7f070002;
        public static final int button3=0x7f070001;
        public static final int button4=0x7f070003;
        public static final int button5=0x7f070004;
        public static final int close=0x7f070006;
        public static final int iv_icon=0x7f070009;
        public static final int ll_content=0x7f070008;
        public static final int result_url=0x7f070007;
        public static final int sj_title=0x7f070005;
        public static final int tv_text=0x7f07000a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int blend_notice_main=0x7f030001;
        public static final int loading_view=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int sdk_file_paths=0x7f040000;
    }
}
