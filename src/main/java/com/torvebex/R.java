package com.torvebex;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int text_size_16=0x7f050000;
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int start=0x7f020003;
    }
    public static final class id {
        public static final int webview=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int OK=0x7f04000b;
        public static final int app_name=0x7f040003;
        public static final int cancel=0x7f04000c;
        public static final int comfirmexit=0x7f04000a;
        public static final int company=0x7f040001;
        public static final int exit=0x7f040007;
        public static final int exitAPP=0x7f040009;
        public static final int flush=0x7f040008;
        public static final int hello_world=0x7f040004;
        public static final int key=0x7f040002;
        public static final int loading=0x7f04000f;
        public static final int menu_settings=0x7f040005;
        public static final int msg=0x7f04000d;
        public static final int netfail=0x7f04000e;
        public static final int title_activity_main=0x7f040006;
        public static final int url=0x7f040000;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
