/*
 * Holds named integer identifiers as public static final int constants in a final class with no
 * methods and no mutable state, so code reads them directly, for example passing one to the
 * Android findViewById lookup. Each field is a compile-time constant set from a literal, so Java
 * copies its value into every class that references it; a changed value reaches those classes only
 * when they are recompiled too. Names are listed in character-code order, with uppercase letters
 * ahead of lowercase and the underscore in between. The values climb in that same order, with gaps
 * where no name is listed.
 */
package com.syvazo.baduanjin;

/**
 * Declared final, with a private constructor at the end, so it has no instances and no subclasses;
 * every use is a static read such as R$id.title. The dollar sign is a legal Java identifier
 * character, so R$id is an ordinary class name. Because each field is a constant expression, it
 * can also serve as a case label in a switch over view ids.
 */
public final class R$id {
  /**
   * CENTER, LEFT, RIGHT and TOP are separate from the lowercase center, left, right and top
   * further down, because Java names are case-sensitive. Their values differ as well, for example
   * 0x7f090004 here against 0x7f0900e6 for center. Passing the wrong spelling to findViewById
   * looks up a different id, and the platform returns null when no view in the hierarchy carries
   * it.
   */
  public static final int CENTER = 0x7f090004;

  /**
   * This name sorts among the all-caps names, between CENTER and LEFT, because uppercase letters
   * precede lowercase ones in character-code order. The value order follows the same placement, so
   * 0x7f09000b sits between CENTER's 0x7f090004 and LEFT's 0x7f09000c.
   */
  public static final int ImageView_title = 0x7f09000b;

  public static final int LEFT = 0x7f09000c;

  public static final int RIGHT = 0x7f09000f;

  public static final int TOP = 0x7f090015;

  /**
   * Like ImageView_title, this mixed-case name is placed by its leading uppercase letters. "Te"
   * sorts after "TO" because lowercase 'e' has a higher code than uppercase 'O', which is why it
   * follows TOP and takes the higher value 0x7f090018.
   */
  public static final int TextView_countdownTips = 0x7f090018;

  public static final int action_container = 0x7f090047;

  public static final int action_share = 0x7f090050;

  /**
   * ad_button, ad_button_close and ad_button_container take the consecutive values 0x7f090054,
   * 0x7f090055 and 0x7f090056. The course_button trio further down follows the same pattern at
   * 0x7f090136 to 0x7f090138. Although the two sets are parallel in naming, they are distinct ids,
   * and a layout must use the exact one the calling code looks up.
   */
  public static final int ad_button = 0x7f090054;

  public static final int ad_button_close = 0x7f090055;

  public static final int ad_button_container = 0x7f090056;

  /**
   * agePickerView at 0x7f090058 and age_picker_view at 0x7f090059 are two different ids, one
   * apart. A view declared with one spelling is not found by a lookup using the other, so a lookup
   * returns null if the spelling does not match the layout.
   */
  public static final int agePickerView = 0x7f090058;

  public static final int age_picker_view = 0x7f090059;

  public static final int align = 0x7f09005b;

  public static final int all = 0x7f09005d;

  public static final int alwaysScroll = 0x7f090061;

  public static final int appBarLayout = 0x7f090066;

  public static final int arrow1 = 0x7f09006c;

  public static final int arrow2 = 0x7f09006d;

  public static final int asterisk = 0x7f09006f;

  public static final int audio_overlay_seekbar = 0x7f090071;

  public static final int audio_value_text = 0x7f090072;

  public static final int auto = 0x7f090073;

  public static final int avatar = 0x7f090078;

  public static final int avatar_border = 0x7f090079;

  public static final int avatar_mask = 0x7f09007a;

  public static final int avator_circle = 0x7f09007b;

  /**
   * back, btnBack, butnBack, iv_back, ivback, tv_back and iv_big_back are seven unrelated values,
   * for example 0x7f09007c here and 0x7f0900b5 for btnBack. Code that handles a back control must
   * match the specific spelling used by the layout it inflates.
   */
  public static final int back = 0x7f09007c;

  /**
   * Every name from bdj_btn_add to bdj_tv_timer_second1 shares one prefix, and their values run
   * without a gap from 0x7f090081 to 0x7f09009c. That is 28 ids, because 0x9c minus 0x81 is 27 and
   * both ends are included. They are still individual constants, and nothing here groups them as a
   * range.
   */
  public static final int bdj_btn_add = 0x7f090081;

  public static final int bdj_fl_buy_now_container = 0x7f090082;

  public static final int bdj_fl_timer_container = 0x7f090083;

  public static final int bdj_hbv_course = 0x7f090084;

  public static final int bdj_hbv_home = 0x7f090085;

  public static final int bdj_hbv_member = 0x7f090086;

  public static final int bdj_hbv_mine = 0x7f090087;

  public static final int bdj_hbv_topics = 0x7f090088;

  public static final int bdj_iv_bg = 0x7f090089;

  public static final int bdj_iv_close = 0x7f09008a;

  public static final int bdj_iv_course_card = 0x7f09008b;

  public static final int bdj_iv_label = 0x7f09008c;

  public static final int bdj_iv_limit_tag = 0x7f09008d;

  public static final int bdj_iv_title_gif = 0x7f09008e;

  public static final int bdj_ll_timer_container = 0x7f09008f;

  public static final int bdj_main_tab_RadioGroup = 0x7f090090;

  public static final int bdj_pager = 0x7f090091;

  public static final int bdj_rl_root = 0x7f090092;

  public static final int bdj_tv_buy_now = 0x7f090093;

  public static final int bdj_tv_expire_tip = 0x7f090094;

  public static final int bdj_tv_limit_tip = 0x7f090095;

  public static final int bdj_tv_message = 0x7f090096;

  public static final int bdj_tv_receive = 0x7f090097;

  /**
   * The timer fields hour, minute, minute1, second and second1 take 0x7f090098 through 0x7f09009c
   * in name order. minute1 therefore lies between minute and second, so bdj_tv_timer_second is
   * bdj_tv_timer_minute plus 2, not plus 1.
   */
  public static final int bdj_tv_timer_hour = 0x7f090098;

  public static final int bdj_tv_timer_minute = 0x7f090099;

  public static final int bdj_tv_timer_minute1 = 0x7f09009a;

  public static final int bdj_tv_timer_second = 0x7f09009b;

  public static final int bdj_tv_timer_second1 = 0x7f09009c;

  public static final int bevel = 0x7f0900a0;

  /**
   * bgImage at 0x7f0900a1 and bg_image at 0x7f0900a2 are distinct ids. The camel-case form sorts
   * first because uppercase 'I' has a lower code than the underscore.
   */
  public static final int bgImage = 0x7f0900a1;

  public static final int bg_image = 0x7f0900a2;

  /**
   * bl_tr, br_tl, tl_br and tr_bl are four separate constants spread through the table. Their
   * values sit wherever their names fall alphabetically, so bl_tr is 0x7f0900a3 and tr_bl is
   * 0x7f090575, and nothing ties the pairs together numerically.
   */
  public static final int bl_tr = 0x7f0900a3;

  public static final int bmiScaleView = 0x7f0900a5;

  public static final int bottom = 0x7f0900a8;

  public static final int bottomButton = 0x7f0900a9;

  public static final int bottomImage = 0x7f0900aa;

  public static final int bottomProgress = 0x7f0900ab;

  public static final int bottom_line = 0x7f0900ac;

  public static final int bottom_top = 0x7f0900ae;

  public static final int br_tl = 0x7f0900b3;

  public static final int btnBack = 0x7f0900b5;

  public static final int btnBackOverlay = 0x7f0900b6;

  /**
   * btnCancel, btn_cancel, butnCancel, cancel, tv_cancel and tvcancle all have different values,
   * for example 0x7f0900b7 here and 0x7f0900c1 for btn_cancel. Each matches only a view declared
   * with that exact id.
   */
  public static final int btnCancel = 0x7f0900b7;

  public static final int btnPlay = 0x7f0900b8;

  public static final int btnSkip = 0x7f0900b9;

  /**
   * btn_1 through btn_4 are consecutive, from 0x7f0900bb to 0x7f0900be, so btn_4 minus btn_1 is 3.
   * Code that reached one from another by adding an offset would depend on that spacing. The
   * spacing comes only from the listed literals, and a new name sorting between them would shift
   * it.
   */
  public static final int btn_1 = 0x7f0900bb;

  public static final int btn_2 = 0x7f0900bc;

  public static final int btn_3 = 0x7f0900bd;

  public static final int btn_4 = 0x7f0900be;

  public static final int btn_ab = 0x7f0900bf;

  public static final int btn_cancel = 0x7f0900c1;

  public static final int btn_confirm = 0x7f0900c2;

  public static final int btn_delete = 0x7f0900c3;

  public static final int btn_login = 0x7f0900c7;

  public static final int btn_no = 0x7f0900c9;

  public static final int btn_submit = 0x7f0900cb;

  public static final int btn_video_repeat = 0x7f0900cc;

  public static final int bufferProgressBar = 0x7f0900cd;

  /**
   * The butn prefix forms its own run from butnBack at 0x7f0900ce to butnRefresh at 0x7f0900d4.
   * butnConfirm and butnConfirm1 are adjacent at 0x7f0900d1 and 0x7f0900d2, and both are distinct
   * from btn_confirm, confirm and tv_confirm.
   */
  public static final int butnBack = 0x7f0900ce;

  public static final int butnCancel = 0x7f0900cf;

  public static final int butnClose = 0x7f0900d0;

  public static final int butnConfirm = 0x7f0900d1;

  public static final int butnConfirm1 = 0x7f0900d2;

  public static final int butnForward = 0x7f0900d3;

  public static final int butnRefresh = 0x7f0900d4;

  public static final int button_fit_time = 0x7f0900d6;

  public static final int button_interest_time = 0x7f0900d7;

  /**
   * button_param_1 and button_param_2 are consecutive at 0x7f0900d8 and 0x7f0900d9. The et_param_1
   * and et_param_2 pair is a separate consecutive set at 0x7f090197 and 0x7f090198. Matching
   * numeric suffixes across the two sets do not give matching values.
   */
  public static final int button_param_1 = 0x7f0900d8;

  public static final int button_param_2 = 0x7f0900d9;

  public static final int cancel = 0x7f0900db;

  public static final int card_course = 0x7f0900e0;

  public static final int card_root_container = 0x7f0900e1;

  public static final int cb_notification = 0x7f0900e3;

  public static final int cb_teen_mode = 0x7f0900e4;

  public static final int celebrationView = 0x7f0900e5;

  /**
   * center is the lowercase counterpart of CENTER, at 0x7f0900e6 rather than 0x7f090004. The two
   * are not interchangeable in lookups.
   */
  public static final int center = 0x7f0900e6;

  public static final int check = 0x7f0900ed;

  public static final int checkbox = 0x7f0900ee;

  /**
   * chip_group is immediately followed by chip_group_1, chip_group_2 and chip_group_3. Together
   * they take 0x7f0900f4 to 0x7f0900f7, so chip_group_1 equals chip_group plus 1.
   */
  public static final int chip_group = 0x7f0900f4;

  public static final int chip_group_1 = 0x7f0900f5;

  public static final int chip_group_2 = 0x7f0900f6;

  public static final int chip_group_3 = 0x7f0900f7;

  public static final int chk_login = 0x7f0900f8;

  public static final int chk_provision = 0x7f0900f9;

  public static final int cl_nowifi_empty = 0x7f0900fd;

  public static final int cl_question_card = 0x7f0900fe;

  public static final int clockwise = 0x7f090102;

  public static final int close = 0x7f090103;

  public static final int comment_avatar = 0x7f090106;

  public static final int commit = 0x7f090107;

  public static final int commitDebug = 0x7f090108;

  public static final int commitProduction = 0x7f090109;

  /**
   * commit_001, commit_gdt and commit_ks follow commit, commitDebug and commitProduction. The
   * camel-case names come first because uppercase letters sort before the underscore. The six
   * values run from 0x7f090107 to 0x7f09010c.
   */
  public static final int commit_001 = 0x7f09010a;

  public static final int commit_gdt = 0x7f09010b;

  public static final int commit_ks = 0x7f09010c;

  public static final int confirm = 0x7f090115;

  public static final int container = 0x7f090118;

  public static final int container_top = 0x7f090119;

  public static final int container_v = 0x7f09011a;

  public static final int content = 0x7f09011b;

  /**
   * content_img, then content_img1 to content_img5, then content_img_full occupy 0x7f09011e to
   * 0x7f090124 in that order. The digits sort before the underscore, which is why content_img_full
   * comes last. For example, content_img3 is content_img plus 3.
   */
  public static final int content_img = 0x7f09011e;

  public static final int content_img1 = 0x7f09011f;

  public static final int content_img2 = 0x7f090120;

  public static final int content_img3 = 0x7f090121;

  public static final int content_img4 = 0x7f090122;

  public static final int content_img5 = 0x7f090123;

  public static final int content_img_full = 0x7f090124;

  /**
   * clockwise at 0x7f090102 and counterclockwise at 0x7f09012c are far apart because their names
   * are alphabetized independently. Their values carry no paired relationship.
   */
  public static final int counterclockwise = 0x7f09012c;

  public static final int country_catalog = 0x7f09012d;

  public static final int country_dialog = 0x7f09012e;

  public static final int country_et_search = 0x7f09012f;

  public static final int country_img = 0x7f090130;

  public static final int country_iv_cleartext = 0x7f090131;

  public static final int country_lv_list = 0x7f090132;

  public static final int country_name = 0x7f090133;

  public static final int country_number = 0x7f090134;

  public static final int country_sidebar = 0x7f090135;

  public static final int course_button = 0x7f090136;

  public static final int course_button_close = 0x7f090137;

  public static final int course_button_container = 0x7f090138;

  public static final int cst_user_info_container = 0x7f090139;

  /**
   * ctlAuto at 0x7f09013a sorts before ctl_cover_tag at 0x7f09013b because uppercase 'A' precedes
   * the underscore. The ctl_cover_ names then continue consecutively to ctl_cover_vip at
   * 0x7f09013e.
   */
  public static final int ctlAuto = 0x7f09013a;

  public static final int ctl_cover_tag = 0x7f09013b;

  public static final int ctl_cover_tag_active = 0x7f09013c;

  public static final int ctl_cover_tag_music = 0x7f09013d;

  public static final int ctl_cover_vip = 0x7f09013e;

  public static final int currentPosition = 0x7f09013f;

  /**
   * dance_end at 0x7f090144 comes before dance_start at 0x7f090145 only because "e" sorts before
   * "s". The order of values follows the text of the names, not any start-to-end meaning.
   */
  public static final int dance_end = 0x7f090144;

  public static final int dance_start = 0x7f090145;

  public static final int dance_toolbar = 0x7f090146;

  public static final int date_v = 0x7f090148;

  /**
   * day_1 to day_7 take the consecutive values 0x7f09014c to 0x7f090152. So day_1 plus 6 equals
   * day_7 (0x14c + 6 = 0x152), and a zero-based index i from 0 to 6 maps to day_1 + i. This holds
   * only while the literals stay consecutive.
   */
  public static final int day_1 = 0x7f09014c;

  public static final int day_2 = 0x7f09014d;

  public static final int day_3 = 0x7f09014e;

  public static final int day_4 = 0x7f09014f;

  public static final int day_5 = 0x7f090150;

  public static final int day_6 = 0x7f090151;

  public static final int day_7 = 0x7f090152;

  public static final int detail = 0x7f09015f;

  public static final int disabled = 0x7f090167;

  public static final int discount_price_layout = 0x7f090168;

  /**
   * divider and divider_1 to divider_5 run from 0x7f090169 to 0x7f09016e. The plain name sorts
   * first because it is a prefix of the others. v_divider and v_deviver further down are separate
   * ids outside this run.
   */
  public static final int divider = 0x7f090169;

  public static final int divider_1 = 0x7f09016a;

  public static final int divider_2 = 0x7f09016b;

  public static final int divider_3 = 0x7f09016c;

  public static final int divider_4 = 0x7f09016d;

  public static final int divider_5 = 0x7f09016e;

  public static final int down = 0x7f09016f;

  public static final int down_progress = 0x7f090170;

  public static final int download_precent = 0x7f090172;

  public static final int download_progress = 0x7f090173;

  public static final int download_size = 0x7f090174;

  public static final int duration_image_tip = 0x7f09017e;

  public static final int duration_progressbar = 0x7f09017f;

  /**
   * edtAutoCode, edtReply, edtphone and edtpsd are placed by character code. Uppercase 'A' and 'R'
   * sort before lowercase 'p', giving 0x7f090185 to 0x7f090188 in that order.
   */
  public static final int edtAutoCode = 0x7f090185;

  public static final int edtReply = 0x7f090186;

  public static final int edtphone = 0x7f090187;

  public static final int edtpsd = 0x7f090188;

  public static final int elv_empty_loading = 0x7f090189;

  public static final int empty = 0x7f09018a;

  public static final int empty_card_course = 0x7f09018b;

  public static final int et_feedback = 0x7f090192;

  public static final int et_fit_time = 0x7f090193;

  public static final int et_focus = 0x7f090194;

  public static final int et_interest_time = 0x7f090195;

  public static final int et_param_1 = 0x7f090197;

  public static final int et_param_2 = 0x7f090198;

  public static final int et_phone = 0x7f090199;

  public static final int et_test_http = 0x7f09019b;

  public static final int et_test_http_host = 0x7f09019c;

  public static final int et_test_http_port = 0x7f09019d;

  public static final int et_web_url = 0x7f09019e;

  /**
   * fake_fit_detail_btn_player at 0x7f0901a5 and fit_detail_btn_player at 0x7f0901b3 are different
   * ids. A lookup for one never returns a view declared with the other.
   */
  public static final int fake_fit_detail_btn_player = 0x7f0901a5;

  public static final int fill = 0x7f0901a6;

  public static final int fill_and_stroke = 0x7f0901a7;

  public static final int finish = 0x7f0901ab;

  public static final int fit_detail_btn_player = 0x7f0901b3;

  /**
   * flRoot, fl_root, root, rootlayout, ll_root, rl_root, view_root and item_root are all separate
   * values. flRoot (0x7f0901b5) sorts ahead of every fl_ name because uppercase 'R' has a lower
   * code than the underscore.
   */
  public static final int flRoot = 0x7f0901b5;

  public static final int fl_bg = 0x7f0901b6;

  public static final int fl_bottom = 0x7f0901b7;

  public static final int fl_box_text = 0x7f0901b8;

  public static final int fl_check = 0x7f0901b9;

  public static final int fl_container = 0x7f0901ba;

  /**
   * This name is kept exactly as spelled. A layout declaring the id must use the identical text,
   * because the id is matched by name.
   */
  public static final int fl_container_dacne_tutorial = 0x7f0901bb;

  public static final int fl_container_practice = 0x7f0901bc;

  /**
   * fl_content, content, ll_content, rl_content and sub_content are five independent ids. A
   * container found through one of them is not reachable through the others.
   */
  public static final int fl_content = 0x7f0901bd;

  public static final int fl_control = 0x7f0901be;

  public static final int fl_course_info = 0x7f0901bf;

  public static final int fl_cover = 0x7f0901c0;

  public static final int fl_cover_play = 0x7f0901c1;

  public static final int fl_cover_rank = 0x7f0901c2;

  public static final int fl_custom_plan_21day_view = 0x7f0901c3;

  public static final int fl_duration = 0x7f0901c4;

  public static final int fl_header = 0x7f0901c5;

  public static final int fl_image = 0x7f0901c6;

  public static final int fl_immersion_anim = 0x7f0901c7;

  public static final int fl_item_dot = 0x7f0901c9;

  public static final int fl_loading = 0x7f0901ca;

  public static final int fl_media_finish_new = 0x7f0901cb;

  public static final int fl_menu_right = 0x7f0901cc;

  public static final int fl_menu_slow_right = 0x7f0901cd;

  public static final int fl_native_player = 0x7f0901ce;

  public static final int fl_play = 0x7f0901cf;

  public static final int fl_play_finish = 0x7f0901d0;

  public static final int fl_reply = 0x7f0901d1;

  public static final int fl_right_control = 0x7f0901d2;

  public static final int fl_root = 0x7f0901d3;

  public static final int fl_start_learn = 0x7f0901d4;

  public static final int fl_tag = 0x7f0901d5;

  public static final int fl_tiny_view = 0x7f0901d6;

  public static final int fl_title_switch = 0x7f0901d7;

  public static final int fl_top = 0x7f0901d8;

  public static final int fl_video_root = 0x7f0901d9;

  public static final int fl_vip_switch = 0x7f0901da;

  public static final int fragment_container = 0x7f0901df;

  public static final int fragment_progressBar = 0x7f0901e1;

  public static final int full_scroll = 0x7f0901e4;

  /**
   * fullscreen_playerBottomLayout at 0x7f0901e5 and playerBottomLayout at 0x7f09040a are separate
   * constants. Sharing a suffix gives them no common value.
   */
  public static final int fullscreen_playerBottomLayout = 0x7f0901e5;

  public static final int gl_v = 0x7f0901e8;

  public static final int goWebview = 0x7f0901ea;

  public static final int guideline = 0x7f0901f2;

  /**
   * guideline_collect, guideline_down and guideline_love follow guideline at consecutive values
   * 0x7f0901f2 to 0x7f0901f5.
   */
  public static final int guideline_collect = 0x7f0901f3;

  public static final int guideline_down = 0x7f0901f4;

  public static final int guideline_love = 0x7f0901f5;

  /**
   * hIndicator at 0x7f0901f7 is not the same id as indicator at 0x7f090230 or indicator_container
   * at 0x7f090231.
   */
  public static final int hIndicator = 0x7f0901f7;

  public static final int hb_red_num = 0x7f0901f9;

  public static final int hb_red_point = 0x7f0901fa;

  public static final int hbv_title = 0x7f0901fb;

  public static final int header = 0x7f0901fc;

  public static final int header_divider = 0x7f0901fd;

  public static final int header_image = 0x7f0901fe;

  public static final int header_player = 0x7f0901ff;

  public static final int header_public = 0x7f090200;

  public static final int header_recycler = 0x7f090201;

  public static final int header_root = 0x7f090202;

  public static final int header_tag_id = 0x7f090203;

  public static final int header_view_id = 0x7f090204;

  public static final int header_wrapper = 0x7f090205;

  public static final int height_picker = 0x7f090206;

  public static final int horizontal = 0x7f09020f;

  public static final int horizontal_reverse = 0x7f090211;

  public static final int icon = 0x7f090213;

  public static final int id_ad_root = 0x7f090215;

  public static final int id_ad_vivo_interceptor = 0x7f090216;

  /**
   * id_tag_0 and id_tag_1 are adjacent at 0x7f090217 and 0x7f090218. The other tag-like names in
   * the table, such as tag_id, td_tag_id and header_tag_id, hold unrelated values.
   */
  public static final int id_tag_0 = 0x7f090217;

  public static final int id_tag_1 = 0x7f090218;

  public static final int id_tag_ad_click = 0x7f090219;

  public static final int id_tag_ad_image = 0x7f09021a;

  public static final int id_tv_loadingmsg = 0x7f09021b;

  public static final int im_tip = 0x7f09021f;

  /**
   * image, imageView and image_view occupy three consecutive values, 0x7f090220 to 0x7f090222, yet
   * they are distinct ids. Only the spelling a layout declares resolves to its view.
   */
  public static final int image = 0x7f090220;

  public static final int imageView = 0x7f090221;

  public static final int image_view = 0x7f090222;

  public static final int include_course_info = 0x7f09022c;

  public static final int include_player = 0x7f09022d;

  public static final int include_player_progress = 0x7f09022e;

  public static final int indicator = 0x7f090230;

  public static final int indicator_container = 0x7f090231;

  public static final int invisible = 0x7f090233;

  public static final int item = 0x7f090235;

  public static final int item_name = 0x7f090236;

  public static final int item_root = 0x7f090237;

  /**
   * ivAdLogo at 0x7f090239 and iv_adlogo at 0x7f09024c differ both in case and in value. All the
   * camel-case iv names, ending with ivSubAvatar, sort before the iv_ names because uppercase
   * letters precede the underscore.
   */
  public static final int ivAdLogo = 0x7f090239;

  public static final int ivCheck = 0x7f09023a;

  public static final int ivCover1 = 0x7f09023b;

  public static final int ivFemale = 0x7f09023c;

  public static final int ivFemaleCheck = 0x7f09023d;

  public static final int ivFemaleIcon = 0x7f09023e;

  public static final int ivFullBack = 0x7f09023f;

  public static final int ivGrassMore = 0x7f090240;

  public static final int ivGrassPack = 0x7f090241;

  public static final int ivHotSongTag = 0x7f090242;

  public static final int ivImageView = 0x7f090243;

  public static final int ivMale = 0x7f090244;

  public static final int ivMaleCheck = 0x7f090245;

  public static final int ivMaleIcon = 0x7f090246;

  public static final int ivSubAvatar = 0x7f090248;

  public static final int iv_active = 0x7f090249;

  public static final int iv_ad_animation_one = 0x7f09024a;

  /**
   * iv_ad_animation_one and iv_ad_animation_tow are used as spelled, and their values are
   * consecutive at 0x7f09024a and 0x7f09024b.
   */
  public static final int iv_ad_animation_tow = 0x7f09024b;

  public static final int iv_adlogo = 0x7f09024c;

  public static final int iv_app_close = 0x7f09024d;

  public static final int iv_arrow = 0x7f09024e;

  public static final int iv_avatar = 0x7f09024f;

  public static final int iv_avatar1 = 0x7f090250;

  public static final int iv_avatar2 = 0x7f090251;

  public static final int iv_back = 0x7f090253;

  public static final int iv_backward = 0x7f090254;

  public static final int iv_baidulogo = 0x7f090255;

  public static final int iv_bdj_course = 0x7f090256;

  public static final int iv_bg = 0x7f090257;

  public static final int iv_big_back = 0x7f090258;

  public static final int iv_bind = 0x7f090259;

  public static final int iv_bmi = 0x7f09025a;

  public static final int iv_bottom = 0x7f09025b;

  public static final int iv_bottom_line = 0x7f09025c;

  public static final int iv_box = 0x7f09025d;

  public static final int iv_check = 0x7f09025e;

  public static final int iv_close = 0x7f090260;

  public static final int iv_comment_pic = 0x7f090261;

  public static final int iv_conent_img = 0x7f090262;

  public static final int iv_content = 0x7f090265;

  public static final int iv_course = 0x7f090266;

  public static final int iv_course_characters = 0x7f090267;

  public static final int iv_course_cover = 0x7f090268;

  public static final int iv_course_learn_status = 0x7f090269;

  public static final int iv_course_teacher = 0x7f09026a;

  public static final int iv_cover = 0x7f09026b;

  public static final int iv_cover_bottom_gradient = 0x7f09026c;

  public static final int iv_cover_gradient = 0x7f09026d;

  public static final int iv_cover_hot = 0x7f09026e;

  public static final int iv_cover_play = 0x7f09026f;

  public static final int iv_cover_tag = 0x7f090270;

  public static final int iv_cover_vip = 0x7f090271;

  public static final int iv_custom_plan_cover = 0x7f090272;

  public static final int iv_dance_collect = 0x7f090273;

  public static final int iv_dance_down = 0x7f090274;

  public static final int iv_daren_level = 0x7f090275;

  public static final int iv_fast_backward = 0x7f090276;

  public static final int iv_fast_forward = 0x7f090277;

  public static final int iv_feedback = 0x7f090278;

  public static final int iv_follow = 0x7f090279;

  public static final int iv_follow_comment_left = 0x7f09027a;

  public static final int iv_follow_play_left = 0x7f09027b;

  public static final int iv_forward = 0x7f09027c;

  public static final int iv_frontground = 0x7f09027d;

  public static final int iv_full_video_shade = 0x7f09027e;

  public static final int iv_gift_fullscreen_switch = 0x7f09027f;

  public static final int iv_gradient_control = 0x7f090280;

  public static final int iv_guess = 0x7f090281;

  public static final int iv_home_header = 0x7f090282;

  public static final int iv_home_vip = 0x7f090283;

  public static final int iv_icon_tag = 0x7f090284;

  public static final int iv_img = 0x7f090285;

  public static final int iv_immersion_hand = 0x7f090286;

  public static final int iv_immersion_play = 0x7f090287;

  public static final int iv_immersion_play1 = 0x7f090288;

  public static final int iv_item_avatar = 0x7f090289;

  public static final int iv_item_avatar_mask = 0x7f09028a;

  public static final int iv_item_good_medal = 0x7f09028b;

  public static final int iv_item_jinghua = 0x7f09028c;

  public static final int iv_item_pic = 0x7f09028d;

  public static final int iv_item_user_medal = 0x7f09028e;

  public static final int iv_jinghua = 0x7f09028f;

  public static final int iv_label1 = 0x7f090290;

  public static final int iv_label2 = 0x7f090291;

  public static final int iv_loading_media = 0x7f090292;

  public static final int iv_lock = 0x7f090293;

  public static final int iv_login_clear = 0x7f090294;

  public static final int iv_login_close = 0x7f090295;

  public static final int iv_logo = 0x7f090296;

  /**
   * iv_main1 to iv_main3 are consecutive at 0x7f090297 to 0x7f090299, so iv_main3 is iv_main1 plus
   * 2.
   */
  public static final int iv_main1 = 0x7f090297;

  public static final int iv_main2 = 0x7f090298;

  public static final int iv_main3 = 0x7f090299;

  public static final int iv_mark_bg = 0x7f09029a;

  public static final int iv_max = 0x7f09029b;

  public static final int iv_media_finish = 0x7f09029c;

  public static final int iv_media_repeat_new = 0x7f09029d;

  public static final int iv_media_repeat_next = 0x7f09029e;

  public static final int iv_media_wx = 0x7f09029f;

  public static final int iv_menu_comment = 0x7f0902a0;

  public static final int iv_menu_cover = 0x7f0902a1;

  /**
   * The define, mirror and panel names interleave by text order: iv_min_define_1 is 0x7f0902a2,
   * its _panel is 0x7f0902a3, and iv_min_define_2 is 0x7f0902a4. The step between the two define
   * ids is therefore 2, not 1. Likewise iv_min_mirror at 0x7f0902a6 is followed by its _panel at
   * 0x7f0902a7.
   */
  public static final int iv_min_define_1 = 0x7f0902a2;

  public static final int iv_min_define_1_panel = 0x7f0902a3;

  public static final int iv_min_define_2 = 0x7f0902a4;

  public static final int iv_min_define_2_panel = 0x7f0902a5;

  public static final int iv_min_mirror = 0x7f0902a6;

  public static final int iv_min_mirror_panel = 0x7f0902a7;

  public static final int iv_min_projection = 0x7f0902a8;

  public static final int iv_min_slow = 0x7f0902a9;

  public static final int iv_mine_banner = 0x7f0902aa;

  public static final int iv_money = 0x7f0902ab;

  public static final int iv_more = 0x7f0902ac;

  public static final int iv_next = 0x7f0902ad;

  public static final int iv_op_share = 0x7f0902ae;

  public static final int iv_open_close = 0x7f0902af;

  public static final int iv_option = 0x7f0902b0;

  public static final int iv_pb_background = 0x7f0902b2;

  public static final int iv_photo = 0x7f0902b3;

  public static final int iv_pic = 0x7f0902b4;

  public static final int iv_plan_arrow = 0x7f0902b5;

  public static final int iv_plan_cover = 0x7f0902b6;

  public static final int iv_play = 0x7f0902b7;

  public static final int iv_playScreenSizeBtn = 0x7f0902b8;

  public static final int iv_play_button = 0x7f0902b9;

  public static final int iv_play_center = 0x7f0902ba;

  public static final int iv_play_control = 0x7f0902bb;

  public static final int iv_player_back = 0x7f0902bc;

  public static final int iv_player_close = 0x7f0902bd;

  public static final int iv_player_collect = 0x7f0902be;

  public static final int iv_player_down = 0x7f0902bf;

  public static final int iv_player_love = 0x7f0902c0;

  public static final int iv_player_report = 0x7f0902c1;

  public static final int iv_player_share_new = 0x7f0902c2;

  public static final int iv_prev = 0x7f0902c3;

  public static final int iv_profile = 0x7f0902c4;

  public static final int iv_projection_play = 0x7f0902c5;

  public static final int iv_publish = 0x7f0902c6;

  public static final int iv_question_avatar = 0x7f0902c7;

  public static final int iv_question_mark = 0x7f0902c8;

  public static final int iv_rectangle = 0x7f0902c9;

  public static final int iv_refresh = 0x7f0902ca;

  public static final int iv_right = 0x7f0902cb;

  public static final int iv_search = 0x7f0902cc;

  public static final int iv_send_trends = 0x7f0902cd;

  public static final int iv_share = 0x7f0902ce;

  public static final int iv_small_level = 0x7f0902cf;

  public static final int iv_special_offers_center = 0x7f0902d0;

  public static final int iv_splash_logo = 0x7f0902d1;

  public static final int iv_st_icon = 0x7f0902d2;

  public static final int iv_tab = 0x7f0902d3;

  public static final int iv_teacher = 0x7f0902d4;

  /**
   * iv_text1 to iv_text3 run consecutively from 0x7f0902d5 to 0x7f0902d7.
   */
  public static final int iv_text1 = 0x7f0902d5;

  public static final int iv_text2 = 0x7f0902d6;

  public static final int iv_text3 = 0x7f0902d7;

  public static final int iv_thumbnail = 0x7f0902d8;

  /**
   * The iv_tiny_ names form an unbroken alphabetical run from iv_tiny_avatar at 0x7f0902d9 to
   * iv_tiny_share at 0x7f0902e0. Each is still a standalone id, and the run has no stated bounds.
   */
  public static final int iv_tiny_avatar = 0x7f0902d9;

  public static final int iv_tiny_back = 0x7f0902da;

  public static final int iv_tiny_collect = 0x7f0902db;

  public static final int iv_tiny_comment = 0x7f0902dc;

  public static final int iv_tiny_download = 0x7f0902dd;

  public static final int iv_tiny_flower = 0x7f0902de;

  public static final int iv_tiny_music_right = 0x7f0902df;

  public static final int iv_tiny_share = 0x7f0902e0;

  public static final int iv_tip_arrow = 0x7f0902e1;

  public static final int iv_title = 0x7f0902e2;

  public static final int iv_title_active = 0x7f0902e3;

  public static final int iv_title_switch = 0x7f0902e4;

  public static final int iv_to_main = 0x7f0902e5;

  public static final int iv_top = 0x7f0902e6;

  public static final int iv_top_icon = 0x7f0902e7;

  public static final int iv_user_medal = 0x7f0902e8;

  public static final int iv_user_ower = 0x7f0902e9;

  public static final int iv_user_vip = 0x7f0902ea;

  public static final int iv_video_daping_play = 0x7f0902eb;

  public static final int iv_video_gress = 0x7f0902ec;

  public static final int iv_video_identity = 0x7f0902ed;

  public static final int iv_video_max = 0x7f0902ee;

  public static final int iv_video_play = 0x7f0902ef;

  public static final int iv_video_play_feed = 0x7f0902f0;

  public static final int iv_video_screen = 0x7f0902f1;

  public static final int iv_video_shade = 0x7f0902f2;

  public static final int iv_video_teach = 0x7f0902f3;

  public static final int iv_vip = 0x7f0902f4;

  public static final int iv_vip_block_panel_close = 0x7f0902f5;

  public static final int iv_vip_switch = 0x7f0902f6;

  public static final int iv_vote_tag = 0x7f0902f7;

  public static final int iv_watch_select = 0x7f0902f8;

  /**
   * ivback, ivdefult, ivfinish, ivmaskbg and ivphoto have no underscore, so they sort after every
   * iv_ name and take 0x7f0902f9 to 0x7f0902fd. They are unrelated to iv_back or iv_photo.
   */
  public static final int ivback = 0x7f0902f9;

  public static final int ivdefult = 0x7f0902fa;

  public static final int ivfinish = 0x7f0902fb;

  public static final int ivmaskbg = 0x7f0902fc;

  public static final int ivphoto = 0x7f0902fd;

  /**
   * layoutFemale and layoutMale at 0x7f090305 and 0x7f090306 are separate from ivFemale, ivMale,
   * tvFemale, tv_female, tvMale and tv_male. Each pairing of a control with its label must use the
   * id its layout declares.
   */
  public static final int layoutFemale = 0x7f090305;

  public static final int layoutMale = 0x7f090306;

  public static final int layoutWebBottom = 0x7f090307;

  public static final int layout_avatar = 0x7f090309;

  public static final int layout_clear = 0x7f09030a;

  public static final int layout_container = 0x7f09030b;

  public static final int layout_edit = 0x7f09030c;

  public static final int layout_header = 0x7f09030d;

  public static final int layout_image = 0x7f09030e;

  public static final int layout_img = 0x7f09030f;

  public static final int layout_item = 0x7f090310;

  public static final int layout_items = 0x7f090311;

  public static final int layout_mark = 0x7f090312;

  public static final int layout_more = 0x7f090313;

  public static final int layout_name = 0x7f090314;

  public static final int layout_notification = 0x7f090315;

  public static final int layout_other = 0x7f090316;

  public static final int layout_player_progress_root_new = 0x7f090317;

  public static final int layout_projection_control_panel = 0x7f090318;

  public static final int layout_reset_http = 0x7f090319;

  public static final int layout_sdk_list = 0x7f09031c;

  public static final int layout_seekbar = 0x7f09031d;

  public static final int layout_small_level = 0x7f09031e;

  public static final int layout_teen_mode = 0x7f09031f;

  public static final int layout_third_info = 0x7f090320;

  public static final int layout_thumbnail = 0x7f090321;

  public static final int layout_update = 0x7f090322;

  /**
   * layoutname, layoutsend and layoutwatch sort after all the layout_ names because lowercase
   * letters follow the underscore. Their values are 0x7f090323, 0x7f090324 and 0x7f090326.
   */
  public static final int layoutname = 0x7f090323;

  public static final int layoutsend = 0x7f090324;

  public static final int layoutwatch = 0x7f090326;

  public static final int left = 0x7f090327;

  public static final int left_right = 0x7f090328;

  public static final int li_container = 0x7f09032b;

  public static final int line = 0x7f09032c;

  public static final int line_add_dance = 0x7f09032f;

  public static final int line_bottom = 0x7f090330;

  public static final int line_bottom2 = 0x7f090331;

  public static final int line_top = 0x7f090332;

  /**
   * listView at 0x7f090335 and listview at 0x7f090337 differ only in case. The value between them
   * is not named in this table, and v_listview further on is another separate id.
   */
  public static final int listView = 0x7f090335;

  public static final int listview = 0x7f090337;

  public static final int llBaseWeight = 0x7f090338;

  public static final int llBmi = 0x7f090339;

  public static final int llBodyFatInfo = 0x7f09033a;

  public static final int llTargetInfo = 0x7f09033c;

  public static final int llWeight = 0x7f09033e;

  public static final int ll_bind_wx = 0x7f090340;

  public static final int ll_bottom = 0x7f090341;

  public static final int ll_bottom_label = 0x7f090342;

  public static final int ll_category = 0x7f090343;

  public static final int ll_checkbox = 0x7f090344;

  public static final int ll_collect = 0x7f090345;

  public static final int ll_comment_num = 0x7f090346;

  public static final int ll_comment_pic = 0x7f090347;

  public static final int ll_container = 0x7f090348;

  public static final int ll_content = 0x7f090349;

  public static final int ll_content_container = 0x7f09034a;

  public static final int ll_course_day = 0x7f09034b;

  public static final int ll_course_one_day = 0x7f09034c;

  public static final int ll_course_video_info = 0x7f09034d;

  public static final int ll_cover_hits = 0x7f09034e;

  public static final int ll_dance_collect = 0x7f09034f;

  public static final int ll_dance_down = 0x7f090350;

  public static final int ll_deafult_comment = 0x7f090351;

  public static final int ll_desc = 0x7f090352;

  public static final int ll_dialog_root = 0x7f090353;

  public static final int ll_down = 0x7f090354;

  public static final int ll_fit_immersive_container = 0x7f090355;

  public static final int ll_follow_bleft = 0x7f090356;

  public static final int ll_home_tag = 0x7f090357;

  public static final int ll_hw_logo_holder = 0x7f090358;

  public static final int ll_item_base_view = 0x7f090359;

  public static final int ll_item_zan = 0x7f09035a;

  public static final int ll_left_container = 0x7f09035b;

  public static final int ll_level = 0x7f09035c;

  /**
   * ll_local_next and ll_local_previous sit next to each other at 0x7f09035d and 0x7f09035e only
   * because of alphabetical placement. ll_next_view and ll_prev_view are further apart, at
   * 0x7f090366 and 0x7f090372.
   */
  public static final int ll_local_next = 0x7f09035d;

  public static final int ll_local_previous = 0x7f09035e;

  public static final int ll_login_country = 0x7f09035f;

  public static final int ll_love = 0x7f090360;

  public static final int ll_media_finish = 0x7f090361;

  public static final int ll_media_repeat = 0x7f090362;

  public static final int ll_menu_right = 0x7f090363;

  public static final int ll_metabolism = 0x7f090364;

  public static final int ll_more_btn_guide = 0x7f090365;

  public static final int ll_next_view = 0x7f090366;

  public static final int ll_nocomment = 0x7f090367;

  public static final int ll_password = 0x7f090368;

  public static final int ll_plan_name = 0x7f09036b;

  public static final int ll_plan_progress = 0x7f09036c;

  public static final int ll_plan_title = 0x7f09036d;

  public static final int ll_play_btn_container = 0x7f09036e;

  public static final int ll_play_control = 0x7f09036f;

  public static final int ll_player_close = 0x7f090370;

  public static final int ll_poster = 0x7f090371;

  public static final int ll_prev_view = 0x7f090372;

  public static final int ll_privacy = 0x7f090373;

  public static final int ll_progress_bar = 0x7f090375;

  public static final int ll_publish_container = 0x7f090376;

  public static final int ll_reply = 0x7f090377;

  public static final int ll_root = 0x7f090378;

  public static final int ll_root_container = 0x7f090379;

  public static final int ll_set = 0x7f09037b;

  public static final int ll_share = 0x7f09037c;

  public static final int ll_slow_select = 0x7f09037d;

  public static final int ll_song_title = 0x7f09037e;

  public static final int ll_space_empty = 0x7f09037f;

  public static final int ll_splash_logo = 0x7f090380;

  /**
   * The ll_tiny_ names run without a gap from 0x7f090381 to 0x7f09038a, parallel to the iv_tiny_
   * and tv_tiny_ families. Their suffixes are not aligned by value across those families.
   */
  public static final int ll_tiny_collect = 0x7f090381;

  public static final int ll_tiny_comment = 0x7f090382;

  public static final int ll_tiny_content = 0x7f090383;

  public static final int ll_tiny_download = 0x7f090384;

  public static final int ll_tiny_flower = 0x7f090385;

  public static final int ll_tiny_love = 0x7f090386;

  public static final int ll_tiny_music = 0x7f090387;

  public static final int ll_tiny_share = 0x7f090388;

  public static final int ll_tiny_tag = 0x7f090389;

  public static final int ll_tiny_user = 0x7f09038a;

  public static final int ll_tip = 0x7f09038b;

  public static final int ll_title = 0x7f09038c;

  public static final int ll_top = 0x7f09038d;

  public static final int ll_top_vip = 0x7f09038e;

  public static final int ll_topic_tag = 0x7f09038f;

  public static final int ll_video_bottom = 0x7f090390;

  public static final int ll_video_bottom_controller = 0x7f090391;

  public static final int ll_web_title = 0x7f090393;

  public static final int ll_weight = 0x7f090395;

  public static final int loadingProgressBar = 0x7f090396;

  public static final int lottieView = 0x7f090398;

  public static final int lv_devices = 0x7f09039a;

  public static final int main = 0x7f09039b;

  public static final int match_parent = 0x7f09039f;

  public static final int media_ad_wrapper_view = 0x7f0903a1;

  public static final int media_wrapper_view = 0x7f0903a2;

  public static final int menu_share = 0x7f0903a5;

  public static final int message = 0x7f0903a6;

  public static final int middleView = 0x7f0903a8;

  public static final int middle_line = 0x7f0903a9;

  public static final int miter = 0x7f0903ac;

  public static final int nested_scroll_view = 0x7f0903d4;

  public static final int none = 0x7f0903db;

  public static final int normal = 0x7f0903dc;

  /**
   * The normal_ names take 0x7f0903dd to 0x7f0903e2. normal_playScreenSizeBtn is a different id
   * from playScreenSizeBtn and iv_playScreenSizeBtn, and normal_skbProgress is likewise distinct
   * from skbProgress.
   */
  public static final int normal_btnPlay = 0x7f0903dd;

  public static final int normal_playDuration = 0x7f0903de;

  public static final int normal_playScreenSizeBtn = 0x7f0903df;

  public static final int normal_scroll = 0x7f0903e0;

  public static final int normal_skbProgress = 0x7f0903e1;

  public static final int normal_videoDuration = 0x7f0903e2;

  public static final int nsv_immersion_title = 0x7f0903e7;

  public static final int option_overlay = 0x7f0903ed;

  public static final int oval = 0x7f0903f4;

  public static final int pb_plan_progress = 0x7f0903ff;

  public static final int pb_searching = 0x7f090400;

  public static final int pb_tiny_play = 0x7f090401;

  public static final int playDuration = 0x7f090405;

  public static final int playScreenSizeBtn = 0x7f090406;

  public static final int play_btn_nowifi = 0x7f090407;

  public static final int play_buffer_progress = 0x7f090408;

  public static final int play_progress = 0x7f090409;

  public static final int playerBottomLayout = 0x7f09040a;

  /**
   * The player_overlay_ names span 0x7f09040b to 0x7f090415. Within that span,
   * player_overlay_seekbar and player_overlay_seekbarAB are adjacent but separate ids.
   */
  public static final int player_overlay_backward = 0x7f09040b;

  public static final int player_overlay_battery = 0x7f09040c;

  public static final int player_overlay_forward = 0x7f09040d;

  public static final int player_overlay_header = 0x7f09040e;

  public static final int player_overlay_info = 0x7f09040f;

  public static final int player_overlay_length = 0x7f090410;

  public static final int player_overlay_seekbar = 0x7f090411;

  public static final int player_overlay_seekbarAB = 0x7f090412;

  public static final int player_overlay_systime = 0x7f090413;

  public static final int player_overlay_time = 0x7f090414;

  public static final int player_overlay_title = 0x7f090415;

  public static final int player_play = 0x7f090416;

  public static final int player_view = 0x7f090417;

  public static final int pre_play_btn = 0x7f09041a;

  public static final int pressed = 0x7f09041b;

  public static final int preview_loading = 0x7f09041c;

  public static final int preview_mute = 0x7f09041d;

  /**
   * progressBar, progressBar1 and progress_bar are consecutive at 0x7f09041e to 0x7f090420. Each
   * must be matched exactly, as must bottomProgress, bufferProgressBar and loadingProgressBar
   * elsewhere.
   */
  public static final int progressBar = 0x7f09041e;

  public static final int progressBar1 = 0x7f09041f;

  public static final int progress_bar = 0x7f090420;

  public static final int progress_text = 0x7f090423;

  public static final int pull_layout = 0x7f090428;

  public static final int pv_progress = 0x7f09043b;

  public static final int ratioBg = 0x7f09043f;

  public static final int rc_mine_banner = 0x7f090440;

  public static final int rect = 0x7f090441;

  /**
   * recyclerView, recyclerViewAge and recycler_view take 0x7f090443, 0x7f090444 and 0x7f090445.
   * The extra suffix on recyclerViewAge places it between the other two.
   */
  public static final int recyclerView = 0x7f090443;

  public static final int recyclerViewAge = 0x7f090444;

  public static final int recycler_view = 0x7f090445;

  /**
   * rela_CommentView, rlCommentView and rl_CommentView are three different ids, at 0x7f090446,
   * 0x7f090453 and 0x7f090456. rlCommentRoot sits just before rlCommentView.
   */
  public static final int rela_CommentView = 0x7f090446;

  public static final int right = 0x7f09044a;

  public static final int right_left = 0x7f09044d;

  public static final int ripple = 0x7f090450;

  public static final int rising_water = 0x7f090451;

  public static final int rlCommentRoot = 0x7f090452;

  public static final int rlCommentView = 0x7f090453;

  public static final int rlHeader = 0x7f090454;

  public static final int rlItemContainer = 0x7f090455;

  public static final int rl_CommentView = 0x7f090456;

  public static final int rl_about_us = 0x7f090457;

  public static final int rl_account = 0x7f090458;

  public static final int rl_ad_place = 0x7f090459;

  public static final int rl_age = 0x7f09045a;

  public static final int rl_agreement = 0x7f09045b;

  public static final int rl_bottom_controller = 0x7f09045c;

  public static final int rl_code = 0x7f09045d;

  public static final int rl_comment = 0x7f09045e;

  public static final int rl_common_item = 0x7f09045f;

  public static final int rl_contact_phone = 0x7f090460;

  public static final int rl_content = 0x7f090461;

  public static final int rl_course_info = 0x7f090463;

  public static final int rl_courses_info = 0x7f090464;

  public static final int rl_feedback = 0x7f090465;

  public static final int rl_fg_web = 0x7f090466;

  public static final int rl_frag_root = 0x7f090467;

  public static final int rl_gender = 0x7f090468;

  public static final int rl_guess = 0x7f090469;

  public static final int rl_header_public = 0x7f09046a;

  public static final int rl_home_header = 0x7f09046b;

  public static final int rl_interaction = 0x7f09046c;

  public static final int rl_item_jinghua = 0x7f09046d;

  public static final int rl_item_name = 0x7f09046e;

  public static final int rl_item_root = 0x7f09046f;

  public static final int rl_jinghua = 0x7f090470;

  public static final int rl_level_small = 0x7f090471;

  public static final int rl_loading_wrapper = 0x7f090472;

  public static final int rl_logout = 0x7f090473;

  /**
   * rl_media_more_new, rl_media_opts, rl_media_opts_portrait, rl_media_repeat_new,
   * rl_media_repeat_next and rl_media_share run from 0x7f090475 to 0x7f09047a. rl_min_define then
   * follows at 0x7f09047c, leaving 0x7f09047b unnamed in this table.
   */
  public static final int rl_media_more_new = 0x7f090475;

  public static final int rl_media_opts = 0x7f090476;

  public static final int rl_media_opts_portrait = 0x7f090477;

  public static final int rl_media_repeat_new = 0x7f090478;

  public static final int rl_media_repeat_next = 0x7f090479;

  public static final int rl_media_share = 0x7f09047a;

  public static final int rl_min_define = 0x7f09047c;

  public static final int rl_min_opts = 0x7f09047d;

  public static final int rl_money = 0x7f09047e;

  public static final int rl_no_device = 0x7f09047f;

  public static final int rl_normal_bottom_layout = 0x7f090480;

  public static final int rl_permission = 0x7f090481;

  public static final int rl_phone = 0x7f090482;

  public static final int rl_plan_info = 0x7f090483;

  public static final int rl_player_bottom_controller = 0x7f090484;

  public static final int rl_player_info = 0x7f090485;

  public static final int rl_projection_control_panel = 0x7f090486;

  public static final int rl_projection_search = 0x7f090487;

  public static final int rl_recommend_video = 0x7f090488;

  public static final int rl_root = 0x7f090489;

  public static final int rl_sale_rank = 0x7f09048a;

  public static final int rl_settings = 0x7f09048b;

  public static final int rl_share = 0x7f09048c;

  public static final int rl_st_container = 0x7f09048d;

  public static final int rl_tags_container2 = 0x7f09048e;

  public static final int rl_texture_view = 0x7f09048f;

  public static final int rl_tiny_info = 0x7f090490;

  public static final int rl_tiny_operation = 0x7f090491;

  public static final int rl_title = 0x7f090492;

  public static final int rl_top_background = 0x7f090493;

  public static final int rl_trend_message = 0x7f090494;

  public static final int rl_trends = 0x7f090495;

  public static final int rl_user_info = 0x7f090496;

  public static final int rl_version = 0x7f090497;

  public static final int rl_video_bottom_controller = 0x7f090498;

  public static final int rl_video_bottom_feed = 0x7f090499;

  public static final int rl_video_container = 0x7f09049a;

  public static final int rl_video_finish = 0x7f09049b;

  public static final int rl_video_gress = 0x7f09049c;

  public static final int rl_video_more = 0x7f09049d;

  public static final int rl_video_progress = 0x7f09049e;

  public static final int rl_video_repeat = 0x7f09049f;

  public static final int rl_video_root = 0x7f0904a0;

  public static final int rl_video_title = 0x7f0904a1;

  public static final int rl_vip_block_panel = 0x7f0904a2;

  public static final int rl_vip_course = 0x7f0904a3;

  public static final int rl_withdraw_agreement = 0x7f0904a4;

  public static final int rliv_video_gress = 0x7f0904a5;

  public static final int root = 0x7f0904a6;

  public static final int rootlayout = 0x7f0904a7;

  public static final int rotate = 0x7f0904a8;

  public static final int round = 0x7f0904aa;

  public static final int rvSubComment = 0x7f0904ad;

  public static final int rv_course_list = 0x7f0904ae;

  public static final int rv_courses = 0x7f0904af;

  public static final int rv_list = 0x7f0904b0;

  public static final int rv_plan_calendar = 0x7f0904b1;

  public static final int rv_tags = 0x7f0904b2;

  /**
   * sale_rank_1 at 0x7f0904b4 and sale_rank_3 at 0x7f0904b5 are consecutive despite the missing 2
   * in the names. sale_rank_1 plus 2 would therefore not equal sale_rank_3; their difference is 1.
   */
  public static final int sale_rank_1 = 0x7f0904b4;

  public static final int sale_rank_3 = 0x7f0904b5;

  public static final int sb_skbProgress = 0x7f0904bb;

  public static final int sb_video_skbProgress_feed = 0x7f0904bc;

  public static final int scroll_1 = 0x7f0904c4;

  public static final int scroll_2 = 0x7f0904c5;

  public static final int scroll_3 = 0x7f0904c6;

  /**
   * seekbarAB, seekbarPortraitAB and seekbar_ab are consecutive at 0x7f0904d5 to 0x7f0904d7. They
   * are separate from player_overlay_seekbarAB, btn_ab, tvAB, tv_ab and tv_media_ab.
   */
  public static final int seekbarAB = 0x7f0904d5;

  public static final int seekbarPortraitAB = 0x7f0904d6;

  public static final int seekbar_ab = 0x7f0904d7;

  public static final int selected = 0x7f0904da;

  public static final int shareToFriend = 0x7f0904db;

  public static final int share_title = 0x7f0904dc;

  public static final int shoadow_anim = 0x7f0904df;

  /**
   * skbProgress, skb_tiny_progress, sb_skbProgress, normal_skbProgress and
   * sb_video_skbProgress_feed are five different seek-bar-like ids. A progress update must target
   * the id used by the layout in question.
   */
  public static final int skbProgress = 0x7f0904e8;

  public static final int skb_tiny_progress = 0x7f0904e9;

  public static final int space_fake_back = 0x7f0904ff;

  public static final int space_op = 0x7f090500;

  public static final int space_progress = 0x7f090501;

  public static final int srl_container = 0x7f09050d;

  public static final int srl_refresh_layout = 0x7f09050e;

  public static final int stroke = 0x7f09051b;

  public static final int subMessage = 0x7f09051c;

  public static final int sub_content = 0x7f09051d;

  public static final int subtitle = 0x7f090520;

  public static final int surveyview = 0x7f090523;

  public static final int sv_app_des = 0x7f090524;

  public static final int tag_home_layout = 0x7f09052b;

  public static final int tag_id = 0x7f09052c;

  public static final int tag_tab = 0x7f09052e;

  public static final int tag_tiny_active = 0x7f09052f;

  public static final int tag_value = 0x7f090533;

  public static final int td_mine_space_list_id = 0x7f090534;

  public static final int td_tag_id = 0x7f090535;

  public static final int tdfl_pic = 0x7f090536;

  public static final int tdfl_teacher = 0x7f090537;

  public static final int tdfl_teacher_pic = 0x7f090538;

  public static final int tdfl_training_area = 0x7f090539;

  public static final int tdfl_training_course_dgree = 0x7f09053a;

  /**
   * text, textview and textview2 are distinct ids, as are tv_text and textAge. textview2 at
   * 0x7f090555 directly follows textview at 0x7f090554.
   */
  public static final int text = 0x7f09053f;

  public static final int textAge = 0x7f090541;

  public static final int textUnit = 0x7f090546;

  public static final int texture_view = 0x7f090553;

  public static final int textview = 0x7f090554;

  public static final int textview2 = 0x7f090555;

  public static final int tipTitle = 0x7f09055e;

  /**
   * title, titleContainer, title_bar, title_layout and title_line run from 0x7f09055f to
   * 0x7f090564. Names such as tvTitle, tv_title and tvtitle are distinct ids elsewhere in the
   * table.
   */
  public static final int title = 0x7f09055f;

  public static final int titleContainer = 0x7f090560;

  public static final int title_bar = 0x7f090562;

  public static final int title_layout = 0x7f090563;

  public static final int title_line = 0x7f090564;

  public static final int tl_br = 0x7f090566;

  public static final int tl_item_layoutname = 0x7f090567;

  public static final int tl_user_name = 0x7f090568;

  public static final int tl_user_name_new = 0x7f090569;

  public static final int top = 0x7f09056d;

  public static final int topImage = 0x7f09056e;

  public static final int top_bar = 0x7f090570;

  public static final int top_bar_include = 0x7f090571;

  public static final int top_bottom = 0x7f090572;

  public static final int tr_bl = 0x7f090575;

  /**
   * tvAB is the first of the camel-case tv names, which run to tvWhite at 0x7f0905b7. tv_ab
   * follows immediately at 0x7f0905b8, because the underscore sorts after every uppercase letter.
   */
  public static final int tvAB = 0x7f09057e;

  public static final int tvAddDance = 0x7f09057f;

  public static final int tvAddWhite = 0x7f090580;

  public static final int tvAutoButton = 0x7f090581;

  public static final int tvAutoText = 0x7f090582;

  public static final int tvBackOPPO = 0x7f090583;

  public static final int tvBaseWeight = 0x7f090584;

  public static final int tvBmiStatus = 0x7f090585;

  public static final int tvBmiValue = 0x7f090586;

  public static final int tvBodyFatDesc = 0x7f090587;

  public static final int tvBodyFatInfo = 0x7f090588;

  public static final int tvBodyFatRange = 0x7f090589;

  public static final int tvClose = 0x7f09058a;

  public static final int tvCommentName = 0x7f09058b;

  public static final int tvCommentNum = 0x7f09058c;

  public static final int tvCommentTime = 0x7f09058d;

  public static final int tvContent = 0x7f09058e;

  public static final int tvContent1 = 0x7f09058f;

  public static final int tvContinuePlay = 0x7f090590;

  public static final int tvDesc = 0x7f090591;

  public static final int tvDownload = 0x7f090592;

  public static final int tvFemale = 0x7f090593;

  public static final int tvGrassMore = 0x7f090594;

  public static final int tvGrassPack = 0x7f090595;

  public static final int tvItemCollect = 0x7f090596;

  public static final int tvItemDownload = 0x7f090597;

  public static final int tvLoadingMore = 0x7f090598;

  public static final int tvMale = 0x7f090599;

  public static final int tvMetabolism = 0x7f09059a;

  public static final int tvMetabolismInfo = 0x7f09059b;

  public static final int tvMirror = 0x7f09059c;

  public static final int tvOption = 0x7f09059d;

  public static final int tvQQZone = 0x7f09059e;

  public static final int tvSend = 0x7f09059f;

  public static final int tvShare = 0x7f0905a0;

  public static final int tvShareWeibo = 0x7f0905a1;

  public static final int tvShareWeixin = 0x7f0905a2;

  public static final int tvShareWeixinQuan = 0x7f0905a3;

  public static final int tvShareqq = 0x7f0905a4;

  public static final int tvSubCommentAuthor = 0x7f0905a5;

  public static final int tvSubCommentName = 0x7f0905a6;

  public static final int tvSubCommentReply = 0x7f0905a7;

  public static final int tvSubCommentTime = 0x7f0905a8;

  public static final int tvSubDesc = 0x7f0905a9;

  public static final int tvSubOption = 0x7f0905aa;

  public static final int tvSubmit = 0x7f0905ab;

  public static final int tvSubtitle = 0x7f0905ac;

  public static final int tvTag1 = 0x7f0905ad;

  public static final int tvTargetDesc = 0x7f0905ae;

  public static final int tvTargetInfo = 0x7f0905af;

  public static final int tvTime = 0x7f0905b0;

  /**
   * tvTitle, tvTitle1, tvTitle2 and tvTitleTag run consecutively from 0x7f0905b1 to 0x7f0905b4.
   * They are not interchangeable with tv_title, tv_title1 or tv_title2 at 0x7f0906ec to
   * 0x7f0906ee.
   */
  public static final int tvTitle = 0x7f0905b1;

  public static final int tvTitle1 = 0x7f0905b2;

  public static final int tvTitle2 = 0x7f0905b3;

  public static final int tvTitleTag = 0x7f0905b4;

  public static final int tvVideoAddress = 0x7f0905b5;

  public static final int tvWeight = 0x7f0905b6;

  public static final int tvWhite = 0x7f0905b7;

  public static final int tv_ab = 0x7f0905b8;

  public static final int tv_account = 0x7f0905b9;

  public static final int tv_action = 0x7f0905ba;

  public static final int tv_action_title = 0x7f0905bb;

  public static final int tv_add_room = 0x7f0905bc;

  public static final int tv_age = 0x7f0905bd;

  public static final int tv_age_value = 0x7f0905be;

  public static final int tv_agreement = 0x7f0905bf;

  public static final int tv_answer = 0x7f0905c0;

  public static final int tv_app_des = 0x7f0905c1;

  public static final int tv_app_install = 0x7f0905c2;

  public static final int tv_app_version = 0x7f0905c3;

  public static final int tv_back = 0x7f0905c5;

  public static final int tv_bdj_open_title = 0x7f0905c6;

  public static final int tv_bdj_private_deny = 0x7f0905c7;

  public static final int tv_bdj_private_des = 0x7f0905c8;

  public static final int tv_bdj_private_know = 0x7f0905c9;

  public static final int tv_bdj_title = 0x7f0905ca;

  public static final int tv_beian = 0x7f0905cb;

  public static final int tv_bmi1 = 0x7f0905cc;

  public static final int tv_bmi2 = 0x7f0905cd;

  public static final int tv_bottom = 0x7f0905ce;

  public static final int tv_brandname = 0x7f0905cf;

  public static final int tv_buy_course = 0x7f0905d0;

  public static final int tv_cache = 0x7f0905d1;

  public static final int tv_call = 0x7f0905d2;

  public static final int tv_cancel = 0x7f0905d3;

  /**
   * tv_category_1 to tv_category_3 are consecutive at 0x7f0905d4 to 0x7f0905d6.
   */
  public static final int tv_category_1 = 0x7f0905d4;

  public static final int tv_category_2 = 0x7f0905d5;

  public static final int tv_category_3 = 0x7f0905d6;

  public static final int tv_column_code = 0x7f0905d7;

  public static final int tv_comment_num = 0x7f0905d8;

  public static final int tv_comment_unit = 0x7f0905d9;

  public static final int tv_confirm = 0x7f0905da;

  public static final int tv_content = 0x7f0905de;

  public static final int tv_continuous_people = 0x7f0905df;

  public static final int tv_course_date = 0x7f0905e2;

  public static final int tv_course_day = 0x7f0905e3;

  public static final int tv_course_duration = 0x7f0905e4;

  public static final int tv_course_info = 0x7f0905e5;

  public static final int tv_course_name = 0x7f0905e6;

  public static final int tv_course_size = 0x7f0905e7;

  public static final int tv_course_start_time = 0x7f0905e8;

  public static final int tv_course_status = 0x7f0905e9;

  public static final int tv_course_title = 0x7f0905ea;

  public static final int tv_cover_active = 0x7f0905eb;

  public static final int tv_cover_active_title = 0x7f0905ec;

  public static final int tv_cover_duration = 0x7f0905ed;

  public static final int tv_cover_duration_new = 0x7f0905ee;

  public static final int tv_cover_hits = 0x7f0905ef;

  public static final int tv_cover_hits_new = 0x7f0905f0;

  public static final int tv_cover_name = 0x7f0905f1;

  public static final int tv_cover_rank = 0x7f0905f2;

  public static final int tv_cover_tag = 0x7f0905f3;

  public static final int tv_cover_title = 0x7f0905f4;

  public static final int tv_cover_title2 = 0x7f0905f5;

  public static final int tv_cover_vip = 0x7f0905f6;

  public static final int tv_crop_clip = 0x7f0905f7;

  public static final int tv_cur_duration = 0x7f0905f8;

  public static final int tv_current = 0x7f0905f9;

  public static final int tv_currentPosition = 0x7f0905fa;

  public static final int tv_current_http = 0x7f0905fb;

  public static final int tv_dance_collect = 0x7f0905fc;

  public static final int tv_dance_down = 0x7f0905fd;

  public static final int tv_date = 0x7f0905fe;

  public static final int tv_day = 0x7f0905ff;

  public static final int tv_day_label = 0x7f090600;

  public static final int tv_days1 = 0x7f090601;

  public static final int tv_days2 = 0x7f090602;

  public static final int tv_delete_fav = 0x7f090603;

  public static final int tv_deny = 0x7f090604;

  public static final int tv_des = 0x7f090605;

  public static final int tv_desc = 0x7f090606;

  public static final int tv_description = 0x7f090607;

  public static final int tv_dialog_tips = 0x7f090609;

  public static final int tv_discount = 0x7f09060b;

  public static final int tv_down_hd = 0x7f09060c;

  public static final int tv_down_title = 0x7f09060d;

  public static final int tv_duration = 0x7f09060e;

  public static final int tv_empty_btn = 0x7f09060f;

  public static final int tv_enrollCount = 0x7f090610;

  public static final int tv_error = 0x7f090611;

  public static final int tv_fav = 0x7f090612;

  public static final int tv_feedback = 0x7f090613;

  public static final int tv_female = 0x7f090614;

  public static final int tv_filter_title = 0x7f090615;

  public static final int tv_finish_share_friends = 0x7f090616;

  public static final int tv_finish_share_wxChat = 0x7f090617;

  public static final int tv_fitness_tag = 0x7f090618;

  public static final int tv_flower_num = 0x7f090619;

  public static final int tv_follow = 0x7f09061a;

  public static final int tv_follow_comment_left = 0x7f09061b;

  public static final int tv_follow_play_left = 0x7f09061c;

  public static final int tv_gender = 0x7f09061d;

  public static final int tv_go_fit_immersive = 0x7f09061e;

  public static final int tv_goal_value = 0x7f09061f;

  public static final int tv_grant = 0x7f090620;

  public static final int tv_guess = 0x7f090621;

  public static final int tv_health_value = 0x7f090622;

  public static final int tv_home_name = 0x7f090623;

  public static final int tv_hot_course = 0x7f090624;

  public static final int tv_immersion_contract = 0x7f090626;

  public static final int tv_immersion_expend = 0x7f090627;

  public static final int tv_immersion_title = 0x7f090628;

  public static final int tv_info = 0x7f090629;

  public static final int tv_invite_member = 0x7f09062b;

  public static final int tv_ip_address = 0x7f09062c;

  public static final int tv_item_circle_dot = 0x7f09062d;

  public static final int tv_item_desc = 0x7f09062e;

  public static final int tv_item_dot = 0x7f09062f;

  public static final int tv_item_dot2 = 0x7f090630;

  public static final int tv_item_look = 0x7f090631;

  public static final int tv_item_message_dot = 0x7f090632;

  public static final int tv_item_name = 0x7f090633;

  public static final int tv_item_redesc = 0x7f090634;

  public static final int tv_item_tag = 0x7f090635;

  public static final int tv_item_time = 0x7f090636;

  public static final int tv_item_title = 0x7f090637;

  public static final int tv_item_zan = 0x7f090638;

  public static final int tv_jump = 0x7f090639;

  public static final int tv_left = 0x7f09063a;

  public static final int tv_level = 0x7f09063b;

  public static final int tv_line1 = 0x7f09063c;

  public static final int tv_loading = 0x7f09063d;

  public static final int tv_login = 0x7f09063e;

  public static final int tv_login_agree = 0x7f09063f;

  public static final int tv_login_country = 0x7f090640;

  public static final int tv_login_info = 0x7f090641;

  public static final int tv_login_one_key = 0x7f090642;

  public static final int tv_login_other_key = 0x7f090643;

  public static final int tv_login_phone = 0x7f090644;

  public static final int tv_login_title = 0x7f090645;

  public static final int tv_logout = 0x7f090646;

  public static final int tv_loop = 0x7f090647;

  public static final int tv_love_title = 0x7f090648;

  public static final int tv_male = 0x7f090649;

  public static final int tv_mark = 0x7f09064a;

  public static final int tv_mask = 0x7f09064b;

  public static final int tv_media_ab = 0x7f09064c;

  public static final int tv_media_cancel_ab = 0x7f09064d;

  public static final int tv_media_finish_share_wx_new = 0x7f09064e;

  public static final int tv_media_mirror = 0x7f09064f;

  public static final int tv_media_more = 0x7f090650;

  public static final int tv_media_projection = 0x7f090651;

  public static final int tv_media_projection_portrait = 0x7f090652;

  public static final int tv_media_repeat_next = 0x7f090653;

  public static final int tv_media_slow = 0x7f090654;

  public static final int tv_media_title = 0x7f090655;

  public static final int tv_message = 0x7f090656;

  public static final int tv_message_new = 0x7f090657;

  public static final int tv_min_slow = 0x7f090658;

  public static final int tv_my_courses = 0x7f090659;

  public static final int tv_name = 0x7f09065a;

  public static final int tv_name1 = 0x7f09065b;

  public static final int tv_name2 = 0x7f09065c;

  public static final int tv_name_new = 0x7f09065d;

  public static final int tv_new = 0x7f09065e;

  public static final int tv_new_tip = 0x7f09065f;

  public static final int tv_next = 0x7f090660;

  public static final int tv_nickname = 0x7f090661;

  public static final int tv_no_course = 0x7f090662;

  public static final int tv_no_data = 0x7f090663;

  public static final int tv_no_des = 0x7f090664;

  public static final int tv_not_data = 0x7f090665;

  public static final int tv_num = 0x7f090666;

  public static final int tv_ok = 0x7f090667;

  public static final int tv_online = 0x7f090668;

  public static final int tv_open_des = 0x7f090669;

  public static final int tv_open_title = 0x7f09066a;

  public static final int tv_other = 0x7f09066b;

  public static final int tv_pay = 0x7f09066c;

  public static final int tv_permission = 0x7f09066d;

  /**
   * The tv_permission_ names cam, loc, mic, phone and storage follow tv_permission, taking
   * 0x7f09066d to 0x7f090672 in alphabetical order of their suffixes.
   */
  public static final int tv_permission_cam = 0x7f09066e;

  public static final int tv_permission_loc = 0x7f09066f;

  public static final int tv_permission_mic = 0x7f090670;

  public static final int tv_permission_phone = 0x7f090671;

  public static final int tv_permission_storage = 0x7f090672;

  public static final int tv_phone = 0x7f090673;

  public static final int tv_phone_num = 0x7f090675;

  public static final int tv_picked_course = 0x7f090676;

  public static final int tv_plan_desc = 0x7f090677;

  public static final int tv_plan_description = 0x7f090678;

  public static final int tv_plan_duration = 0x7f090679;

  public static final int tv_plan_name = 0x7f09067a;

  public static final int tv_plan_title = 0x7f09067b;

  public static final int tv_play = 0x7f09067c;

  public static final int tv_play_currentduration = 0x7f09067d;

  public static final int tv_play_duration = 0x7f09067e;

  public static final int tv_play_error = 0x7f09067f;

  public static final int tv_play_follow = 0x7f090680;

  public static final int tv_play_num = 0x7f090681;

  public static final int tv_play_reload = 0x7f090682;

  public static final int tv_play_tag = 0x7f090683;

  public static final int tv_player_collect = 0x7f090684;

  public static final int tv_player_down = 0x7f090685;

  public static final int tv_player_love = 0x7f090686;

  public static final int tv_policy = 0x7f090687;

  public static final int tv_policy_info = 0x7f090688;

  public static final int tv_practice_tip = 0x7f090689;

  public static final int tv_prev = 0x7f09068a;

  public static final int tv_price = 0x7f09068b;

  public static final int tv_pricy_des = 0x7f09068c;

  public static final int tv_privacy_info = 0x7f09068d;

  public static final int tv_production = 0x7f09068e;

  public static final int tv_profile_info = 0x7f09068f;

  public static final int tv_progress = 0x7f090692;

  public static final int tv_projection = 0x7f090693;

  public static final int tv_projection_device = 0x7f090694;

  public static final int tv_projection_device_name = 0x7f090695;

  public static final int tv_projection_exit = 0x7f090696;

  public static final int tv_projection_hd = 0x7f090697;

  public static final int tv_projection_replay = 0x7f090698;

  public static final int tv_projection_slow = 0x7f090699;

  public static final int tv_projection_tips = 0x7f09069a;

  public static final int tv_qq = 0x7f09069b;

  public static final int tv_question_title = 0x7f09069c;

  /**
   * tv_rate_1, tv_rate_2 and tv_rate_old are consecutive at 0x7f09069d to 0x7f09069f. The digits
   * sort before lowercase letters, which puts _old last.
   */
  public static final int tv_rate_1 = 0x7f09069d;

  public static final int tv_rate_2 = 0x7f09069e;

  public static final int tv_rate_old = 0x7f09069f;

  public static final int tv_re_custom = 0x7f0906a0;

  public static final int tv_real_price = 0x7f0906a1;

  public static final int tv_real_price_info = 0x7f0906a2;

  public static final int tv_real_price_text = 0x7f0906a3;

  public static final int tv_receive = 0x7f0906a4;

  public static final int tv_register = 0x7f0906a5;

  public static final int tv_reload = 0x7f0906a6;

  public static final int tv_replay = 0x7f0906a7;

  public static final int tv_reply = 0x7f0906a8;

  public static final int tv_research = 0x7f0906a9;

  public static final int tv_right = 0x7f0906ab;

  public static final int tv_sale_rank_title = 0x7f0906ac;

  public static final int tv_section = 0x7f0906ad;

  public static final int tv_selected = 0x7f0906ae;

  public static final int tv_send_trends = 0x7f0906af;

  public static final int tv_series_course_vip = 0x7f0906b0;

  public static final int tv_service = 0x7f0906b1;

  public static final int tv_share_txt = 0x7f0906b2;

  public static final int tv_short_video = 0x7f0906b3;

  public static final int tv_simple = 0x7f0906b4;

  public static final int tv_skip = 0x7f0906b5;

  /**
   * tv_slow_1 to tv_slow_5 run consecutively from 0x7f0906b6 to 0x7f0906ba, so tv_slow_1 plus 4
   * equals tv_slow_5. tvslower and tv_min_slow are separate ids.
   */
  public static final int tv_slow_1 = 0x7f0906b6;

  public static final int tv_slow_2 = 0x7f0906b7;

  public static final int tv_slow_3 = 0x7f0906b8;

  public static final int tv_slow_4 = 0x7f0906b9;

  public static final int tv_slow_5 = 0x7f0906ba;

  public static final int tv_small_level = 0x7f0906bb;

  public static final int tv_song_title = 0x7f0906bc;

  /**
   * The five speed ids take 0x7f0906bd to 0x7f0906c1 in text order 0_5, 1_0, 1_25, 1_5, 2_0. That
   * order also matches the speeds 0.5, 1.0, 1.25, 1.5 and 2.0, because '2' sorts before '5' in
   * 1_25 versus 1_5.
   */
  public static final int tv_speed_0_5 = 0x7f0906bd;

  public static final int tv_speed_1_0 = 0x7f0906be;

  public static final int tv_speed_1_25 = 0x7f0906bf;

  public static final int tv_speed_1_5 = 0x7f0906c0;

  public static final int tv_speed_2_0 = 0x7f0906c1;

  public static final int tv_st_desc = 0x7f0906c2;

  public static final int tv_st_title = 0x7f0906c3;

  public static final int tv_start_learn = 0x7f0906c4;

  public static final int tv_start_plan = 0x7f0906c5;

  public static final int tv_study_value = 0x7f0906c6;

  public static final int tv_submit = 0x7f0906c7;

  public static final int tv_subtitle = 0x7f0906c8;

  public static final int tv_summary_card = 0x7f0906c9;

  public static final int tv_summary_tip = 0x7f0906ca;

  public static final int tv_switche_define = 0x7f0906cb;

  /**
   * tv_taacher_btn, tv_taacher_desc1 and tv_taacher_desc2 are referenced exactly as spelled, at
   * 0x7f0906cc to 0x7f0906ce. They have no relationship to tv_teacher_title at 0x7f0906d4.
   */
  public static final int tv_taacher_btn = 0x7f0906cc;

  public static final int tv_taacher_desc1 = 0x7f0906cd;

  public static final int tv_taacher_desc2 = 0x7f0906ce;

  public static final int tv_tab = 0x7f0906cf;

  public static final int tv_tag = 0x7f0906d0;

  public static final int tv_tag_view = 0x7f0906d1;

  public static final int tv_teach_info = 0x7f0906d2;

  public static final int tv_teach_info_pot = 0x7f0906d3;

  public static final int tv_teacher_title = 0x7f0906d4;

  public static final int tv_test = 0x7f0906d6;

  public static final int tv_test_001 = 0x7f0906d7;

  public static final int tv_test_city = 0x7f0906d8;

  public static final int tv_test_ip = 0x7f0906d9;

  public static final int tv_text = 0x7f0906da;

  public static final int tv_time = 0x7f0906db;

  public static final int tv_time_label = 0x7f0906dc;

  public static final int tv_time_span = 0x7f0906dd;

  /**
   * The tv_tiny_ names run without a gap from 0x7f0906de to 0x7f0906e8. tv_tiny_title and
   * tv_tiny_title2 are adjacent members of that run.
   */
  public static final int tv_tiny_collect = 0x7f0906de;

  public static final int tv_tiny_comment = 0x7f0906df;

  public static final int tv_tiny_download = 0x7f0906e0;

  public static final int tv_tiny_flower = 0x7f0906e1;

  public static final int tv_tiny_follow = 0x7f0906e2;

  public static final int tv_tiny_music = 0x7f0906e3;

  public static final int tv_tiny_name = 0x7f0906e4;

  public static final int tv_tiny_share = 0x7f0906e5;

  public static final int tv_tiny_title = 0x7f0906e6;

  public static final int tv_tiny_title2 = 0x7f0906e7;

  public static final int tv_tiny_vip = 0x7f0906e8;

  public static final int tv_tip = 0x7f0906e9;

  public static final int tv_tips = 0x7f0906ea;

  public static final int tv_tips_down = 0x7f0906eb;

  public static final int tv_title = 0x7f0906ec;

  public static final int tv_title1 = 0x7f0906ed;

  public static final int tv_title2 = 0x7f0906ee;

  public static final int tv_title_control = 0x7f0906ef;

  public static final int tv_title_fit_segment = 0x7f0906f0;

  public static final int tv_title_h5 = 0x7f0906f1;

  public static final int tv_tongzhi_set = 0x7f0906f2;

  public static final int tv_top_bg = 0x7f0906f3;

  public static final int tv_top_info = 0x7f0906f4;

  public static final int tv_topic_tag_name = 0x7f0906f5;

  public static final int tv_training_area = 0x7f0906f6;

  public static final int tv_training_course_dgree = 0x7f0906f7;

  public static final int tv_unit_title = 0x7f0906f8;

  public static final int tv_user = 0x7f0906fa;

  public static final int tv_user_protocol = 0x7f0906fb;

  public static final int tv_username = 0x7f0906fc;

  public static final int tv_version = 0x7f0906fd;

  public static final int tv_videoDuration = 0x7f0906fe;

  public static final int tv_videoTag = 0x7f0906ff;

  public static final int tv_video_currentPosition_feed = 0x7f090700;

  public static final int tv_video_duration_feed = 0x7f090701;

  public static final int tv_video_gress = 0x7f090702;

  public static final int tv_video_max = 0x7f090703;

  public static final int tv_video_num = 0x7f090704;

  public static final int tv_video_rank = 0x7f090705;

  public static final int tv_video_tag = 0x7f090706;

  public static final int tv_video_teach_message_pot = 0x7f090707;

  public static final int tv_vip_block_panel_btn = 0x7f090708;

  public static final int tv_vip_block_panel_tips = 0x7f090709;

  public static final int tv_vip_block_panel_title = 0x7f09070a;

  public static final int tv_vip_exclusive = 0x7f09070b;

  public static final int tv_vip_remind = 0x7f09070c;

  public static final int tv_vip_title = 0x7f09070d;

  public static final int tv_vote = 0x7f09070f;

  public static final int tv_vote_bottom = 0x7f090710;

  public static final int tv_vote_tag = 0x7f090711;

  public static final int tv_watch = 0x7f090712;

  public static final int tv_watch_time = 0x7f090713;

  public static final int tv_web_title = 0x7f090714;

  public static final int tv_week = 0x7f090715;

  public static final int tv_weixin = 0x7f090716;

  public static final int tv_withdraw_agreement = 0x7f090717;

  /**
   * tvcancle, tvcommentnum and the other all-lowercase tv names sort after every tv_ name, because
   * lowercase letters follow the underscore. They take 0x7f090718 to 0x7f090726 and are used
   * exactly as spelled.
   */
  public static final int tvcancle = 0x7f090718;

  public static final int tvcommentnum = 0x7f090719;

  public static final int tvdgree = 0x7f09071a;

  public static final int tvempty = 0x7f09071b;

  public static final int tvfavnum = 0x7f09071c;

  public static final int tvfinish = 0x7f09071d;

  public static final int tvforget = 0x7f09071e;

  public static final int tvget_code = 0x7f09071f;

  public static final int tvlevel = 0x7f090720;

  public static final int tvok = 0x7f090721;

  public static final int tvrotate = 0x7f090722;

  public static final int tvslower = 0x7f090723;

  public static final int tvteam_avatar = 0x7f090724;

  public static final int tvtitle = 0x7f090725;

  public static final int tvwatch = 0x7f090726;

  public static final int up = 0x7f09072e;

  public static final int vLine = 0x7f090730;

  public static final int v_appbar_child = 0x7f090731;

  public static final int v_bottom = 0x7f090732;

  public static final int v_bottom_anchor = 0x7f090733;

  public static final int v_bottom_split = 0x7f090734;

  public static final int v_comment_bottom_line = 0x7f090735;

  public static final int v_comment_line = 0x7f090736;

  public static final int v_country_line = 0x7f090737;

  /**
   * v_deviver at 0x7f090738 and v_divider at 0x7f090739 are adjacent but distinct ids, and both
   * are separate from divider and view_line.
   */
  public static final int v_deviver = 0x7f090738;

  public static final int v_divider = 0x7f090739;

  public static final int v_duration_divider = 0x7f09073a;

  public static final int v_free_seven_course = 0x7f09073b;

  public static final int v_header = 0x7f09073c;

  public static final int v_item_line = 0x7f09073d;

  public static final int v_line = 0x7f09073e;

  public static final int v_listview = 0x7f09073f;

  public static final int v_mask = 0x7f090740;

  public static final int v_media = 0x7f090741;

  public static final int v_middleView = 0x7f090742;

  public static final int v_middle_repeat_view = 0x7f090743;

  public static final int v_send_line = 0x7f090744;

  public static final int v_space_abloop = 0x7f090745;

  public static final int v_space_right = 0x7f090746;

  public static final int v_title = 0x7f090747;

  public static final int v_top = 0x7f090748;

  public static final int v_top_anchor = 0x7f090749;

  public static final int v_top_line = 0x7f09074a;

  public static final int v_vote_space = 0x7f09074b;

  public static final int v_watch = 0x7f09074c;

  /**
   * vertical at 0x7f090750 is unrelated in value to horizontal at 0x7f09020f and
   * horizontal_reverse at 0x7f090211. Each position comes only from where its name falls in the
   * ordering.
   */
  public static final int vertical = 0x7f090750;

  public static final int videoDuration = 0x7f090752;

  public static final int video_texture_view = 0x7f090753;

  /**
   * viewPager, view_page, view_pager, vp_plan_card and bdj_pager are five different ids. view_page
   * at 0x7f09075a and view_pager at 0x7f09075b differ by one character and by one in value.
   */
  public static final int viewPager = 0x7f090754;

  public static final int view_banner = 0x7f090756;

  public static final int view_line = 0x7f090757;

  public static final int view_page = 0x7f09075a;

  public static final int view_pager = 0x7f09075b;

  public static final int view_placeholder = 0x7f09075c;

  public static final int view_root = 0x7f09075d;

  public static final int visible = 0x7f090762;

  public static final int vp_plan_card = 0x7f090765;

  /**
   * webView at 0x7f090768 is not the same id as webview_container at 0x7f09076a or goWebview. The
   * value between webView and webview_container is unnamed here.
   */
  public static final int webView = 0x7f090768;

  public static final int webview_container = 0x7f09076a;

  public static final int webviewload_monitor_cancel_point = 0x7f09076b;

  public static final int weightPickerView = 0x7f09076c;

  public static final int welcome_background = 0x7f09076d;

  public static final int window = 0x7f09076f;

  /**
   * Private, so no code outside the class can create an instance; together with final, this leaves
   * the static constants as the only way to use the class.
   */
  private R$id() {}
}
