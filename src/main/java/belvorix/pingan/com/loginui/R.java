package belvorix.pingan.com.loginui;

public final class R {

    public static final class array {
        public static final int paapppkg = 2130903040;
    }

    public static final class attr {
        public static final int maxLenth = 2130969037;
        public static final int hint_txt = 2130968880;
        public static final int noti_txt = 2130969064;
        public static final int layout_bg = 2130968943;
        public static final int textHintColor = 2130969257;
        public static final int text_color_type = 2130969258;
        public static final int del_img_type = 2130968800;
        public static final int edit_type = 2130968824;
        public static final int inputType = 2130968922;
        public static final int noti_img = 2130969063;
        public static final int sn_textColor = 2130969185;
        public static final int show_img = 2130969181;
        public static final int digits = 2130968807;
        public static final int freezesAnimation = 2130968858;
        public static final int gifSource = 2130968863;
        public static final int isOpaque = 2130968927;
    }

    public static final class color {
        public static final int color_yzt_login_sdk_666666 = 2131099747;
        public static final int color_yzt_login_sdk_b8b8b8 = 2131099752;
        /**
         * 输入框文本颜色
         */
        public static final int comm_edit_normal_txt_color = 2131099758;
        public static final int color_yzt_login_sdk_c8c8c8 = 2131099753;
        public static final int color_yzt_login_sdk_d8d8d8 = 2131099754;
        /**
         * 输入框文本hint颜色
         */
        public static final int comm_edit_normal_hint_txt_color = 2131099757;
        public static final int color_yzt_login_sdk_text_color = 2131099756;
        public static final int logon_account_color = 2131099896;
        public static final int color_yzt_login_sdk_D0D0D0 = 2131099750;
        public static final int color_yzt_login_sdk_FFFC6802 = 2131099751;
        public static final int color_yzt_login_sdk_7F000000 = 2131099748;
        public static final int color_yzt_login_sdk_323232 = 2131099744;
        public static final int color_yzt_login_sdk_333333 = 2131099745;
        public static final int color_yzt_login_sdk_646464 = 2131099746;
        public static final int color_yzt_login_sdk_969696 = 2131099749;
        public static final int color_yzt_login_sdk_ff6000 = 2131099755;
    }

    public static final class dimen {
        public static final int text_22sp = 2131165964;
        public static final int text_20sp = 2131165963;
        public static final int yzt_login_sdk_80px = 2131166009;
        public static final int yzt_login_sdk_70px = 2131166008;
        public static final int text_18sp = 2131165962;
        public static final int yzt_login_sdk_60px = 2131166007;
        public static final int yzt_login_sdk_50px = 2131166006;
        public static final int yzt_login_sdk_40px = 2131166005;
        public static final int yzt_login_sdk_30px = 2131166004;
        public static final int text_17sp = 2131165961;
        public static final int comm_padding_size_1 = 2131165318;
        public static final int comm_padding_size_7 = 2131165334;
        public static final int text_14sp = 2131165960;
        public static final int comm_padding_size_6 = 2131165333;
        public static final int comm_padding_size_5 = 2131165332;
        public static final int comm_padding_size_4 = 2131165331;
        public static final int text_13_3sp = 2131165958;
        public static final int comm_padding_size_3_1 = 2131165330;
        public static final int comm_padding_size_3 = 2131165329;
        public static final int text_size_micro = 2131165975;
        public static final int comm_padding_size_2_3 = 2131165328;
        public static final int comm_padding_size_2 = 2131165327;
        public static final int comm_padding_size_1_2 = 2131165326;
        public static final int text_size_medium = 2131165974;
        public static final int comm_padding_size_9 = 2131165336;
        public static final int comm_padding_size_8 = 2131165335;
        public static final int text_size_huge = 2131165967;
        public static final int comm_padding_size_11 = 2131165320;
        public static final int text_size_large = 2131165968;
        public static final int comm_padding_size_15 = 2131165324;
        public static final int comm_padding_size_14 = 2131165323;
        public static final int text_13sp = 2131165959;
        public static final int comm_padding_size_13 = 2131165322;
        public static final int comm_padding_size_12 = 2131165321;
        public static final int text_size_micro2 = 2131165976;
        public static final int comm_padding_size_10 = 2131165319;
        public static final int comm_text_size_1 = 2131165338;
        public static final int item_height = 2131165651;
        public static final int comm_padding_size_16 = 2131165325;
        public static final int comm_padding_size_list_line_height = 2131165337;
        public static final int yzt_login_sdk_10px = 2131166002;
        public static final int text_size_small = 2131165978;
        public static final int yzt_login_sdk_auth_size_1 = 2131166010;
        public static final int yzt_login_sdk_size_30 = 2131166015;
        public static final int yzt_login_sdk_size_28 = 2131166014;
        public static final int yzt_login_sdk_size_26 = 2131166013;
        public static final int yzt_login_sdk_auth_size_2 = 2131166011;
        public static final int yzt_login_sdk_size_24 = 2131166012;
        public static final int yzt_login_sdk_size_34 = 2131166017;
        public static final int yzt_login_sdk_size_32 = 2131166016;
        public static final int yzt_login_sdk_20px = 2131166003;
    }

    public static final class drawable {
        public static final int yzt_login_sdk_bg_del_edit_input = 2131231427;
        public static final int yzt_login_sdk_account_code_refresh = 2131231424;
        public static final int yzt_login_sdk_icon_convert = 2131231433;
        public static final int yzt_login_sdk_edit_line = 2131231432;
        public static final int yzt_login_sdk_pwd = 2131231442;
        public static final int yzt_login_sdk_account = 2131231422;
        public static final int yzt_login_sdk_account_code = 2131231423;
        public static final int yzt_login_sdk_icon_line1 = 2131231434;
        public static final int yzt_login_sdk_login_btn = 2131231438;
        public static final int yzt_login_sdk_auth_logo = 2131231425;
        public static final int yzt_login_sdk_txz = 2131231445;
        public static final int yzt_login_sdk_check_on = 2131231429;
        public static final int yzt_login_sdk_login_btn_able = 2131231439;
        public static final int yzt_login_sdk_btn_close = 2131231428;
        public static final int yzt_login_sdk_sms_code_btn = 2131231444;
        public static final int yzt_login_sdk_icon_line2 = 2131231435;
        public static final int yzt_login_sdk_progress = 2131231441;
        public static final int yzt_login_sdk_deledit_input_press = 2131231431;
        public static final int yzt_login_sdk_back = 2131231426;
        public static final int yzt_login_sdk_icon_selected = 2131231436;
        public static final int yzt_login_sdk_loading = 2131231437;
        public static final int yzt_login_sdk_login_btn_enable = 2131231440;
        public static final int yzt_login_sdk_deledit_input_normal = 2131231430;
        public static final int yzt_login_sdk_shape_black = 2131231443;
        public static final int yzt_login_sdk_webview_progress_drawable = 2131231446;
    }

    public static final class layout {
        public static final int yzt_login_sdk_widget_progress = 2131427990;
        public static final int yzt_login_sdk_update_service = 2131427988;
        public static final int yzt_login_sdk_activity_common = 2131427982;
        public static final int yzt_login_sdk_webview_activity = 2131427989;
        public static final int yzt_login_sdk_fragment = 2131427985;
        public static final int yzt_login_sdk_authorize_activity = 2131427983;
        public static final int yzt_login_sdk_login_popupwindow = 2131427986;
        public static final int yzt_login_sdk_title_bar = 2131427987;
        public static final int yzt_login_sdk_comminputedit_layout = 2131427984;
        public static final int yzt_login_by_account_pwd = 2131427981;
    }

    public static final class id {
        public static final int yzt_sdk_login_account_code_img = 2131299140;
        public static final int phone = 2131297952;
        public static final int yzt_sdk_login_pwd_line = 2131299153;
        public static final int safe = 2131298285;
        public static final int tv_update_title = 2131298910;
        public static final int yzt_sdk_login_account_code = 2131299139;
        public static final int title = 2131298473;
        public static final int login_progress = 2131297704;
        public static final int viewstub_update = 2131299039;
        public static final int yzt_login_procto_tip = 2131299133;
        public static final int title_tips = 2131298491;
        public static final int tv_update_agreement_link = 2131298909;
        public static final int none = 2131297863;
        public static final int moneyNum = 2131297788;
        public static final int yzt_sdk_login_scroll_view = 2131299156;
        public static final int yzt_login_logo = 2131299132;
        public static final int auth_progress = 2131296417;
        public static final int textPassword = 2131298454;
        public static final int service_update = 2131298341;
        public static final int remote_name = 2131298049;
        public static final int yzt_sdk_login_root_view = 2131299155;
        public static final int remote_icon = 2131298048;
        public static final int content_frame = 2131296807;
        public static final int yzt_sdk_login_forget_pwd_btn = 2131299146;
        public static final int icon_select = 2131297194;
        public static final int update_tips = 2131298977;
        public static final int yzt_sdk_login_account_code_layout_line = 2131299143;
        public static final int sms_get_verify_btn = 2131298387;
        public static final int yzt_sdk_login_register_btn = 2131299154;
        public static final int IDCardNo = 2131296259;
        public static final int normal = 2131297864;
        public static final int yzt_sdk_login_login_btn = 2131299148;
        public static final int yzt_sdk_login_account_line = 2131299144;
        public static final int yzt_sdk_login_account = 2131299138;
        public static final int yzt_sdk_login_phone_code = 2131299149;
        public static final int slogan = 2131298384;
        public static final int rym_kitchen_container = 2131298254;
        public static final int btn_update_agree = 2131296605;
        public static final int bottomll = 2131296489;
        public static final int yzt_sdk_login_account_code_img_layout = 2131299141;
        public static final int number = 2131297873;
        public static final int rym_kitchen_left_back_layout = 2131298255;
        public static final int btn_update_close = 2131296606;
        public static final int shadow = 2131298361;
        public static final int yzt_login_sdk_back_img = 2131299134;
        public static final int yzt_sdk_login_phone_code_layout = 2131299150;
        public static final int yzt_login_sdk_webview_error = 2131299137;
        public static final int rym_kitchen_back = 2131298253;
        public static final int tv_update_agreement = 2131298908;
        public static final int yzt_sdk_login_layout_view = 2131299147;
        public static final int numAndChars = 2131297870;
        public static final int comm_noti_input_txt = 2131296737;
        public static final int yzt_sdk_login_phone_code_layout_line = 2131299151;
        public static final int ysz_sdk_login_main_ll = 2131299130;
        public static final int comm_del_input_img = 2131296733;
        public static final int blue_bg = 2131296479;
        public static final int textVisiblePassword = 2131298459;
        public static final int comm_noti_img = 2131296736;
        public static final int comm_input_txt = 2131296735;
        public static final int yzt_sdk_login_pwd = 2131299152;
        public static final int yzt_sdk_login_account_code_layout = 2131299142;
        public static final int cache_webview_content = 2131296638;
        public static final int rl_titlebar = 2131298229;
        public static final int comm_show_img = 2131296738;
        public static final int comm_input_edit_layout = 2131296734;
        public static final int yzt_sdk_login_forget_cancel_btn = 2131299145;
        public static final int webview_err_txt = 2131299085;
        public static final int rym_left_close_btn = 2131298259;
        public static final int webview_pro = 2131299087;
        public static final int webview_title = 2131299088;
        public static final int rym_title_textview = 2131298274;
        public static final int yzt_login_sdk_webview = 2131299136;
        public static final int yzt_login_login_more = 2131299131;
        public static final int yzt_login_sdk_btn_close = 2131299135;
    }

    public static final class style {
        public static final int rym_btn_kitchen_title = 2131689990;
        public static final int rym_webview_progress = 2131689999;
        public static final int anim_pop_bottom = 2131689917;
        public static final int rym_kitchen_title = 2131689994;
        public static final int rym_btn_kitchen_title_left = 2131689991;
        public static final int rym_kitchen_title_title = 2131689995;
        public static final int logon_img_style = 2131689976;
        public static final int yzt_login_sdk_edit_style = 2131690038;
        public static final int text_22 = 2131690033;
    }

    public static final class string {
        public static final int yzt_login_sdk_phone_login = 2131626029;
        public static final int yzt_login_sdk_phone_hint = 2131626028;
        public static final int app_name = 2131624015;
        public static final int yzt_login_sdk_auth_agree_link = 2131626018;
        public static final int yzt_login_sdk_auth_bottom_tips2 = 2131626021;
        public static final int yzt_login_sdk_update_agree = 2131626033;
        public static final int yzt_login_sdk_account_pwd_hint = 2131626016;
        public static final int rym_web_time_out = 2131625266;
        public static final int yzt_login_sdk_update_agreeauth = 2131626034;
        public static final int rym_web_server_error = 2131625265;
        public static final int yzt_login_sdk_account_hint = 2131626015;
        public static final int yzt_login_sdk_auth_title = 2131626024;
        public static final int rym_webview_no_net = 2131625267;
        public static final int yzt_login_sdk_auth_bottom_tips = 2131626020;
        public static final int yzt_login_sdk_phone_get_code = 2131626027;
        public static final int yzt_login_sdk_auth_login_title = 2131626023;
        public static final int yzt_login_sdk_account_pwd_login = 2131626017;
        public static final int rym_web_no_service = 2131625263;
        public static final int yzt_login_sdk_pop_cancel = 2131626030;
        public static final int yzt_login_sdk_more = 2131626025;
        public static final int yzt_login_sdk_auth_agree_tips = 2131626019;
        public static final int yzt_login_sdk_update_link = 2131626036;
        public static final int yzt_login_sdk_update_title = 2131626037;
        public static final int yzt_login_sdk_pop_reg = 2131626032;
        public static final int yzt_login_sdk_update_content = 2131626035;
        public static final int yzt_login_sdk_pop_findpw = 2131626031;
        public static final int yzt_login_sdk_auth_btn_agree = 2131626022;
    }

    public static final class anim {
        public static final int pop_hidden = 2130772006;
        public static final int out_to_right = 2130772005;
        public static final int in_from_right = 2130771997;
        public static final int pop_show = 2130772007;
    }

    public static final class styleable {
        public static final int CommEdit_show_img = 9;
        public static final int CommEdit_noti_img = 7;
        public static final int CommEdit_layout_bg = 5;
        public static final int CommEdit_hint_txt = 3;
        public static final int CommEdit_del_img_type = 0;
        public static final int GifView_freezesAnimation = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int CommEdit_edit_type = 2;
        public static final int[] GifTextureView = {2130968863, 2130968927};
        public static final int[] CommEdit = {
                2130968800, 2130968807, 2130968824,
                2130968880, 2130968922, 2130968943,
                2130969037, 2130969063, 2130969064,
                2130969181, 2130969185, 2130969257,
                2130969258
        };
        public static final int CommEdit_sn_textColor = 10;
        public static final int CommEdit_text_color_type = 12;
        public static final int CommEdit_noti_txt = 8;
        public static final int CommEdit_textHintColor = 11;
        public static final int GifTextureView_gifSource = 0;
        public static final int[] GifView = {2130968858, 2130968862, 2130969089};
        public static final int CommEdit_inputType = 4;
        public static final int CommEdit_maxLenth = 6;
        public static final int CommEdit_digits = 1;
        public static final int GifView_gif = 1;
        public static final int GifView_paused = 2;
    }
}
