/*
 * Maps each drawable resource name to the int ID the Android resource system uses for it, so code
 * can name an image, shape or selector and hand the number to platform calls that load it. Nothing
 * here runs or changes: the class holds only public constants, has no instance state and cannot be
 * instantiated, and readers simply copy a value out. All 484 values share the top bytes 0x7F08 of
 * the 0xPPTTEEEE resource-ID layout and differ only in the low 16-bit entry index. That index
 * grows down the list in step with the name order.
 */
package com.syvazo.baduanjin;

/**
 * Final with a private constructor and no methods, so it serves only as a namespace. Fields are
 * read statically, for example R$drawable.avatar_list_icon, and passed to calls such as
 * ImageView.setImageResource or View.setBackgroundResource. Holding one of these ints is cheap,
 * because the drawable itself is loaded only when such a call resolves the ID.
 */
public final class R$drawable {

    /**
     * Private and empty, so no code outside the class can create an instance. Nothing inside calls
     * it, and an instance would carry no data anyway.
     */
    private R$drawable() {
    }

    /**
     * Worked example of the ID layout: 2131230817 is 0x7F080061, which is package byte 0x7F, type
     * byte 0x08 and entry index 0x61. Subtracting 0x7F080000, which is 2131230720, gives the index
     * directly: 2131230817 - 2131230720 = 97. The two constants that follow carry indexes 98 and
     * 99.
     */
    public static final int app_widget_background = 2131230817;

    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant, so javac copies the number into each class that reads it. Changing a value here
     * has no effect on callers already compiled against the old number until those callers are
     * rebuilt as well.
     */
    public static final int app_widget_inner_view_background = 2131230818;

    /**
     * Because these are constant expressions, they may serve as case labels in a switch over a
     * drawable ID. Two labels can never clash, since every value in this class is larger than the
     * one above it, so all values are distinct.
     */
    public static final int avatar_list_icon = 2131230819;

    /**
     * The numbers are ordered but not consecutive: avatar_list_icon is 2131230819 and this one is
     * 2131230822, three higher. Code must not reach a drawable by adding an offset to another
     * constant, because the result can fall between two of these values, where no name in this
     * class applies.
     */
    public static final int background_tab = 2131230822;

    /**
     * The three alert backgrounds happen to be adjacent: 2131230823, 2131230824 and 2131230825.
     * That adjacency is not a rule of the class. To choose among them by a number n from 1 to 3,
     * index an int array holding the three constants rather than computing bdj_alert_bg1 + n - 1,
     * which breaks as soon as the numbering changes.
     */
    public static final int bdj_alert_bg1 = 2131230823;

    public static final int bdj_alert_bg2 = 2131230824;

    public static final int bdj_alert_bg3 = 2131230825;

    public static final int bdj_arrow_dance_play = 2131230826;

    public static final int bdj_arrow_right = 2131230827;

    public static final int bdj_bg_home_search_shadow = 2131230828;

    public static final int bdj_bg_share_rank = 2131230829;

    public static final int bdj_bg_tv_1 = 2131230830;

    public static final int bdj_bg_tv_2 = 2131230831;

    public static final int bdj_btn_close = 2131230832;

    public static final int bdj_btn_close_ad = 2131230833;

    public static final int bdj_btn_collect_new_1 = 2131230834;

    public static final int bdj_btn_collect_new_2 = 2131230835;

    public static final int bdj_btn_delete = 2131230836;

    public static final int bdj_btn_download_new = 2131230837;

    public static final int bdj_btn_follow = 2131230838;

    public static final int bdj_btn_icon_bg = 2131230839;

    public static final int bdj_btn_love_new_1 = 2131230840;

    public static final int bdj_btn_love_new_2 = 2131230841;

    /**
     * No value here is 0, which the platform reserves as the null resource ID (Resources.ID_NULL).
     * An int that holds either 0 or one of these constants can therefore use 0 to mean no drawable
     * without colliding with any entry.
     */
    public static final int bdj_btn_pause = 2131230842;

    public static final int bdj_btn_play = 2131230843;

    public static final int bdj_btn_player_flower = 2131230844;

    public static final int bdj_btn_player_love_n = 2131230845;

    public static final int bdj_btn_share_play_new = 2131230846;

    public static final int bdj_btn_video_repeat = 2131230847;

    public static final int bdj_clarity = 2131230848;

    public static final int bdj_close = 2131230849;

    public static final int bdj_close_danceplay = 2131230850;

    public static final int bdj_comment_arrow = 2131230851;

    public static final int bdj_comment_ower = 2131230852;

    /**
     * Resources.getIdentifier with this field's name and the type "drawable" resolves at run time
     * to the same number held here, 2131230853. It searches by string, so it is slower than
     * reading the field, and it returns 0 when a name is not found.
     */
    public static final int bdj_default_head = 2131230853;

    public static final int bdj_default_pic2 = 2131230854;

    public static final int bdj_default_round_head = 2131230855;

    public static final int bdj_defaut_pic = 2131230856;

    public static final int bdj_defaut_pic_littlevideo = 2131230857;

    public static final int bdj_dian = 2131230858;

    public static final int bdj_edit_comment = 2131230859;

    public static final int bdj_feed_video_cover = 2131230860;

    public static final int bdj_home_active_tag = 2131230861;

    public static final int bdj_home_messge_icon = 2131230862;

    public static final int bdj_home_refresh = 2131230863;

    /**
     * Going the other way, Resources.getResourceEntryName(2131230864) yields this field's name,
     * which makes log output readable. The reverse lookup throws Resources.NotFoundException for
     * an int that names no resource.
     */
    public static final int bdj_ic_arrow_top_black = 2131230864;

    public static final int bdj_ic_back_full = 2131230865;

    public static final int bdj_ic_bottom_pause = 2131230866;

    public static final int bdj_ic_bottom_pause_land = 2131230867;

    public static final int bdj_ic_bottom_play = 2131230868;

    public static final int bdj_ic_bottom_play_land = 2131230869;

    public static final int bdj_ic_center_pause = 2131230870;

    public static final int bdj_ic_center_play = 2131230871;

    /**
     * These two names differ by a single word and carry adjacent values, 2131230872 and
     * 2131230873. Picking the wrong one still compiles and only shows up on screen, so check a
     * reference by its name, not its number.
     */
    public static final int bdj_ic_fast_backward_5 = 2131230872;

    public static final int bdj_ic_fast_forward_5 = 2131230873;

    public static final int bdj_ic_home_cover = 2131230874;

    public static final int bdj_ic_new_pause_bottom_btn = 2131230875;

    public static final int bdj_icon_close = 2131230876;

    public static final int bdj_trend_refresh = 2131230877;

    public static final int bdj_video_identity = 2131230878;

    public static final int bdj_view_tips = 2131230879;

    public static final int bdj_vip_alert_bg = 2131230880;

    public static final int bg_card_gradient = 2131230881;

    /**
     * Digits and hex-like parts in names such as this one belong to the identifier only. The value
     * 2131230882 has no arithmetic link to them and must not be parsed out of the name.
     */
    public static final int bg_corner_f5f5f5_stroke_999999 = 2131230882;

    public static final int bg_corner_white_5dp = 2131230883;

    public static final int bg_custom_toast = 2131230884;

    public static final int bg_edit_text_white_bottom_line = 2131230885;

    public static final int bg_evaluation_image_list_item = 2131230886;

    public static final int bg_evaluation_sex2_option = 2131230887;

    public static final int bg_evaluation_sex_des = 2131230888;

    public static final int bg_evaluation_sum_info_card = 2131230889;

    public static final int bg_evaluation_sum_tip_card = 2131230890;

    public static final int bg_home_video_tag = 2131230891;

    public static final int bg_line = 2131230892;

    public static final int bg_member_plan_card = 2131230893;

    public static final int bg_plan_date_selected = 2131230894;

    public static final int bg_play_speed = 2131230895;

    public static final int bg_re_plan_textview = 2131230896;

    public static final int bg_retention_gif_timer = 2131230897;

    public static final int bg_retention_timer_active = 2131230898;

    public static final int bg_shape_tag = 2131230899;

    public static final int bg_shape_tag_p = 2131230900;

    public static final int bg_square_mask = 2131230901;

    public static final int bg_square_selected = 2131230902;

    public static final int bg_square_unselected = 2131230903;

    public static final int bg_title_left_bg = 2131230904;

    public static final int bg_topbar_bottom_round = 2131230905;

    public static final int bg_topbar_question_card = 2131230906;

    public static final int bg_update_version_title = 2131230907;

    /**
     * Between bg_update_version_title at index 0xBB (187) and this constant at 0xC4 (196), the
     * index steps by 9. This is another case where neighbouring names are not neighbouring
     * numbers: 2131230916 - 2131230720 = 196.
     */
    public static final int butn_back2 = 2131230916;

    public static final int butn_forward = 2131230917;

    public static final int butn_refresh = 2131230918;

    public static final int butn_rotate_left = 2131230919;

    public static final int butn_rotate_left_p = 2131230920;

    public static final int butn_rotate_right = 2131230921;

    public static final int butn_rotate_right_p = 2131230922;

    public static final int circle_red_message = 2131230923;

    public static final int crop_frame = 2131230924;

    public static final int custom_plan_card_bg = 2131230925;

    public static final int custom_plan_course_card_bg = 2131230926;

    public static final int custom_plan_progress = 2131230927;

    public static final int custom_progress = 2131230928;

    public static final int custom_progress_bar = 2131230929;

    /**
     * dash_line_bg is 2131230931, index 211 (0xD3), while custom_progress_bar above it is
     * 2131230929, index 209. The step of 2 again rules out counting from one to the other.
     */
    public static final int dash_line_bg = 2131230931;

    public static final int dir = 2131230939;

    public static final int dot_normal = 2131230940;

    public static final int dot_normal_10dp = 2131230941;

    public static final int dot_selected = 2131230942;

    public static final int dot_selected_10dp = 2131230943;

    public static final int home_search_background = 2131230944;

    public static final int ic_backward = 2131230945;

    public static final int ic_bdj_new_pause_btn = 2131230946;

    public static final int ic_close_black = 2131230947;

    public static final int ic_common_dialog_close = 2131230948;

    public static final int ic_cycle = 2131230949;

    public static final int ic_cycle_land = 2131230950;

    public static final int ic_cycle_land_new = 2131230951;

    public static final int ic_cycle_land_new_cancle = 2131230952;

    public static final int ic_cycle_press = 2131230953;

    public static final int ic_cycle_press_land = 2131230954;

    public static final int ic_feedback_land = 2131230955;

    public static final int ic_forward = 2131230956;

    public static final int ic_free_course_lock = 2131230957;

    public static final int ic_free_seven_tag = 2131230958;

    public static final int ic_full_share = 2131230959;

    public static final int ic_full_toggle = 2131230960;

    public static final int ic_gift_switch_disable = 2131230961;

    public static final int ic_gift_switch_enable = 2131230962;

    public static final int ic_hd_land = 2131230963;

    /**
     * Worked value: 2131230964 - 2131230720 = 244, so this is 0x7F0800F4. Like every constant
     * here, it names the drawable only. The resource system decides which density variant to load
     * when the ID is resolved for the current screen.
     */
    public static final int ic_launcher = 2131230964;

    public static final int ic_mirror_land = 2131230965;

    /**
     * After ic_mirror_land at 2131230965, the value jumps by 5 to 2131230970 here. The ic_ names
     * therefore span 44 entries but 48 numbers, from 2131230945 to 2131230992.
     */
    public static final int ic_new_start_bottom_btn = 2131230970;

    public static final int ic_new_start_btn = 2131230971;

    public static final int ic_pause = 2131230972;

    public static final int ic_play_ab = 2131230973;

    public static final int ic_play_share_guide_arrow = 2131230974;

    public static final int ic_play_share_guide_arrow_flower = 2131230975;

    public static final int ic_play_share_guide_left = 2131230976;

    public static final int ic_play_share_guide_left_flower = 2131230977;

    public static final int ic_point_a = 2131230978;

    public static final int ic_point_a_pressed = 2131230979;

    public static final int ic_point_b = 2131230980;

    public static final int ic_point_b_pressed = 2131230981;

    public static final int ic_project_tv = 2131230982;

    public static final int ic_project_tv_land = 2131230983;

    public static final int ic_sd_press_land = 2131230984;

    public static final int ic_seek_info_a = 2131230985;

    public static final int ic_seek_info_b = 2131230986;

    public static final int ic_space_back_b = 2131230987;

    public static final int ic_thumb = 2131230988;

    public static final int ic_video_teach = 2131230989;

    public static final int ic_vip_report_right = 2131230990;

    public static final int ic_watch_select = 2131230991;

    public static final int ic_white_check = 2131230992;

    /**
     * The icon_ run starts here at 2131230993, index 273 (0x111), and runs without a gap to
     * icon_wx_white at 2131231163, index 443. That is 171 names on 171 consecutive values, so
     * within it each name sits exactly one above its neighbour.
     */
    public static final int icon_arrow_down = 2131230993;

    public static final int icon_arrow_right_2 = 2131230994;

    public static final int icon_arrow_up = 2131230995;

    public static final int icon_audio_search = 2131230996;

    public static final int icon_avatar_75 = 2131230997;

    public static final int icon_back2 = 2131230998;

    public static final int icon_back_black = 2131230999;

    public static final int icon_back_oppo = 2131231000;

    public static final int icon_back_w = 2131231001;

    public static final int icon_bdj_add_contact_tip = 2131231002;

    public static final int icon_bdj_arrow_up_triangle = 2131231003;

    public static final int icon_bdj_bind_wx = 2131231004;

    public static final int icon_bdj_close32 = 2131231005;

    public static final int icon_bdj_close_title_light = 2131231006;

    public static final int icon_bdj_comment_medal = 2131231007;

    public static final int icon_bdj_comment_medal_heart = 2131231008;

    public static final int icon_bdj_country_more = 2131231009;

    public static final int icon_bdj_cover_active = 2131231010;

    public static final int icon_bdj_cover_collect = 2131231011;

    public static final int icon_bdj_cover_concern = 2131231012;

    public static final int icon_bdj_cover_down = 2131231013;

    public static final int icon_bdj_cover_hot = 2131231014;

    public static final int icon_bdj_cover_like = 2131231015;

    public static final int icon_bdj_cover_music = 2131231016;

    public static final int icon_bdj_tip_arrow = 2131231017;

    public static final int icon_bdj_tv_projection_des = 2131231018;

    public static final int icon_close_right = 2131231019;

    public static final int icon_close_unit = 2131231020;

    public static final int icon_comment_send = 2131231021;

    public static final int icon_country_search = 2131231022;

    public static final int icon_cover_play = 2131231023;

    public static final int icon_cover_praise = 2131231024;

    public static final int icon_cover_rank_hot = 2131231025;

    public static final int icon_cover_rank_red = 2131231026;

    public static final int icon_cover_right = 2131231027;

    public static final int icon_cover_right_gray = 2131231028;

    public static final int icon_cover_vip = 2131231029;

    public static final int icon_cup_w = 2131231030;

    public static final int icon_custom_plan_course_empty = 2131231031;

    public static final int icon_custom_plan_course_learned = 2131231032;

    public static final int icon_custom_plan_course_not_learn = 2131231033;

    public static final int icon_daping_pause = 2131231034;

    public static final int icon_daping_play = 2131231035;

    public static final int icon_download_home = 2131231036;

    public static final int icon_download_love = 2131231037;

    public static final int icon_download_qq = 2131231038;

    public static final int icon_download_wechat = 2131231039;

    public static final int icon_finish_repeat_next = 2131231040;

    public static final int icon_finish_repeat_next_gray = 2131231041;

    public static final int icon_fitness_arrows_write = 2131231042;

    public static final int icon_friend_circle = 2131231043;

    public static final int icon_full_screen = 2131231044;

    public static final int icon_good_close = 2131231045;

    public static final int icon_guanbi_play = 2131231046;

    public static final int icon_home_comment = 2131231047;

    public static final int icon_home_play_normal = 2131231048;

    public static final int icon_home_title_audio = 2131231049;

    public static final int icon_home_vip = 2131231050;

    public static final int icon_hot_comment = 2131231051;

    public static final int icon_immersion_hand = 2131231052;

    public static final int icon_immersion_phone = 2131231053;

    public static final int icon_immersion_play = 2131231054;

    public static final int icon_immersive_pause = 2131231055;

    public static final int icon_immersive_play = 2131231056;

    public static final int icon_item_more = 2131231057;

    public static final int icon_jm = 2131231058;

    public static final int icon_jm_xz = 2131231059;

    public static final int icon_level_0 = 2131231060;

    public static final int icon_local_cover = 2131231061;

    public static final int icon_local_cover_progress = 2131231062;

    public static final int icon_lock = 2131231063;

    public static final int icon_login_close = 2131231064;

    public static final int icon_login_phone = 2131231065;

    public static final int icon_login_qq2 = 2131231066;

    public static final int icon_login_top = 2131231067;

    public static final int icon_login_wx = 2131231068;

    public static final int icon_logo_kj = 2131231069;

    public static final int icon_make_phone_call = 2131231070;

    public static final int icon_max_right = 2131231071;

    public static final int icon_maximize = 2131231072;

    public static final int icon_maximize_new = 2131231073;

    public static final int icon_mcx = 2131231074;

    public static final int icon_media_collect_s1 = 2131231075;

    public static final int icon_media_share_n = 2131231076;

    public static final int icon_media_wx = 2131231077;

    public static final int icon_mid_pause = 2131231078;

    public static final int icon_mid_play = 2131231079;

    /**
     * icon_mine_collect1, icon_mine_down1 and icon_mine_near1 are 2131231080, 2131231081 and
     * 2131231083, while icon_mine_music at 2131231082 sits between them. A shared 1 suffix
     * therefore does not mark a series with consecutive values.
     */
    public static final int icon_mine_collect1 = 2131231080;

    public static final int icon_mine_down1 = 2131231081;

    public static final int icon_mine_music = 2131231082;

    public static final int icon_mine_near1 = 2131231083;

    public static final int icon_minimize = 2131231084;

    public static final int icon_minimize_new = 2131231085;

    public static final int icon_more = 2131231086;

    public static final int icon_more_camera = 2131231087;

    public static final int icon_more_play_point = 2131231088;

    public static final int icon_more_red = 2131231089;

    public static final int icon_next_white = 2131231090;

    public static final int icon_off = 2131231091;

    public static final int icon_on = 2131231092;

    public static final int icon_open_title_light = 2131231093;

    public static final int icon_paishe_home = 2131231094;

    public static final int icon_pause = 2131231095;

    public static final int icon_pause_ad_arrow = 2131231096;

    public static final int icon_pause_stroke = 2131231097;

    public static final int icon_pay_weixin = 2131231098;

    public static final int icon_pengyouquan = 2131231099;

    public static final int icon_pinglun = 2131231100;

    public static final int icon_plan_course_complete = 2131231101;

    public static final int icon_plan_start_play = 2131231102;

    public static final int icon_play = 2131231103;

    public static final int icon_play_gray = 2131231104;

    public static final int icon_play_hd = 2131231105;

    public static final int icon_play_load = 2131231106;

    public static final int icon_play_sd = 2131231107;

    public static final int icon_play_stroke = 2131231108;

    public static final int icon_play_warning = 2131231109;

    public static final int icon_play_wifi = 2131231110;

    public static final int icon_player_love = 2131231111;

    public static final int icon_player_music = 2131231112;

    public static final int icon_player_same = 2131231113;

    public static final int icon_point = 2131231114;

    public static final int icon_previous_white = 2131231115;

    public static final int icon_project_new = 2131231116;

    public static final int icon_qq_space = 2131231117;

    public static final int icon_register_selected = 2131231118;

    public static final int icon_register_unchecked = 2131231119;

    public static final int icon_same_screen_open = 2131231120;

    public static final int icon_save_pic = 2131231121;

    public static final int icon_scroll_down = 2131231122;

    public static final int icon_scroll_down_bg = 2131231123;

    public static final int icon_selected = 2131231124;

    public static final int icon_sex_female = 2131231125;

    public static final int icon_sex_male = 2131231126;

    public static final int icon_shadow_back = 2131231127;

    public static final int icon_share_circle = 2131231128;

    public static final int icon_share_qq = 2131231129;

    public static final int icon_share_space = 2131231130;

    public static final int icon_share_weixin = 2131231131;

    public static final int icon_sina = 2131231132;

    public static final int icon_slider = 2131231133;

    public static final int icon_slider_new = 2131231134;

    public static final int icon_small_close = 2131231135;

    public static final int icon_space_empty = 2131231136;

    public static final int icon_space_share2 = 2131231137;

    public static final int icon_stylus = 2131231138;

    public static final int icon_tab_draw = 2131231139;

    public static final int icon_tab_draw_uncheck = 2131231140;

    public static final int icon_teacher = 2131231141;

    public static final int icon_tiny_close = 2131231142;

    public static final int icon_tiny_collect = 2131231143;

    public static final int icon_tiny_collect1 = 2131231144;

    public static final int icon_tiny_collected = 2131231145;

    public static final int icon_tiny_down = 2131231146;

    public static final int icon_tiny_download = 2131231147;

    public static final int icon_tiny_flower = 2131231148;

    public static final int icon_tiny_pause = 2131231149;

    public static final int icon_tiny_play = 2131231150;

    public static final int icon_tiny_slider = 2131231151;

    public static final int icon_to_main = 2131231152;

    public static final int icon_top_mark = 2131231153;

    public static final int icon_trends_ref = 2131231154;

    public static final int icon_trends_send = 2131231155;

    public static final int icon_unchecked = 2131231156;

    public static final int icon_video_download = 2131231157;

    public static final int icon_vip_free_home = 2131231158;

    public static final int icon_vip_user = 2131231159;

    public static final int icon_weixin = 2131231160;

    public static final int icon_weixin_share = 2131231161;

    public static final int icon_wudui_more = 2131231162;

    public static final int icon_wx_white = 2131231163;

    /**
     * The icon_ run ends at 2131231163 and image_member_card_right continues at 2131231164.
     * indicator_bg then jumps to 2131231166 and item_background_selector to 2131231169.
     */
    public static final int image_member_card_right = 2131231164;

    public static final int indicator_bg = 2131231166;

    public static final int item_background_selector = 2131231169;

    public static final int item_selected_background = 2131231170;

    public static final int item_unselected_background = 2131231171;

    public static final int kongbaiye = 2131231172;

    public static final int kuaijin = 2131231173;

    public static final int kuaitui = 2131231174;

    public static final int left_a = 2131231175;

    public static final int level_small_1_5 = 2131231176;

    public static final int line = 2131231177;

    public static final int logo_28 = 2131231178;

    public static final int logout = 2131231179;

    public static final int lottery_arrow = 2131231180;

    /**
     * media_loading is 2131231188, index 468 (0x1D4), and the four numbered frames below follow at
     * 469 to 472. A frame sequence built in code should still list the constants explicitly,
     * because 2131231188 + k matches a frame only while this run stays contiguous.
     */
    public static final int media_loading = 2131231188;

    public static final int media_loading_1 = 2131231189;

    public static final int media_loading_2 = 2131231190;

    public static final int media_loading_3 = 2131231191;

    public static final int media_loading_4 = 2131231192;

    public static final int member_more = 2131231193;

    public static final int mine_vip_bg = 2131231194;

    public static final int mine_vip_icon = 2131231195;

    /**
     * next_view at 2131231206 sits 11 above mine_vip_icon at 2131231195, and its grey variant
     * follows at 2131231207. prev_view and prev_view_gray below repeat the same adjacent pairing
     * at 2131231228 and 2131231229.
     */
    public static final int next_view = 2131231206;

    public static final int next_view_gray = 2131231207;

    public static final int pic_banner_r1 = 2131231220;

    public static final int pic_circular_bead = 2131231221;

    public static final int plan_course_cover_not_buy = 2131231222;

    public static final int play_vote_icon = 2131231223;

    public static final int po_seekbar = 2131231224;

    public static final int po_seekbar_ab = 2131231225;

    public static final int polygon_left = 2131231226;

    public static final int polygon_right = 2131231227;

    public static final int prev_view = 2131231228;

    public static final int prev_view_gray = 2131231229;

    public static final int progrescircleicon = 2131231230;

    public static final int progress_bar_down = 2131231231;

    public static final int progress_bar_play = 2131231232;

    public static final int progress_bar_states = 2131231233;

    public static final int progress_bar_tinyplay = 2131231234;

    public static final int progress_dot_normal = 2131231235;

    public static final int progress_dot_selected = 2131231236;

    public static final int reg_close = 2131231239;

    public static final int reg_close_xi = 2131231240;

    /**
     * These IDs belong to the resource table they were built with. Storing one in preferences or a
     * file and reading it back after the drawable set changes can give a different picture or none
     * at all. Persist the name and look it up instead of the int.
     */
    public static final int retention_gif_bg = 2131231241;

    public static final int retention_gif_receive_btn = 2131231242;

    public static final int retention_one_buy_now = 2131231243;

    public static final int retention_one_close = 2131231244;

    public static final int retention_one_limit_tag = 2131231245;

    public static final int retention_two_buy_now = 2131231246;

    public static final int retention_two_limit_tag = 2131231247;

    public static final int right_b = 2131231248;

    public static final int rotate_loading_layer = 2131231249;

    public static final int search = 2131231250;

    public static final int seekbar_style_course_play = 2131231252;

    public static final int seekbar_style_course_play_ab = 2131231253;

    public static final int seekbar_style_dance = 2131231254;

    public static final int seekbar_style_immersive = 2131231255;

    /**
     * Selector names are ordinary drawable IDs like the rest. The type byte is 0x08 for all of
     * them, so the int says nothing about whether the resource is a bitmap, a shape or a state
     * list, and the same platform calls accept each one.
     */
    public static final int selector_butn_press = 2131231256;

    public static final int selector_butn_press_gray = 2131231257;

    public static final int selector_butn_press_white = 2131231258;

    public static final int selector_butn_send = 2131231259;

    public static final int selector_delete_press = 2131231260;

    public static final int selector_down_dialog = 2131231261;

    public static final int selector_edit_profile_gender_bg = 2131231262;

    public static final int selector_gender_bg = 2131231263;

    public static final int selector_ic_gift_switch = 2131231264;

    public static final int selector_ic_new_bottom_btn = 2131231265;

    public static final int selector_main_item = 2131231266;

    public static final int selector_new_player_play = 2131231267;

    public static final int selector_next_btn = 2131231268;

    public static final int selector_option_bg = 2131231269;

    public static final int selector_option_text = 2131231270;

    /**
     * selector_rb_text_color is 2131231272, two above selector_option_text at 2131231270, so this
     * stretch of selector_ names is not contiguous either.
     */
    public static final int selector_rb_text_color = 2131231272;

    public static final int selector_rb_text_new_color = 2131231273;

    public static final int selector_set_message_im = 2131231274;

    public static final int selector_set_rule = 2131231275;

    public static final int selector_shape_stroke_white = 2131231276;

    public static final int selector_shape_stroke_white_dialog = 2131231277;

    public static final int selector_shape_stroke_yellow = 2131231278;

    public static final int selector_tinyeditor_rb_draw = 2131231279;

    public static final int selector_tinyeditor_rb_text_color = 2131231280;

    public static final int send_disable = 2131231281;

    public static final int send_edt = 2131231282;

    /**
     * The shape_ run starts here at 2131231283 (index 563) and ends with shape_thumb_audio_white
     * at 2131231326 (index 606). That is 44 names on 44 consecutive values with no gap.
     */
    public static final int shape_30000000_r100 = 2131231283;

    public static final int shape_80000000_r100 = 2131231284;

    public static final int shape_92000000_rect = 2131231285;

    public static final int shape_bfffffff_r4 = 2131231286;

    public static final int shape_btn_delete = 2131231287;

    public static final int shape_btn_delete_pro = 2131231288;

    public static final int shape_circle_gray_stroke = 2131231289;

    public static final int shape_circle_red_solid = 2131231290;

    public static final int shape_downloading_tan = 2131231291;

    public static final int shape_e6e6e6_r8 = 2131231292;

    public static final int shape_feedback_edit_bg = 2131231293;

    public static final int shape_ff5050_left_r100 = 2131231294;

    public static final int shape_ff9800_r4 = 2131231295;

    public static final int shape_fffffff_r100 = 2131231296;

    public static final int shape_fffffff_r4 = 2131231297;

    public static final int shape_fffffff_st_r8_top = 2131231298;

    public static final int shape_gradient_800000 = 2131231299;

    public static final int shape_gradient_black_80 = 2131231300;

    public static final int shape_gradient_cc = 2131231301;

    public static final int shape_gradient_player_cover = 2131231302;

    public static final int shape_level_11_13 = 2131231303;

    public static final int shape_level_14_16 = 2131231304;

    public static final int shape_level_17_20 = 2131231305;

    public static final int shape_level_1_5 = 2131231306;

    public static final int shape_projection_connect = 2131231307;

    public static final int shape_solid_30c418_r8 = 2131231308;

    public static final int shape_solid_30ce75_r10 = 2131231309;

    public static final int shape_solid_30ce75_r100 = 2131231310;

    public static final int shape_solid_80000000_r100 = 2131231311;

    public static final int shape_solid_ff9800_r8 = 2131231312;

    public static final int shape_solid_fffffff_r100 = 2131231313;

    public static final int shape_solid_ffffffff_r5 = 2131231314;

    public static final int shape_solid_white_stroke_ff9800_r100 = 2131231315;

    public static final int shape_stroke_cccccc = 2131231316;

    public static final int shape_stroke_cccccc_100 = 2131231317;

    public static final int shape_stroke_ff9800 = 2131231318;

    public static final int shape_stroke_white = 2131231319;

    public static final int shape_stroke_white_dialog_n = 2131231320;

    public static final int shape_stroke_white_dialog_p = 2131231321;

    public static final int shape_stroke_white_p = 2131231322;

    public static final int shape_stroke_yellow = 2131231323;

    public static final int shape_stroke_yellow_p = 2131231324;

    public static final int shape_thumb_audio_red = 2131231325;

    public static final int shape_thumb_audio_white = 2131231326;

    public static final int share_background = 2131231327;

    public static final int share_dialog_background = 2131231328;

    /**
     * Here the index jumps from share_dialog_background at 608 (2131231328) to 663 (2131231383,
     * 0x297). The step of 55 is the widest between any two neighbours in the class.
     */
    public static final int special_offers_close_icon = 2131231383;

    public static final int special_offers_receive_btn = 2131231384;

    public static final int splash_logo = 2131231385;

    public static final int storage_permission = 2131231387;

    public static final int subtitle_background = 2131231388;

    public static final int tab_selected = 2131231389;

    public static final int tab_selector = 2131231390;

    public static final int tag_view = 2131231391;

    public static final int thumail_prload = 2131231393;

    public static final int trend_publish = 2131231397;

    public static final int tsa_ad_logo = 2131231398;

    public static final int tvsend_stroke = 2131231399;

    public static final int tvsend_stroke_p = 2131231400;

    /**
     * update is 2131231420, index 700 (0x2BC), which is 20 above tvsend_stroke_p at 2131231400.
     */
    public static final int update = 2131231420;

    public static final int upload_overlay_black = 2131231421;

    public static final int upload_overlay_trans = 2131231422;

    /**
     * video_dialog_progress is 2131231430, index 710. It follows upload_overlay_trans at
     * 2131231422, a step of 8.
     */
    public static final int video_dialog_progress = 2131231430;

    public static final int video_list_length_bg = 2131231431;

    /**
     * The welcome_ names run from 2131231441 to 2131231452: twelve consecutive values with indexes
     * 721 to 732.
     */
    public static final int welcome_android = 2131231441;

    public static final int welcome_bdj_icon = 2131231442;

    public static final int welcome_icon_bg = 2131231443;

    public static final int welcome_icon_bottom1 = 2131231444;

    public static final int welcome_icon_bottom2 = 2131231445;

    public static final int welcome_icon_box = 2131231446;

    public static final int welcome_icon_person1 = 2131231447;

    public static final int welcome_icon_person2 = 2131231448;

    public static final int welcome_icon_text1 = 2131231449;

    public static final int welcome_icon_text2 = 2131231450;

    public static final int welcome_icon_text3 = 2131231451;

    /**
     * This last constant, 2131231452 or 0x7F0802DC, is also the largest. It stays below
     * Integer.MAX_VALUE (2147483647) because the top byte 0x7F keeps the sign bit clear, so every
     * ID here is positive. Sorting or comparing them as signed ints gives the same order as this
     * list.
     */
    public static final int welcome_layler_drawable = 2131231452;
}
