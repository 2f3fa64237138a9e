package se.solvovo.FigureCoach;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int figurecode_categories=0x7f050003;
        public static final int suit=0x7f050002;
        public static final int syncFrequency=0x7f050000;
        public static final int syncFrequencyValues=0x7f050001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int cardicon=0x7f020000;
        public static final int chalkboard=0x7f020001;
        public static final int fingerframe=0x7f020002;
        public static final int fingerframeb=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int slinga=0x7f020005;
        public static final int stopwatch=0x7f020006;
        public static final int the_finger=0x7f020007;
        public static final int trash_canfull=0x7f020008;
    }
    public static final class id {
        public static final int action_about=0x7f0a000b;
        public static final int action_help=0x7f0a0009;
        public static final int action_settings=0x7f0a000a;
        public static final int button=0x7f0a0007;
        public static final int button1=0x7f0a0001;
        public static final int button2=0x7f0a0003;
        public static final int button3=0x7f0a0004;
        public static final int textView1=0x7f0a0002;
        public static final int textView2=0x7f0a0006;
        public static final int textView3=0x7f0a0005;
        public static final int timer=0x7f0a0008;
        public static final int webView1=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_help=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_timer=0x7f030002;
        public static final int prefs_layout=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_about=0x7f070002;
        public static final int action_help=0x7f070001;
        public static final int action_settings=0x7f070003;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070005;
        public static final int settings_title=0x7f070004;
        public static final int timer_activity=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
