package com.norlerix.zhidaomanhua;

public final class R {

    public static final class anim {
        public static final int cy_page_loading_animation = 2130968576;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int common_content_bg = 2131034113;
        public static final int common_title_bg = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int alpha = 2130837504;
        public static final int back_jiantou = 2130837505;
        public static final int back_jiantou_btn = 2130837506;
        public static final int back_jiantou_pre = 2130837507;
        public static final int backbtn_selector = 2130837508;
        public static final int bg = 2130837509;
        public static final int btn_bg = 2130837510;
        public static final int click_background = 2130837511;
        public static final int cy_call_bg_top = 2130837512;
        public static final int cy_default_bg = 2130837513;
        public static final int cy_default_show = 2130837514;
        public static final int cy_default_show_small = 2130837515;
        public static final int cy_ico_call_close_press_s = 2130837516;
        public static final int cy_ico_call_close_s = 2130837517;
        public static final int cy_ico_call_close_s_drawable = 2130837518;
        public static final int detail_backbtn_normal = 2130837519;
        public static final int detail_backbtn_pressed = 2130837520;
        public static final int detail_listview_divider = 2130837521;
        public static final int detail_listview_item_bg = 2130837522;
        public static final int detail_tab_normal = 2130837523;
        public static final int detail_tab_selected = 2130837524;
        public static final int fm_a = 2130837525;
        public static final int fm_b = 2130837526;
        public static final int fm_c = 2130837527;
        public static final int fm_d = 2130837528;
        public static final int fm_e = 2130837529;
        public static final int fm_f = 2130837530;
        public static final int ic_launcher = 2130837531;
        public static final int ic_start = 2130837532;
        public static final int ico_call_close_press_s = 2130837533;
        public static final int ico_call_close_s = 2130837534;
        public static final int ico_call_close_s_drawable = 2130837535;
        public static final int item_line = 2130837536;
        public static final int loading0 = 2130837537;
        public static final int loading1 = 2130837538;
        public static final int loading2 = 2130837539;
        public static final int loading3 = 2130837540;
        public static final int loading4 = 2130837541;
        public static final int loading5 = 2130837542;
        public static final int loading6 = 2130837543;
        public static final int loading7 = 2130837544;
        public static final int migu_checked = 2130837545;
        public static final int migu_compact_close = 2130837546;
        public static final int migu_compact_logo = 2130837547;
        public static final int migu_contract_press = 2130837548;
        public static final int migu_edit_del = 2130837549;
        public static final int migu_icon_extend = 2130837550;
        public static final int migu_icon_shrink = 2130837551;
        public static final int migu_piccode = 2130837552;
        public static final int migu_piccode_refresh = 2130837553;
        public static final int migu_unchecked = 2130837554;
        public static final int title_sim_bg = 2130837555;
    }

    public static final class id {
        public static final int action_settings = 2131361846;
        public static final int bookdetails_back_iv = 2131361793;
        public static final int buttoncaiying = 2131361821;
        public static final int bxgpIMG = 2131361808;
        public static final int bxgpIMG1 = 2131361810;
        public static final int bxgpIMG2 = 2131361813;
        public static final int bxgpIMG3 = 2131361815;
        public static final int bxgpIMG4 = 2131361818;
        public static final int bxgpIMG5 = 2131361820;
        public static final int caller_name = 2131361827;
        public static final int close_telphone_view = 2131361830;
        public static final int common_loading_view = 2131361831;
        public static final int contentLYT1 = 2131361806;
        public static final int contentLYT2 = 2131361811;
        public static final int contentLYT3 = 2131361816;
        public static final int detailItem = 2131361842;
        public static final int detail_btn_buyall = 2131361799;
        public static final int detail_btn_catalog = 2131361802;
        public static final int detail_imageviwe_thumb = 2131361797;
        public static final int detail_layout_comicinfo = 2131361795;
        public static final int detail_layout_comicinfo2 = 2131361796;
        public static final int detail_layout_tab = 2131361801;
        public static final int detail_listview_catalog = 2131361803;
        public static final int detail_listview_item_textview_chaptername = 2131361843;
        public static final int detail_listview_item_textview_chargestates = 2131361844;
        public static final int detail_textview_title = 2131361798;
        public static final int detail_title_textview = 2131361822;
        public static final int detail_topbar = 2131361792;
        public static final int fmRLL1 = 2131361807;
        public static final int fmRLL2 = 2131361809;
        public static final int fmRLL3 = 2131361812;
        public static final int fmRLL4 = 2131361814;
        public static final int fmRLL5 = 2131361817;
        public static final int fmRLL6 = 2131361819;
        public static final int greet_text_id = 2131361839;
        public static final int haomaguishudi = 2131361828;
        public static final int layout_id = 2131361825;
        public static final int loading_imageview = 2131361832;
        public static final int loading_textView = 2131361833;
        public static final int loading_view = 2131361841;
        public static final int number_id = 2131361829;
        public static final int phone_call_play = 2131361834;
        public static final int phone_call_play_gif = 2131361835;
        public static final int phone_call_play_img = 2131361836;
        public static final int phone_call_video_play = 2131361837;
        public static final int scrollView1 = 2131361805;
        public static final int showImage = 2131361845;
        public static final int show_listview_catalog = 2131361823;
        public static final int spaceshipImage = 2131361824;
        public static final int system_call_view_layout_video = 2131361838;
        public static final int telephone = 2131361804;
        public static final int textView1 = 2131361800;
        public static final int titlemsg = 2131361794;
        public static final int video_view = 2131361826;
        public static final int webview_wap_url = 2131361840;
    }

    public static final class layout {
        public static final int activity_detail = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_show_pic = 2130903042;
        public static final int activity_start = 2130903043;
        public static final int cy_caiyin_video_play_layout = 2130903044;
        public static final int cy_call_top_layout = 2130903045;
        public static final int cy_common_loading = 2130903046;
        public static final int cy_phone_call_system_play_gif_layout = 2130903047;
        public static final int cy_phone_call_system_play_img_layout = 2130903048;
        public static final int cy_phone_call_system_play_video_layout = 2130903049;
        public static final int cy_system_call_view_layout = 2130903050;
        public static final int cy_webview_url_layout = 2130903051;
        public static final int detail_listview_item = 2130903052;
        public static final int detail_show_listview_item = 2130903053;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int caiyin_txt = 2131165187;
        public static final int hello_world = 2131165186;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
