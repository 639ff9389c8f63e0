package com.example.mylibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int cg_color_background = 0x7f050004;
        public static final int cg_color_btn_no = 0x7f050005;
        public static final int cg_color_btn_yes = 0x7f050006;
        public static final int cg_color_content = 0x7f050007;
        public static final int cg_color_dark = 0x7f050008;
        public static final int cg_color_red = 0x7f050009;
        public static final int login_way_txt_black = 0x7f050000;
        public static final int login_way_txt_gray = 0x7f050001;
        public static final int login_way_txt_white = 0x7f050002;
        public static final int trans = 0x7f050003;
    }
    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int barcolor = 0x7f020001;
        public static final int cg_shape_background = 0x7f020002;
        public static final int cg_shape_background_inner = 0x7f020003;
        public static final int choose_dialog = 0x7f020004;
        public static final int qq_btn = 0x7f020005;
        public static final int weixin_btn = 0x7f020006;
    }
    public static final class id {
        public static final int account_test = 0x7f080004;
        public static final int btn_no = 0x7f080002;
        public static final int btn_yes = 0x7f080003;
        public static final int button1 = 0x7f08000c;
        public static final int button2 = 0x7f08000d;
        public static final int button3 = 0x7f080012;
        public static final int button4 = 0x7f080013;
        public static final int editText1 = 0x7f080009;
        public static final int editText2 = 0x7f08000b;
        public static final int editText4 = 0x7f080011;
        public static final int img_hide_left = 0x7f080017;
        public static final int img_hide_right = 0x7f080018;
        public static final int img_show = 0x7f080016;
        public static final int layout_float = 0x7f080015;
        public static final int login_test = 0x7f080006;
        public static final int login_way_list = 0x7f080019;
        public static final int logout_back_cancel = 0x7f08001e;
        public static final int logout_back_config = 0x7f08001c;
        public static final int logout_tips_cancel = 0x7f08001f;
        public static final int logout_tips_config = 0x7f08001d;
        public static final int logout_title = 0x7f08001a;
        public static final int logout_txt = 0x7f08001b;
        public static final int ly_login = 0x7f080007;
        public static final int ly_pay = 0x7f08000f;
        public static final int password_test = 0x7f080005;
        public static final int textView1 = 0x7f080008;
        public static final int textView2 = 0x7f08000a;
        public static final int textView3 = 0x7f08000e;
        public static final int textView4 = 0x7f080010;
        public static final int textView5 = 0x7f080014;
        public static final int txt_content = 0x7f080001;
        public static final int txt_progress = 0x7f080020;
        public static final int txt_title = 0x7f080000;
        public static final int update_progress = 0x7f080021;
    }
    public static final class layout {
        public static final int activity_dialog = 0x7f040000;
        public static final int activity_test_login = 0x7f040001;
        public static final int activity_test_sdk = 0x7f040002;
        public static final int cg_toolbar_float = 0x7f040003;
        public static final int dialog_choose_login_way = 0x7f040004;
        public static final int pack_view = 0x7f040005;
        public static final int softupdate_progress = 0x7f040006;
    }
    public static final class mipmap {
        public static final int app_icon = 0x7f030000;
        public static final int app_icon_round = 0x7f030001;
    }
    public static final class string {
        public static final int app_name = 0x7f060009;
        public static final int back_cancel = 0x7f060000;
        public static final int back_config = 0x7f060001;
        public static final int back_content = 0x7f060002;
        public static final int back_title = 0x7f060003;
        public static final int game_view_content_description = 0x7f06000a;
        public static final int test_app_name = 0x7f060004;
        public static final int update_cancel = 0x7f060005;
        public static final int update_confirm = 0x7f060006;
        public static final int update_content = 0x7f060007;
        public static final int update_doing = 0x7f060008;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int BaseUnityTheme = 0x7f070006;
        public static final int Dialog_Fullscreen = 0x7f070002;
        public static final int Transparent = 0x7f070003;
        public static final int UnityThemeSelector = 0x7f070005;
        public static final int UnityThemeSelector_Translucent = 0x7f070007;
        public static final int dialog = 0x7f070004;
    }
}
