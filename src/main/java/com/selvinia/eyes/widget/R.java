package com.selvinia.eyes.widget;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020008;
    }
    public static final class layout {
        public static final int widget_layout=0x7f030001;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int facebook=0x7f070005;
        public static final int googleplus=0x7f070007;
        public static final int hello_world=0x7f070003;
        public static final int title_activity_widget_n=0x7f070001;
        public static final int twitter=0x7f070006;
        public static final int txt_edit=0x7f070004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class id {
        public static final int action_settings=0x7f0c0004;
        public static final int full_widget=0x7f0c0001;
        public static final int logo=0x7f0c0002;
    }
    public static final class menu {
        public static final int widget_n=0x7f0b0001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int appwidget=0x7f040000;
    }
}
