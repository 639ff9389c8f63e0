package com.renlara.getscreenshot;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131099657;
        public static final int back_cancel = 2131099648;
        public static final int back_config = 2131099649;
        public static final int back_content = 2131099650;
        public static final int back_title = 2131099651;
        public static final int test_app_name = 2131099652;
        public static final int update_cancel = 2131099653;
        public static final int update_confirm = 2131099654;
        public static final int update_content = 2131099655;
        public static final int update_doing = 2131099656;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903042;
        public static final int ic_launcher_round = 2130903043;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2130968609;
        public static final int activity_test_login = 2130968577;
        public static final int activity_test_sdk = 2130968578;
        public static final int cg_toolbar_float = 2130968579;
        public static final int dialog_choose_login_way = 2130968580;
        public static final int pack_view = 2130968581;
        public static final int softupdate_progress = 2130968582;

        private layout() {
        }
    }

    public static final class id {
        public static final int account_test = 2131230724;
        public static final int button1 = 2131230732;
        public static final int button2 = 2131230733;
        public static final int button3 = 2131230738;
        public static final int button4 = 2131230739;
        public static final int editText1 = 2131230729;
        public static final int editText2 = 2131230731;
        public static final int editText4 = 2131230737;
        public static final int img_hide_left = 2131230743;
        public static final int img_hide_right = 2131230744;
        public static final int img_show = 2131230742;
        public static final int layout_float = 2131230741;
        public static final int login_test = 2131230726;
        public static final int login_way_list = 2131230745;
        public static final int logout_back_cancel = 2131230750;
        public static final int logout_back_config = 2131230748;
        public static final int logout_tips_cancel = 2131230751;
        public static final int logout_tips_config = 2131230749;
        public static final int logout_title = 2131230746;
        public static final int logout_txt = 2131230747;
        public static final int ly_login = 2131230727;
        public static final int ly_pay = 2131230735;
        public static final int password_test = 2131230725;
        public static final int textView1 = 2131230728;
        public static final int textView2 = 2131230730;
        public static final int textView3 = 2131230734;
        public static final int textView4 = 2131230736;
        public static final int textView5 = 2131230740;
        public static final int txt_progress = 2131230752;
        public static final int update_progress = 2131230753;

        private id() {
        }
    }

    public static final class drawable {
        public static final int barcolor = 2130837505;
        public static final int choose_dialog = 2130837508;
        public static final int ic_launcher_background = 2130837767;
        public static final int ic_launcher_foreground = 2130837768;
        public static final int qq_btn = 2130837509;
        public static final int weixin_btn = 2130837510;

        private drawable() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131034230;
        public static final int colorPrimary = 2131034232;
        public static final int colorPrimaryDark = 2131034233;
        public static final int login_way_txt_black = 2131034112;
        public static final int login_way_txt_gray = 2131034113;
        public static final int login_way_txt_white = 2131034114;
        public static final int trans = 2131034115;

        private color() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int Dialog_Fullscreen = 2131165186;
        public static final int Transparent = 2131165187;

        private style() {
        }
    }
}
