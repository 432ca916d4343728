/*
 * Holds a flat table of int identifier constants, one public static final field per name, with
 * nothing else in the class. Most fields get their number inline as a decimal or hexadecimal
 * literal. A set of blank finals declared near the end gets its numbers in the closing static
 * block. The numbers form one counting sequence that rises by one from line to line across the
 * decimal and hex runs alike. The static-block values fill the holes that the inline values leave
 * in that sequence.
 */
package app.resource;

/**
 * The class is final and declares only static fields, so callers read every value as ViewIds.NAME.
 * No constructor is written, so Java supplies the default one. No instance holds any state.
 */
public final class ViewIds {

    /**
     * 2131296256 and the hex literal 0x7f090000 are the same number, and the later hex runs
     * continue from this base. Each value is the base plus its offset in the sequence. For
     * example, TOP_START at 2131296271 is the base plus 15, or 0x7f09000f.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FILL = 2131296260;
    public static final int FUNCTION = 2131296261;
    public static final int META = 2131296262;
    public static final int NO_DEBUG = 2131296263;
    public static final int SHIFT = 2131296264;
    public static final int SHOW_ALL = 2131296265;
    public static final int SHOW_PATH = 2131296266;
    public static final int SHOW_PROGRESS = 2131296267;
    public static final int STROKE = 2131296268;
    public static final int SYM = 2131296269;
    public static final int TOP_END = 2131296270;
    public static final int TOP_START = 2131296271;
    /**
     * 2131296272 is the base plus 16, or 0x7f090010, one past TOP_START. The upper-case names
     * above and the lower-case names from here on share one count with no gap between them.
     */
    public static final int abs_list_popup_layout = 2131296272;
    public static final int abs_list_popup_listview = 2131296273;
    public static final int accelerate = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296275;
    /**
     * The 32 accessibility_custom_action constants rise in the text order of their names, not in
     * numeric order. After _1 come _10 through _19, and only then _2 at 2131296288. Adding a
     * number to the _0 value therefore does not give the matching field: _0 plus 2 is 2131296278,
     * which is _10. Each suffix has to be looked up by its own name.
     */
    public static final int accessibility_custom_action_0 = 2131296276;
    public static final int accessibility_custom_action_1 = 2131296277;
    public static final int accessibility_custom_action_10 = 2131296278;
    public static final int accessibility_custom_action_11 = 2131296279;
    public static final int accessibility_custom_action_12 = 2131296280;
    public static final int accessibility_custom_action_13 = 2131296281;
    public static final int accessibility_custom_action_14 = 2131296282;
    public static final int accessibility_custom_action_15 = 2131296283;
    public static final int accessibility_custom_action_16 = 2131296284;
    public static final int accessibility_custom_action_17 = 2131296285;
    public static final int accessibility_custom_action_18 = 2131296286;
    public static final int accessibility_custom_action_19 = 2131296287;
    public static final int accessibility_custom_action_2 = 2131296288;
    public static final int accessibility_custom_action_20 = 2131296289;
    public static final int accessibility_custom_action_21 = 2131296290;
    public static final int accessibility_custom_action_22 = 2131296291;
    public static final int accessibility_custom_action_23 = 2131296292;
    public static final int accessibility_custom_action_24 = 2131296293;
    public static final int accessibility_custom_action_25 = 2131296294;
    public static final int accessibility_custom_action_26 = 2131296295;
    public static final int accessibility_custom_action_27 = 2131296296;
    public static final int accessibility_custom_action_28 = 2131296297;
    public static final int accessibility_custom_action_29 = 2131296298;
    public static final int accessibility_custom_action_3 = 2131296299;
    public static final int accessibility_custom_action_30 = 2131296300;
    public static final int accessibility_custom_action_31 = 2131296301;
    public static final int accessibility_custom_action_4 = 2131296302;
    public static final int accessibility_custom_action_5 = 2131296303;
    public static final int accessibility_custom_action_6 = 2131296304;
    public static final int accessibility_custom_action_7 = 2131296305;
    public static final int accessibility_custom_action_8 = 2131296306;
    public static final int accessibility_custom_action_9 = 2131296307;
    /**
     * accessory_igv is 2131296308, the base plus 52, or 0x7f090034. The five accessory names run
     * one apart up to accessory_tv at 2131296312.
     */
    public static final int accessory_igv = 2131296308;
    public static final int accessory_item_head_layout = 2131296309;
    public static final int accessory_more_igv = 2131296310;
    public static final int accessory_size_txt = 2131296311;
    public static final int accessory_tv = 2131296312;
    /**
     * action0 starts at 2131296313, or 0x7f090039. The action names below keep the single-step
     * count through actions at 2131296334.
     */
    public static final int action0 = 2131296313;
    public static final int actionDown = 2131296314;
    public static final int actionDownUp = 2131296315;
    public static final int actionUp = 2131296316;
    public static final int action_bar = 2131296317;
    public static final int action_bar_activity_content = 2131296318;
    public static final int action_bar_container = 2131296319;
    public static final int action_bar_root = 2131296320;
    public static final int action_bar_spinner = 2131296321;
    public static final int action_bar_subtitle = 2131296322;
    public static final int action_bar_title = 2131296323;
    public static final int action_container = 2131296324;
    public static final int action_context_bar = 2131296325;
    public static final int action_divider = 2131296326;
    public static final int action_image = 2131296327;
    public static final int action_menu_divider = 2131296328;
    public static final int action_menu_presenter = 2131296329;
    public static final int action_mode_bar = 2131296330;
    public static final int action_mode_bar_stub = 2131296331;
    public static final int action_mode_close_button = 2131296332;
    public static final int action_text = 2131296333;
    public static final int actions = 2131296334;
    public static final int activity_chooser_view_content = 2131296335;
    /**
     * add is 2131296336, or 0x7f090050, the value just below the affair group.
     */
    public static final int add = 2131296336;
    /**
     * The affair names start at 2131296337, the base plus 81, or 0x7f090051. They run one apart up
     * to affair_username_txt at 2131296388, which is 52 values in all.
     */
    public static final int affair_add_accessory_sedt = 2131296337;
    public static final int affair_add_chaosong_sedt = 2131296338;
    public static final int affair_add_content_et = 2131296339;
    public static final int affair_add_dept_rb = 2131296340;
    public static final int affair_add_deptname_sedt = 2131296341;
    public static final int affair_add_import_h_rb = 2131296342;
    public static final int affair_add_import_l_rb = 2131296343;
    public static final int affair_add_import_m_rb = 2131296344;
    public static final int affair_add_import_radioGp = 2131296345;
    public static final int affair_add_person_rb = 2131296346;
    public static final int affair_add_solveTime_sedt = 2131296347;
    public static final int affair_add_title_sedt = 2131296348;
    public static final int affair_add_type_sedt = 2131296349;
    public static final int affair_add_username_sedt = 2131296350;
    public static final int affair_detail_accessory_layout = 2131296351;
    public static final int affair_detail_accessory_underline = 2131296352;
    public static final int affair_detail_content_txt = 2131296353;
    public static final int affair_detail_layout = 2131296354;
    public static final int affair_detail_reply_accessory_layout = 2131296355;
    public static final int affair_detail_reply_bar_title_txt = 2131296356;
    public static final int affair_detail_reply_chaosong_txt = 2131296357;
    public static final int affair_detail_reply_content_txt = 2131296358;
    public static final int affair_detail_reply_headicon_igv = 2131296359;
    public static final int affair_detail_reply_layout = 2131296360;
    public static final int affair_detail_reply_name_txt = 2131296361;
    public static final int affair_detail_reply_time_txt = 2131296362;
    public static final int affair_detail_scrollview = 2131296363;
    public static final int affair_detail_showtip_txt = 2131296364;
    public static final int affair_detail_title_txt = 2131296365;
    public static final int affair_inbox_bar_rg = 2131296366;
    public static final int affair_inbox_content_txt = 2131296367;
    public static final int affair_inbox_date_txt = 2131296368;
    public static final int affair_inbox_dept_txt = 2131296369;
    public static final int affair_inbox_head_icon_igv = 2131296370;
    public static final int affair_inbox_name_txt = 2131296371;
    public static final int affair_inbox_tab_rb = 2131296372;
    public static final int affair_inbox_title_txt = 2131296373;
    public static final int affair_list_inbox_layout = 2131296374;
    public static final int affair_outbox_tab_rb = 2131296375;
    public static final int affair_reply_accessory_sedt = 2131296376;
    public static final int affair_reply_body_sedt = 2131296377;
    public static final int affair_reply_chaosong_sedt = 2131296378;
    public static final int affair_reply_state_back_rb = 2131296379;
    public static final int affair_reply_state_cancle_rb = 2131296380;
    public static final int affair_reply_state_deal_rb = 2131296381;
    public static final int affair_reply_state_nodeal_rb = 2131296382;
    public static final int affair_reply_state_over_rb = 2131296383;
    public static final int affair_reply_state_reply_rb = 2131296384;
    public static final int affair_reply_state_rg = 2131296385;
    public static final int affair_select_type_listview = 2131296386;
    public static final int affair_select_type_txt = 2131296387;
    public static final int affair_username_txt = 2131296388;
    /**
     * alertTitle at 2131296389 is the base plus 133, or 0x7f090085, and follows
     * affair_username_txt directly.
     */
    public static final int alertTitle = 2131296389;
    public static final int aligned = 2131296390;
    public static final int all = 2131296391;
    public static final int allStates = 2131296392;
    public static final int always = 2131296393;
    public static final int animateToEnd = 2131296394;
    public static final int animateToStart = 2131296395;
    public static final int antiClockwise = 2131296396;
    public static final int anticipate = 2131296397;
    public static final int app_bar = 2131296398;
    /**
     * The approval names start at 2131296399, the base plus 143, or 0x7f09008f.
     * approval_nextusername_sedt ends the run at 2131296423.
     */
    public static final int approval_accessory_sedt = 2131296399;
    public static final int approval_add_accessory_sedt = 2131296400;
    public static final int approval_add_chaosong_sedt = 2131296401;
    public static final int approval_add_content_et = 2131296402;
    public static final int approval_add_import_sedt = 2131296403;
    public static final int approval_add_title_edt = 2131296404;
    public static final int approval_add_type_boss_rb = 2131296405;
    public static final int approval_add_type_normal_rb = 2131296406;
    public static final int approval_add_type_radioGp = 2131296407;
    public static final int approval_add_username_sedt = 2131296408;
    public static final int approval_chaosong_sedt = 2131296409;
    public static final int approval_content_edt = 2131296410;
    public static final int approval_detail_accessory_layout = 2131296411;
    public static final int approval_detail_content_txt = 2131296412;
    public static final int approval_detail_layout = 2131296413;
    public static final int approval_detail_reply_label_txt = 2131296414;
    public static final int approval_detail_reply_listview = 2131296415;
    public static final int approval_detail_scrollview = 2131296416;
    public static final int approval_detail_showtip_txt = 2131296417;
    public static final int approval_detail_title_txt = 2131296418;
    public static final int approval_detail_username_txt = 2131296419;
    public static final int approval_list_title_txt = 2131296420;
    public static final int approval_list_top_add_txt = 2131296421;
    public static final int approval_list_top_right_txt = 2131296422;
    public static final int approval_nextusername_sedt = 2131296423;
    /**
     * approve_btn_layout is 2131296424, or 0x7f0900a8, the next value after
     * approval_nextusername_sedt. It is followed by the six approver_list names at 2131296425 to
     * 2131296430.
     */
    public static final int approve_btn_layout = 2131296424;
    public static final int approver_list_arrow_igv = 2131296425;
    public static final int approver_list_date_txt = 2131296426;
    public static final int approver_list_head_icon_igv = 2131296427;
    public static final int approver_list_name_txt = 2131296428;
    public static final int approver_list_state_txt = 2131296429;
    public static final int approver_list_title_txt = 2131296430;
    /**
     * The archive names start at 2131296431, the base plus 175, or 0x7f0900af. They end with
     * archive_mgr_name_txt at 2131296467.
     */
    public static final int archive_add_accessory_gridview = 2131296431;
    public static final int archive_add_catalog_order_sedt = 2131296432;
    public static final int archive_add_copy_num_sedt = 2131296433;
    public static final int archive_add_ftype_sedt = 2131296434;
    public static final int archive_add_handing_date_sedt = 2131296435;
    public static final int archive_add_material_name_sedt = 2131296436;
    public static final int archive_add_page_num_sedt = 2131296437;
    public static final int archive_add_remark_edt = 2131296438;
    public static final int archive_add_type_sedt = 2131296439;
    public static final int archive_approve_content_sedt = 2131296440;
    public static final int archive_approve_name_sedt = 2131296441;
    public static final int archive_approve_reply_layout = 2131296442;
    public static final int archive_approve_reply_top_txt = 2131296443;
    public static final int archive_approve_use_sedt = 2131296444;
    public static final int archive_brow_add_content_header_cb = 2131296445;
    public static final int archive_brow_add_content_header_tv = 2131296446;
    public static final int archive_brow_add_content_sedt = 2131296447;
    public static final int archive_brow_add_date_sedt = 2131296448;
    public static final int archive_brow_add_handman_sedt = 2131296449;
    public static final int archive_brow_add_name_sedt = 2131296450;
    public static final int archive_brow_add_use_txt = 2131296451;
    public static final int archive_brow_content_cb = 2131296452;
    public static final int archive_brow_content_listview = 2131296453;
    public static final int archive_brow_content_type_txt = 2131296454;
    public static final int archive_content_delete_txt = 2131296455;
    public static final int archive_content_gridview = 2131296456;
    public static final int archive_content_title = 2131296457;
    public static final int archive_detail_btn = 2131296458;
    public static final int archive_detail_head_igv = 2131296459;
    public static final int archive_detail_listview = 2131296460;
    public static final int archive_info_txt = 2131296461;
    public static final int archive_mgr_arrow_igv = 2131296462;
    public static final int archive_mgr_desc_txt = 2131296463;
    public static final int archive_mgr_detail_file_name_txt = 2131296464;
    public static final int archive_mgr_detail_file_num_txt = 2131296465;
    public static final int archive_mgr_head_igv = 2131296466;
    public static final int archive_mgr_name_txt = 2131296467;
    /**
     * arrow_left is 2131296468 and arrow_right is 2131296469, or 0x7f0900d4 and 0x7f0900d5.
     */
    public static final int arrow_left = 2131296468;
    public static final int arrow_right = 2131296469;
    public static final int asConfigured = 2131296470;
    public static final int async = 2131296471;
    /**
     * The attend_dialog names start at 2131296472, the base plus 216, or 0x7f0900d8. They run to
     * attend_dialog_topview_layout at 2131296500.
     */
    public static final int attend_dialog_dk_success_dateinfo_tv = 2131296472;
    public static final int attend_dialog_dk_success_remark_cancel_btn = 2131296473;
    public static final int attend_dialog_dk_success_remark_confirm_btn = 2131296474;
    public static final int attend_dialog_dk_success_remark_content_edit = 2131296475;
    public static final int attend_dialog_dk_success_remark_illegal_tv = 2131296476;
    public static final int attend_dialog_dk_success_remark_title_tv = 2131296477;
    public static final int attend_dialog_dk_success_sure_tv = 2131296478;
    public static final int attend_dialog_dk_success_time_tv = 2131296479;
    public static final int attend_dialog_dk_success_title_tv = 2131296480;
    public static final int attend_dialog_location_add_tv = 2131296481;
    public static final int attend_dialog_location_refresh_img = 2131296482;
    public static final int attend_dialog_main_dk_minimalism_remind_tv = 2131296483;
    public static final int attend_dialog_main_dk_result_cancel_btn = 2131296484;
    public static final int attend_dialog_main_dk_result_confirm_btn = 2131296485;
    public static final int attend_dialog_main_dk_result_msg_tv = 2131296486;
    public static final int attend_dialog_main_dk_result_status_img = 2131296487;
    public static final int attend_dialog_main_dk_result_time_tv = 2131296488;
    public static final int attend_dialog_main_dk_result_title_tv = 2131296489;
    public static final int attend_dialog_more_location_lv = 2131296490;
    public static final int attend_dialog_out_daka_address_tv = 2131296491;
    public static final int attend_dialog_out_daka_cancel_btn = 2131296492;
    public static final int attend_dialog_out_daka_confirm_btn = 2131296493;
    public static final int attend_dialog_out_daka_content_tv = 2131296494;
    public static final int attend_dialog_out_daka_time_tip_tv = 2131296495;
    public static final int attend_dialog_out_daka_time_tv = 2131296496;
    public static final int attend_dialog_out_daka_tips_tv = 2131296497;
    public static final int attend_dialog_out_daka_title_tv = 2131296498;
    public static final int attend_dialog_time_tv = 2131296499;
    public static final int attend_dialog_topview_layout = 2131296500;
    /**
     * attend_dk_main starts at 2131296501, or 0x7f0900f5. The run reaches the base plus 256 eleven
     * lines further down.
     */
    public static final int attend_dk_main_banci_dk_info_tv = 2131296501;
    public static final int attend_dk_main_banci_info_layout = 2131296502;
    public static final int attend_dk_main_banci_name_tv = 2131296503;
    public static final int attend_dk_main_bottom_layout = 2131296504;
    public static final int attend_dk_main_date_tv = 2131296505;
    public static final int attend_dk_main_device_info_title_tv = 2131296506;
    public static final int attend_dk_main_dk_btn = 2131296507;
    public static final int attend_dk_main_face_manage_desc_tv = 2131296508;
    public static final int attend_dk_main_face_manage_layout = 2131296509;
    public static final int attend_dk_main_face_manage_title_tv = 2131296510;
    public static final int attend_dk_main_fragment = 2131296511;
    /**
     * 2131296512 is the base plus exactly 256, so in hex it is 0x7f090100. The low three hex
     * digits here roll from 0ff to 100 with no break in the decimal count.
     */
    public static final int attend_dk_main_kq_info_item_kq_is_dk_img = 2131296512;
    public static final int attend_dk_main_kq_info_item_kq_sbstatus_tv = 2131296513;
    public static final int attend_dk_main_kq_info_item_kq_sbtime_tv = 2131296514;
    public static final int attend_dk_main_kq_info_item_kq_status_unusual_img = 2131296515;
    public static final int attend_dk_main_kq_info_item_kq_title_tv = 2131296516;
    public static final int attend_dk_main_kq_info_item_up_leader_name_tv = 2131296517;
    public static final int attend_dk_main_kq_info_layout = 2131296518;
    public static final int attend_dk_main_kq_range_layout = 2131296519;
    public static final int attend_dk_main_kq_range_tv = 2131296520;
    public static final int attend_dk_main_kq_wifi_range_tv = 2131296521;
    public static final int attend_dk_main_location_addr_name_tv = 2131296522;
    public static final int attend_dk_main_location_address_layout = 2131296523;
    public static final int attend_dk_main_location_address_tv = 2131296524;
    public static final int attend_dk_main_location_img = 2131296525;
    public static final int attend_dk_main_location_layout = 2131296526;
    public static final int attend_dk_main_location_mock_tv = 2131296527;
    public static final int attend_dk_main_location_refresh_img = 2131296528;
    public static final int attend_dk_main_user_dept_tv = 2131296529;
    public static final int attend_dk_main_user_header_img = 2131296530;
    public static final int attend_dk_main_user_info_layout = 2131296531;
    public static final int attend_dk_main_user_name_tv = 2131296532;
    public static final int attend_dk_main_watermark_img = 2131296533;
    /**
     * The attend_face_enrollment names start at 2131296534, the base plus 278, or 0x7f090116. They
     * end with attend_face_enrollment_user_header_img at 2131296565.
     */
    public static final int attend_face_enrollment_add_layout = 2131296534;
    public static final int attend_face_enrollment_add_tip_tv = 2131296535;
    public static final int attend_face_enrollment_add_title_tv = 2131296536;
    public static final int attend_face_enrollment_audit_state_tv = 2131296537;
    public static final int attend_face_enrollment_back_tv = 2131296538;
    public static final int attend_face_enrollment_camera_btn = 2131296539;
    public static final int attend_face_enrollment_camera_tv = 2131296540;
    public static final int attend_face_enrollment_clear_tv = 2131296541;
    public static final int attend_face_enrollment_continue_add_tv = 2131296542;
    public static final int attend_face_enrollment_count_tv = 2131296543;
    public static final int attend_face_enrollment_delete = 2131296544;
    public static final int attend_face_enrollment_empty_camera_btn = 2131296545;
    public static final int attend_face_enrollment_empty_camera_tv = 2131296546;
    public static final int attend_face_enrollment_empty_gallery_btn = 2131296547;
    public static final int attend_face_enrollment_empty_gallery_tv = 2131296548;
    public static final int attend_face_enrollment_empty_panel = 2131296549;
    public static final int attend_face_enrollment_gallery_btn = 2131296550;
    public static final int attend_face_enrollment_gallery_tv = 2131296551;
    public static final int attend_face_enrollment_grid = 2131296552;
    public static final int attend_face_enrollment_hint_tv = 2131296553;
    public static final int attend_face_enrollment_image = 2131296554;
    public static final int attend_face_enrollment_name_tv = 2131296555;
    public static final int attend_face_enrollment_photo_panel = 2131296556;
    public static final int attend_face_enrollment_remaining_tv = 2131296557;
    public static final int attend_face_enrollment_selected = 2131296558;
    public static final int attend_face_enrollment_status_tv = 2131296559;
    public static final int attend_face_enrollment_submit_btn = 2131296560;
    public static final int attend_face_enrollment_tip_front_tv = 2131296561;
    public static final int attend_face_enrollment_tip_light_tv = 2131296562;
    public static final int attend_face_enrollment_tip_visible_tv = 2131296563;
    public static final int attend_face_enrollment_uploaded_tv = 2131296564;
    public static final int attend_face_enrollment_user_header_img = 2131296565;
    /**
     * attend_fast_dk_addr_tv is 2131296566, or 0x7f090136. The four attend_fast_dk values run
     * through 2131296569.
     */
    public static final int attend_fast_dk_addr_tv = 2131296566;
    public static final int attend_fast_dk_cancel_tv = 2131296567;
    public static final int attend_fast_dk_confirm_tv = 2131296568;
    public static final int attend_fast_dk_content_text = 2131296569;
    /**
     * attend_kq_calendar starts at 2131296570, the base plus 314, or 0x7f09013a. The attend_kq
     * names continue to attend_kq_summary_user_name_tv at 2131296599.
     */
    public static final int attend_kq_calendar_datainfo_tv = 2131296570;
    public static final int attend_kq_calendar_item_backgroup = 2131296571;
    public static final int attend_kq_calendar_item_day_txt = 2131296572;
    public static final int attend_kq_calendar_item_events_identity_img = 2131296573;
    public static final int attend_kq_calendar_last_img = 2131296574;
    public static final int attend_kq_calendar_next_img = 2131296575;
    public static final int attend_kq_calendar_vp = 2131296576;
    public static final int attend_kq_census_list_item_add_tv = 2131296577;
    public static final int attend_kq_census_list_item_buka_tv = 2131296578;
    public static final int attend_kq_census_list_item_status_tv = 2131296579;
    public static final int attend_kq_census_list_item_time_tv = 2131296580;
    public static final int attend_kq_census_list_item_type_tv = 2131296581;
    public static final int attend_kq_list_item_add1_tv = 2131296582;
    public static final int attend_kq_list_item_kq1_layout = 2131296583;
    public static final int attend_kq_list_item_status1_tv = 2131296584;
    public static final int attend_kq_list_item_time1_tv = 2131296585;
    public static final int attend_kq_range_location_mock_tv = 2131296586;
    public static final int attend_kq_range_location_tv = 2131296587;
    public static final int attend_kq_range_mapview = 2131296588;
    public static final int attend_kq_record_by_date_recyclerview = 2131296589;
    public static final int attend_kq_record_by_date_title_tv = 2131296590;
    public static final int attend_kq_summary_date_tv = 2131296591;
    public static final int attend_kq_summary_item_count_tv = 2131296592;
    public static final int attend_kq_summary_item_detail_layout = 2131296593;
    public static final int attend_kq_summary_item_detail_line_view = 2131296594;
    public static final int attend_kq_summary_item_title_tv = 2131296595;
    public static final int attend_kq_summary_kq_info_layout = 2131296596;
    public static final int attend_kq_summary_user_dept_tv = 2131296597;
    public static final int attend_kq_summary_user_header_img = 2131296598;
    public static final int attend_kq_summary_user_name_tv = 2131296599;
    /**
     * attend_main_banci_list starts at 2131296600, the base plus 344, or 0x7f090158. It runs seven
     * values up to attend_main_banci_list_title_tv at 2131296606.
     */
    public static final int attend_main_banci_list_close_img = 2131296600;
    public static final int attend_main_banci_list_content_rv = 2131296601;
    public static final int attend_main_banci_list_finish_tv = 2131296602;
    public static final int attend_main_banci_list_item_name_tv = 2131296603;
    public static final int attend_main_banci_list_item_selection_cb = 2131296604;
    public static final int attend_main_banci_list_item_time_tv = 2131296605;
    public static final int attend_main_banci_list_title_tv = 2131296606;
    /**
     * attend_main_kq_census starts at 2131296607, or 0x7f09015f. The decimal form stops at
     * attend_main_kq_census_pre_month_tv (2131296617, or 0x7f090169), and the next constant
     * switches to hex.
     */
    public static final int attend_main_kq_census_all_kq_record_tv = 2131296607;
    public static final int attend_main_kq_census_chidao_tv = 2131296608;
    public static final int attend_main_kq_census_content_scrollview = 2131296609;
    public static final int attend_main_kq_census_cur_month_tv = 2131296610;
    public static final int attend_main_kq_census_kq_calendar_title_tv = 2131296611;
    public static final int attend_main_kq_census_kq_fold_img = 2131296612;
    public static final int attend_main_kq_census_kq_gridview = 2131296613;
    public static final int attend_main_kq_census_kq_info_layout = 2131296614;
    public static final int attend_main_kq_census_kq_info_line_view = 2131296615;
    public static final int attend_main_kq_census_next_month_tv = 2131296616;
    public static final int attend_main_kq_census_pre_month_tv = 2131296617;

    // View identifier constants for attendance, auth, contact, CRM and base layouts.
  public static final int attend_main_kq_census_qingjia_tv = 0x7f09016a;
  /**
   * Hex literals take over here without a break. The line above, 0x7f09016a, is the base plus 362,
   * or 2131296618, one past pre_month_tv's 2131296617. This line, 0x7f09016b, is therefore
   * 2131296619.
   */
  public static final int attend_main_kq_census_queka_tv = 0x7f09016b;
  public static final int attend_main_kq_census_watermark_img = 0x7f09016c;
  public static final int attend_main_kq_census_zaotui_tv = 0x7f09016d;

  /***
   * 考勤信息
   */
  public static final int attend_main_kq_summary_layout = 0x7f09016e;
  /**
   * attend_main_kq_summary_title_tv is 0x7f09016f, or 2131296623. The summary layout on the line
   * before it is 0x7f09016e, or 2131296622.
   */
  public static final int attend_main_kq_summary_title_tv = 0x7f09016f;

  /**
   * attend_minimalism starts at 0x7f090170, or 2131296624. It runs to
   * attend_minimalism_userinfo_layout at 0x7f09017d, or 2131296637, which is 14 values in all.
   */
  public static final int attend_minimalism_banci_info_layout = 0x7f090170;
  public static final int attend_minimalism_date_tv = 0x7f090171;
  public static final int attend_minimalism_dk_btn = 0x7f090172;

  public static final int attend_minimalism_dk_item_address_tv = 0x7f090173;

  public static final int attend_minimalism_dk_item_time_tv = 0x7f090174;
  public static final int attend_minimalism_dk_times_tv = 0x7f090175;
  public static final int attend_minimalism_dk_tip_tv = 0x7f090176;
  public static final int attend_minimalism_kq_info_layout = 0x7f090177;
  public static final int attend_minimalism_location_add_tv = 0x7f090178;
  public static final int attend_minimalism_refresh_location_tv = 0x7f090179;
  public static final int attend_minimalism_user_dept_tv = 0x7f09017a;
  public static final int attend_minimalism_user_header_img = 0x7f09017b;
  public static final int attend_minimalism_user_name_tv = 0x7f09017c;
  public static final int attend_minimalism_userinfo_layout = 0x7f09017d;

  /**
   * attend_out_range_dialog takes 0x7f09017e to 0x7f090182, or 2131296638 to 2131296642.
   */
  public static final int attend_out_range_dialog_cancel_tv = 0x7f09017e;
  public static final int attend_out_range_dialog_close_img = 0x7f09017f;
  public static final int attend_out_range_dialog_confirm_tv = 0x7f090180;
  public static final int attend_out_range_dialog_content_tv = 0x7f090181;
  public static final int attend_out_range_dialog_title_tv = 0x7f090182;
  /**
   * attend_photograph_add_tv is 0x7f090183, or 2131296643. The camerax names at 0x7f090186 to
   * 0x7f09018f sit inside the attend_photograph run, so the non-camerax attend_photograph values
   * are split around them.
   */
  public static final int attend_photograph_add_tv = 0x7f090183;
  public static final int attend_photograph_buttom_layout = 0x7f090184;
  public static final int attend_photograph_camera_change_img = 0x7f090185;

  /***
   * 拍照打卡
   */
  public static final int attend_photograph_camerax_add_tv = 0x7f090186;

  /**
   * The camerax names, starting on the line above, take 0x7f090186, or 2131296646, through
   * attend_photograph_camerax_root_view at 0x7f09018f, or 2131296655.
   */
  public static final int attend_photograph_camerax_buttom_layout = 0x7f090187;

  public static final int attend_photograph_camerax_camera_change_img = 0x7f090188;
  public static final int attend_photograph_camerax_cancel_tv = 0x7f090189;
  public static final int attend_photograph_camerax_confirm_tv = 0x7f09018a;
  public static final int attend_photograph_camerax_dk_btn = 0x7f09018b;
  public static final int attend_photograph_camerax_name_tv = 0x7f09018c;
  public static final int attend_photograph_camerax_photo_img = 0x7f09018d;

  public static final int attend_photograph_camerax_preview_view = 0x7f09018e;
  public static final int attend_photograph_camerax_root_view = 0x7f09018f;
  /**
   * The plain attend_photograph names resume at 0x7f090190, or 2131296656, right after the camerax
   * block. They end with attend_photograph_surfaceview at 0x7f090196.
   */
  public static final int attend_photograph_cancel_tv = 0x7f090190;
  public static final int attend_photograph_confirm_tv = 0x7f090191;
  public static final int attend_photograph_dk_btn = 0x7f090192;
  public static final int attend_photograph_name_tv = 0x7f090193;
  public static final int attend_photograph_photo_img = 0x7f090194;
  public static final int attend_photograph_root_view = 0x7f090195;
  public static final int attend_photograph_surfaceview = 0x7f090196;

  /**
   * attend_track_mapview is 0x7f090197, or 2131296663, the last attend value before the auth
   * names.
   */
  public static final int attend_track_mapview = 0x7f090197;
  /**
   * auth_login_base starts at 0x7f090198, or 2131296664, and takes five values through 0x7f09019c.
   */
  public static final int auth_login_base_bg_view = 0x7f090198;
  public static final int auth_login_base_cancel_tv = 0x7f090199;

  public static final int auth_login_base_confirm_tv = 0x7f09019a;
  public static final int auth_login_base_pc_img = 0x7f09019b;
  public static final int auth_login_base_source_tv = 0x7f09019c;
  /**
   * auto is 0x7f09019d, or 2131296669. The three autoComplete names follow at 0x7f09019e to
   * 0x7f0901a0.
   */
  public static final int auto = 0x7f09019d;
  public static final int autoComplete = 0x7f09019e;
  public static final int autoCompleteToEnd = 0x7f09019f;
  public static final int autoCompleteToStart = 0x7f0901a0;

  /**
   * auto_attend starts at 0x7f0901a1, the base plus 417, or 2131296673. It ends with
   * auto_attend_wifi_name_edit at 0x7f0901b4, or 2131296692.
   */
  public static final int auto_attend_add_edit = 0x7f0901a1;
  public static final int auto_attend_checkinout_report_rv = 0x7f0901a2;
  public static final int auto_attend_date_rtime_tv = 0x7f0901a3;
  public static final int auto_attend_date_time_edit = 0x7f0901a4;
  public static final int auto_attend_imei_edit = 0x7f0901a5;
  public static final int auto_attend_la_edit = 0x7f0901a6;
  public static final int auto_attend_lo_edit = 0x7f0901a7;
  public static final int auto_attend_report_item_detail_tv = 0x7f0901a8;
  public static final int auto_attend_report_item_id_tv = 0x7f0901a9;
  public static final int auto_attend_report_item_name_tv = 0x7f0901aa;
  public static final int auto_attend_report_item_status_tv = 0x7f0901ab;
  public static final int auto_attend_report_remind_tv = 0x7f0901ac;
  public static final int auto_attend_req_autocheck_btn = 0x7f0901ad;
  public static final int auto_attend_req_checkinout_btn = 0x7f0901ae;
  public static final int auto_attend_req_cur_status_tv = 0x7f0901af;

  public static final int auto_attend_req_device_info_btn = 0x7f0901b0;
  public static final int auto_attend_req_failed_tv = 0x7f0901b1;
  public static final int auto_attend_req_tested_tv = 0x7f0901b2;
  public static final int auto_attend_wifi_mac_edit = 0x7f0901b3;
  public static final int auto_attend_wifi_name_edit = 0x7f0901b4;
  /**
   * auto_focus is 0x7f0901b5, or 2131296693, and sits between the auto_attend names and
   * autotextview.
   */
  public static final int auto_focus = 0x7f0901b5;
  public static final int autotextview = 0x7f0901b6;
  public static final int backToToday = 0x7f0901b7;

  public static final int back_img_in = 0x7f0901b8;

  public static final int back_layout = 0x7f0901b9;
  public static final int back_layout_landscape = 0x7f0901ba;
  public static final int back_to_this_week = 0x7f0901bb;
  public static final int barrier = 0x7f0901bc;
  /**
   * base_btn is 0x7f0901bd, the base plus 445, or 2131296701. The base_detail_item1 to item5 label
   * and value pairs follow, one apart, through 0x7f0901c7.
   */
  public static final int base_btn = 0x7f0901bd;
  public static final int base_detail_item1_label_txt = 0x7f0901be;
  public static final int base_detail_item1_value_txt = 0x7f0901bf;
  public static final int base_detail_item2_label_txt = 0x7f0901c0;
  public static final int base_detail_item2_value_txt = 0x7f0901c1;
  public static final int base_detail_item3_label_txt = 0x7f0901c2;
  public static final int base_detail_item3_value_txt = 0x7f0901c3;
  public static final int base_detail_item4_label_txt = 0x7f0901c4;
  public static final int base_detail_item4_value_txt = 0x7f0901c5;
  public static final int base_detail_item5_label_txt = 0x7f0901c6;
  public static final int base_detail_item5_value_txt = 0x7f0901c7;
  /**
   * base_dialog starts at 0x7f0901c8, or 2131296712, and takes four values through
   * base_dialog_title_text at 0x7f0901cb.
   */
  public static final int base_dialog_cancel_btn = 0x7f0901c8;

  public static final int base_dialog_confirm_btn = 0x7f0901c9;
  public static final int base_dialog_content_text = 0x7f0901ca;
  public static final int base_dialog_title_text = 0x7f0901cb;
  public static final int base_empty_content_tv = 0x7f0901cc;
  public static final int base_empty_layout = 0x7f0901cd;
  public static final int base_line_view = 0x7f0901ce;

  /*--------------------------基类--------------------*/
  public static final int base_listView_layout = 0x7f0901cf;

  // Assigned outside this part of the class.
  public static final int base_list_view = 0x7f0901d1;
  /**
   * This is 0x7f0901d2, or 2131296722. The two values below base_list_view (0x7f0901d1) belong to
   * base_listView_layout (0x7f0901cf) and to base_list_indicator, which takes 0x7f0901d0, or
   * 2131296720, in the static block.
   */
  public static final int base_list_view_layout = 0x7f0901d2;
  // Assigned outside this part of the class.
  public static final int base_photo_gridView = 0x7f0901d4;
  /**
   * base_recyclerview is 0x7f0901d5, or 2131296725. The value 0x7f0901d3, or 2131296723, between
   * base_list_view_layout and base_photo_gridView goes to base_list_viewpager in the static block.
   */
  public static final int base_recyclerview = 0x7f0901d5;
  public static final int base_recyclerview_content_rv = 0x7f0901d6;
  public static final int base_recyclerview_layout = 0x7f0901d7;
  public static final int base_recyclerview_search_view = 0x7f0901d8;
  public static final int base_recyclerview_title_tv = 0x7f0901d9;
  public static final int base_single_edit_sedt = 0x7f0901da;
  public static final int base_title_txt = 0x7f0901db;
  public static final int base_underline_style = 0x7f0901dc;
  /**
   * baseline is 0x7f0901dd, or 2131296733. The short layout-style names from here to btn_undo run
   * one apart.
   */
  public static final int baseline = 0x7f0901dd;
  public static final int beginOnFirstDraw = 0x7f0901de;
  public static final int beginning = 0x7f0901df;
  public static final int bestChoice = 0x7f0901e0;
  public static final int blocking = 0x7f0901e1;
  public static final int both = 0x7f0901e2;
  public static final int bottom = 0x7f0901e3;
  public static final int bottom_line = 0x7f0901e4;
  public static final int bounce = 0x7f0901e5;
  public static final int bounceBoth = 0x7f0901e6;
  public static final int bounceEnd = 0x7f0901e7;
  public static final int bounceStart = 0x7f0901e8;
  public static final int btn_clip = 0x7f0901e9;
  public static final int btn_text = 0x7f0901ea;

  public static final int btn_undo = 0x7f0901eb;

  /**
   * buttom_up_popup starts at 0x7f0901ec, or 2131296748, and takes four values through 0x7f0901ef.
   */
  public static final int buttom_up_popup_bottom_layout = 0x7f0901ec;
  public static final int buttom_up_popup_cancle_tv = 0x7f0901ed;
  public static final int buttom_up_popup_confirm_tv = 0x7f0901ee;
  public static final int buttom_up_popup_listview = 0x7f0901ef;
  public static final int buttonPanel = 0x7f0901f0;
  public static final int button_feedback_save = 0x7f0901f1;
  public static final int cache_measures = 0x7f0901f2;

  /*--------------------------日历布局--------------------*/
  public static final int calendar_base_gridview = 0x7f0901f3;

  /**
   * calendar_item_backgroup is 0x7f0901f4, or 2131296756. It is one past calendar_base_gridview at
   * 0x7f0901f3, which opens the calendar group.
   */
  public static final int calendar_item_backgroup = 0x7f0901f4;
  public static final int calendar_item_day_txt = 0x7f0901f5;
  public static final int calendar_item_events_identity_img = 0x7f0901f6;
  public static final int calendar_week_expand_img = 0x7f0901f7;
  public static final int calendar_week_viewpager = 0x7f0901f8;
  /**
   * The calender_listview names start at 0x7f0901f9, or 2131296761. The calender_scrollview names
   * follow from 0x7f090200.
   */
  public static final int calender_listview_drag_layout = 0x7f0901f9;

  public static final int calender_listview_expand_img = 0x7f0901fa;
  public static final int calender_listview_listview = 0x7f0901fb;
  public static final int calender_listview_month_layout = 0x7f0901fc;

  public static final int calender_listview_viewpager = 0x7f0901fd;
  public static final int calender_listview_week_frame_layout = 0x7f0901fe;
  public static final int calender_listview_week_label_layout = 0x7f0901ff;
  /**
   * calender_scrollview_content_layout is 0x7f090200, the base plus 512, or 2131296768. It is the
   * second point where the low hex digits roll over, here from 1ff to 200.
   */
  public static final int calender_scrollview_content_layout = 0x7f090200;
  public static final int calender_scrollview_drag_layout = 0x7f090201;
  public static final int calender_scrollview_expand_img = 0x7f090202;
  public static final int calender_scrollview_month_layout = 0x7f090203;
  public static final int calender_scrollview_scrollview = 0x7f090204;
  public static final int calender_scrollview_viewpager = 0x7f090205;
  public static final int calender_scrollview_week_frame_layout = 0x7f090206;
  public static final int calender_scrollview_week_label_layout = 0x7f090207;
  public static final int callMeasure = 0x7f090208;

  /**
   * camera_flash_img is 0x7f090209, or 2131296777. The four camera names run through
   * camera_take_pic_img at 0x7f09020c.
   */
  public static final int camera_flash_img = 0x7f090209;

  public static final int camera_pic_preview_img = 0x7f09020a;
  public static final int camera_surfac_view = 0x7f09020b;
  public static final int camera_take_pic_img = 0x7f09020c;
  public static final int cancel_action = 0x7f09020d;
  public static final int cancel_button = 0x7f09020e;
  public static final int capture_layout = 0x7f09020f;
  public static final int carryVelocity = 0x7f090210;

  /**
   * cb_single_view is 0x7f090211, or 2131296785.
   */
  public static final int cb_single_view = 0x7f090211;

  public static final int ccheck_result_detail_int_tv = 0x7f090212;
  public static final int center = 0x7f090213;

  public static final int center_horizontal = 0x7f090214;
  public static final int center_vertical = 0x7f090215;

  /**
   * cg_colors is 0x7f090216, or 2131296790. The chain names follow at 0x7f090217 to 0x7f090219.
   */
  public static final int cg_colors = 0x7f090216;
  public static final int chain = 0x7f090217;
  public static final int chain2 = 0x7f090218;
  public static final int chains = 0x7f090219;

  public static final int changing = 0x7f09021a;

  /**
   * check_duty starts at 0x7f09021b, the base plus 539, or 2131296795. It runs to
   * check_duty_item_title_tv at 0x7f090223.
   */
  public static final int check_duty_detail_camera_del_img = 0x7f09021b;
  public static final int check_duty_detail_camera_img = 0x7f09021c;
  public static final int check_duty_detail_location_tv = 0x7f09021d;

  public static final int check_duty_detail_refresh_img = 0x7f09021e;
  public static final int check_duty_detail_take_camera_img = 0x7f09021f;
  public static final int check_duty_detail_time_tv = 0x7f090220;
  public static final int check_duty_item_content_tv = 0x7f090221;
  public static final int check_duty_item_time_tv = 0x7f090222;
  public static final int check_duty_item_title_tv = 0x7f090223;
  /**
   * check_result_detail starts at 0x7f090224, or 2131296804. The check_result names end with
   * check_result_list_selected_cb at 0x7f090238.
   */
  public static final int check_result_detail_add_tag_tv = 0x7f090224;
  public static final int check_result_detail_add_tv = 0x7f090225;
  public static final int check_result_detail_camera_img = 0x7f090226;
  public static final int check_result_detail_la_tv = 0x7f090227;
  public static final int check_result_detail_lo_tv = 0x7f090228;
  public static final int check_result_detail_name_tv = 0x7f090229;
  public static final int check_result_detail_out_tv = 0x7f09022a;
  public static final int check_result_detail_state_tv = 0x7f09022b;

  public static final int check_result_detail_time_tag_tv = 0x7f09022c;
  public static final int check_result_detail_time_tv = 0x7f09022d;
  public static final int check_result_item_add_tag_tv = 0x7f09022e;
  public static final int check_result_item_add_tv = 0x7f09022f;
  public static final int check_result_item_la_tv = 0x7f090230;
  public static final int check_result_item_lo_tv = 0x7f090231;
  public static final int check_result_item_name_tv = 0x7f090232;
  public static final int check_result_item_state_tv = 0x7f090233;
  public static final int check_result_item_time_tag_tv = 0x7f090234;
  public static final int check_result_item_time_tv = 0x7f090235;
  public static final int check_result_list_int_tv = 0x7f090236;
  public static final int check_result_list_out_tv = 0x7f090237;
  public static final int check_result_list_selected_cb = 0x7f090238;
  /**
   * checkbox is 0x7f090239, or 2131296825. The chip names follow; chip1 to chip3 are 0x7f09023c to
   * 0x7f09023e, in the same order as their suffixes.
   */
  public static final int checkbox = 0x7f090239;
  public static final int checked = 0x7f09023a;
  public static final int chip = 0x7f09023b;
  public static final int chip1 = 0x7f09023c;
  public static final int chip2 = 0x7f09023d;
  public static final int chip3 = 0x7f09023e;
  public static final int chip_group = 0x7f09023f;
  public static final int chronometer = 0x7f090240;
  /**
   * city_list_blade_view is 0x7f090241, or 2131296833, and city_list_item_name_txt is 0x7f090242.
   */
  public static final int city_list_blade_view = 0x7f090241;
  public static final int city_list_item_name_txt = 0x7f090242;

  /*--------------------------城市列表--------------------*/

  public static final int city_list_listview = 0x7f090243;
  /**
   * city_list_search_layout is 0x7f090244, or 2131296836, one past city_list_listview at
   * 0x7f090243.
   */
  public static final int city_list_search_layout = 0x7f090244;
  public static final int clear_text = 0x7f090245;
  public static final int clickRemove = 0x7f090246;
  public static final int clip_horizontal = 0x7f090247;
  public static final int clip_vertical = 0x7f090248;
  public static final int clockwise = 0x7f090249;
  public static final int closest = 0x7f09024a;
  public static final int collapseActionView = 0x7f09024b;
  public static final int compatible = 0x7f09024c;
  public static final int confirm_button = 0x7f09024d;
  public static final int constraint = 0x7f09024e;

  /*--------------------------机构树--------------------*/
  public static final int contactTreeDeptLabelLayout = 0x7f09024f;
  /**
   * The contactTree names take 0x7f09024f to 0x7f090254, or 2131296847 to 2131296852. This puts
   * them just below contact_detail_header_img at 0x7f090255.
   */
  public static final int contactTreeDeptLabelSv = 0x7f090250;
  public static final int contactTreeSearchTv = 0x7f090251;
  public static final int contactTreeSubDeptListLayout = 0x7f090252;
  public static final int contactTreeUserCountTv = 0x7f090253;
  public static final int contactTreeUserListLayout = 0x7f090254;

  /*--------------------------联系人--------------------*/
  public static final int contact_detail_header_img = 0x7f090255;
  /**
   * contact_detail_info_rv is 0x7f090256, or 2131296854. The contact_detail and contact_search
   * names run through 0x7f09025f.
   */
  public static final int contact_detail_info_rv = 0x7f090256;
  public static final int contact_detail_item_name_tv = 0x7f090257;
  public static final int contact_detail_item_phone4giti_img = 0x7f090258;
  public static final int contact_detail_item_phone_img = 0x7f090259;
  public static final int contact_detail_item_value_tv = 0x7f09025a;
  public static final int contact_detail_name_tv = 0x7f09025b;
  public static final int contact_detail_post_name_tv = 0x7f09025c;
  public static final int contact_detail_top_img = 0x7f09025d;
  public static final int contact_search_listview = 0x7f09025e;
  public static final int contact_search_view = 0x7f09025f;

  /*--------------------------分享详情--------------------*/
  public static final int contact_share_detail_comment_content_txt = 0x7f090260;
  /**
   * contact_share_detail_comment_date_txt is 0x7f090261, or 2131296865. The share-detail names run
   * from 0x7f090260 to 0x7f09026f.
   */
  public static final int contact_share_detail_comment_date_txt = 0x7f090261;
  public static final int contact_share_detail_comment_detail_layout = 0x7f090262;
  public static final int contact_share_detail_comment_header_img = 0x7f090263;

  public static final int contact_share_detail_comment_layout = 0x7f090264;
  public static final int contact_share_detail_comment_title_txt = 0x7f090265;
  public static final int contact_share_detail_common_txt = 0x7f090266;
  public static final int contact_share_detail_commun_layout = 0x7f090267;
  public static final int contact_share_detail_content_tv = 0x7f090268;
  public static final int contact_share_detail_date_tv = 0x7f090269;
  public static final int contact_share_detail_del_txt = 0x7f09026a;
  public static final int contact_share_detail_emo = 0x7f09026b;
  public static final int contact_share_detail_header_img = 0x7f09026c;
  public static final int contact_share_detail_name_tv = 0x7f09026d;
  public static final int contact_share_detail_praise_detail_layout = 0x7f09026e;
  public static final int contact_share_detail_praise_layout = 0x7f09026f;
  /**
   * The four contact_share_img_id constants rise with their suffix: _1 is 0x7f090270 (2131296880)
   * and _4 is 0x7f090273. Here the _1 value plus 3 does give _4.
   */
  public static final int contact_share_img_id_1 = 0x7f090270;
  public static final int contact_share_img_id_2 = 0x7f090271;
  public static final int contact_share_img_id_3 = 0x7f090272;
  public static final int contact_share_img_id_4 = 0x7f090273;

  /*--------------------------分享列表--------------------*/
  public static final int contact_share_list_header_img = 0x7f090274;

  /**
   * contact_share_list_item_content_layout is 0x7f090275, or 2131296885. It is one past
   * contact_share_list_header_img at 0x7f090274.
   */
  public static final int contact_share_list_item_content_layout = 0x7f090275;
  public static final int contact_share_list_item_content_pic_tv = 0x7f090276;
  public static final int contact_share_list_item_content_tv = 0x7f090277;
  public static final int contact_share_list_item_date_tv = 0x7f090278;
  public static final int contact_share_list_item_pic_num_tv = 0x7f090279;
  public static final int contact_share_list_item_pics_img = 0x7f09027a;
  public static final int contact_share_list_name_tv = 0x7f09027b;
  public static final int contact_share_list_signature_tv = 0x7f09027c;
  /**
   * contacts_tree and contacts_understaff take 0x7f09027d to 0x7f090283, or 2131296893 to
   * 2131296899.
   */
  public static final int contacts_tree_dept_item_arrow_img = 0x7f09027d;
  public static final int contacts_tree_dept_item_bottom_line = 0x7f09027e;
  public static final int contacts_tree_dept_item_name_tv = 0x7f09027f;
  public static final int contacts_understaff_item_dept_tv = 0x7f090280;
  public static final int contacts_understaff_item_header_img = 0x7f090281;
  public static final int contacts_understaff_item_name_tv = 0x7f090282;
  public static final int contacts_understaff_item_phone_tv = 0x7f090283;
  /**
   * container, content, contentPanel and the names up to cr_white run one apart from 0x7f090284 to
   * 0x7f09028b.
   */
  public static final int container = 0x7f090284;
  public static final int content = 0x7f090285;
  public static final int contentPanel = 0x7f090286;
  public static final int continuousVelocity = 0x7f090287;
  public static final int coordinator = 0x7f090288;
  public static final int cos = 0x7f090289;
  public static final int cr_red = 0x7f09028a;
  public static final int cr_white = 0x7f09028b;
  /**
   * crm_business_item starts at 0x7f09028c, or 2131296908. It continues past
   * crm_business_item_from_txt at 0x7f090290.
   */
  public static final int crm_business_item_findDate = 0x7f09028c;
  public static final int crm_business_item_findDate_txt = 0x7f09028d;
  public static final int crm_business_item_from = 0x7f09028e;
  public static final int crm_business_item_from_rl = 0x7f09028f;

  /*--------------------------CRM--------------------*/
  public static final int crm_business_item_from_txt = 0x7f090290;

  /**
   * crm_business_item_money is 0x7f090291, or 2131296913. The business-item names end with
   * crm_business_item_opportunity_txt at 0x7f090297.
   */
  public static final int crm_business_item_money = 0x7f090291;
  public static final int crm_business_item_money_rl = 0x7f090292;
  public static final int crm_business_item_money_txt = 0x7f090293;
  public static final int crm_business_item_nowPhase = 0x7f090294;
  public static final int crm_business_item_nowPhase_txt = 0x7f090295;
  public static final int crm_business_item_opportunity = 0x7f090296;
  public static final int crm_business_item_opportunity_txt = 0x7f090297;
  /**
   * crm_contract_item starts at 0x7f090298, or 2131296920, and ends with crm_contract_item_title
   * at 0x7f0902a0.
   */
  public static final int crm_contract_item_begin_end = 0x7f090298;
  public static final int crm_contract_item_begin_end_txt = 0x7f090299;
  public static final int crm_contract_item_cus_name = 0x7f09029a;
  public static final int crm_contract_item_cus_name_txt = 0x7f09029b;
  public static final int crm_contract_item_layout = 0x7f09029c;
  public static final int crm_contract_item_money_rl = 0x7f09029d;
  public static final int crm_contract_item_paymode_rl = 0x7f09029e;
  public static final int crm_contract_item_state = 0x7f09029f;
  public static final int crm_contract_item_title = 0x7f0902a0;
  /**
   * crm_cus_name is 0x7f0902a1, or 2131296929. The crm_customer_item names follow through
   * 0x7f0902ac.
   */
  public static final int crm_cus_name = 0x7f0902a1;
  public static final int crm_customer_item_distance = 0x7f0902a2;
  public static final int crm_customer_item_hot = 0x7f0902a3;
  public static final int crm_customer_item_manager = 0x7f0902a4;
  public static final int crm_customer_item_manager_txt = 0x7f0902a5;
  public static final int crm_customer_item_name = 0x7f0902a6;
  public static final int crm_customer_item_size = 0x7f0902a7;
  public static final int crm_customer_item_size_txt = 0x7f0902a8;
  public static final int crm_customer_item_state = 0x7f0902a9;
  public static final int crm_customer_item_state_txt = 0x7f0902aa;
  public static final int crm_customer_item_time = 0x7f0902ab;
  public static final int crm_customer_item_time_txt = 0x7f0902ac;

  /**
   * crm_customer_location_mapView is 0x7f0902ad, or 2131296941, and crm_customer_location_par is
   * 0x7f0902ae.
   */
  public static final int crm_customer_location_mapView = 0x7f0902ad;
  public static final int crm_customer_location_par = 0x7f0902ae;
  /**
   * crm_invoiceinfo_edit starts at 0x7f0902af, or 2131296943, and takes eight values through
   * 0x7f0902b6.
   */
  public static final int crm_invoiceinfo_edit_account_edit = 0x7f0902af;
  public static final int crm_invoiceinfo_edit_accountname_edit = 0x7f0902b0;
  public static final int crm_invoiceinfo_edit_bankname_edit = 0x7f0902b1;
  public static final int crm_invoiceinfo_edit_content_edit = 0x7f0902b2;
  public static final int crm_invoiceinfo_edit_invoicetitle_edit = 0x7f0902b3;
  public static final int crm_invoiceinfo_edit_remark_edit = 0x7f0902b4;
  public static final int crm_invoiceinfo_edit_taxpayerId_edit = 0x7f0902b5;
  public static final int crm_invoiceinfo_edit_type_edit = 0x7f0902b6;
  public static final int crm_invoiceinfo_item_content_text_tv = 0x7f0902b7;

  /**
   * CRM发票开户相关
   */
  public static final int crm_invoiceinfo_item_content_tv = 0x7f0902b8;

  /**
   * crm_invoiceinfo_item_provide_time_tv is 0x7f0902b9, or 2131296953. It is one past
   * crm_invoiceinfo_item_content_tv at 0x7f0902b8.
   */
  public static final int crm_invoiceinfo_item_provide_time_tv = 0x7f0902b9;
  public static final int crm_invoiceinfo_item_title_tv = 0x7f0902ba;
  public static final int crm_invoiceinfo_item_type_tv = 0x7f0902bb;
  public static final int crm_item_contacter_name = 0x7f0902bc;
  public static final int crm_item_contacter_name_txt = 0x7f0902bd;
  public static final int crm_item_phase = 0x7f0902be;
  public static final int crm_item_phase_txt = 0x7f0902bf;
  public static final int crm_item_visit_type = 0x7f0902c0;
  public static final int crm_item_visit_type_txt = 0x7f0902c1;
  /**
   * crm_month_back_money_rb is 0x7f0902c2, or 2131296962. The crm_month names run to
   * crm_month_target_yuan_txt at 0x7f0902cc.
   */
  public static final int crm_month_back_money_rb = 0x7f0902c2;
  public static final int crm_month_done_cb = 0x7f0902c3;
  public static final int crm_month_done_rb = 0x7f0902c4;

  /*--------------------------CRM目标列表--------------------*/
  public static final int crm_month_item = 0x7f0902c5;
  /**
   * crm_month_progress_bar is 0x7f0902c6, or 2131296966, one past crm_month_item at 0x7f0902c5.
   */
  public static final int crm_month_progress_bar = 0x7f0902c6;
  public static final int crm_month_rest_day_txt = 0x7f0902c7;
  public static final int crm_month_target_money = 0x7f0902c8;
  public static final int crm_month_target_rb = 0x7f0902c9;
  public static final int crm_month_target_txt = 0x7f0902ca;
  public static final int crm_month_target_txt_rl = 0x7f0902cb;
  public static final int crm_month_target_yuan_txt = 0x7f0902cc;
  /**
   * crm_relatefile and crm_relatelist take 0x7f0902cd to 0x7f0902d2, or 2131296973 to 2131296978.
   */
  public static final int crm_relatefile_add_business_layout = 0x7f0902cd;
  public static final int crm_relatefile_add_cus_layout = 0x7f0902ce;
  public static final int crm_relatelist_item_create_time_tv = 0x7f0902cf;
  public static final int crm_relatelist_item_creator_tv = 0x7f0902d0;
  public static final int crm_relatelist_item_del_img = 0x7f0902d1;

  public static final int crm_relatelist_item_title_tv = 0x7f0902d2;
  public static final int crm_schedule_add_file_tv = 0x7f0902d3;

  /*--------------------------日程安排--------------------*/
  public static final int crm_schedule_affair_detail_etime_layout = 0x7f0902d4;
  /**
   * crm_schedule_affair_detail_etime_tv is 0x7f0902d5, or 2131296981. The affair_detail names run
   * through 0x7f0902e1.
   */
  public static final int crm_schedule_affair_detail_etime_tv = 0x7f0902d5;
  public static final int crm_schedule_affair_detail_handler_tv = 0x7f0902d6;
  public static final int crm_schedule_affair_detail_plan_layout = 0x7f0902d7;
  public static final int crm_schedule_affair_detail_plan_tv = 0x7f0902d8;
  public static final int crm_schedule_affair_detail_remindmothed_tv = 0x7f0902d9;
  public static final int crm_schedule_affair_detail_result_layout = 0x7f0902da;
  public static final int crm_schedule_affair_detail_result_tv = 0x7f0902db;
  public static final int crm_schedule_affair_detail_state_layout = 0x7f0902dc;
  public static final int crm_schedule_affair_detail_state_switch = 0x7f0902dd;
  public static final int crm_schedule_affair_detail_stime_layout = 0x7f0902de;
  public static final int crm_schedule_affair_detail_stime_tv = 0x7f0902df;
  public static final int crm_schedule_affair_detail_title_tv = 0x7f0902e0;
  public static final int crm_schedule_affair_detail_type_layout = 0x7f0902e1;

  /**
   * 新增日程
   */
  public static final int crm_schedule_affair_etime_tv = 0x7f0902e2;

  /**
   * crm_schedule_affair_handler_tv is 0x7f0902e3, or 2131296995. The hex form stops at
   * crm_schedule_affair_relate_customer_layout, 0x7f0902e6 or 2131296998.
   */
  public static final int crm_schedule_affair_handler_tv = 0x7f0902e3;
  public static final int crm_schedule_affair_plan_edit = 0x7f0902e4;
  public static final int crm_schedule_affair_relate_business_layout = 0x7f0902e5;
  public static final int crm_schedule_affair_relate_customer_layout = 0x7f0902e6;

    // Resource ID constants for views.
    public static final int crm_schedule_affair_relate_location_layout = 2131296999;
    /**
     * The count goes back to decimal with no gap. crm_schedule_affair_relate_location_layout on
     * the line above is 2131296999, or 0x7f0902e7, so this line is 2131297000, or 0x7f0902e8.
     */
    public static final int crm_schedule_affair_remindmothed_tv = 2131297000;
    public static final int crm_schedule_affair_result_edit = 2131297001;
    public static final int crm_schedule_affair_state_switch = 2131297002;
    public static final int crm_schedule_affair_stime_tv = 2131297003;
    public static final int crm_schedule_affair_title_edit = 2131297004;
    /**
     * crm_schedule_calllog starts at 2131297005, the base plus 749, or 0x7f0902ed. It runs to
     * crm_schedule_calllog_state_switch at 2131297024.
     */
    public static final int crm_schedule_calllog_detail_handler_tv = 2131297005;
    public static final int crm_schedule_calllog_detail_plan_layout = 2131297006;
    public static final int crm_schedule_calllog_detail_plan_tv = 2131297007;
    public static final int crm_schedule_calllog_detail_result_layout = 2131297008;
    public static final int crm_schedule_calllog_detail_result_tv = 2131297009;
    public static final int crm_schedule_calllog_detail_time_layout = 2131297010;
    public static final int crm_schedule_calllog_detail_time_tv = 2131297011;
    public static final int crm_schedule_calllog_detail_title_tv = 2131297012;
    public static final int crm_schedule_calllog_edit_plan_edit = 2131297013;
    public static final int crm_schedule_calllog_edit_receiver_tv = 2131297014;
    public static final int crm_schedule_calllog_edit_result_edit = 2131297015;
    public static final int crm_schedule_calllog_edit_time_tv = 2131297016;
    public static final int crm_schedule_calllog_edit_title_edit = 2131297017;
    public static final int crm_schedule_calllog_item_name_tv = 2131297018;
    public static final int crm_schedule_calllog_item_state_tv = 2131297019;
    public static final int crm_schedule_calllog_item_time_tv = 2131297020;
    public static final int crm_schedule_calllog_item_type_img = 2131297021;
    public static final int crm_schedule_calllog_list_flayout = 2131297022;
    public static final int crm_schedule_calllog_state_layout = 2131297023;
    public static final int crm_schedule_calllog_state_switch = 2131297024;
    /**
     * crm_schedule_cus_feedback starts at 2131297025, or 0x7f090301, and ends with
     * crm_schedule_cus_feedback_title_edit at 2131297048.
     */
    public static final int crm_schedule_cus_feedback_affairtype_tv = 2131297025;
    public static final int crm_schedule_cus_feedback_copier_tv = 2131297026;
    public static final int crm_schedule_cus_feedback_detail_affairtype_layout = 2131297027;
    public static final int crm_schedule_cus_feedback_detail_handler_tv = 2131297028;
    public static final int crm_schedule_cus_feedback_detail_level_layout = 2131297029;
    public static final int crm_schedule_cus_feedback_detail_plan_layout = 2131297030;
    public static final int crm_schedule_cus_feedback_detail_plan_tv = 2131297031;
    public static final int crm_schedule_cus_feedback_detail_remindmothed_tv = 2131297032;
    public static final int crm_schedule_cus_feedback_detail_remindtime_layout = 2131297033;
    public static final int crm_schedule_cus_feedback_detail_time_tv = 2131297034;
    public static final int crm_schedule_cus_feedback_detail_title_tv = 2131297035;
    public static final int crm_schedule_cus_feedback_handler_tv = 2131297036;
    /**
     * The three feedback level names are ordered low, mid, top in the name text, which gives
     * 2131297037, 2131297038 and 2131297039.
     */
    public static final int crm_schedule_cus_feedback_level_low_tv = 2131297037;
    public static final int crm_schedule_cus_feedback_level_mid_tv = 2131297038;
    public static final int crm_schedule_cus_feedback_level_top_tv = 2131297039;
    public static final int crm_schedule_cus_feedback_plan_edit = 2131297040;
    public static final int crm_schedule_cus_feedback_relate_business_layout = 2131297041;
    public static final int crm_schedule_cus_feedback_relate_customer_layout = 2131297042;
    public static final int crm_schedule_cus_feedback_relate_location_layout = 2131297043;
    public static final int crm_schedule_cus_feedback_remindmothed_tv = 2131297044;
    public static final int crm_schedule_cus_feedback_state_layout = 2131297045;
    public static final int crm_schedule_cus_feedback_state_switch = 2131297046;
    public static final int crm_schedule_cus_feedback_time_tv = 2131297047;
    public static final int crm_schedule_cus_feedback_title_edit = 2131297048;
    /**
     * crm_schedule_date_info_tv is 2131297049, or 0x7f090319. The two detail_bottom names follow
     * at 2131297050 and 2131297051.
     */
    public static final int crm_schedule_date_info_tv = 2131297049;
    public static final int crm_schedule_detail_bottom_del_tv = 2131297050;
    public static final int crm_schedule_detail_bottom_edit_tv = 2131297051;
    /**
     * crm_schedule_email starts at 2131297052, or 0x7f09031c, and runs through
     * crm_schedule_email_title_edit at 2131297065.
     */
    public static final int crm_schedule_email_detail_handler_tv = 2131297052;
    public static final int crm_schedule_email_detail_plan_layout = 2131297053;
    public static final int crm_schedule_email_detail_plan_tv = 2131297054;
    public static final int crm_schedule_email_detail_result_layout = 2131297055;
    public static final int crm_schedule_email_detail_result_tv = 2131297056;
    public static final int crm_schedule_email_detail_time_layout = 2131297057;
    public static final int crm_schedule_email_detail_time_tv = 2131297058;
    public static final int crm_schedule_email_detail_title_tv = 2131297059;
    public static final int crm_schedule_email_receiver_tv = 2131297060;
    public static final int crm_schedule_email_result_edit = 2131297061;
    public static final int crm_schedule_email_state_layout = 2131297062;
    public static final int crm_schedule_email_state_switch = 2131297063;
    public static final int crm_schedule_email_time_tv = 2131297064;
    public static final int crm_schedule_email_title_edit = 2131297065;
    /**
     * crm_schedule_file starts at 2131297066, or 0x7f09032a, and runs six values through
     * crm_schedule_file_text_tv at 2131297071.
     */
    public static final int crm_schedule_file_item_del_img = 2131297066;
    public static final int crm_schedule_file_item_filename_tv = 2131297067;
    public static final int crm_schedule_file_item_layout = 2131297068;
    public static final int crm_schedule_file_item_preview_img = 2131297069;
    public static final int crm_schedule_file_layout = 2131297070;
    public static final int crm_schedule_file_text_tv = 2131297071;
    public static final int crm_schedule_frame_layout = 2131297072;
    public static final int crm_schedule_item_add_tv = 2131297073;
    public static final int crm_schedule_item_dateinfo_tv = 2131297074;
    public static final int crm_schedule_item_detail_content_layout = 2131297075;
    public static final int crm_schedule_item_detail_layout = 2131297076;
    public static final int crm_schedule_item_detail_line_up_view = 2131297077;
    public static final int crm_schedule_item_kuatian_type_img = 2131297078;
    public static final int crm_schedule_item_unkuatian_del_img = 2131297079;
    public static final int crm_schedule_item_unkuatian_type_img = 2131297080;
    /**
     * crm_schedule_menu_id_add is 2131297081, or 0x7f090339, and crm_schedule_menu_id_today is
     * 2131297082.
     */
    public static final int crm_schedule_menu_id_add = 2131297081;
    public static final int crm_schedule_menu_id_today = 2131297082;
    /**
     * crm_schedule_relate takes 2131297083 to 2131297090, which covers the layouts and the
     * relate_item names.
     */
    public static final int crm_schedule_relate_business_layout = 2131297083;
    public static final int crm_schedule_relate_customer_layout = 2131297084;
    public static final int crm_schedule_relate_item_content_tv = 2131297085;
    public static final int crm_schedule_relate_item_location_tv = 2131297086;
    public static final int crm_schedule_relate_item_related_tv = 2131297087;
    public static final int crm_schedule_relate_item_title_tv = 2131297088;
    public static final int crm_schedule_relate_item_type_img = 2131297089;
    public static final int crm_schedule_relate_location_layout = 2131297090;
    /**
     * crm_schedule_remark starts at 2131297091, or 0x7f090343, and runs through
     * crm_schedule_remark_title_edt at 2131297098.
     */
    public static final int crm_schedule_remark_detail_plan_layout = 2131297091;
    public static final int crm_schedule_remark_detail_plan_tv = 2131297092;
    public static final int crm_schedule_remark_detail_title_layout = 2131297093;
    public static final int crm_schedule_remark_detail_title_tv = 2131297094;
    public static final int crm_schedule_remark_plan_edit = 2131297095;
    public static final int crm_schedule_remark_state_layout = 2131297096;
    public static final int crm_schedule_remark_state_switch = 2131297097;
    public static final int crm_schedule_remark_title_edt = 2131297098;
    /**
     * crm_schedule_remind starts at 2131297099, or 0x7f09034b, and ends with
     * crm_schedule_remind_type_tv at 2131297114.
     */
    public static final int crm_schedule_remind_detail_handler_tv = 2131297099;
    public static final int crm_schedule_remind_detail_plan_layout = 2131297100;
    public static final int crm_schedule_remind_detail_plan_tv = 2131297101;
    public static final int crm_schedule_remind_detail_remindmothed_tv = 2131297102;
    public static final int crm_schedule_remind_detail_title_tv = 2131297103;
    public static final int crm_schedule_remind_detail_type_layout = 2131297104;
    public static final int crm_schedule_remind_hander_tv = 2131297105;
    public static final int crm_schedule_remind_plan_edit = 2131297106;
    public static final int crm_schedule_remind_relate_business_layout = 2131297107;
    public static final int crm_schedule_remind_relate_customer_layout = 2131297108;
    public static final int crm_schedule_remind_relate_location_layout = 2131297109;
    public static final int crm_schedule_remind_state_layout = 2131297110;
    public static final int crm_schedule_remind_state_switch = 2131297111;
    public static final int crm_schedule_remind_time_tv = 2131297112;
    public static final int crm_schedule_remind_title_edit = 2131297113;
    public static final int crm_schedule_remind_type_tv = 2131297114;
    /**
     * crm_schedule_visit starts at 2131297115, or 0x7f09035b, and ends with
     * crm_schedule_visit_type_tv at 2131297134.
     */
    public static final int crm_schedule_visit_detail_handler_tv = 2131297115;
    public static final int crm_schedule_visit_detail_plan_layout = 2131297116;
    public static final int crm_schedule_visit_detail_plan_tv = 2131297117;
    public static final int crm_schedule_visit_detail_remindmothed_tv = 2131297118;
    public static final int crm_schedule_visit_detail_result_layout = 2131297119;
    public static final int crm_schedule_visit_detail_result_tv = 2131297120;
    public static final int crm_schedule_visit_detail_time_layout = 2131297121;
    public static final int crm_schedule_visit_detail_time_tv = 2131297122;
    public static final int crm_schedule_visit_detail_title_tv = 2131297123;
    public static final int crm_schedule_visit_detail_type_layout = 2131297124;
    public static final int crm_schedule_visit_hander_tv = 2131297125;
    public static final int crm_schedule_visit_plan_edit = 2131297126;
    public static final int crm_schedule_visit_relate_business_layout = 2131297127;
    public static final int crm_schedule_visit_relate_customer_layout = 2131297128;
    public static final int crm_schedule_visit_result_edit = 2131297129;
    public static final int crm_schedule_visit_state_layout = 2131297130;
    public static final int crm_schedule_visit_state_switch = 2131297131;
    public static final int crm_schedule_visit_time_tv = 2131297132;
    public static final int crm_schedule_visit_title_edit = 2131297133;
    public static final int crm_schedule_visit_type_tv = 2131297134;
    /**
     * crm_sub_cusinfo_flayout is 2131297135, or 0x7f09036f. The crm_visit and crm_year names
     * follow through 2131297146.
     */
    public static final int crm_sub_cusinfo_flayout = 2131297135;
    public static final int crm_visit_date = 2131297136;
    public static final int crm_visit_date_txt = 2131297137;
    public static final int crm_year_done = 2131297138;
    public static final int crm_year_done_cb = 2131297139;
    public static final int crm_year_done_money = 2131297140;
    public static final int crm_year_done_txt = 2131297141;
    public static final int crm_year_done_yuan_txt = 2131297142;
    public static final int crm_year_target = 2131297143;
    public static final int crm_year_target_money = 2131297144;
    public static final int crm_year_target_txt = 2131297145;
    public static final int crm_year_target_yuan_txt = 2131297146;
    /**
     * crop_image is 2131297147, or 0x7f09037b. cropimage_menu_id_save, currentState and the rest
     * run one apart up to cut.
     */
    public static final int crop_image = 2131297147;
    public static final int cropimage_menu_id_save = 2131297148;
    public static final int currentState = 2131297149;
    public static final int cus_list_fragment = 2131297150;
    public static final int custom = 2131297151;
    public static final int customPanel = 2131297152;
    /**
     * cut is 2131297153, or 0x7f090381, but the next inline value is 2131297164. The ten numbers
     * 2131297154 to 2131297163 in between are assigned to dailyAdd fields in the static block.
     */
    public static final int cut = 2131297153;
    /**
     * This is 2131297164, or 0x7f09038c. The four dailyAddReportItem constants take 2131297164 to
     * 2131297167. The static block then uses 2131297168 to 2131297172 for five more dailyAdd
     * fields before daily_add_reply_cancle_tv at 2131297173.
     */
    public static final int dailyAddReportItemCompleteCb = 2131297164;
    public static final int dailyAddReportItemContentTv = 2131297165;
    public static final int dailyAddReportItemImportCb = 2131297166;
    public static final int dailyAddReportItemJinjiCb = 2131297167;
    /**  日报添加页面的回复   取消   确定 控件ID*/
    public static final int daily_add_reply_cancle_tv = 2131297173;
    /**
     * daily_add_reply_confirm_tv is 2131297174, or 0x7f090396, one past the cancel constant at
     * 2131297173.
     */
    public static final int daily_add_reply_confirm_tv = 2131297174;
    public static final int daily_add_reply_content_edit = 2131297175;
    /**************日报列表页面的一些相关控件ID**************/
    public static final int daily_list_indicator = 2131297176;
    /**  日报列表页面每一项的  点评按钮 layout等控件ID*/
    public static final int daily_list_item_copyfor_tv = 2131297177;
    /**
     * daily_list_item_creat_time_tv is 2131297178. The daily_list_item names run from
     * daily_list_item_copyfor_tv at 2131297177 to daily_list_item_summary_tv at 2131297191.
     */
    public static final int daily_list_item_creat_time_tv = 2131297178;
    public static final int daily_list_item_creator_tv = 2131297179;
    public static final int daily_list_item_edit_img = 2131297180;
    public static final int daily_list_item_header_icon_img = 2131297181;
    public static final int daily_list_item_mood_ratingbar = 2131297182;
    public static final int daily_list_item_plan_layout = 2131297183;
    public static final int daily_list_item_reply_img = 2131297184;
    public static final int daily_list_item_reply_layout = 2131297185;
    public static final int daily_list_item_reply_remind_tv = 2131297186;
    public static final int daily_list_item_report_layout = 2131297187;
    public static final int daily_list_item_report_remind_tv = 2131297188;
    public static final int daily_list_item_summary_plan_tv = 2131297189;
    public static final int daily_list_item_summary_remind_tv = 2131297190;
    public static final int daily_list_item_summary_tv = 2131297191;
    /** 日报列表点评页面每一项 的id */
    public static final int daily_list_reply_item_content_tv = 2131297192;
    /**
     * daily_list_reply_item_creator_tv is 2131297193. The four reply-item names take 2131297192 to
     * 2131297195.
     */
    public static final int daily_list_reply_item_creator_tv = 2131297193;
    public static final int daily_list_reply_item_header_icon_img = 2131297194;
    public static final int daily_list_reply_item_reply_time_tv = 2131297195;
    /**  日报列表页面 汇报内容中每一项的 内容  状态  之类*/
    public static final int daily_list_report_item_content_tv = 2131297196;
    /**
     * The three status checkboxes take 2131297197 to 2131297199. They sit right after
     * daily_list_report_item_content_tv at 2131297196.
     */
    public static final int daily_list_report_item_status_complete_cb = 2131297197;
    public static final int daily_list_report_item_status_import_cb = 2131297198;
    public static final int daily_list_report_item_status_jinji_cb = 2131297199;
    /**
     * daily_list_screenshot_btn is 2131297200, or 0x7f0903b0. daily_list_viewpager follows at
     * 2131297201.
     */
    public static final int daily_list_screenshot_btn = 2131297200;
    public static final int daily_list_viewpager = 2131297201;
    /**   计划列表列表页面控件ID*/
    public static final int daily_project_listview = 2131297202;
    /**  周计划添加页面所涉及到的控件ID*/
    public static final int dailyweek_daily_date_sedt = 2131297203;
    /**
     * dailyweek_finish_date_sedt is 2131297204. The dailyweek names run from 2131297203 to
     * 2131297208.
     */
    public static final int dailyweek_finish_date_sedt = 2131297204;
    public static final int dailyweek_plan_text_edt = 2131297205;
    public static final int dailyweek_project_id_sedt = 2131297206;
    public static final int dailyweek_project_name_sedt = 2131297207;
    public static final int dailyweek_summary_edt = 2131297208;
    /**
     * dataBinding is 2131297209, or 0x7f0903b9, the value right after the dailyweek group.
     */
    public static final int dataBinding = 2131297209;
    public static final int date_picker_actions = 2131297210;
    /**
     * The date_timepick fields are listed in the text order of their names (day, hour, minute,
     * month, year) and take 2131297211 to 2131297215 in that order. The numbers do not follow
     * calendar order.
     */
    public static final int date_timepick_day = 2131297211;
    public static final int date_timepick_hour = 2131297212;
    public static final int date_timepick_minute = 2131297213;
    public static final int date_timepick_month = 2131297214;
    public static final int date_timepick_year = 2131297215;
    public static final int date_timepicker_item_text = 2131297216;
    /**
     * decelerate is 2131297217, or 0x7f0903c1. decelerateAndComplete follows at 2131297218.
     */
    public static final int decelerate = 2131297217;
    public static final int decelerateAndComplete = 2131297218;
    public static final int decor_content_parent = 2131297219;
    public static final int decorated_disabled = 2131297220;
    public static final int decrement = 2131297221;
    /**
     * The default_ names take 2131297222 to 2131297228, or 0x7f0903c6 to 0x7f0903cc.
     */
    public static final int default_activity_button = 2131297222;
    public static final int default_framelayout_content_fragment = 2131297223;
    public static final int default_keyboard_view = 2131297224;
    public static final int default_search_btn = 2131297225;
    public static final int default_search_del_imgbtn = 2131297226;
    public static final int default_search_icon_img = 2131297227;
    public static final int default_search_input_edt = 2131297228;
    public static final int defaults = 2131297229;
    /**
     * delegate starts at 2131297230, the base plus 974, or 0x7f0903ce. It runs through
     * delegate_set_process_sedt at 2131297248.
     */
    public static final int delegate_add_end_sedt = 2131297230;
    public static final int delegate_add_handler_sedt = 2131297231;
    public static final int delegate_add_process_sedt = 2131297232;
    public static final int delegate_add_process_type_sedt = 2131297233;
    public static final int delegate_add_remark_edt = 2131297234;
    public static final int delegate_add_start_sedt = 2131297235;
    public static final int delegate_item_buttom_layout = 2131297236;
    public static final int delegate_item_button_line = 2131297237;
    public static final int delegate_item_content_txt = 2131297238;
    public static final int delegate_item_del_txt = 2131297239;
    public static final int delegate_item_name_txt = 2131297240;
    public static final int delegate_item_set_txt = 2131297241;
    public static final int delegate_item_state_txt = 2131297242;
    public static final int delegate_item_time_txt = 2131297243;
    public static final int delegate_item_title_txt = 2131297244;
    public static final int delegate_item_update_txt = 2131297245;
    public static final int delegate_set_all_sedt = 2131297246;
    public static final int delegate_set_process_name_sedt = 2131297247;
    public static final int delegate_set_process_sedt = 2131297248;
    public static final int deltaRelative = 2131297249;
    public static final int dependency_ordering = 2131297250;
    /**
     * dept_list takes 2131297251 to 2131297254, or 0x7f0903e3 to 0x7f0903e6. dept_user_view
     * follows at 2131297255.
     */
    public static final int dept_list_item_deptnum_tv = 2131297251;
    public static final int dept_list_item_name_tv = 2131297252;
    public static final int dept_list_item_selected_cb = 2131297253;
    public static final int dept_list_item_switch_img = 2131297254;
    public static final int dept_user_view = 2131297255;
    /**
     * The design_ names take 2131297256 to 2131297260, or 0x7f0903e8 to 0x7f0903ec.
     */
    public static final int design_bottom_sheet = 2131297256;
    public static final int design_menu_item_action_area = 2131297257;
    public static final int design_menu_item_action_area_stub = 2131297258;
    public static final int design_menu_item_text = 2131297259;
    public static final int design_navigation_view = 2131297260;
    /**
     * device_info takes 2131297261 to 2131297263, or 0x7f0903ed to 0x7f0903ef.
     */
    public static final int device_info_image_left = 2131297261;
    public static final int device_info_title_tv = 2131297262;
    public static final int device_info_view_layout = 2131297263;
    /**
     * dialog_button is 2131297265, or 0x7f0903f1. The value 2131297264 (0x7f0903f0) between
     * device_info_view_layout and this line is the one the static block gives to
     * dfileDownloadDialogFileNameEditConfirmBtn.
     */
    public static final int dialog_button = 2131297265;
    /**
     * dialog_coordinate_system takes 2131297266 to 2131297270, which covers the two radio buttons,
     * the cancel and confirm views, and the group.
     */
    public static final int dialog_coordinate_system_amap_radio_btn = 2131297266;
    public static final int dialog_coordinate_system_bd_radio_btn = 2131297267;
    public static final int dialog_coordinate_system_cancel_tv = 2131297268;
    public static final int dialog_coordinate_system_confirm_tv = 2131297269;
    public static final int dialog_coordinate_system_rg = 2131297270;
    public static final int dialog_date_timepicker_view = 2131297271;
    /**
     * dialog_first_login_remind takes 2131297272 to 2131297274, or 0x7f0903f8 to 0x7f0903fa.
     */
    public static final int dialog_first_login_remind_cancel_btn = 2131297272;
    public static final int dialog_first_login_remind_confirm_btn = 2131297273;
    public static final int dialog_first_login_remind_content_tv = 2131297274;
    public static final int dialog_message = 2131297275;
    public static final int dialog_negative = 2131297276;
    public static final int dialog_notify_btn_line_view = 2131297277;
    public static final int dialog_notify_cancel_btn = 2131297278;
    public static final int dialog_notify_confirm_btn = 2131297279;
    /**
     * dialog_permission_req_rationale takes 2131297280 to 2131297283, or 0x7f090400 to 0x7f090403.
     * Here the low hex digits pass 400.
     */
    public static final int dialog_permission_req_rationale_cancel_tv = 2131297280;
    public static final int dialog_permission_req_rationale_confirm_tv = 2131297281;
    public static final int dialog_permission_req_rationale_content_tv = 2131297282;
    public static final int dialog_permission_req_rationale_title_tv = 2131297283;
    /**
     * dialog_person_birthday takes 2131297284 to 2131297286. The dialog_person_info_force names
     * follow at 2131297287 to 2131297294.
     */
    public static final int dialog_person_birthday_close_iv = 2131297284;
    public static final int dialog_person_birthday_confirm_btn = 2131297285;
    public static final int dialog_person_birthday_content_text = 2131297286;
    public static final int dialog_person_info_force_cancel_btn = 2131297287;
    public static final int dialog_person_info_force_confirm_btn = 2131297288;
    public static final int dialog_person_info_force_content_webview = 2131297289;
    public static final int dialog_person_info_force_ignore_btn = 2131297290;
    public static final int dialog_person_info_force_line_ignore_view = 2131297291;
    public static final int dialog_person_info_force_line_view = 2131297292;
    public static final int dialog_person_info_force_percontent_text = 2131297293;
    public static final int dialog_person_info_force_title_text = 2131297294;
    public static final int dialog_positive = 2131297295;
    /**
     * dialog_pwd_check_remind takes 2131297296 to 2131297299, between dialog_positive at
     * 2131297295 and dialog_sure_btn at 2131297300.
     */
    public static final int dialog_pwd_check_remind_cancel_btn = 2131297296;
    public static final int dialog_pwd_check_remind_confirm_btn = 2131297297;
    public static final int dialog_pwd_check_remind_content_tv = 2131297298;
    public static final int dialog_pwd_check_remind_title_tv = 2131297299;
    public static final int dialog_sure_btn = 2131297300;
    public static final int dialog_tilte = 2131297301;
    public static final int dialog_title = 2131297302;
    public static final int dimensions = 2131297303;
    public static final int direct = 2131297304;
    public static final int disableHome = 2131297305;
    public static final int disableIntraAutoTransition = 2131297306;
    public static final int disablePostScroll = 2131297307;
    public static final int disableScroll = 2131297308;
    public static final int disabled = 2131297309;
    /**
     * The eight drag names take 2131297310 to 2131297317 in the text order of their names, from
     * dragAnticlockwise to dragUp.
     */
    public static final int dragAnticlockwise = 2131297310;
    public static final int dragClockwise = 2131297311;
    public static final int dragDown = 2131297312;
    public static final int dragEnd = 2131297313;
    public static final int dragLeft = 2131297314;
    public static final int dragRight = 2131297315;
    public static final int dragStart = 2131297316;
    public static final int dragUp = 2131297317;
    public static final int dropdown_menu = 2131297318;
    /**
     * easeIn, easeInOut and easeOut are 2131297319 to 2131297321, or 0x7f090427 to 0x7f090429.
     */
    public static final int easeIn = 2131297319;
    public static final int easeInOut = 2131297320;
    public static final int easeOut = 2131297321;
    public static final int east = 2131297322;
    public static final int edit_query = 2131297323;
    public static final int edt_content = 2131297324;
    public static final int edt_feedback_content = 2131297325;
    /**
     * The emotion names take 2131297326 to 2131297328, between edt_feedback_content and
     * enable_service_text.
     */
    public static final int emotion_indicator = 2131297326;
    public static final int emotion_viewpager = 2131297327;
    public static final int emotions_editview_img = 2131297328;
    public static final int enable_service_text = 2131297329;
    public static final int end = 2131297330;
    public static final int end_padder = 2131297331;
    public static final int enterAlways = 2131297332;
    public static final int enterAlwaysCollapsed = 2131297333;
    public static final int et_text = 2131297334;
    public static final int exitUntilCollapsed = 2131297335;
    public static final int expand_activities_button = 2131297336;
    public static final int expanded_menu = 2131297337;
    /**
     * fade is 2131297338, or 0x7f09043a. The next four values, 2131297339 to 2131297342, go to the
     * fileDownloadDialog fields in the static block, so the inline count resumes at 2131297343
     * with file_brower_file_path_txt.
     */
    public static final int fade = 2131297338;
    /**文件下载  文件名称编辑框对话框中TextView 和 输入框的ID*/
    /**------- 文件浏览器(选择器)控件ID ----------*/
    public static final int file_brower_file_path_txt = 2131297343;
    /**
     * file_brower_item_arrow_igv is 2131297344, one past file_brower_file_path_txt at 2131297343,
     * which is 0x7f09043f.
     */
    public static final int file_brower_item_arrow_igv = 2131297344;
    public static final int file_brower_item_check_cb = 2131297345;
    public static final int file_brower_item_headicon_igv = 2131297346;
    public static final int file_brower_item_name_txt = 2131297347;
    public static final int file_brower_listview = 2131297348;
    /**
     * file_chooser takes 2131297349 to 2131297351. The two file_selector_item names follow at
     * 2131297352 and 2131297353.
     */
    public static final int file_chooser_phone_txt = 2131297349;
    public static final int file_chooser_selection_lv = 2131297350;
    public static final int file_chooser_type_gv = 2131297351;
    public static final int file_selector_item_img = 2131297352;
    public static final int file_selector_item_txt = 2131297353;
    public static final int file_type_brower_indicator = 2131297354;
    /** 文件分类浏览器  列表中Item的一些控件  */
    public static final int file_type_brower_item_check_cb = 2131297355;
    /**
     * file_type_brower_item_hasbeen_selected_tv is 2131297356. The file_type_brower names span
     * 2131297354 to 2131297360.
     */
    public static final int file_type_brower_item_hasbeen_selected_tv = 2131297356;
    public static final int file_type_brower_item_img = 2131297357;

    public static final int file_type_brower_item_name_tv = 2131297358;
    public static final int file_type_brower_item_time_tv = 2131297359;
    public static final int file_type_brower_viewpager = 2131297360;
    /**
     * fill is 2131297361, or 0x7f090451. It is a different number from FILL at the top of the
     * class (2131296260), so names that differ only in letter case do not share a value.
     */
    public static final int fill = 2131297361;
    public static final int fillCenter = 2131297362;
    public static final int fillEnd = 2131297363;
    public static final int fillStart = 2131297364;
    public static final int fill_horizontal = 2131297365;
    public static final int fill_vertical = 2131297366;
    public static final int filled = 2131297367;
    public static final int fitCenter = 2131297368;
    public static final int fitEnd = 2131297369;
    public static final int fitStart = 2131297370;
    public static final int fitToContents = 2131297371;
    public static final int fixed = 2131297372;
    /**
     * fl_inner is 2131297373. The flash_light names follow at 2131297374 to 2131297376.
     */
    public static final int fl_inner = 2131297373;
    public static final int flash_light_layout = 2131297374;
    public static final int flash_light_ll = 2131297375;
    public static final int flash_light_text = 2131297376;
    public static final int flingRemove = 2131297377;
    public static final int flip = 2131297378;
    public static final int floating = 2131297379;
    public static final int forever = 2131297380;
    public static final int fouce_view = 2131297381;
    public static final int fragment_container_view_tag = 2131297382;
    public static final int friday = 2131297383;
    public static final int frost = 2131297384;
    /**
     * gallery_Layout is 2131297385 and gallery_Layout_landscape is 2131297386, or 0x7f090469 and
     * 0x7f09046a.
     */
    public static final int gallery_Layout = 2131297385;
    public static final int gallery_Layout_landscape = 2131297386;
    public static final int ghost_view = 2131297387;
    public static final int ghost_view_holder = 2131297388;
    /**
     * glide_custom_view_target_tag is 2131297389, or 0x7f09046d, between ghost_view_holder and
     * gone.
     */
    public static final int glide_custom_view_target_tag = 2131297389;
    public static final int gone = 2131297390;
    public static final int graph = 2131297391;
    public static final int graph_wrap = 2131297392;
    public static final int grid = 2131297393;
    public static final int gridview = 2131297394;
    public static final int group_divider = 2131297395;
    public static final int grouping = 2131297396;
    public static final int groups = 2131297397;
    /**
     * The guide names take 2131297398 to 2131297401. h5_image_type_menu_save_tv follows at
     * 2131297402.
     */
    public static final int guide_content_indicator = 2131297398;
    public static final int guide_content_viewpager = 2131297399;
    public static final int guide_end_btn_img = 2131297400;
    public static final int guide_fragment_content_img = 2131297401;
    public static final int h5_image_type_menu_save_tv = 2131297402;
    public static final int hideable = 2131297403;
    /**
     * home is 2131297404, or 0x7f09047c. The home names run from here to home_viewpager at
     * 2131297477, which is 74 values.
     */
    public static final int home = 2131297404;
    public static final int homeAsUp = 2131297405;
    public static final int home_affair_viewpager = 2131297406;
    public static final int home_contact_list_view = 2131297407;
    public static final int home_contact_search_tv = 2131297408;
    public static final int home_contact_srl = 2131297409;
    public static final int home_contact_title_tv = 2131297410;
    public static final int home_menu_item_arrow_img = 2131297411;
    public static final int home_menu_item_name_tv = 2131297412;
    public static final int home_msg_item_content_tv = 2131297413;
    public static final int home_msg_item_img = 2131297414;
    public static final int home_msg_item_msg_count_tv = 2131297415;
    public static final int home_msg_item_name_tv = 2131297416;
    public static final int home_msg_item_time_tv = 2131297417;
    public static final int home_root_layout = 2131297418;
    /**
     * home_tab_contacts starts at 2131297419, or 0x7f09048b, and ends with
     * home_tab_contacts_user_item_postname_tv at 2131297435.
     */
    public static final int home_tab_contacts_company_img = 2131297419;
    public static final int home_tab_contacts_dept_item_arrow_img = 2131297420;
    public static final int home_tab_contacts_dept_item_icon_img = 2131297421;
    public static final int home_tab_contacts_dept_item_name_tv = 2131297422;
    public static final int home_tab_contacts_item_org_name_tv = 2131297423;
    public static final int home_tab_contacts_item_search_content_tv = 2131297424;
    public static final int home_tab_contacts_org_dept_item_indicator_img = 2131297425;
    public static final int home_tab_contacts_org_dept_item_name_tv = 2131297426;
    public static final int home_tab_contacts_user_item_admin_tv = 2131297427;
    public static final int home_tab_contacts_user_item_bottom_left_line = 2131297428;
    public static final int home_tab_contacts_user_item_header_img = 2131297429;
    public static final int home_tab_contacts_user_item_name_layout = 2131297430;
    public static final int home_tab_contacts_user_item_name_tv = 2131297431;
    public static final int home_tab_contacts_user_item_notonjob_date_tv = 2131297432;
    public static final int home_tab_contacts_user_item_onjob_tv = 2131297433;
    public static final int home_tab_contacts_user_item_part_tv = 2131297434;
    public static final int home_tab_contacts_user_item_postname_tv = 2131297435;
    /**
     * home_tab_fragment starts at 2131297436, or 0x7f09049c, and ends with
     * home_tab_fragment_work_content_layout at 2131297452.
     */
    public static final int home_tab_fragment_dept_name_tv = 2131297436;
    public static final int home_tab_fragment_en_logo_img = 2131297437;
    public static final int home_tab_fragment_en_type_tip_img = 2131297438;
    public static final int home_tab_fragment_en_type_tip_layout = 2131297439;
    public static final int home_tab_fragment_person_checkinout_test_txt = 2131297440;
    public static final int home_tab_fragment_person_content_layout = 2131297441;
    public static final int home_tab_fragment_person_head_img = 2131297442;
    public static final int home_tab_fragment_person_intro_layout = 2131297443;
    public static final int home_tab_fragment_person_logout_txt = 2131297444;
    public static final int home_tab_fragment_person_medal_count_tv = 2131297445;
    public static final int home_tab_fragment_person_medal_layout = 2131297446;
    public static final int home_tab_fragment_person_name_tv = 2131297447;
    public static final int home_tab_fragment_person_postname_tv = 2131297448;
    public static final int home_tab_fragment_person_scrollView = 2131297449;
    public static final int home_tab_fragment_person_switch_layout = 2131297450;
    public static final int home_tab_fragment_person_title_tv = 2131297451;
    public static final int home_tab_fragment_work_content_layout = 2131297452;
    public static final int home_tab_icon_img = 2131297453;
    public static final int home_tab_layout = 2131297454;
    public static final int home_tab_layout_menu_image = 2131297455;
    public static final int home_tab_layout_menu_name = 2131297456;
    /**
     * home_tab_msg starts at 2131297457, or 0x7f0904b1, and runs to
     * home_tab_msg_menu_item_point_img at 2131297468.
     */
    public static final int home_tab_msg_header_view_message_layout = 2131297457;
    public static final int home_tab_msg_item_alredy_read_txt = 2131297458;
    public static final int home_tab_msg_item_content_tv = 2131297459;
    public static final int home_tab_msg_item_red_circle_img = 2131297460;
    public static final int home_tab_msg_item_time_tv = 2131297461;
    public static final int home_tab_msg_item_title_layout = 2131297462;
    public static final int home_tab_msg_item_title_tv = 2131297463;
    public static final int home_tab_msg_item_type_img = 2131297464;
    public static final int home_tab_msg_item_type_name_tv = 2131297465;
    public static final int home_tab_msg_menu_item_icon_img = 2131297466;
    public static final int home_tab_msg_menu_item_name_tv = 2131297467;
    public static final int home_tab_msg_menu_item_point_img = 2131297468;
    public static final int home_tab_title_tv = 2131297469;
    public static final int home_tab_unread_num_tv = 2131297470;
    /**
     * home_tab_work_menu takes 2131297471 to 2131297476, or 0x7f0904bf to 0x7f0904c4.
     */
    public static final int home_tab_work_menu_item_icon_img = 2131297471;
    public static final int home_tab_work_menu_item_name_tv = 2131297472;
    public static final int home_tab_work_menu_item_root_layout = 2131297473;
    public static final int home_tab_work_menu_item_unread_num_tv = 2131297474;
    public static final int home_tab_work_menu_line_content_layout = 2131297475;
    public static final int home_tab_work_menu_line_title_tv = 2131297476;
    public static final int home_viewpager = 2131297477;
    public static final int honorRequest = 2131297478;
    public static final int horizontal_only = 2131297479;
    public static final int horizontal_scrollview_content_layout = 2131297480;
    public static final int horizontal_scrollview_content_scrollbar = 2131297481;
    public static final int horizontal_scrollview_scrollview = 2131297482;
    /**
     * http_msg_dialog takes 2131297483 to 2131297485, or 0x7f0904cb to 0x7f0904cd.
     */
    public static final int http_msg_dialog_confirm_btn = 2131297483;
    public static final int http_msg_dialog_content_tv = 2131297484;
    public static final int http_msg_dialog_title_tv = 2131297485;
    /**
     * i18n_language_list_item takes 2131297486 and 2131297487. The ib_clip names follow at
     * 2131297488 to 2131297490.
     */
    public static final int i18n_language_list_item_name_tv = 2131297486;
    public static final int i18n_language_list_item_status_img = 2131297487;
    public static final int ib_clip_cancel = 2131297488;
    public static final int ib_clip_done = 2131297489;
    public static final int ib_clip_rotate = 2131297490;
    public static final int icon = 2131297491;
    public static final int icon_group = 2131297492;
    public static final int ifRoom = 2131297493;
    public static final int ignore = 2131297494;
    public static final int ignoreRequest = 2131297495;
    public static final int image = 2131297496;
    /**
     * image_canvas is 2131297497, or 0x7f0904d9. The image names run through image_switch at
     * 2131297500.
     */
    public static final int image_canvas = 2131297497;
    public static final int image_edit_mosaic_tip_tv = 2131297498;
    public static final int image_photo = 2131297499;
    public static final int image_switch = 2131297500;
    public static final int img_arrow_right = 2131297501;
    public static final int img_btn = 2131297502;
    public static final int immediateStop = 2131297503;
    public static final int included = 2131297504;
    public static final int increment = 2131297505;
    public static final int info = 2131297506;
    public static final int invisible = 2131297507;
    public static final int italic = 2131297508;
    public static final int item_touch_helper_previous_elevation = 2131297509;
    /**
     * ivFlash and ivScan are 2131297510 and 2131297511. jcamera_flash_img and jcameraview follow
     * at 2131297512 and 2131297513.
     */
    public static final int ivFlash = 2131297510;
    public static final int ivScan = 2131297511;
    public static final int jcamera_flash_img = 2131297512;
    public static final int jcameraview = 2131297513;
    public static final int jumpToEnd = 2131297514;
    public static final int jumpToStart = 2131297515;
    public static final int labeled = 2131297516;
    public static final int largeLabel = 2131297517;
    public static final int layout = 2131297518;
    public static final int layout_op_sub = 2131297519;
    /**
     * The leave names take 2131297520 to 2131297524, or 0x7f0904f0 to 0x7f0904f4.
     */
    public static final int leave_cance_add_listview = 2131297520;
    public static final int leave_cancel_add_btn = 2131297521;
    public static final int leave_cancel_detail_datelist_layout = 2131297522;
    public static final int leave_cancel_detail_oldleave_txt = 2131297523;
    public static final int leave_detail_pic_gridview = 2131297524;
    public static final int left = 2131297525;
    public static final int legacy = 2131297526;
    public static final int line = 2131297527;
    public static final int line1 = 2131297528;
    public static final int line3 = 2131297529;
    public static final int linear = 2131297530;
    public static final int listMode = 2131297531;
    /**
     * list_item is 2131297532. The list_item names run through list_item_title_txt at 2131297540.
     */
    public static final int list_item = 2131297532;
    public static final int list_item_arrow_img = 2131297533;
    public static final int list_item_content_txt = 2131297534;
    public static final int list_item_date_txt = 2131297535;
    public static final int list_item_head_img = 2131297536;
    public static final int list_item_name_txt = 2131297537;
    public static final int list_item_result_txt = 2131297538;
    public static final int list_item_state_txt = 2131297539;
    public static final int list_item_title_txt = 2131297540;
    public static final int ll_top = 2131297541;
    /**
     * login starts at 2131297542, or 0x7f090506, and ends with login_verification_send_btn at
     * 2131297560.
     */
    public static final int login_ahinter_kaoshi_tv = 2131297542;
    public static final int login_cur_domain_tv = 2131297543;
    public static final int login_en_type_tip_img = 2131297544;
    public static final int login_exp_name_edt = 2131297545;
    public static final int login_exp_name_tip_tv = 2131297546;
    public static final int login_forgot_tv = 2131297547;
    public static final int login_identify_code_edit = 2131297548;
    public static final int login_login_btn = 2131297549;
    public static final int login_logout_project_tv = 2131297550;
    public static final int login_pass_edt = 2131297551;
    public static final int login_pass_eye_img = 2131297552;
    public static final int login_pass_layout = 2131297553;
    public static final int login_pass_tip_tv = 2131297554;
    public static final int login_powered_by_img = 2131297555;
    public static final int login_remember_cb = 2131297556;
    public static final int login_top_welcome_tv = 2131297557;
    public static final int login_verification_edit = 2131297558;
    public static final int login_verification_layout = 2131297559;
    public static final int login_verification_send_btn = 2131297560;
    public static final int ly_share_bar = 2131297561;
    /**
     * management_workbench takes 2131297562 to 2131297574, or 0x7f09051a to 0x7f090526.
     */
    public static final int management_workbench_header_manage_menu_img = 2131297562;
    public static final int management_workbench_header_menu_layout = 2131297563;
    public static final int management_workbench_header_menu_type_indicator_img = 2131297564;
    public static final int management_workbench_header_menu_type_name_tv = 2131297565;
    public static final int management_workbench_header_selected_menu_tv = 2131297566;
    public static final int management_workbench_menu_item_bottom_line_view = 2131297567;
    public static final int management_workbench_menu_item_icon_img = 2131297568;
    public static final int management_workbench_menu_item_manage_tv = 2131297569;
    public static final int management_workbench_menu_item_name_tv = 2131297570;
    public static final int management_workbench_menu_item_title_name_tv = 2131297571;
    public static final int management_workbench_menu_item_type_layout = 2131297572;
    public static final int management_workbench_menu_type_layout = 2131297573;
    public static final int management_workbench_menu_type_scrollview = 2131297574;
    public static final int manualOnly = 2131297575;
    public static final int masked = 2131297576;
    public static final int match_constraint = 2131297577;
    public static final int match_parent = 2131297578;
    public static final int mcv_pager = 2131297579;
    /**
     * me_about starts at 2131297580, or 0x7f09052c, and runs through
     * me_about_version_user_agreement_tv at 2131297596.
     */
    public static final int me_about_cur_version_code_tv = 2131297580;
    public static final int me_about_cur_version_name_tv = 2131297581;
    public static final int me_about_export_log_layout = 2131297582;
    public static final int me_about_export_log_tv = 2131297583;
    public static final int me_about_version_agreement_policy_tv = 2131297584;
    public static final int me_about_version_beian_tv = 2131297585;
    public static final int me_about_version_clean_cache_layout = 2131297586;
    public static final int me_about_version_clean_cache_tv = 2131297587;
    public static final int me_about_version_company_code_tv = 2131297588;
    public static final int me_about_version_company_tv = 2131297589;
    public static final int me_about_version_logo_igv = 2131297590;
    public static final int me_about_version_pkg_info_tv = 2131297591;
    public static final int me_about_version_privacy_policy_tv = 2131297592;
    public static final int me_about_version_update_tv = 2131297593;
    public static final int me_about_version_update_ver_layout = 2131297594;
    public static final int me_about_version_user_agreement_layout = 2131297595;
    public static final int me_about_version_user_agreement_tv = 2131297596;
    /**
     * me_env_switch takes 2131297597 to 2131297604, or 0x7f09053d to 0x7f090544.
     */
    public static final int me_env_switch_item_curinfo_rid_tv = 2131297597;
    public static final int me_env_switch_item_curinfo_url_tv = 2131297598;
    public static final int me_env_switch_item_name_tv = 2131297599;
    public static final int me_env_switch_item_rootid_edit = 2131297600;
    public static final int me_env_switch_item_submit_btn = 2131297601;
    public static final int me_env_switch_item_url_edit = 2131297602;
    public static final int me_env_switch_item_value_tv = 2131297603;
    public static final int me_env_switch_listview = 2131297604;
    /**
     * me_export_log takes 2131297605 to 2131297614, or 0x7f090545 to 0x7f09054e.
     */
    public static final int me_export_log_content_rv = 2131297605;
    public static final int me_export_log_exit_layout = 2131297606;
    public static final int me_export_log_item_actions_layout = 2131297607;
    public static final int me_export_log_item_file_img = 2131297608;
    public static final int me_export_log_item_name_tv = 2131297609;
    public static final int me_export_log_item_save_as_btn_tv = 2131297610;
    public static final int me_export_log_item_selected_cb = 2131297611;
    public static final int me_export_log_item_send_btn_tv = 2131297612;
    public static final int me_export_log_item_size_tv = 2131297613;
    public static final int me_export_log_title_tv = 2131297614;
    /**
     * me_info takes 2131297615 to 2131297625. me_online_cus follows at 2131297626 to 2131297629.
     */
    public static final int me_info_arrow_right_img = 2131297615;
    public static final int me_info_belongUnitOrgName = 2131297616;
    public static final int me_info_bossname = 2131297617;
    public static final int me_info_deptName = 2131297618;
    public static final int me_info_head_img = 2131297619;
    public static final int me_info_head_layout = 2131297620;
    public static final int me_info_joindate = 2131297621;
    public static final int me_info_liveplace = 2131297622;
    public static final int me_info_mobile = 2131297623;
    public static final int me_info_postName = 2131297624;
    public static final int me_info_signature = 2131297625;
    public static final int me_online_cus_ex_listview = 2131297626;
    public static final int me_online_cus_group_icon_img = 2131297627;
    public static final int me_online_cus_group_status_img = 2131297628;
    public static final int me_online_cus_group_title_tv = 2131297629;
    /**
     * me_password_edit takes 2131297630 to 2131297639, or 0x7f09055e to 0x7f090567.
     */
    public static final int me_password_edit_new_psd_confirm_edt = 2131297630;
    public static final int me_password_edit_new_psd_confirm_tip_tv = 2131297631;
    public static final int me_password_edit_new_psd_edt = 2131297632;
    public static final int me_password_edit_new_psd_eye_confirm_img = 2131297633;
    public static final int me_password_edit_new_psd_eye_img = 2131297634;
    public static final int me_password_edit_new_psd_tip_tv = 2131297635;
    public static final int me_password_edit_old_psd_edt = 2131297636;
    public static final int me_password_edit_old_psd_eye_img = 2131297637;
    public static final int me_password_edit_old_psd_tip_tv = 2131297638;
    public static final int me_password_edit_old_pw_layout = 2131297639;
    public static final int me_usage_feedback_content = 2131297640;
    public static final int media_actions = 2131297641;
    /**
     * menu_id starts at 2131297642, or 0x7f09056a, and ends with menu_id_workadjust_place at
     * 2131297661.
     */
    public static final int menu_id_add = 2131297642;
    public static final int menu_id_camera = 2131297643;
    public static final int menu_id_del = 2131297644;
    public static final int menu_id_edit = 2131297645;
    public static final int menu_id_im_photo_save = 2131297646;
    public static final int menu_id_location = 2131297647;
    public static final int menu_id_more = 2131297648;
    public static final int menu_id_reply = 2131297649;
    public static final int menu_id_save = 2131297650;
    public static final int menu_id_search = 2131297651;
    public static final int menu_id_user_photo = 2131297652;
    public static final int menu_id_work_daily_add = 2131297653;
    public static final int menu_id_work_daily_fb = 2131297654;
    public static final int menu_id_work_daily_sub = 2131297655;
    public static final int menu_id_work_meeting_add = 2131297656;
    public static final int menu_id_work_meeting_bulu = 2131297657;
    public static final int menu_id_work_meeting_sign = 2131297658;
    public static final int menu_id_workadjust_banci = 2131297659;
    public static final int menu_id_workadjust_person = 2131297660;
    public static final int menu_id_workadjust_place = 2131297661;
    /**
     * menu_pwd_setting takes 2131297662 to 2131297665, or 0x7f09057e to 0x7f090581.
     */
    public static final int menu_pwd_setting_pwd_confirm_edit = 2131297662;
    public static final int menu_pwd_setting_pwd_edit = 2131297663;
    public static final int menu_pwd_setting_save_btn = 2131297664;
    public static final int menu_pwd_setting_title_text = 2131297665;
    public static final int message = 2131297666;
    public static final int middle = 2131297667;
    public static final int mini = 2131297668;
    public static final int monday = 2131297669;
    /**
     * month_grid is 2131297670. The month_navigation and month_title names run through 2131297675.
     */
    public static final int month_grid = 2131297670;
    public static final int month_navigation_bar = 2131297671;
    public static final int month_navigation_fragment_toggle = 2131297672;
    public static final int month_navigation_next = 2131297673;
    public static final int month_navigation_previous = 2131297674;
    public static final int month_title = 2131297675;
    public static final int more_popup_item_img = 2131297676;
    public static final int more_popup_item_layout = 2131297677;
    public static final int more_popup_item_tv = 2131297678;
    public static final int motion_base = 2131297679;
    /**
     * msg_item starts at 2131297680, or 0x7f090590. The msg names run through
     * msg_system_msgtype_item_name_tv at 2131297693.
     */
    public static final int msg_item_alredy_read_txt = 2131297680;
    public static final int msg_item_arrow_right_igv = 2131297681;
    public static final int msg_item_buttom_layout = 2131297682;
    public static final int msg_item_content_txt = 2131297683;
    public static final int msg_item_date_txt = 2131297684;
    public static final int msg_item_read_detail_txt = 2131297685;
    public static final int msg_item_red_circle_igv = 2131297686;
    public static final int msg_item_senduser_txt = 2131297687;
    public static final int msg_item_time_txt = 2131297688;
    public static final int msg_item_title_txt = 2131297689;
    public static final int msg_sys_list_state = 2131297690;
    public static final int msg_system_content_fragment = 2131297691;
    public static final int msg_system_msgtype_item_indicator_img = 2131297692;
    public static final int msg_system_msgtype_item_name_tv = 2131297693;
    /**
     * mtrl starts at 2131297694, or 0x7f09059e, and ends with mtrl_picker_title_text at
     * 2131297714.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297694;
    public static final int mtrl_calendar_days_of_week = 2131297695;
    public static final int mtrl_calendar_frame = 2131297696;
    public static final int mtrl_calendar_main_pane = 2131297697;
    public static final int mtrl_calendar_months = 2131297698;
    public static final int mtrl_calendar_selection_frame = 2131297699;
    public static final int mtrl_calendar_text_input_frame = 2131297700;
    public static final int mtrl_calendar_year_selector_frame = 2131297701;
    public static final int mtrl_card_checked_layer_id = 2131297702;
    public static final int mtrl_child_content_container = 2131297703;
    public static final int mtrl_internal_children_alpha_tag = 2131297704;
    public static final int mtrl_motion_snapshot_view = 2131297705;
    public static final int mtrl_picker_fullscreen = 2131297706;
    public static final int mtrl_picker_header = 2131297707;
    public static final int mtrl_picker_header_selection_text = 2131297708;
    public static final int mtrl_picker_header_title_and_selection = 2131297709;
    public static final int mtrl_picker_header_toggle = 2131297710;
    public static final int mtrl_picker_text_input_date = 2131297711;
    public static final int mtrl_picker_text_input_range_end = 2131297712;
    public static final int mtrl_picker_text_input_range_start = 2131297713;
    public static final int mtrl_picker_title_text = 2131297714;
    public static final int multiply = 2131297715;
    public static final int navigation_header_container = 2131297716;
    /**
     * network_checking takes 2131297717 to 2131297731, or 0x7f0905b5 to 0x7f0905c3.
     */
    public static final int network_checking_begin_btn = 2131297717;
    public static final int network_checking_exit_tv = 2131297718;
    public static final int network_checking_item_desc_tv = 2131297719;
    public static final int network_checking_item_name_tv = 2131297720;
    public static final int network_checking_item_progressbar = 2131297721;
    public static final int network_checking_item_result_tv = 2131297722;
    public static final int network_checking_list_rv = 2131297723;
    public static final int network_checking_progress_layout = 2131297724;
    public static final int network_checking_progressbar = 2131297725;
    public static final int network_checking_report_content_tv = 2131297726;
    public static final int network_checking_report_exit_tv = 2131297727;
    public static final int network_checking_report_save_tv = 2131297728;
    public static final int network_checking_report_tv = 2131297729;
    public static final int network_checking_result_tv = 2131297730;
    public static final int network_checking_title_tv = 2131297731;
    public static final int never = 2131297732;
    public static final int neverCompleteToEnd = 2131297733;
    public static final int neverCompleteToStart = 2131297734;
    public static final int noScroll = 2131297735;
    public static final int noState = 2131297736;
    public static final int none = 2131297737;
    public static final int normal = 2131297738;
    public static final int north = 2131297739;
    /**
     * notice_detail takes 2131297740 to 2131297746. The notice_force_msg names start at
     * 2131297747, or 0x7f0905d3.
     */
    public static final int notice_detail_accessory_layout = 2131297740;
    public static final int notice_detail_accessory_parent_layout = 2131297741;
    public static final int notice_detail_full_img = 2131297742;
    public static final int notice_detail_page_txt = 2131297743;
    public static final int notice_detail_pdfView = 2131297744;
    public static final int notice_detail_reply_buttom_layout = 2131297745;
    public static final int notice_detial_reply_title = 2131297746;
    public static final int notice_force_msg_confirm_tv = 2131297747;
    public static final int notice_force_msg_content_frame_layout = 2131297748;
    public static final int notice_force_msg_date_tv = 2131297749;
    /**
     * notice_force_msg_files_layout is 2131297750, or 0x7f0905d6. The next constant, written in
     * hex, is 0x7f0905d7, so the count carries on with no gap.
     */
    public static final int notice_force_msg_files_layout = 2131297750;

    // Resource ID constants for views.
  public static final int notice_force_msg_files_sv = 0x7f0905d7;

  /**
   * notice_force_msg_his_tv is 0x7f0905d8, or 2131297752. The notice_force_msg names end at
   * 0x7f0905de, or 2131297758.
   */
  public static final int notice_force_msg_his_tv = 0x7f0905d8;

  public static final int notice_force_msg_info_layout = 0x7f0905d9;

  public static final int notice_force_msg_read_confirm_cb = 0x7f0905da;

  public static final int notice_force_msg_subtitle_tv = 0x7f0905db;

  public static final int notice_force_msg_title_tv = 0x7f0905dc;

  public static final int notice_force_msg_username_tv = 0x7f0905dd;

  public static final int notice_force_msg_watermark_img = 0x7f0905de;

  /**
   * notice_list takes 0x7f0905df to 0x7f0905e4, or 2131297759 to 2131297764.
   */
  public static final int notice_list_content_layout = 0x7f0905df;

  public static final int notice_list_img = 0x7f0905e0;

  public static final int notice_list_name_txt = 0x7f0905e1;

  public static final int notice_list_read_txt = 0x7f0905e2;

  public static final int notice_list_title_tv = 0x7f0905e3;

  public static final int notice_list_title_txt = 0x7f0905e4;

  /**
   * The three notification names take 0x7f0905e5 to 0x7f0905e7. numberpicker_input follows at
   * 0x7f0905e8.
   */
  public static final int notification_background = 0x7f0905e5;

  public static final int notification_main_column = 0x7f0905e6;

  public static final int notification_main_column_container = 0x7f0905e7;

  public static final int numberpicker_input = 0x7f0905e8;

  /**
   * off is 0x7f0905e9 and on is 0x7f0905ea, or 2131297769 and 2131297770.
   */
  public static final int off = 0x7f0905e9;

  public static final int on = 0x7f0905ea;

  /**
   * The six names from onAttachStateChangeListener to onMove take 0x7f0905eb to 0x7f0905f0.
   */
  public static final int onAttachStateChangeListener = 0x7f0905eb;

  public static final int onDateChanged = 0x7f0905ec;

  public static final int onDown = 0x7f0905ed;

  public static final int onInterceptTouchReturnSwipe = 0x7f0905ee;

  public static final int onLongPress = 0x7f0905ef;

  public static final int onMove = 0x7f0905f0;

  /**
   * orderMenuBottomLayout is 0x7f0905f1, or 2131297777. The next inline value is 0x7f0905f7,
   * because the five values 2131297778 to 2131297782 (0x7f0905f2 to 0x7f0905f6) go to the
   * orderMenu, orderPlaceAnOrder, orderRestaurant and orderShoppingCart fields in the static
   * block.
   */
  public static final int orderMenuBottomLayout = 0x7f0905f1;






  /**
   * order_double_spell_cancel_btn is 0x7f0905f7, or 2131297783, the first inline value after the
   * five static-block order fields.
   */
  public static final int order_double_spell_cancel_btn = 0x7f0905f7;

  public static final int order_double_spell_confirm_btn = 0x7f0905f8;

  public static final int order_double_spell_error_gv = 0x7f0905f9;

  public static final int order_double_spell_item_name_tv = 0x7f0905fa;

  public static final int order_double_spell_menu_gv = 0x7f0905fb;

  /**
   * order_menu_item takes 0x7f0905fc to 0x7f0905fe. order_restaurant_item_name_tv follows at
   * 0x7f0905ff.
   */
  public static final int order_menu_item_menu_name_tv = 0x7f0905fc;

  public static final int order_menu_item_restaurant_name_tv = 0x7f0905fd;

  public static final int order_menu_item_status_tv = 0x7f0905fe;

  public static final int order_restaurant_item_name_tv = 0x7f0905ff;

  /**
   * order_shopping_cart takes 0x7f090600 to 0x7f090607, or 2131297792 to 2131297799.
   */
  public static final int order_shopping_cart_bottom_popup_layout = 0x7f090600;

  public static final int order_shopping_cart_item_del_img = 0x7f090601;

  public static final int order_shopping_cart_item_name_tv = 0x7f090602;

  public static final int order_shopping_cart_item_selection_cb = 0x7f090603;

  public static final int order_shopping_cart_item_status_tv = 0x7f090604;

  public static final int order_shopping_cart_popup_img = 0x7f090605;

  public static final int order_shopping_cart_popup_listview = 0x7f090606;

  public static final int order_shopping_cart_popup_order_tv = 0x7f090607;

  /**
   * org_selection_user_listview is 0x7f090608, or 2131297800. The org_tree names follow through
   * 0x7f09060f.
   */
  public static final int org_selection_user_listview = 0x7f090608;

  public static final int org_tree_item_header_img = 0x7f090609;

  public static final int org_tree_item_name_tv = 0x7f09060a;

  public static final int org_tree_menu_id_save = 0x7f09060b;

  public static final int org_tree_selection_recyclerview = 0x7f09060c;

  public static final int org_tree_selection_tv = 0x7f09060d;

  public static final int org_tree_top_radiogroup = 0x7f09060e;

  public static final int org_tree_viewpager = 0x7f09060f;

  /**
   * org_user_list_item takes 0x7f090610 to 0x7f090613. org_user_tree follows at 0x7f090614 to
   * 0x7f09061a.
   */
  public static final int org_user_list_item_dept_tv = 0x7f090610;

  public static final int org_user_list_item_header_img = 0x7f090611;

  public static final int org_user_list_item_name_tv = 0x7f090612;

  public static final int org_user_list_item_selected_cb = 0x7f090613;

  public static final int org_user_tree_blade_view = 0x7f090614;

  public static final int org_user_tree_confirm_tv = 0x7f090615;

  public static final int org_user_tree_dept_tv = 0x7f090616;

  public static final int org_user_tree_listview = 0x7f090617;

  public static final int org_user_tree_selected_all_tv = 0x7f090618;

  public static final int org_user_tree_selected_num_tv = 0x7f090619;

  public static final int org_user_tree_swiperefreshlayout = 0x7f09061a;

  /**
   * ork_shifts_takeover_header_name_tv is 0x7f09061b, or 2131297819.
   * ork_shifts_takeover_header_time_tv follows at 0x7f09061c.
   */
  public static final int ork_shifts_takeover_header_name_tv = 0x7f09061b;

  public static final int ork_shifts_takeover_header_time_tv = 0x7f09061c;

  public static final int other_months = 0x7f09061d;

  /**
   * otlong_dialog takes 0x7f09061e to 0x7f090623, or 2131297822 to 2131297827.
   */
  public static final int otlong_dialog_add_txt = 0x7f09061e;

  public static final int otlong_dialog_cancle_txt = 0x7f09061f;

  public static final int otlong_dialog_num_txt = 0x7f090620;

  public static final int otlong_dialog_ok_txt = 0x7f090621;

  public static final int otlong_dialog_reduce_txt = 0x7f090622;

  public static final int otlong_dialog_title_txt = 0x7f090623;

  public static final int out_of_range = 0x7f090624;

  public static final int outline = 0x7f090625;

  public static final int overshoot = 0x7f090626;

  /**
   * overtime_detail_beian_list_layout is 0x7f090627, or 2131297831, between overshoot and packed.
   */
  public static final int overtime_detail_beian_list_layout = 0x7f090627;

  public static final int packed = 0x7f090628;

  public static final int parallax = 0x7f090629;

  public static final int parent = 0x7f09062a;

  public static final int parentPanel = 0x7f09062b;

  public static final int parentRelative = 0x7f09062c;

  public static final int parent_matrix = 0x7f09062d;

  public static final int password_toggle = 0x7f09062e;

  public static final int path = 0x7f09062f;

  public static final int pathRelative = 0x7f090630;

  /**
   * patrol_detail starts at 0x7f090631, or 2131297841, and ends with patrol_detail_title_txt at
   * 0x7f090644.
   */
  public static final int patrol_detail_item_gridView = 0x7f090631;

  public static final int patrol_detail_item_more_igv = 0x7f090632;

  public static final int patrol_detail_item_name_txt = 0x7f090633;

  public static final int patrol_detail_item_no_pic_txt = 0x7f090634;

  public static final int patrol_detail_item_remark_edt = 0x7f090635;

  public static final int patrol_detail_item_result_label = 0x7f090636;

  public static final int patrol_detail_item_result_layout = 0x7f090637;

  public static final int patrol_detail_item_result_tgbtn = 0x7f090638;

  public static final int patrol_detail_item_standard_label_txt = 0x7f090639;

  public static final int patrol_detail_item_standard_value_txt = 0x7f09063a;

  public static final int patrol_detail_item_title_txt = 0x7f09063b;

  public static final int patrol_detail_item_way_label_txt = 0x7f09063c;

  public static final int patrol_detail_item_way_value_txt = 0x7f09063d;

  public static final int patrol_detail_layout = 0x7f09063e;

  public static final int patrol_detail_listView = 0x7f09063f;

  public static final int patrol_detail_scrollview = 0x7f090640;

  public static final int patrol_detail_showtip_txt = 0x7f090641;

  public static final int patrol_detail_time_label_txt = 0x7f090642;

  public static final int patrol_detail_time_txt = 0x7f090643;

  public static final int patrol_detail_title_txt = 0x7f090644;

  /**
   * patrol_task starts at 0x7f090645, or 2131297861, and ends with
   * patrol_task_upload_project_value_txt at 0x7f090653.
   */
  public static final int patrol_task_list_item_content_txt = 0x7f090645;

  public static final int patrol_task_list_item_manage_txt = 0x7f090646;

  public static final int patrol_task_list_item_photo_txt = 0x7f090647;

  public static final int patrol_task_list_item_progress = 0x7f090648;

  public static final int patrol_task_list_item_progress_txt = 0x7f090649;

  public static final int patrol_task_list_item_record_txt = 0x7f09064a;

  public static final int patrol_task_list_item_state_txt = 0x7f09064b;

  public static final int patrol_task_list_item_time_txt = 0x7f09064c;

  public static final int patrol_task_list_item_title_txt = 0x7f09064d;

  public static final int patrol_task_list_toolbar_arrow_down_igv = 0x7f09064e;

  public static final int patrol_task_list_toolbar_title = 0x7f09064f;

  public static final int patrol_task_upload_progress = 0x7f090650;

  public static final int patrol_task_upload_progress_Txt = 0x7f090651;

  public static final int patrol_task_upload_project_label_txt = 0x7f090652;

  public static final int patrol_task_upload_project_value_txt = 0x7f090653;

  /**
   * pdf_browser takes 0x7f090654 to 0x7f090656, or 2131297876 to 2131297878.
   */
  public static final int pdf_browser_page_tv = 0x7f090654;

  public static final int pdf_browser_pdf_view = 0x7f090655;

  public static final int pdf_browser_watermark_img = 0x7f090656;

  public static final int peekHeight = 0x7f090657;

  public static final int percent = 0x7f090658;

  public static final int performance = 0x7f090659;

  /**
   * photo_browser takes 0x7f09065a to 0x7f09065f. The photo_gridview and photo_mgr names follow up
   * to 0x7f090667.
   */
  public static final int photo_browser_del_btn = 0x7f09065a;

  public static final int photo_browser_exit_btn = 0x7f09065b;

  public static final int photo_browser_num_txt = 0x7f09065c;

  public static final int photo_browser_save_btn = 0x7f09065d;

  public static final int photo_browser_select_cb = 0x7f09065e;

  public static final int photo_browser_title_txt = 0x7f09065f;

  public static final int photo_gridview_item_img = 0x7f090660;

  public static final int photo_gridview_item_select_cb = 0x7f090661;

  public static final int photo_mgr_item_gridView = 0x7f090662;

  public static final int photo_mgr_item_select_all_cb = 0x7f090663;

  public static final int photo_mgr_item_title_txt = 0x7f090664;

  public static final int photo_mgr_item_top_title_layout = 0x7f090665;

  public static final int photo_mgr_item_upload_igv = 0x7f090666;

  public static final int photo_mgr_main_num_btn = 0x7f090667;

  public static final int photo_relativeLayout = 0x7f090668;

  public static final int pin = 0x7f090669;

  public static final int position = 0x7f09066a;

  public static final int postLayout = 0x7f09066b;

  public static final int progress_circular = 0x7f09066c;

  public static final int progress_horizontal = 0x7f09066d;

  /**
   * project_confirm takes 0x7f09066e to 0x7f090673, or 2131297902 to 2131297907. project_input and
   * project_list follow through 0x7f090679.
   */
  public static final int project_confirm_input_tv = 0x7f09066e;

  public static final int project_confirm_remind_tv = 0x7f09066f;

  public static final int project_confirm_revoke_tv = 0x7f090670;

  public static final int project_confirm_scan_img = 0x7f090671;

  public static final int project_confirm_title_tv = 0x7f090672;

  public static final int project_confirm_water_ripple_img = 0x7f090673;

  public static final int project_input_close_img = 0x7f090674;

  public static final int project_input_host_atv = 0x7f090675;

  public static final int project_input_host_confirm_btn = 0x7f090676;

  public static final int project_input_title_tv = 0x7f090677;

  public static final int project_list_item_icon_img = 0x7f090678;

  public static final int project_list_item_name_tv = 0x7f090679;

  /**
   * The four pull names take 0x7f09067a to 0x7f09067d. The pull_to_refresh names follow at
   * 0x7f09067e to 0x7f090681.
   */
  public static final int pullDownFromTop = 0x7f09067a;

  public static final int pullFromEnd = 0x7f09067b;

  public static final int pullFromStart = 0x7f09067c;

  public static final int pullUpFromBottom = 0x7f09067d;

  public static final int pull_to_refresh_image = 0x7f09067e;

  public static final int pull_to_refresh_progress = 0x7f09067f;

  public static final int pull_to_refresh_sub_text = 0x7f090680;

  public static final int pull_to_refresh_text = 0x7f090681;

  public static final int radio = 0x7f090682;

  public static final int ratio = 0x7f090683;

  /**
   * rb_doodle, rb_finish, rb_mosaic and rb_unfinish take 0x7f090684 to 0x7f090687, or 2131297924
   * to 2131297927.
   */
  public static final int rb_doodle = 0x7f090684;

  public static final int rb_finish = 0x7f090685;

  public static final int rb_mosaic = 0x7f090686;

  public static final int rb_unfinish = 0x7f090687;

  public static final int rectangles = 0x7f090688;

  /**
   * register takes 0x7f090689 to 0x7f090695, or 2131297929 to 2131297941.
   */
  public static final int register_auth_btn = 0x7f090689;

  public static final int register_authcode_edit = 0x7f09068a;

  public static final int register_fragment = 0x7f09068b;

  public static final int register_info_company_sedit = 0x7f09068c;

  public static final int register_info_confirm_btn = 0x7f09068d;

  public static final int register_photo_edit = 0x7f09068e;

  public static final int register_pwd_confirm_btn = 0x7f09068f;

  public static final int register_pwd_confirm_edit = 0x7f090690;

  public static final int register_pwd_edit = 0x7f090691;

  public static final int register_send_authcode_btn = 0x7f090692;

  public static final int register_step_authcode_txt = 0x7f090693;

  public static final int register_step_info_txt = 0x7f090694;

  public static final int register_step_psw_txt = 0x7f090695;

  /**
   * relate takes 0x7f090696 to 0x7f09069c, which covers the relate_item and relate_search names.
   */
  public static final int relate_item_arrow_img = 0x7f090696;

  public static final int relate_item_date = 0x7f090697;

  public static final int relate_item_img = 0x7f090698;

  public static final int relate_item_remark = 0x7f090699;

  public static final int relate_search_item_layout = 0x7f09069a;

  public static final int relate_search_item_title_txt = 0x7f09069b;

  public static final int relate_search_more_txt = 0x7f09069c;

  /**
   * reply_dialog takes 0x7f09069d to 0x7f0906a0. reply_layout and reply_list follow through
   * 0x7f0906a9.
   */
  public static final int reply_dialog_body_edt = 0x7f09069d;

  public static final int reply_dialog_cancle_txt = 0x7f09069e;

  public static final int reply_dialog_ok_txt = 0x7f09069f;

  public static final int reply_dialog_title_txt = 0x7f0906a0;

  public static final int reply_layout = 0x7f0906a1;

  public static final int reply_list_accessory_igv = 0x7f0906a2;

  public static final int reply_list_accessory_layout = 0x7f0906a3;

  public static final int reply_list_cc_name_tv = 0x7f0906a4;

  public static final int reply_list_content_tv = 0x7f0906a5;

  public static final int reply_list_data_layout = 0x7f0906a6;

  public static final int reply_list_header_img = 0x7f0906a7;

  public static final int reply_list_name_img = 0x7f0906a8;

  public static final int reply_list_status_tv = 0x7f0906a9;

  public static final int reverseSawtooth = 0x7f0906aa;

  /**
   * rg_finish_state is 0x7f0906ab and rg_modes is 0x7f0906ac, or 2131297963 and 2131297964.
   */
  public static final int rg_finish_state = 0x7f0906ab;

  public static final int rg_modes = 0x7f0906ac;

  public static final int right = 0x7f0906ad;

  public static final int right_icon = 0x7f0906ae;

  public static final int right_side = 0x7f0906af;

  public static final int rotate = 0x7f0906b0;

  public static final int rounded = 0x7f0906b1;

  public static final int row_index_key = 0x7f0906b2;

  /**
   * rs_base takes 0x7f0906b3 to 0x7f0906bd, or 2131297971 to 2131297981.
   */
  public static final int rs_base_content_layout = 0x7f0906b3;

  public static final int rs_base_content_viewstub = 0x7f0906b4;

  public static final int rs_base_listview = 0x7f0906b5;

  public static final int rs_base_recyclerview_dialog_fragment_recyclerview = 0x7f0906b6;

  public static final int rs_base_titlebar_content_tv = 0x7f0906b7;

  public static final int rs_base_titlebar_layout = 0x7f0906b8;

  public static final int rs_base_titlebar_left_img = 0x7f0906b9;

  public static final int rs_base_titlebar_left_layout = 0x7f0906ba;

  public static final int rs_base_titlebar_left_tv = 0x7f0906bb;

  public static final int rs_base_titlebar_right_tv = 0x7f0906bc;

  public static final int rs_base_titlebar_view = 0x7f0906bd;

  /**
   * rs_crm starts at 0x7f0906be, or 2131297982, and ends with rs_crm_visit_result_medt at
   * 0x7f0906e9, or 2131298025.
   */
  public static final int rs_crm_bus_date_sedt = 0x7f0906be;

  public static final int rs_crm_bus_date_txt = 0x7f0906bf;

  public static final int rs_crm_bus_desc_sedt = 0x7f0906c0;

  public static final int rs_crm_bus_desc_txt = 0x7f0906c1;

  public static final int rs_crm_bus_from_sedt = 0x7f0906c2;

  public static final int rs_crm_bus_from_txt = 0x7f0906c3;

  public static final int rs_crm_bus_money_sedt = 0x7f0906c4;

  public static final int rs_crm_bus_money_txt = 0x7f0906c5;

  public static final int rs_crm_bus_type_sedt = 0x7f0906c6;

  public static final int rs_crm_bus_type_txt = 0x7f0906c7;

  public static final int rs_crm_busi_sign_sedt = 0x7f0906c8;

  public static final int rs_crm_busi_sign_txt = 0x7f0906c9;

  public static final int rs_crm_business_sedt = 0x7f0906ca;

  public static final int rs_crm_contacter_birthday_sedt = 0x7f0906cb;

  public static final int rs_crm_contacter_desc_sedt = 0x7f0906cc;

  public static final int rs_crm_contacter_email_sedt = 0x7f0906cd;

  public static final int rs_crm_contacter_hobby_sedt = 0x7f0906ce;

  public static final int rs_crm_contacter_main_sedt = 0x7f0906cf;

  public static final int rs_crm_contacter_name_sedt = 0x7f0906d0;

  public static final int rs_crm_contacter_phone_sedt = 0x7f0906d1;

  public static final int rs_crm_contacter_sex_sedt = 0x7f0906d2;

  public static final int rs_crm_contacter_telephone_sedt = 0x7f0906d3;

  public static final int rs_crm_contacter_work_sedt = 0x7f0906d4;

  public static final int rs_crm_customer_edit_address_sedt = 0x7f0906d5;

  public static final int rs_crm_customer_edit_email_sedt = 0x7f0906d6;

  public static final int rs_crm_customer_edit_from_sedt = 0x7f0906d7;

  public static final int rs_crm_customer_edit_intro_sedt = 0x7f0906d8;

  public static final int rs_crm_customer_edit_name_sedt = 0x7f0906d9;

  public static final int rs_crm_customer_edit_phone_sedt = 0x7f0906da;

  public static final int rs_crm_customer_edit_scale_sedt = 0x7f0906db;

  public static final int rs_crm_customer_edit_short_name_sedt = 0x7f0906dc;

  public static final int rs_crm_customer_edit_state_sedt = 0x7f0906dd;

  public static final int rs_crm_customer_edit_type_sedt = 0x7f0906de;

  public static final int rs_crm_customer_edit_url_sedt = 0x7f0906df;

  public static final int rs_crm_customer_location_add_txt = 0x7f0906e0;

  public static final int rs_crm_customer_location_layout = 0x7f0906e1;

  public static final int rs_crm_customer_location_name_txt = 0x7f0906e2;

  public static final int rs_crm_customer_location_status_cb = 0x7f0906e3;

  public static final int rs_crm_customer_name_sedt = 0x7f0906e4;

  public static final int rs_crm_visit_contacter_name_sedt = 0x7f0906e5;

  public static final int rs_crm_visit_content_medt = 0x7f0906e6;

  public static final int rs_crm_visit_date_sedt = 0x7f0906e7;

  public static final int rs_crm_visit_photo_gridview = 0x7f0906e8;

  public static final int rs_crm_visit_result_medt = 0x7f0906e9;

  /**
   * rs_image starts at 0x7f0906ea, or 2131298026, and ends with rs_image_shadow_bg_view at
   * 0x7f090709.
   */
  public static final int rs_image_options_dialog_cancel_tv = 0x7f0906ea;

  public static final int rs_image_options_item_file_tv = 0x7f0906eb;

  public static final int rs_image_options_item_pic_tv = 0x7f0906ec;

  public static final int rs_image_photo_bottom_layout = 0x7f0906ed;

  public static final int rs_image_photo_closed_img = 0x7f0906ee;

  public static final int rs_image_photo_commit_btn = 0x7f0906ef;

  public static final int rs_image_photo_compress_checkbox = 0x7f0906f0;

  public static final int rs_image_photo_content_vp = 0x7f0906f1;

  public static final int rs_image_photo_edit_tv = 0x7f0906f2;

  public static final int rs_image_photo_selected_rv = 0x7f0906f3;

  public static final int rs_image_photo_selection_tv = 0x7f0906f4;

  public static final int rs_image_photo_title_tv = 0x7f0906f5;

  public static final int rs_image_photo_top_layout = 0x7f0906f6;

  public static final int rs_image_selector_bottom_layout = 0x7f0906f7;

  public static final int rs_image_selector_category_tv = 0x7f0906f8;

  public static final int rs_image_selector_closed_img = 0x7f0906f9;

  public static final int rs_image_selector_commit_btn = 0x7f0906fa;

  public static final int rs_image_selector_compress_checkbox = 0x7f0906fb;

  public static final int rs_image_selector_folder_count_tv = 0x7f0906fc;

  public static final int rs_image_selector_folder_cover_img = 0x7f0906fd;

  public static final int rs_image_selector_folder_indicator_img = 0x7f0906fe;

  public static final int rs_image_selector_folder_name_tv = 0x7f0906ff;

  public static final int rs_image_selector_images_layout = 0x7f090700;

  public static final int rs_image_selector_item_duration_tv = 0x7f090701;

  public static final int rs_image_selector_item_image = 0x7f090702;

  public static final int rs_image_selector_item_indicator = 0x7f090703;

  public static final int rs_image_selector_item_mask = 0x7f090704;

  public static final int rs_image_selector_item_mime_type_img = 0x7f090705;

  public static final int rs_image_selector_preview_tv = 0x7f090706;

  public static final int rs_image_selector_recyclerview = 0x7f090707;

  public static final int rs_image_selector_top_layout = 0x7f090708;

  public static final int rs_image_shadow_bg_view = 0x7f090709;

  /**
   * rs_single_selection takes 0x7f09070a to 0x7f09070c, or 2131298058 to 2131298060.
   */
  public static final int rs_single_selection_cb = 0x7f09070a;

  public static final int rs_single_selection_ll = 0x7f09070b;

  public static final int rs_single_selection_title = 0x7f09070c;

  public static final int same_level = 0x7f09070d;

  public static final int saturday = 0x7f09070e;

  public static final int save_non_transition_alpha = 0x7f09070f;

  public static final int save_overlay_view = 0x7f090710;

  public static final int sawtooth = 0x7f090711;

  public static final int scale = 0x7f090712;

  /**
   * scanLayout is 0x7f090713, or 2131298067. The scan names run through scan_title_tv at
   * 0x7f09071e.
   */
  public static final int scanLayout = 0x7f090713;

  public static final int scan_back_img = 0x7f090714;

  public static final int scan_camera_permission_desc_layout = 0x7f090715;

  public static final int scan_capture_bottom_func_layout = 0x7f090716;

  public static final int scan_flash_switch_tv = 0x7f090717;

  public static final int scan_parent_view = 0x7f090718;

  public static final int scan_photo_selector_tv = 0x7f090719;

  public static final int scan_rim_frame_layout = 0x7f09071a;

  public static final int scan_title = 0x7f09071b;

  public static final int scan_title_landscape = 0x7f09071c;

  public static final int scan_title_layout = 0x7f09071d;

  public static final int scan_title_tv = 0x7f09071e;

  /**
   * scankit takes 0x7f09071f to 0x7f09072a, or 2131298079 to 2131298090.
   */
  public static final int scankit_back_img_in_land = 0x7f09071f;

  public static final int scankit_decode = 0x7f090720;

  public static final int scankit_decode_failed = 0x7f090721;

  public static final int scankit_decode_succeeded = 0x7f090722;

  public static final int scankit_img_btn_in_land = 0x7f090723;

  public static final int scankit_launch_product_query = 0x7f090724;

  public static final int scankit_quit = 0x7f090725;

  public static final int scankit_restart_preview = 0x7f090726;

  public static final int scankit_return_scan_result = 0x7f090727;

  public static final int scankit_title_frame = 0x7f090728;

  public static final int scankit_title_scan_land = 0x7f090729;

  public static final int scankit_title_scan_land_level_two = 0x7f09072a;

  /**
   * The schedule_item names take 0x7f09072b to 0x7f090734. schedule_sel_people follows at
   * 0x7f090735 to 0x7f090737.
   */
  public static final int schedule_item_detail_line_under_view = 0x7f09072b;

  public static final int schedule_item_kuatian_plan_tv = 0x7f09072c;

  public static final int schedule_item_kuatian_time_tv = 0x7f09072d;

  public static final int schedule_item_kuatian_title_tv = 0x7f09072e;

  public static final int schedule_item_unkuatian_edit_img = 0x7f09072f;

  public static final int schedule_item_unkuatian_handler_tv = 0x7f090730;

  public static final int schedule_item_unkuatian_header_img = 0x7f090731;

  public static final int schedule_item_unkuatian_plan_tv = 0x7f090732;

  public static final int schedule_item_unkuatian_time_tv = 0x7f090733;

  public static final int schedule_item_unkuatian_title_tv = 0x7f090734;

  public static final int schedule_sel_people_bcname_txt = 0x7f090735;

  public static final int schedule_sel_people_postname_txt = 0x7f090736;

  public static final int schedule_sel_people_staffname_txt = 0x7f090737;

  public static final int screen = 0x7f090738;

  public static final int scroll = 0x7f090739;

  public static final int scrollIndicatorDown = 0x7f09073a;

  public static final int scrollIndicatorUp = 0x7f09073b;

  public static final int scrollView = 0x7f09073c;

  public static final int scrollable = 0x7f09073d;

  public static final int scrollview = 0x7f09073e;

  /**
   * search takes 0x7f09073f to 0x7f090749, or 2131298111 to 2131298121.
   */
  public static final int search_badge = 0x7f09073f;

  public static final int search_bar = 0x7f090740;

  public static final int search_button = 0x7f090741;

  public static final int search_close_btn = 0x7f090742;

  public static final int search_edit_frame = 0x7f090743;

  public static final int search_go_btn = 0x7f090744;

  public static final int search_mag_icon = 0x7f090745;

  public static final int search_plate = 0x7f090746;

  public static final int search_root_layout = 0x7f090747;

  public static final int search_src_text = 0x7f090748;

  public static final int search_voice_btn = 0x7f090749;

  public static final int select_dialog_listview = 0x7f09074a;

  public static final int selected = 0x7f09074b;

  /**
   * selection_dialog takes 0x7f09074c to 0x7f090751. selector_attend_dk_main follows at 0x7f090752
   * and 0x7f090753.
   */
  public static final int selection_dialog_btn_layout = 0x7f09074c;

  public static final int selection_dialog_cancel_btn = 0x7f09074d;

  public static final int selection_dialog_confirm_btn = 0x7f09074e;

  public static final int selection_dialog_empty_layout = 0x7f09074f;

  public static final int selection_dialog_item_selection_cb = 0x7f090750;

  public static final int selection_dialog_item_type_txt = 0x7f090751;

  public static final int selector_attend_dk_main_dk_tv = 0x7f090752;

  public static final int selector_attend_dk_main_kq_tv = 0x7f090753;

  public static final int setting_hire_list_item_content_layout = 0x7f090754;

  public static final int sharedValueSet = 0x7f090755;

  public static final int sharedValueUnset = 0x7f090756;

  public static final int shortcut = 0x7f090757;

    /**
     * showCustom is 0x7f090758, or 2131298136. The indentation changes from this line on, but the
     * count does not.
     */
    public static final int showCustom = 0x7f090758;
    public static final int showHome = 0x7f090759;
    public static final int showTitle = 0x7f09075a;
    public static final int sin = 0x7f09075b;
    public static final int single_dialog_layout = 0x7f09075c;
    public static final int single_edit_arrow_right_img = 0x7f09075d;
    public static final int single_edit_content_edit = 0x7f09075e;
    public static final int single_edit_content_tv = 0x7f09075f;
    public static final int single_edit_rl = 0x7f090760;
    public static final int single_edit_title_tv = 0x7f090761;
    public static final int skipCollapsed = 0x7f090762;
    public static final int skipped = 0x7f090763;
    public static final int slide = 0x7f090764;
    public static final int smallLabel = 0x7f090765;
    public static final int snackbar_action = 0x7f090766;
    public static final int snackbar_text = 0x7f090767;
    public static final int snap = 0x7f090768;
    public static final int snapMargins = 0x7f090769;
    /**
     * The soundRecord names take 0x7f09076a to 0x7f090778, or 2131298154 to 2131298168.
     */
    public static final int soundRecordAudioImg = 0x7f09076a;
    public static final int soundRecordAudioLayout = 0x7f09076b;
    public static final int soundRecordDemandChargerSedit = 0x7f09076c;
    public static final int soundRecordDemandClassifySedit = 0x7f09076d;
    public static final int soundRecordDemandContentEdit = 0x7f09076e;
    public static final int soundRecordDemandModuleSedit = 0x7f09076f;
    public static final int soundRecordDemandTitleEdit = 0x7f090770;
    public static final int soundRecordDemandTypeSedit = 0x7f090771;
    public static final int soundRecordFinishTv = 0x7f090772;
    public static final int soundRecordProjectIconImg = 0x7f090773;
    public static final int soundRecordProjectInfoLayout = 0x7f090774;
    public static final int soundRecordProjectLocationTv = 0x7f090775;
    public static final int soundRecordProjectNameTv = 0x7f090776;
    public static final int soundRecordProjectSedit = 0x7f090777;
    public static final int soundRecordVoiceView = 0x7f090778;
    /**
     * sound_my_record takes 0x7f090779 to 0x7f09077e. sound_record_play follows at 0x7f09077f to
     * 0x7f090785.
     */
    public static final int sound_my_record_item_date_tv = 0x7f090779;
    public static final int sound_my_record_item_header_img = 0x7f09077a;
    public static final int sound_my_record_item_size_tv = 0x7f09077b;
    public static final int sound_my_record_item_status_tv = 0x7f09077c;
    public static final int sound_my_record_item_title_tv = 0x7f09077d;
    public static final int sound_my_record_list_listview = 0x7f09077e;
    public static final int sound_record_play_btn = 0x7f09077f;
    public static final int sound_record_play_cancle_tv = 0x7f090780;
    public static final int sound_record_play_cur_time_tv = 0x7f090781;
    public static final int sound_record_play_max_time_tv = 0x7f090782;
    public static final int sound_record_play_project_tv = 0x7f090783;
    public static final int sound_record_play_seekbar = 0x7f090784;
    public static final int sound_record_play_title_tv = 0x7f090785;
    public static final int south = 0x7f090786;
    public static final int spacer = 0x7f090787;
    public static final int special_effects_controller_view_tag = 0x7f090788;
    public static final int spline = 0x7f090789;
    public static final int split_action_bar = 0x7f09078a;
    public static final int spread = 0x7f09078b;
    public static final int spread_inside = 0x7f09078c;
    public static final int spring = 0x7f09078d;
    public static final int square = 0x7f09078e;
    public static final int src_atop = 0x7f09078f;
    public static final int src_in = 0x7f090790;
    public static final int src_over = 0x7f090791;
    public static final int standard = 0x7f090792;
    public static final int start = 0x7f090793;
    public static final int startHorizontal = 0x7f090794;
    public static final int startVertical = 0x7f090795;
    public static final int staticLayout = 0x7f090796;
    public static final int staticPostLayout = 0x7f090797;
    public static final int status_bar_latest_event_content = 0x7f090798;
    public static final int stop = 0x7f090799;
    public static final int stretch = 0x7f09079a;
    public static final int submenuarrow = 0x7f09079b;
    public static final int submit_area = 0x7f09079c;
    public static final int sunday = 0x7f09079d;
    /**
     * supervise takes 0x7f09079e to 0x7f0907b2, or 2131298206 to 2131298226.
     */
    public static final int supervise_cb_content_txt = 0x7f09079e;
    public static final int supervise_cb_item_layout = 0x7f09079f;
    public static final int supervise_cb_submit_btn = 0x7f0907a0;
    public static final int supervise_cb_user_checkbox = 0x7f0907a1;
    public static final int supervise_cb_user_dept_txt = 0x7f0907a2;
    public static final int supervise_cb_user_head_iv = 0x7f0907a3;
    public static final int supervise_cb_user_list_layout = 0x7f0907a4;
    public static final int supervise_cb_user_name_txt = 0x7f0907a5;
    public static final int supervise_cb_user_title_txt = 0x7f0907a6;
    public static final int supervise_item_buttom_layout = 0x7f0907a7;
    public static final int supervise_item_button_line = 0x7f0907a8;
    public static final int supervise_item_content_txt = 0x7f0907a9;
    public static final int supervise_item_label1_txt = 0x7f0907aa;
    public static final int supervise_item_label2_txt = 0x7f0907ab;
    public static final int supervise_item_label3_txt = 0x7f0907ac;
    public static final int supervise_item_label4_txt = 0x7f0907ad;
    public static final int supervise_item_process_name_txt = 0x7f0907ae;
    public static final int supervise_item_send_user_txt = 0x7f0907af;
    public static final int supervise_item_state_txt = 0x7f0907b0;
    public static final int supervise_item_time_txt = 0x7f0907b1;
    public static final int supervise_item_title_txt = 0x7f0907b2;
    public static final int supportScrollUp = 0x7f0907b3;
    public static final int surfaceView = 0x7f0907b4;
    public static final int sv_single = 0x7f0907b5;
    public static final int tabMode = 0x7f0907b6;
    /**
     * tag takes 0x7f0907b7 to 0x7f0907c3, or 2131298231 to 2131298243.
     */
    public static final int tag_accessibility_actions = 0x7f0907b7;
    public static final int tag_accessibility_clickable_spans = 0x7f0907b8;
    public static final int tag_accessibility_heading = 0x7f0907b9;
    public static final int tag_accessibility_pane_title = 0x7f0907ba;
    public static final int tag_on_apply_window_listener = 0x7f0907bb;
    public static final int tag_on_receive_content_listener = 0x7f0907bc;
    public static final int tag_on_receive_content_mime_types = 0x7f0907bd;
    public static final int tag_screen_reader_focusable = 0x7f0907be;
    public static final int tag_state_description = 0x7f0907bf;
    public static final int tag_transition_group = 0x7f0907c0;
    public static final int tag_unhandled_key_event_manager = 0x7f0907c1;
    public static final int tag_unhandled_key_listeners = 0x7f0907c2;
    public static final int tag_window_insets_animation_callback = 0x7f0907c3;
    /**
     * test takes 0x7f0907c4 to 0x7f0907c7, just below text at 0x7f0907c8.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0907c4;
    public static final int test_checkbox_app_button_tint = 0x7f0907c5;
    public static final int test_radiobutton_android_button_tint = 0x7f0907c6;
    public static final int test_radiobutton_app_button_tint = 0x7f0907c7;
    public static final int text = 0x7f0907c8;
    public static final int text2 = 0x7f0907c9;
    public static final int textEnd = 0x7f0907ca;
    public static final int textSpacerNoButtons = 0x7f0907cb;
    public static final int textSpacerNoTitle = 0x7f0907cc;
    public static final int textStart = 0x7f0907cd;
    public static final int textWatcher = 0x7f0907ce;
    public static final int text_fragment_content_tv = 0x7f0907cf;
    public static final int text_fragment_titlebar_view = 0x7f0907d0;
    public static final int text_input_end_icon = 0x7f0907d1;
    public static final int text_input_start_icon = 0x7f0907d2;
    public static final int text_left = 0x7f0907d3;
    public static final int text_right = 0x7f0907d4;
    /**
     * textinput takes 0x7f0907d5 to 0x7f0907da, or 2131298261 to 2131298266.
     */
    public static final int textinput_counter = 0x7f0907d5;
    public static final int textinput_error = 0x7f0907d6;
    public static final int textinput_helper_text = 0x7f0907d7;
    public static final int textinput_placeholder = 0x7f0907d8;
    public static final int textinput_prefix_text = 0x7f0907d9;
    public static final int textinput_suffix_text = 0x7f0907da;
    public static final int thursday = 0x7f0907db;
    public static final int time = 0x7f0907dc;
    public static final int title = 0x7f0907dd;
    public static final int titleDividerNoCustom = 0x7f0907de;
    public static final int title_scan = 0x7f0907df;
    public static final int title_scan_level_two = 0x7f0907e0;
    public static final int title_template = 0x7f0907e1;
    public static final int toggle = 0x7f0907e2;
    public static final int toolbar = 0x7f0907e3;
    public static final int toolbar_layout = 0x7f0907e4;
    public static final int top = 0x7f0907e5;
    public static final int topPanel = 0x7f0907e6;
    public static final int touch_outside = 0x7f0907e7;
    /**
     * transitionToEnd and transitionToStart are 0x7f0907e8 and 0x7f0907e9. The transition_ names
     * follow through 0x7f0907ee.
     */
    public static final int transitionToEnd = 0x7f0907e8;
    public static final int transitionToStart = 0x7f0907e9;
    public static final int transition_current_scene = 0x7f0907ea;
    public static final int transition_layout_save = 0x7f0907eb;
    public static final int transition_position = 0x7f0907ec;
    public static final int transition_scene_layoutid_cache = 0x7f0907ed;
    public static final int transition_transform = 0x7f0907ee;
    public static final int triangle = 0x7f0907ef;
    public static final int tuesday = 0x7f0907f0;
    /**
     * The tv_ names take 0x7f0907f1 to 0x7f0907f6, or 2131298289 to 2131298294.
     */
    public static final int tv_cancel = 0x7f0907f1;
    public static final int tv_clip_reset = 0x7f0907f2;
    public static final int tv_done = 0x7f0907f3;
    public static final int tv_line = 0x7f0907f4;
    public static final int tv_single_name = 0x7f0907f5;
    public static final int tv_title = 0x7f0907f6;
    public static final int unchecked = 0x7f0907f7;
    /**
     * under_staff_detail takes 0x7f0907f8 to 0x7f090804, or 2131298296 to 2131298308.
     */
    public static final int under_staff_detail_arrow_igv = 0x7f0907f8;
    public static final int under_staff_detail_daily_layout = 0x7f0907f9;
    public static final int under_staff_detail_head_img = 0x7f0907fa;
    public static final int under_staff_detail_kq_date_txt = 0x7f0907fb;
    public static final int under_staff_detail_kq_sb_txt = 0x7f0907fc;
    public static final int under_staff_detail_kq_xb_txt = 0x7f0907fd;
    public static final int under_staff_detail_login_record_sedt = 0x7f0907fe;
    public static final int under_staff_detail_menu_arrow_igv = 0x7f0907ff;
    public static final int under_staff_detail_menu_head_igv = 0x7f090800;
    public static final int under_staff_detail_menu_subtitle_txt = 0x7f090801;
    public static final int under_staff_detail_menu_title_txt = 0x7f090802;
    public static final int under_staff_detail_userinfo_sedt = 0x7f090803;
    public static final int under_staff_detail_week_layout = 0x7f090804;
    public static final int underline = 0x7f090805;
    public static final int uniform = 0x7f090806;
    public static final int unlabeled = 0x7f090807;
    public static final int up = 0x7f090808;
    public static final int useLogo = 0x7f090809;
    /**
     * user_agreement takes 0x7f09080a and 0x7f09080b. user_list follows at 0x7f09080c to
     * 0x7f090811.
     */
    public static final int user_agreement_progressbar = 0x7f09080a;
    public static final int user_agreement_webview = 0x7f09080b;
    public static final int user_list_fragment = 0x7f09080c;
    public static final int user_list_item_dept_tv = 0x7f09080d;
    public static final int user_list_item_header_img = 0x7f09080e;
    public static final int user_list_item_header_tv = 0x7f09080f;
    public static final int user_list_item_name_tv = 0x7f090810;
    public static final int user_list_item_selected_cb = 0x7f090811;
    /**
     * version_update_dialog takes 0x7f090812 to 0x7f09081d, or 2131298322 to 2131298333.
     */
    public static final int version_update_dialog_bottom_line = 0x7f090812;
    public static final int version_update_dialog_cancel_tv = 0x7f090813;
    public static final int version_update_dialog_confirm_tv = 0x7f090814;
    public static final int version_update_dialog_content_layout = 0x7f090815;
    public static final int version_update_dialog_content_tip_tv = 0x7f090816;
    public static final int version_update_dialog_content_tv = 0x7f090817;
    public static final int version_update_dialog_new_ver_tv = 0x7f090818;
    public static final int version_update_dialog_rocket_img = 0x7f090819;
    public static final int version_update_dialog_tip_tv = 0x7f09081a;
    public static final int version_update_dialog_title_layout = 0x7f09081b;
    public static final int version_update_dialog_title_tv = 0x7f09081c;
    public static final int version_update_dialog_update_failed_tv = 0x7f09081d;
    public static final int vertical_only = 0x7f09081e;
    public static final int video_preview = 0x7f09081f;
    public static final int view_offset_helper = 0x7f090820;
    public static final int view_transition = 0x7f090821;
    public static final int view_tree_lifecycle_owner = 0x7f090822;
    public static final int view_tree_saved_state_registry_owner = 0x7f090823;
    public static final int view_tree_view_model_store_owner = 0x7f090824;
    public static final int viewfinderView = 0x7f090825;
    public static final int viewpager = 0x7f090826;
    public static final int visible = 0x7f090827;
    public static final int visible_removing_fragment_view_tag = 0x7f090828;
    public static final int vs_op = 0x7f090829;
    public static final int vs_op_sub = 0x7f09082a;
    /**
     * The web view names take 0x7f09082b to 0x7f090831, or 2131298347 to 2131298353.
     */
    public static final int web_view = 0x7f09082b;
    public static final int web_view_progress_bar = 0x7f09082c;
    public static final int webview = 0x7f09082d;
    public static final int webview_framelayout = 0x7f09082e;
    public static final int webview_root_layout = 0x7f09082f;
    public static final int webview_title_back_tv = 0x7f090830;
    public static final int webview_title_layout = 0x7f090831;
    public static final int wednesday = 0x7f090832;
    /**
     * week takes 0x7f090833 to 0x7f09083b. welcom_splash follows at 0x7f09083c and 0x7f09083d.
     */
    public static final int week_dept_list_item_header_img = 0x7f090833;
    public static final int week_dept_list_item_name_tv = 0x7f090834;
    public static final int week_dept_list_item_selected_cb = 0x7f090835;
    public static final int week_picker = 0x7f090836;
    public static final int week_picker_date = 0x7f090837;
    public static final int week_picker_date_txt = 0x7f090838;
    public static final int week_picker_month = 0x7f090839;
    public static final int week_picker_month_txt = 0x7f09083a;
    public static final int week_selected = 0x7f09083b;
    public static final int welcom_splash_img = 0x7f09083c;
    public static final int welcom_splash_skip_tv = 0x7f09083d;
    public static final int west = 0x7f09083e;
    /**
     * wf starts at 0x7f09083f, or 2131298367, and ends with wf_process_layout at 0x7f09085a.
     */
    public static final int wf_approve_detail_list_content_tv = 0x7f09083f;
    public static final int wf_approve_detail_list_copy_tv = 0x7f090840;
    public static final int wf_approve_detail_list_date_tv = 0x7f090841;
    public static final int wf_approve_detail_list_dep_tv = 0x7f090842;
    public static final int wf_approve_detail_list_file_layout = 0x7f090843;
    public static final int wf_approve_detail_list_header_img = 0x7f090844;
    public static final int wf_approve_detail_list_name_tv = 0x7f090845;
    public static final int wf_approve_person_headerview_cb = 0x7f090846;
    public static final int wf_approve_person_headerview_name_tv = 0x7f090847;
    public static final int wf_attend_complaint_header_content_edit = 0x7f090848;
    public static final int wf_attend_complaint_item = 0x7f090849;
    public static final int wf_attend_complaint_item_bottom_line = 0x7f09084a;
    public static final int wf_attend_complaint_item_selected_img = 0x7f09084b;
    public static final int wf_attend_complaint_item_status_tv = 0x7f09084c;
    public static final int wf_attend_complaint_item_workday_tv = 0x7f09084d;
    public static final int wf_common_approve_back_apply_btn = 0x7f09084e;
    public static final int wf_common_approve_back_btn = 0x7f09084f;
    public static final int wf_common_approve_cc_sedt = 0x7f090850;
    public static final int wf_common_approve_content_edit = 0x7f090851;
    public static final int wf_common_approve_phtoto_gridview = 0x7f090852;
    public static final int wf_common_approve_save_btn = 0x7f090853;
    public static final int wf_common_approve_switch = 0x7f090854;
    public static final int wf_kq_complaint_item_beian_status_tv = 0x7f090855;
    public static final int wf_kq_complaint_item_bottom_line = 0x7f090856;
    public static final int wf_kq_complaint_item_status_tv = 0x7f090857;
    public static final int wf_kq_complaint_item_workday_tv = 0x7f090858;
    public static final int wf_kq_status_txt = 0x7f090859;
    public static final int wf_process_layout = 0x7f09085a;
    public static final int withText = 0x7f09085b;
    /**
     * withinBounds is 0x7f09085c, or 2131298396. The next inline value is 0x7f09086e, because the
     * 17 values 2131298397 to 2131298413 (0x7f09085d to 0x7f09086d) go to the workDailyDayMonth
     * and workDailyEdit fields in the static block.
     */
    public static final int withinBounds = 0x7f09085c;
    /**
     * workDailyFbDialogContentConfirmBtn is 0x7f09086e, or 2131298414. The three workDailyFbDialog
     * names end at 0x7f090870, or 2131298416.
     */
    public static final int workDailyFbDialogContentConfirmBtn = 0x7f09086e;
    public static final int workDailyFbDialogContentEdit = 0x7f09086f;
    public static final int workDailyFbDialogTitleTv = 0x7f090870;
    /**
     * work_adjust_dateinfo_dialog_month_tv is 0x7f090872, or 2131298418. The value 0x7f090871, or
     * 2131298417, just before it goes to workDailyUserPostGradeGv in the static block.
     */
    public static final int work_adjust_dateinfo_dialog_month_tv = 0x7f090872;
    public static final int work_adjust_dateinfo_dialog_state_switch = 0x7f090873;
    public static final int work_adjust_dateinfo_dialog_today_img = 0x7f090874;
    public static final int work_adjust_dateinfo_dialog_viewpager = 0x7f090875;
    /**
     * work_archive_content_photo_item takes 0x7f090876 and 0x7f090877. work_attend_record follows
     * at 0x7f090878.
     */
    public static final int work_archive_content_photo_item_img = 0x7f090876;
    public static final int work_archive_content_photo_item_txt = 0x7f090877;
    public static final int work_attend_record = 0x7f090878;
    /**
     * work_crm_base_detail takes 0x7f090879 to 0x7f090882, or 2131298425 to 2131298434.
     */
    public static final int work_crm_base_detail_bottom_layout = 0x7f090879;
    public static final int work_crm_base_detail_content_view = 0x7f09087a;
    public static final int work_crm_base_detail_indicator = 0x7f09087b;
    public static final int work_crm_base_detail_left_tv = 0x7f09087c;
    public static final int work_crm_base_detail_right_tv = 0x7f09087d;
    public static final int work_crm_base_detail_top_flayout = 0x7f09087e;
    public static final int work_crm_base_detail_top_img = 0x7f09087f;
    public static final int work_crm_base_detail_top_title_tv = 0x7f090880;
    public static final int work_crm_base_detail_top_view = 0x7f090881;
    public static final int work_crm_base_detail_viewpager = 0x7f090882;
    /**
     * work_crm_contact starts at 0x7f090883, or 2131298435, and ends with
     * work_crm_contact_work_phone_txt at 0x7f0908b7.
     */
    public static final int work_crm_contact = 0x7f090883;
    public static final int work_crm_contact_base_txt = 0x7f090884;
    public static final int work_crm_contact_birthday = 0x7f090885;
    public static final int work_crm_contact_birthday_edit = 0x7f090886;
    public static final int work_crm_contact_birthday_txt = 0x7f090887;
    public static final int work_crm_contact_company = 0x7f090888;
    public static final int work_crm_contact_company_edit = 0x7f090889;
    public static final int work_crm_contact_company_txt = 0x7f09088a;
    public static final int work_crm_contact_email = 0x7f09088b;
    public static final int work_crm_contact_email_edit = 0x7f09088c;
    public static final int work_crm_contact_email_img = 0x7f09088d;
    public static final int work_crm_contact_email_txt = 0x7f09088e;
    public static final int work_crm_contact_hobby = 0x7f09088f;
    public static final int work_crm_contact_hobby_edit = 0x7f090890;
    public static final int work_crm_contact_hobby_txt = 0x7f090891;
    public static final int work_crm_contact_info_edit_txt = 0x7f090892;
    public static final int work_crm_contact_info_save_txt = 0x7f090893;
    public static final int work_crm_contact_info_share_txt = 0x7f090894;
    public static final int work_crm_contact_item_address_tv = 0x7f090895;
    public static final int work_crm_contact_item_company_tv = 0x7f090896;
    public static final int work_crm_contact_item_img = 0x7f090897;
    public static final int work_crm_contact_item_name_tv = 0x7f090898;
    public static final int work_crm_contact_item_phone_icon = 0x7f090899;
    public static final int work_crm_contact_item_phone_img = 0x7f09089a;
    public static final int work_crm_contact_item_phone_layout = 0x7f09089b;
    public static final int work_crm_contact_item_phone_tv = 0x7f09089c;
    public static final int work_crm_contact_item_post_tv = 0x7f09089d;
    public static final int work_crm_contact_list_blade_view = 0x7f09089e;
    public static final int work_crm_contact_list_listview = 0x7f09089f;
    public static final int work_crm_contact_main_switch = 0x7f0908a0;
    public static final int work_crm_contact_mobile = 0x7f0908a1;
    public static final int work_crm_contact_mobile_edit = 0x7f0908a2;
    public static final int work_crm_contact_mobile_img = 0x7f0908a3;
    public static final int work_crm_contact_mobile_txt = 0x7f0908a4;
    public static final int work_crm_contact_msg_img = 0x7f0908a5;
    public static final int work_crm_contact_name_edit = 0x7f0908a6;
    public static final int work_crm_contact_name_txt = 0x7f0908a7;
    public static final int work_crm_contact_post = 0x7f0908a8;
    public static final int work_crm_contact_post_edit = 0x7f0908a9;
    public static final int work_crm_contact_post_txt = 0x7f0908aa;
    public static final int work_crm_contact_qq = 0x7f0908ab;
    public static final int work_crm_contact_relationship_edit = 0x7f0908ac;
    public static final int work_crm_contact_relationship_txt = 0x7f0908ad;
    public static final int work_crm_contact_remark = 0x7f0908ae;
    public static final int work_crm_contact_remark_edit = 0x7f0908af;
    public static final int work_crm_contact_remark_txt = 0x7f0908b0;
    public static final int work_crm_contact_sex = 0x7f0908b1;
    public static final int work_crm_contact_sex_edit = 0x7f0908b2;
    public static final int work_crm_contact_sex_txt = 0x7f0908b3;
    public static final int work_crm_contact_work_phone = 0x7f0908b4;
    public static final int work_crm_contact_work_phone_edit = 0x7f0908b5;
    public static final int work_crm_contact_work_phone_img = 0x7f0908b6;
    public static final int work_crm_contact_work_phone_txt = 0x7f0908b7;
    /**
     * work_crm_content_view is 0x7f0908b8, or 2131298488. work_crm_contract and the cooperation
     * names follow through 0x7f0908be.
     */
    public static final int work_crm_content_view = 0x7f0908b8;
    public static final int work_crm_contract = 0x7f0908b9;
    public static final int work_crm_cooperation_creation_title_tv = 0x7f0908ba;
    public static final int work_crm_cooperation_creation_type_img = 0x7f0908bb;
    public static final int work_crm_cooperation_edit_after_tv = 0x7f0908bc;
    public static final int work_crm_cooperation_edit_before_tv = 0x7f0908bd;
    public static final int work_crm_cooperation_edit_title_tv = 0x7f0908be;
    /**
     * work_crm_cus starts at 0x7f0908bf, or 2131298495. The hex form ends with
     * work_crm_cus_state_edit at 0x7f0908e3, or 2131298531.
     */
    public static final int work_crm_cus_address = 0x7f0908bf;
    public static final int work_crm_cus_address_edit = 0x7f0908c0;
    public static final int work_crm_cus_address_txt = 0x7f0908c1;
    public static final int work_crm_cus_desc = 0x7f0908c2;
    public static final int work_crm_cus_desc_edit = 0x7f0908c3;
    public static final int work_crm_cus_desc_txt = 0x7f0908c4;
    public static final int work_crm_cus_detail_bottom_layout = 0x7f0908c5;
    public static final int work_crm_cus_detail_scrollview = 0x7f0908c6;
    public static final int work_crm_cus_email = 0x7f0908c7;
    public static final int work_crm_cus_email_edit = 0x7f0908c8;
    public static final int work_crm_cus_email_img = 0x7f0908c9;
    public static final int work_crm_cus_from_edit = 0x7f0908ca;
    public static final int work_crm_cus_from_txt = 0x7f0908cb;
    public static final int work_crm_cus_kind = 0x7f0908cc;
    public static final int work_crm_cus_kind_edit = 0x7f0908cd;
    public static final int work_crm_cus_kind_txt = 0x7f0908ce;
    public static final int work_crm_cus_layout = 0x7f0908cf;
    public static final int work_crm_cus_location_img = 0x7f0908d0;
    public static final int work_crm_cus_manager_edit = 0x7f0908d1;
    public static final int work_crm_cus_manager_txt = 0x7f0908d2;
    public static final int work_crm_cus_name = 0x7f0908d3;
    public static final int work_crm_cus_name_edit = 0x7f0908d4;
    public static final int work_crm_cus_name_txt = 0x7f0908d5;
    public static final int work_crm_cus_nearby_layout = 0x7f0908d6;
    public static final int work_crm_cus_people_scale = 0x7f0908d7;
    public static final int work_crm_cus_people_scale_edit = 0x7f0908d8;
    public static final int work_crm_cus_people_scale_txt = 0x7f0908d9;
    public static final int work_crm_cus_share_people_edit = 0x7f0908da;
    public static final int work_crm_cus_share_people_layout = 0x7f0908db;
    public static final int work_crm_cus_share_people_no_data_txt = 0x7f0908dc;
    public static final int work_crm_cus_share_people_txt = 0x7f0908dd;
    public static final int work_crm_cus_short_name = 0x7f0908de;
    public static final int work_crm_cus_short_name_edit = 0x7f0908df;
    public static final int work_crm_cus_short_name_txt = 0x7f0908e0;
    public static final int work_crm_cus_source = 0x7f0908e1;
    public static final int work_crm_cus_source_txt = 0x7f0908e2;
    public static final int work_crm_cus_state_edit = 0x7f0908e3;

    /**
    * View ID constants for the work_crm through workadjust screens.
    */
    // work_crm
    public static final int work_crm_cus_state_txt = 2131298532;
    /**
     * Decimal resumes with no gap. work_crm_cus_state_txt above is 2131298532, or 0x7f0908e4, one
     * past work_crm_cus_state_edit's 0x7f0908e3, and this line is 2131298533.
     */
    public static final int work_crm_cus_tel_img = 2131298533;
    public static final int work_crm_cus_telephone = 2131298534;
    public static final int work_crm_cus_telephone_edit = 2131298535;
    public static final int work_crm_cus_type = 2131298536;
    public static final int work_crm_cus_type_edit = 2131298537;
    public static final int work_crm_cus_type_txt = 2131298538;
    public static final int work_crm_cus_url = 2131298539;
    public static final int work_crm_cus_url_edit = 2131298540;
    public static final int work_crm_cus_url_img = 2131298541;
    public static final int work_crm_cus_url_txt = 2131298542;
    /**
     * work_crm_customer is 2131298543. The work_crm names continue to work_crm_visit at
     * 2131298579.
     */
    public static final int work_crm_customer = 2131298543;
    public static final int work_crm_home_scrollview = 2131298544;
    public static final int work_crm_location_address_txt = 2131298545;
    public static final int work_crm_location_visit_content_txt = 2131298546;
    public static final int work_crm_me_location_img = 2131298547;
    public static final int work_crm_my_nearby_layout = 2131298548;
    public static final int work_crm_opportunity = 2131298549;
    public static final int work_crm_remind_icon = 2131298550;
    public static final int work_crm_remind_remark = 2131298551;
    public static final int work_crm_remind_select_img = 2131298552;
    public static final int work_crm_remind_title = 2131298553;
    /**
     * The work_crm_route_plan names take 2131298554 to 2131298558, ordered drive, map_view,
     * rg_tab, transit, walk.
     */
    public static final int work_crm_route_plan_drive_rb = 2131298554;
    public static final int work_crm_route_plan_map_view = 2131298555;
    public static final int work_crm_route_plan_rg_tab = 2131298556;
    public static final int work_crm_route_plan_transit_rb = 2131298557;
    public static final int work_crm_route_plan_walk_rb = 2131298558;
    public static final int work_crm_schedule_email = 2131298559;
    public static final int work_crm_schedule_phone = 2131298560;
    public static final int work_crm_schedule_wechat = 2131298561;
    public static final int work_crm_search_background_layout = 2131298562;
    public static final int work_crm_search_contact_item = 2131298563;
    public static final int work_crm_search_customer_item = 2131298564;
    public static final int work_crm_subordinate = 2131298565;
    /**
     * The nine work_crm_tab names take 2131298566 to 2131298574, in three groups of three (line,
     * rl, txt) for my, nearby and select.
     */
    public static final int work_crm_tab_my_cus_line = 2131298566;
    public static final int work_crm_tab_my_cus_rl = 2131298567;
    public static final int work_crm_tab_my_cus_txt = 2131298568;
    public static final int work_crm_tab_nearby_cus_line = 2131298569;
    public static final int work_crm_tab_nearby_cus_rl = 2131298570;
    public static final int work_crm_tab_nearby_cus_txt = 2131298571;
    public static final int work_crm_tab_select_cus_line = 2131298572;
    public static final int work_crm_tab_select_cus_rl = 2131298573;
    public static final int work_crm_tab_select_cus_txt = 2131298574;
    public static final int work_crm_top_view = 2131298575;
    public static final int work_crm_user_DeptName = 2131298576;
    public static final int work_crm_user_name = 2131298577;
    public static final int work_crm_user_photo = 2131298578;
    public static final int work_crm_visit = 2131298579;

    // work_cultivate
    public static final int work_cultivate_item_desc_tv = 2131298580;
    /**
     * work_cultivate_item_time_tv is 2131298581, or 0x7f090915. The two work_cultvate names follow
     * at 2131298583 and 2131298584.
     */
    public static final int work_cultivate_item_time_tv = 2131298581;
    public static final int work_cultivate_item_title_tv = 2131298582;
    public static final int work_cultvate_error_tv = 2131298583;
    public static final int work_cultvate_qrcode_img = 2131298584;

    // work_daily
    public static final int work_daily_Summary = 2131298585;
    /**
     * work_daily_calendarView is 2131298586, one past work_daily_Summary at 2131298585, or
     * 0x7f090919.
     */
    public static final int work_daily_calendarView = 2131298586;
    public static final int work_daily_calendar_item_backgroup = 2131298587;
    public static final int work_daily_calendar_item_day_txt = 2131298588;
    public static final int work_daily_calendar_item_identity_img = 2131298589;
    public static final int work_daily_calendar_item_status_txt = 2131298590;
    public static final int work_daily_collapse_layout = 2131298591;
    public static final int work_daily_content = 2131298592;
    public static final int work_daily_dailyProjectName = 2131298593;
    /**
     * work_daily_day_fb_item takes 2131298594 to 2131298597. The three values after it go to
     * static-block fields.
     */
    public static final int work_daily_day_fb_item_content_tv = 2131298594;
    public static final int work_daily_day_fb_item_header_img = 2131298595;
    public static final int work_daily_day_fb_item_name_tv = 2131298596;
    public static final int work_daily_day_fb_item_time_tv = 2131298597;
    /**
     * This line is 2131298601. The three values before it, 2131298598 to 2131298600, go to
     * work_daily_day_fb_layout, work_daily_day_list_date_info_tv and work_daily_day_list_hint_tv
     * in the static block.
     */
    public static final int work_daily_day_list_item_comtent_tv = 2131298601;
    public static final int work_daily_day_list_item_date_tv = 2131298602;
    public static final int work_daily_day_list_item_num_tv = 2131298603;
    public static final int work_daily_day_list_item_title_tv = 2131298604;
    /**
     * This line is 2131298607. The two values before it, 2131298605 and 2131298606, go to
     * work_daily_day_list_layout and work_daily_day_plan_rb in the static block.
     */
    public static final int work_daily_day_project_item_name_tv = 2131298607;
    /**
     * This line is 2131298610. The two values before it, 2131298608 and 2131298609, go to
     * work_daily_day_summary_rb and work_daily_day_type_rg in the static block.
     */
    public static final int work_daily_feedback_content_layout = 2131298610;
    public static final int work_daily_feedback_content_txt = 2131298611;
    public static final int work_daily_feedback_headicon_igv = 2131298612;
    public static final int work_daily_feedback_item = 2131298613;
    public static final int work_daily_feedback_name_txt = 2131298614;
    public static final int work_daily_feedback_no_data_txt = 2131298615;
    public static final int work_daily_feedback_time_txt = 2131298616;
    public static final int work_daily_feedback_title_txt = 2131298617;
    /**
     * work_daily_finishDate is 2131298618. The work_daily names continue one apart to
     * work_daily_user_postgrade_item_name_tv at 2131298637.
     */
    public static final int work_daily_finishDate = 2131298618;
    public static final int work_daily_finishState = 2131298619;
    public static final int work_daily_head_icon_item = 2131298620;
    public static final int work_daily_layout = 2131298621;
    public static final int work_daily_list_layout = 2131298622;
    public static final int work_daily_number = 2131298623;
    public static final int work_daily_plan_text = 2131298624;
    public static final int work_daily_plan_today = 2131298625;
    public static final int work_daily_plan_tomorrow = 2131298626;
    public static final int work_daily_project_item_title = 2131298627;
    public static final int work_daily_pull_to_refresh_view = 2131298628;
    public static final int work_daily_rg = 2131298629;
    public static final int work_daily_rg_layout = 2131298630;
    public static final int work_daily_sub_users_item_content_tv = 2131298631;
    public static final int work_daily_sub_users_item_header_img = 2131298632;
    public static final int work_daily_sub_users_item_name_tv = 2131298633;
    public static final int work_daily_toolbar_title = 2131298634;
    public static final int work_daily_underline = 2131298635;
    public static final int work_daily_user_postgrade_item_bg_layout = 2131298636;
    public static final int work_daily_user_postgrade_item_name_tv = 2131298637;

    // work_flow
    public static final int work_flow_cc_approve_content_edt = 2131298638;
    /**
     * work_flow_cc_approve_pic_gv is 2131298639, or 0x7f09094f. The work_flow group opens one
     * value earlier at 2131298638.
     */
    public static final int work_flow_cc_approve_pic_gv = 2131298639;
    public static final int work_flow_common_form_add_content_sedt = 2131298640;
    public static final int work_flow_common_form_add_file_sedt = 2131298641;
    public static final int work_flow_common_form_add_title_sedt = 2131298642;
    public static final int work_flow_detail_head_layout = 2131298643;
    /**
     * work_flow_leave_add takes 2131298644 to 2131298654. work_flow_leave_detail follows at
     * 2131298655 to 2131298668.
     */
    public static final int work_flow_leave_add_btn = 2131298644;
    public static final int work_flow_leave_add_content_edit = 2131298645;
    public static final int work_flow_leave_add_datalist_layout = 2131298646;
    public static final int work_flow_leave_add_days_sedit = 2131298647;
    public static final int work_flow_leave_add_delete_img = 2131298648;
    public static final int work_flow_leave_add_etime_sedit = 2131298649;
    public static final int work_flow_leave_add_num_layout = 2131298650;
    public static final int work_flow_leave_add_num_txt = 2131298651;
    public static final int work_flow_leave_add_pic_gv = 2131298652;
    public static final int work_flow_leave_add_stime_sedit = 2131298653;
    public static final int work_flow_leave_add_type_sedit = 2131298654;
    public static final int work_flow_leave_detail_applytiime_lable_tv = 2131298655;
    public static final int work_flow_leave_detail_applytiime_tv = 2131298656;
    public static final int work_flow_leave_detail_days_lable_tv = 2131298657;
    public static final int work_flow_leave_detail_days_tv = 2131298658;
    public static final int work_flow_leave_detail_handler_label_tv = 2131298659;
    public static final int work_flow_leave_detail_handler_tv = 2131298660;
    public static final int work_flow_leave_detail_info_layout = 2131298661;
    public static final int work_flow_leave_detail_leavetime_tv = 2131298662;
    public static final int work_flow_leave_detail_result_tv = 2131298663;
    public static final int work_flow_leave_detail_state_label_tv = 2131298664;
    public static final int work_flow_leave_detail_state_tv = 2131298665;
    public static final int work_flow_leave_detail_time_lable_tv = 2131298666;
    public static final int work_flow_leave_detail_type_lable_tv = 2131298667;
    public static final int work_flow_leave_detail_type_tv = 2131298668;
    /**
     * work_flow_overtime takes 2131298669 to 2131298683. work_flow_travel follows at 2131298684 to
     * 2131298697.
     */
    public static final int work_flow_overtime_add_content_edit = 2131298669;
    public static final int work_flow_overtime_add_etime_sedit = 2131298670;
    public static final int work_flow_overtime_add_hours_sedit = 2131298671;
    public static final int work_flow_overtime_add_stime_sedit = 2131298672;
    public static final int work_flow_overtime_add_type_sedit = 2131298673;
    public static final int work_flow_overtime_detail_applytiime_tv = 2131298674;
    public static final int work_flow_overtime_detail_handler_label_tv = 2131298675;
    public static final int work_flow_overtime_detail_handler_tv = 2131298676;
    public static final int work_flow_overtime_detail_hour_tv = 2131298677;
    public static final int work_flow_overtime_detail_info_layout = 2131298678;
    public static final int work_flow_overtime_detail_result_tv = 2131298679;
    public static final int work_flow_overtime_detail_state_tv = 2131298680;
    public static final int work_flow_overtime_detail_time_lable_tv = 2131298681;
    public static final int work_flow_overtime_detail_time_tv = 2131298682;
    public static final int work_flow_overtime_detail_type_tv = 2131298683;
    public static final int work_flow_travel_add_content_edit = 2131298684;
    public static final int work_flow_travel_add_eplace_sedit = 2131298685;
    public static final int work_flow_travel_add_etime_sedit = 2131298686;
    public static final int work_flow_travel_add_splace_sedit = 2131298687;
    public static final int work_flow_travel_add_stime_sedit = 2131298688;
    public static final int work_flow_travel_detail_applytiime_tv = 2131298689;
    public static final int work_flow_travel_detail_eplace_tv = 2131298690;
    public static final int work_flow_travel_detail_handler_lable_tv = 2131298691;
    public static final int work_flow_travel_detail_handler_tv = 2131298692;
    public static final int work_flow_travel_detail_leavetime_tv = 2131298693;
    public static final int work_flow_travel_detail_result_tv = 2131298694;
    public static final int work_flow_travel_detail_splace_tv = 2131298695;
    public static final int work_flow_travel_detail_state_tv = 2131298696;
    public static final int work_flow_travel_detail_time_tv = 2131298697;

    // work_meeting
    public static final int work_meeting_add_acc_sedit = 2131298698;
    /**
     * work_meeting_add_content_edit is 2131298699. The work_meeting_add names span 2131298698 to
     * 2131298709.
     */
    public static final int work_meeting_add_content_edit = 2131298699;
    public static final int work_meeting_add_content_layout = 2131298700;
    public static final int work_meeting_add_content_tv = 2131298701;
    public static final int work_meeting_add_etime_sedit = 2131298702;
    public static final int work_meeting_add_invite_sedit = 2131298703;
    public static final int work_meeting_add_keyword_sedit = 2131298704;
    public static final int work_meeting_add_place_sedit = 2131298705;
    public static final int work_meeting_add_procedure_edit = 2131298706;
    public static final int work_meeting_add_procedure_tv = 2131298707;
    public static final int work_meeting_add_stime_sedit = 2131298708;
    public static final int work_meeting_add_theme_sedit = 2131298709;
    /**
     * work_meeting_detail takes 2131298710 to 2131298722, or 0x7f09099e to 0x7f0909aa.
     */
    public static final int work_meeting_detail_acc_sedit = 2131298710;
    public static final int work_meeting_detail_bottom_layout = 2131298711;
    public static final int work_meeting_detail_content_sedit = 2131298712;
    public static final int work_meeting_detail_del_tv = 2131298713;
    public static final int work_meeting_detail_edit_tv = 2131298714;
    public static final int work_meeting_detail_indicator = 2131298715;
    public static final int work_meeting_detail_keyword_sedit = 2131298716;
    public static final int work_meeting_detail_meeting_time_sedit = 2131298717;
    public static final int work_meeting_detail_place_sedit = 2131298718;
    public static final int work_meeting_detail_procedure_sedit = 2131298719;
    public static final int work_meeting_detail_start_tv = 2131298720;
    public static final int work_meeting_detail_theme_sedit = 2131298721;
    public static final int work_meeting_detail_viewpager = 2131298722;
    /**
     * work_meeting_list_item takes 2131298723 to 2131298730. The reader and sign names follow
     * through 2131298737.
     */
    public static final int work_meeting_list_item_date_layout = 2131298723;
    public static final int work_meeting_list_item_date_tv = 2131298724;
    public static final int work_meeting_list_item_invite_hint_tv = 2131298725;
    public static final int work_meeting_list_item_invite_tv = 2131298726;
    public static final int work_meeting_list_item_place_tv = 2131298727;
    public static final int work_meeting_list_item_status_tv = 2131298728;
    public static final int work_meeting_list_item_theme_tv = 2131298729;
    public static final int work_meeting_list_item_time_tv = 2131298730;
    public static final int work_meeting_reader_item_name_tv = 2131298731;
    public static final int work_meeting_reader_item_time_tv = 2131298732;
    public static final int work_meeting_sign_item_name_tv = 2131298733;
    public static final int work_meeting_sign_item_status_tv = 2131298734;
    public static final int work_meeting_sign_item_time_tv = 2131298735;
    public static final int work_meeting_sign_signed_tv = 2131298736;
    public static final int work_meeting_sign_time_tv = 2131298737;

    // work_notice
    public static final int work_notice_full_page_tv = 2131298738;
    /**
     * work_notice_full_parent_layout is 2131298739. The work_notice names take 2131298738 to
     * 2131298741.
     */
    public static final int work_notice_full_parent_layout = 2131298739;
    public static final int work_notice_full_pdfView = 2131298740;
    public static final int work_notice_menu_item_name_tv = 2131298741;

    // work_mireto
    public static final int work_mireto_adjust_popup_listview = 2131298742;
    /**
     * The numbers keep rising in line order even where names do not follow alphabetical order.
     * This run starts at 2131298742 after work_notice_menu_item_name_tv at 2131298741, and
     * work_schedule_multi_frame_layout at the end takes 2131298749.
     */
    public static final int work_mireto_multi_item_bcname_tv = 2131298743;
    public static final int work_mireto_multi_item_gv = 2131298744;
    public static final int work_mireto_multi_item_operation_tv = 2131298745;
    public static final int work_mireto_multi_rv_item_header_img = 2131298746;
    public static final int work_mireto_multi_rv_item_name_tv = 2131298747;
    public static final int work_mireto_multi_rv_item_selection_cb = 2131298748;
    public static final int work_schedule_multi_frame_layout = 2131298749;

    // work_shifts
    public static final int work_shifts_add_footer_handover_btn = 2131298750;
    /**
     * work_shifts takes 2131298750 to 2131298799, which is 50 values, from the add footer through
     * the takeover item photo grid.
     */
    public static final int work_shifts_add_header_banciname_tv = 2131298751;
    public static final int work_shifts_add_header_bancitime_tv = 2131298752;
    public static final int work_shifts_add_list_item_desc_tv = 2131298753;
    public static final int work_shifts_add_list_item_name_tv = 2131298754;
    public static final int work_shifts_add_list_item_photo_gv = 2131298755;
    public static final int work_shifts_add_list_item_reply_edit = 2131298756;
    public static final int work_shifts_detail_bcname_tv = 2131298757;
    public static final int work_shifts_detail_content_tv = 2131298758;
    public static final int work_shifts_detail_item_count_tv = 2131298759;
    public static final int work_shifts_detail_item_handover_desc_tv = 2131298760;
    public static final int work_shifts_detail_item_handover_header_img = 2131298761;
    public static final int work_shifts_detail_item_handover_name_tv = 2131298762;
    public static final int work_shifts_detail_item_handover_peoson_tv = 2131298763;
    public static final int work_shifts_detail_item_handover_photo_gv = 2131298764;
    public static final int work_shifts_detail_item_name_txt = 2131298765;
    public static final int work_shifts_detail_item_takeover_content_tv = 2131298766;
    public static final int work_shifts_detail_item_takeover_header_img = 2131298767;
    public static final int work_shifts_detail_item_takeover_layout = 2131298768;
    public static final int work_shifts_detail_item_takeover_name_tv = 2131298769;
    public static final int work_shifts_detail_item_takeover_peoson_tv = 2131298770;
    public static final int work_shifts_detail_item_takeover_photo_gv = 2131298771;
    public static final int work_shifts_detail_list_view = 2131298772;
    public static final int work_shifts_detail_showdetail_tv = 2131298773;
    public static final int work_shifts_detail_status_tv = 2131298774;
    public static final int work_shifts_list_item_bcname_tv = 2131298775;
    public static final int work_shifts_list_item_handover_layout = 2131298776;
    public static final int work_shifts_list_item_handover_name_tv = 2131298777;
    public static final int work_shifts_list_item_handover_time_tv = 2131298778;
    public static final int work_shifts_list_item_status_tv = 2131298779;
    public static final int work_shifts_list_item_takeover_layout = 2131298780;
    public static final int work_shifts_list_item_takeover_name_tv = 2131298781;
    public static final int work_shifts_list_item_takeover_time_tv = 2131298782;
    public static final int work_shifts_qrcode_img = 2131298783;
    public static final int work_shifts_takeover_header_bcname_tv = 2131298784;
    public static final int work_shifts_takeover_header_status_tv = 2131298785;
    public static final int work_shifts_takeover_item_desc_tv = 2131298786;
    public static final int work_shifts_takeover_item_handover_header_img = 2131298787;
    public static final int work_shifts_takeover_item_handover_itemcheck_tv = 2131298788;
    public static final int work_shifts_takeover_item_handover_name_tv = 2131298789;
    public static final int work_shifts_takeover_item_handover_peoson_tv = 2131298790;
    public static final int work_shifts_takeover_item_handover_photo_gv = 2131298791;
    public static final int work_shifts_takeover_item_handover_switch_img = 2131298792;
    public static final int work_shifts_takeover_item_shiftingcontent_tv = 2131298793;
    public static final int work_shifts_takeover_item_takeover_content_edit = 2131298794;
    public static final int work_shifts_takeover_item_takeover_header_img = 2131298795;
    public static final int work_shifts_takeover_item_takeover_layout = 2131298796;
    public static final int work_shifts_takeover_item_takeover_name_tv = 2131298797;
    public static final int work_shifts_takeover_item_takeover_peoson_tv = 2131298798;
    public static final int work_shifts_takeover_item_takeover_photo_gv = 2131298799;

    // work_week
    public static final int work_week_content = 2131298800;
    /**
     * work_week_finish_date is 2131298801. The work_week names take 2131298800 to 2131298822.
     */
    public static final int work_week_finish_date = 2131298801;
    public static final int work_week_finish_date_sedt = 2131298802;
    public static final int work_week_list_click_txt = 2131298803;
    public static final int work_week_list_layout = 2131298804;
    public static final int work_week_list_no_data_txt = 2131298805;
    public static final int work_week_list_title_txt = 2131298806;
    public static final int work_week_no_data_layout = 2131298807;
    public static final int work_week_number = 2131298808;
    public static final int work_week_picker_view = 2131298809;
    public static final int work_week_plan = 2131298810;
    public static final int work_week_plan_next_week = 2131298811;
    public static final int work_week_plan_rg_layout = 2131298812;
    public static final int work_week_plan_text_edt = 2131298813;
    public static final int work_week_plan_this_week = 2131298814;
    public static final int work_week_plan_txt = 2131298815;
    public static final int work_week_project_title_sedt = 2131298816;
    public static final int work_week_project_title_txt = 2131298817;
    public static final int work_week_pull_to_refresh_view = 2131298818;
    public static final int work_week_summary_edt = 2131298819;
    public static final int work_week_summary_txt = 2131298820;
    public static final int work_week_to_userid_sedt = 2131298821;
    public static final int work_week_toolbar_title = 2131298822;

    // work_dradavo
    public static final int work_dradavo_emo = 2131298823;
    /**
     * work_dradavo_listview is 2131298824. work_dradavo_emo above it is 2131298823, so the count
     * carries on directly from work_week_toolbar_title at 2131298822.
     */
    public static final int work_dradavo_listview = 2131298824;

    // work_workflow
    public static final int work_workflow_apply_layout = 2131298825;
    /**
     * work_workflow_approval_layout is 2131298826. The work_workflow_common names follow from
     * 2131298827 to 2131298842.
     */
    public static final int work_workflow_approval_layout = 2131298826;
    public static final int work_workflow_common_form_content = 2131298827;
    public static final int work_workflow_common_form_content_line = 2131298828;
    public static final int work_workflow_common_form_file_list = 2131298829;
    public static final int work_workflow_common_form_operate_time = 2131298830;
    public static final int work_workflow_common_form_time_tag = 2131298831;
    public static final int work_workflow_common_form_title = 2131298832;
    public static final int work_workflow_common_form_title_tag = 2131298833;
    public static final int work_workflow_common_handler = 2131298834;
    public static final int work_workflow_common_handler_tag = 2131298835;
    public static final int work_workflow_common_head = 2131298836;
    public static final int work_workflow_common_line = 2131298837;
    public static final int work_workflow_common_status = 2131298838;
    public static final int work_workflow_common_status_tag = 2131298839;
    public static final int work_workflow_common_user_DeptName = 2131298840;
    public static final int work_workflow_common_user_name = 2131298841;
    public static final int work_workflow_common_user_photo = 2131298842;
    /**
     * work_workflow_kq_complaint takes 2131298843 to 2131298853, or 0x7f090a1b to 0x7f090a25.
     */
    public static final int work_workflow_kq_complaint_handler = 2131298843;
    public static final int work_workflow_kq_complaint_handler_tag = 2131298844;
    public static final int work_workflow_kq_complaint_head = 2131298845;
    public static final int work_workflow_kq_complaint_line = 2131298846;
    public static final int work_workflow_kq_complaint_list = 2131298847;
    public static final int work_workflow_kq_complaint_status = 2131298848;
    public static final int work_workflow_kq_complaint_status_tag = 2131298849;
    public static final int work_workflow_kq_complaint_time = 2131298850;
    public static final int work_workflow_kq_complaint_time_tag = 2131298851;
    public static final int work_workflow_kq_complaint_title = 2131298852;
    public static final int work_workflow_kq_complaint_title_tag = 2131298853;

    // workadjust
    public static final int workadjust_banci_edit_color_img = 2131298854;
    /**
     * workadjust_banci_edit_color_layout is 2131298855. The banci_edit names take 2131298854 to
     * 2131298864.
     */
    public static final int workadjust_banci_edit_color_layout = 2131298855;
    public static final int workadjust_banci_edit_color_selector_img = 2131298856;
    public static final int workadjust_banci_edit_del_btn = 2131298857;
    public static final int workadjust_banci_edit_del_layout = 2131298858;
    public static final int workadjust_banci_edit_etime_sedit = 2131298859;
    public static final int workadjust_banci_edit_name_sedit = 2131298860;
    public static final int workadjust_banci_edit_place_sedit = 2131298861;
    public static final int workadjust_banci_edit_remark_edit = 2131298862;
    public static final int workadjust_banci_edit_resttime_sedit = 2131298863;
    public static final int workadjust_banci_edit_stime_sedit = 2131298864;
    public static final int workadjust_banci_item_color_img = 2131298865;
    public static final int workadjust_banci_item_name_tv = 2131298866;
    public static final int workadjust_bc_query_item_color_img = 2131298867;
    public static final int workadjust_bc_query_item_dateinfo_tv = 2131298868;
    public static final int workadjust_bc_query_item_name_tv = 2131298869;
    public static final int workadjust_bc_query_item_workhours_tv = 2131298870;
    public static final int workadjust_color_gv = 2131298871;

    // Resource identifiers for views in the daily report, order, work adjustment, work circle and
    // CRM screens. Some constants are assigned inline, the others in the static block at the end.
	public static final int workadjust_color_item_color_img = 2131298872;
	
	/**
	 * workadjust_mireto_edit_ban_tv is 2131298873, or 0x7f090a39. It is one past
	 * workadjust_color_item_color_img at 2131298872.
	 */
	public static final int workadjust_mireto_edit_ban_tv = 2131298873;
	public static final int workadjust_mireto_edit_banci_gv = 2131298874;
	public static final int workadjust_mireto_edit_banci_tv = 2131298875;
	public static final int workadjust_mireto_edit_calendar_gv = 2131298876;
	public static final int workadjust_mireto_edit_calendar_tv = 2131298877;
	
	public static final int workadjust_mireto_edit_color_layout = 2131298878;
	public static final int workadjust_mireto_edit_etime_sedit = 2131298879;
	public static final int workadjust_mireto_edit_header_img = 2131298880;
	public static final int workadjust_mireto_edit_name_tv = 2131298881;
	public static final int workadjust_mireto_edit_place_sedit = 2131298882;
	public static final int workadjust_mireto_edit_remark_edit = 2131298883;
	public static final int workadjust_mireto_edit_resttime_sedit = 2131298884;
	public static final int workadjust_mireto_edit_stime_sedit = 2131298885;
	public static final int workadjust_mireto_edit_weeklabe_layout = 2131298886;
	public static final int workadjust_mireto_edit_xiu_tv = 2131298887;
	
	/**
	 * workadjust_mireto_insert_btn is 2131298888, right after workadjust_mireto_edit_xiu_tv at
	 * 2131298887.
	 */
	public static final int workadjust_mireto_insert_btn = 2131298888;
	
	public static final int workadjust_mireto_item_color_img = 2131298889;
	public static final int workadjust_mireto_item_header_img = 2131298890;
	public static final int workadjust_mireto_item_name_tv = 2131298891;
	public static final int workadjust_mireto_item_place_tv = 2131298892;
	
	public static final int workadjust_mireto_list_header_dateinfo_tv = 2131298893;
	public static final int workadjust_mireto_list_header_state_btn = 2131298894;
	
	/**
	 * workadjust_pb_bc_item takes 2131298895 to 2131298897. workadjust_pb_list follows at
	 * 2131298898 to 2131298903.
	 */
	public static final int workadjust_pb_bc_item_color_layout = 2131298895;
	public static final int workadjust_pb_bc_item_name_tv = 2131298896;
	public static final int workadjust_pb_bc_item_status_img = 2131298897;
	
	public static final int workadjust_pb_list_dateinfo_end_tv = 2131298898;
	public static final int workadjust_pb_list_dateinfo_start_tv = 2131298899;
	public static final int workadjust_pb_list_dateinfo_year_tv = 2131298900;
	
	public static final int workadjust_pb_list_empty_tv = 2131298901;
	public static final int workadjust_pb_list_listview = 2131298902;
	public static final int workadjust_pb_list_viewpager = 2131298903;
	
	/**
	 * workadjust_pbcalendar_item takes 2131298904 to 2131298906, or 0x7f090a58 to 0x7f090a5a.
	 */
	public static final int workadjust_pbcalendar_item_backgroup = 2131298904;
	public static final int workadjust_pbcalendar_item_day_txt = 2131298905;
	public static final int workadjust_pbcalendar_item_status_txt = 2131298906;
	
	/**
	 * workadjust_place_edit takes 2131298907 to 2131298912. The place_item names follow at
	 * 2131298913 and 2131298914.
	 */
	public static final int workadjust_place_edit_color_img = 2131298907;
	public static final int workadjust_place_edit_color_layout = 2131298908;
	public static final int workadjust_place_edit_color_selector_img = 2131298909;
	public static final int workadjust_place_edit_del_btn = 2131298910;
	public static final int workadjust_place_edit_del_layout = 2131298911;
	public static final int workadjust_place_edit_placename_sedit = 2131298912;
	
	public static final int workadjust_place_item_color_img = 2131298913;
	public static final int workadjust_place_item_name_tv = 2131298914;
	
	/**
	 * workadjust_query takes 2131298915 to 2131298918. workadjust_staff_manage follows at
	 * 2131298919 to 2131298922.
	 */
	public static final int workadjust_query_dateinfo_tv = 2131298915;
	public static final int workadjust_query_header_img = 2131298916;
	public static final int workadjust_query_name_tv = 2131298917;
	public static final int workadjust_query_viewpager = 2131298918;
	
	public static final int workadjust_staff_manage_item_del_img = 2131298919;
	public static final int workadjust_staff_manage_item_header_img = 2131298920;
	public static final int workadjust_staff_manage_item_name_tv = 2131298921;
	public static final int workadjust_staff_manage_staffname_sedit = 2131298922;
	

	/**
	 * 本地菜单管理
	 */
	public static final int workbench_local_menu_manage_finish_tv = 2131298923;

	/**
	 * workbench_local_menu_manage_item_bottom_line is 2131298924, or 0x7f090a6c. The workbench
	 * names take 2131298923 to 2131298931.
	 */
	public static final int workbench_local_menu_manage_item_bottom_line = 2131298924;

	public static final int workbench_local_menu_manage_item_del_tv = 2131298925;

	public static final int workbench_local_menu_manage_item_icon_img = 2131298926;

	public static final int workbench_local_menu_manage_item_layout = 2131298927;

	public static final int workbench_local_menu_manage_item_name_tv = 2131298928;

	public static final int workbench_local_menu_manage_item_remove_img = 2131298929;

	public static final int workbench_local_menu_manage_item_sort_img = 2131298930;

	public static final int workbench_local_menu_manage_menu_dslv = 2131298931;

	// /////////////////////////////////////工作圈////////////////////////////

	public static final int dradavo_comment_content_txt = 2131298932;

	/**
	 * dradavo_comment_layout is 2131298933. dradavo_comment_content_txt just above takes
	 * 2131298932, so the count carries on from workbench_local_menu_manage_menu_dslv at 2131298931
	 * even though the names restart at d.
	 */
	public static final int dradavo_comment_layout = 2131298933;

	public static final int dradavo_emotion_conntent_send_btn = 2131298934;

	public static final int dradavo_emotion_edit = 2131298935;

	public static final int dradavo_emotion_edit_layout = 2131298936;

	public static final int dradavo_emotion_img = 2131298937;

	public static final int dradavo_emotion_layout = 2131298938;

	public static final int dradavo_emotion_location_tv = 2131298939;

	public static final int dradavo_emotion_pic_gridview = 2131298940;

	public static final int dradavo_emotion_share_edit = 2131298941;

	/**
	 * dradavo_item takes 2131298942 to 2131298954. dradavo_praise_layout follows at 2131298955.
	 */
	public static final int dradavo_item_addr_txt = 2131298942;

	public static final int dradavo_item_comment_layout = 2131298943;

	public static final int dradavo_item_common_txt = 2131298944;

	public static final int dradavo_item_cooperation_expand_tv = 2131298945;

	public static final int dradavo_item_cooperation_layout = 2131298946;

	public static final int dradavo_item_del_txt = 2131298947;

	public static final int dradavo_item_head_img = 2131298948;

	public static final int dradavo_item_name_txt = 2131298949;

	public static final int dradavo_item_praise_txt = 2131298950;

	public static final int dradavo_item_sharecontent_txt = 2131298951;

	public static final int dradavo_item_sharepic_gv = 2131298952;

	public static final int dradavo_item_source_txt = 2131298953;

	public static final int dradavo_item_time_txt = 2131298954;

	public static final int dradavo_praise_layout = 2131298955;

	/**
	 * wqb_base_remind takes 2131298956 to 2131298959, or 0x7f090a8c to 0x7f090a8f.
	 */
	public static final int wqb_base_remind_cancel_btn = 2131298956;

	public static final int wqb_base_remind_confirm_btn = 2131298957;

	public static final int wqb_base_remind_content_txt = 2131298958;

	public static final int wqb_base_remind_title_txt = 2131298959;

	public static final int wqb_common_menu_content_layout = 2131298960;

	/**
	 * wqb_crm_back takes 2131298961 to 2131298972 as six pairs: a bare name and its _txt partner
	 * one apart.
	 */
	public static final int wqb_crm_back_actBackDate = 2131298961;

	public static final int wqb_crm_back_actBackDate_txt = 2131298962;

	public static final int wqb_crm_back_actBackMoney = 2131298963;

	public static final int wqb_crm_back_actBackMoney_txt = 2131298964;

	public static final int wqb_crm_back_backDate = 2131298965;

	public static final int wqb_crm_back_backDate_txt = 2131298966;

	public static final int wqb_crm_back_backDesc = 2131298967;

	public static final int wqb_crm_back_backDesc_txt = 2131298968;

	public static final int wqb_crm_back_backMoney = 2131298969;

	public static final int wqb_crm_back_backMoney_txt = 2131298970;

	public static final int wqb_crm_back_period = 2131298971;

	public static final int wqb_crm_back_period_txt = 2131298972;

	/**
	 * wqb_crm_busi takes 2131298973 to 2131298982. wqb_crm_business_detail follows at 2131298983
	 * and 2131298984.
	 */
	public static final int wqb_crm_busi_cus_name_sedt = 2131298973;

	public static final int wqb_crm_busi_cus_name_txt = 2131298974;

	public static final int wqb_crm_busi_del_txt = 2131298975;

	public static final int wqb_crm_busi_edit_txt = 2131298976;

	public static final int wqb_crm_busi_opportunity_sedt = 2131298977;

	public static final int wqb_crm_busi_opportunity_txt = 2131298978;

	public static final int wqb_crm_busi_phasey_bt = 2131298979;

	public static final int wqb_crm_busi_scroll_view = 2131298980;

	public static final int wqb_crm_busi_sign_txt = 2131298981;

	public static final int wqb_crm_busi_visit_txt = 2131298982;

	public static final int wqb_crm_business_detail_delete_txt = 2131298983;

	public static final int wqb_crm_business_detail_edit_txt = 2131298984;

	public static final int wqb_crm_contacter_detail_buttom_layout = 2131298985;

	/**
	 * wqb_crm_contract takes 2131298986 to 2131299013. Most names are a bare name followed one
	 * later by its _txt form, such as wqb_crm_contract_money 2131298997 and
	 * wqb_crm_contract_money_txt 2131298998.
	 */
	public static final int wqb_crm_contract_back_cb = 2131298986;

	public static final int wqb_crm_contract_begin_date = 2131298987;

	public static final int wqb_crm_contract_begin_date_txt = 2131298988;

	public static final int wqb_crm_contract_cus_name = 2131298989;

	public static final int wqb_crm_contract_cus_name_txt = 2131298990;

	public static final int wqb_crm_contract_discount = 2131298991;

	public static final int wqb_crm_contract_discount_txt = 2131298992;

	public static final int wqb_crm_contract_end_date = 2131298993;

	public static final int wqb_crm_contract_end_date_txt = 2131298994;

	public static final int wqb_crm_contract_invoicemoney = 2131298995;

	public static final int wqb_crm_contract_invoicemoney_txt = 2131298996;

	public static final int wqb_crm_contract_money = 2131298997;

	public static final int wqb_crm_contract_money_txt = 2131298998;

	public static final int wqb_crm_contract_num = 2131298999;

	public static final int wqb_crm_contract_num_txt = 2131299000;

	public static final int wqb_crm_contract_opportunity = 2131299001;

	public static final int wqb_crm_contract_opportunity_txt = 2131299002;

	public static final int wqb_crm_contract_paymode = 2131299003;

	public static final int wqb_crm_contract_paymode_txt = 2131299004;

	public static final int wqb_crm_contract_scroll_view = 2131299005;

	public static final int wqb_crm_contract_sign_date = 2131299006;

	public static final int wqb_crm_contract_sign_date_txt = 2131299007;

	public static final int wqb_crm_contract_status = 2131299008;

	public static final int wqb_crm_contract_status_txt = 2131299009;

	public static final int wqb_crm_contract_title = 2131299010;

	public static final int wqb_crm_contract_title_txt = 2131299011;

	public static final int wqb_crm_contract_type = 2131299012;

	public static final int wqb_crm_contract_type_txt = 2131299013;

	/**
	 * wqb_crm_cus_back takes 2131299014 to 2131299020. The business names follow at 2131299021 to
	 * 2131299030.
	 */
	public static final int wqb_crm_cus_back_actual_money_sedt = 2131299014;

	public static final int wqb_crm_cus_back_actual_time_sedt = 2131299015;

	public static final int wqb_crm_cus_back_desc_edt = 2131299016;

	public static final int wqb_crm_cus_back_money_sedt = 2131299017;

	public static final int wqb_crm_cus_back_peroid_sedt = 2131299018;

	public static final int wqb_crm_cus_back_time_sedt = 2131299019;

	public static final int wqb_crm_cus_back_total_money_sedt = 2131299020;

	public static final int wqb_crm_cus_business_date_sedt = 2131299021;

	public static final int wqb_crm_cus_business_desc_medt = 2131299022;

	public static final int wqb_crm_cus_business_edit_name_sedt = 2131299023;

	public static final int wqb_crm_cus_business_from_sedt = 2131299024;

	public static final int wqb_crm_cus_business_money_sedt = 2131299025;

	public static final int wqb_crm_cus_business_opportunity_sedt = 2131299026;

	public static final int wqb_crm_cus_business_phase_sedt = 2131299027;

	public static final int wqb_crm_cus_business_phase_txt = 2131299028;

	public static final int wqb_crm_cus_business_sign_date_sedt = 2131299029;

	public static final int wqb_crm_cus_business_type_sedt = 2131299030;

	/**
	 * wqb_crm_cus_contarct_money is 2131299031. The contarct and contract names together run to
	 * 2131299047.
	 */
	public static final int wqb_crm_cus_contarct_money = 2131299031;

	public static final int wqb_crm_cus_contarct_money_txt = 2131299032;

	public static final int wqb_crm_cus_contarct_paymode = 2131299033;

	public static final int wqb_crm_cus_contarct_paymode_txt = 2131299034;

	public static final int wqb_crm_cus_contract_discount_sedt = 2131299035;

	public static final int wqb_crm_cus_contract_edit_name_sedt = 2131299036;

	public static final int wqb_crm_cus_contract_edit_title_sedt = 2131299037;

	public static final int wqb_crm_cus_contract_endtime_sedt = 2131299038;

	public static final int wqb_crm_cus_contract_invoicemoney_sedt = 2131299039;

	public static final int wqb_crm_cus_contract_money_sedt = 2131299040;

	public static final int wqb_crm_cus_contract_num_sedt = 2131299041;

	public static final int wqb_crm_cus_contract_opportunity_sedt = 2131299042;

	public static final int wqb_crm_cus_contract_paymode_sedt = 2131299043;

	public static final int wqb_crm_cus_contract_signdate_sedt = 2131299044;

	public static final int wqb_crm_cus_contract_starttime_sedt = 2131299045;

	public static final int wqb_crm_cus_contract_status_sedt = 2131299046;

	public static final int wqb_crm_cus_contract_type_sedt = 2131299047;

	/**
	 * wqb_crm_cus_detail takes 2131299048 to 2131299052, or 0x7f090ab8 to 0x7f090abc.
	 */
	public static final int wqb_crm_cus_detail_edit_txt = 2131299048;

	public static final int wqb_crm_cus_detail_manager_txt = 2131299049;

	public static final int wqb_crm_cus_detail_more_txt = 2131299050;

	public static final int wqb_crm_cus_detail_share_people_txt = 2131299051;

	public static final int wqb_crm_cus_detail_share_share_txt = 2131299052;

	/**
	 * wqb_crm_cus_execute takes 2131299053 to 2131299068, in sets of a bare name, a _sedt and a
	 * _txt form where all three exist.
	 */
	public static final int wqb_crm_cus_execute_actual_time = 2131299053;

	public static final int wqb_crm_cus_execute_actual_time_sedt = 2131299054;

	public static final int wqb_crm_cus_execute_actual_time_txt = 2131299055;

	public static final int wqb_crm_cus_execute_content = 2131299056;

	public static final int wqb_crm_cus_execute_content_sedt = 2131299057;

	public static final int wqb_crm_cus_execute_content_txt = 2131299058;

	public static final int wqb_crm_cus_execute_leader = 2131299059;

	public static final int wqb_crm_cus_execute_leader_sedt = 2131299060;

	public static final int wqb_crm_cus_execute_leader_txt = 2131299061;

	public static final int wqb_crm_cus_execute_peroid_sedt = 2131299062;

	public static final int wqb_crm_cus_execute_photo_gridview = 2131299063;

	public static final int wqb_crm_cus_execute_status = 2131299064;

	public static final int wqb_crm_cus_execute_status_sedt = 2131299065;

	public static final int wqb_crm_cus_execute_time = 2131299066;

	public static final int wqb_crm_cus_execute_time_sedt = 2131299067;

	public static final int wqb_crm_cus_execute_time_txt = 2131299068;

	/**
	 * wqb_crm_cus_manager takes 2131299069 to 2131299072. wqb_crm_del_txt and wqb_crm_edit_txt
	 * follow at 2131299073 and 2131299074.
	 */
	public static final int wqb_crm_cus_manager_head_img = 2131299069;

	public static final int wqb_crm_cus_manager_ll = 2131299070;

	public static final int wqb_crm_cus_manager_name_txt = 2131299071;

	public static final int wqb_crm_cus_manager_post_txt = 2131299072;

	public static final int wqb_crm_del_txt = 2131299073;

	public static final int wqb_crm_edit_txt = 2131299074;

	
	/**
	 * wqb_crm_execute_period is 2131299075. Its title and _txt partners follow at 2131299076 and
	 * 2131299077.
	 */
	public static final int wqb_crm_execute_period = 2131299075;

	public static final int wqb_crm_execute_period_title_rl = 2131299076;

	public static final int wqb_crm_execute_period_txt = 2131299077;

	public static final int wqb_crm_location_navigation_txt = 2131299078;

	public static final int wqb_crm_location_visit_add_txt = 2131299079;

	public static final int wqb_crm_location_visit_list_txt = 2131299080;

	public static final int wqb_crm_photo_gridview = 2131299081;

	/**
	 * wqb_crm_visit takes 2131299082 to 2131299100, which is 19 values ending with
	 * wqb_crm_visit_title.
	 */
	public static final int wqb_crm_visit_address = 2131299082;

	public static final int wqb_crm_visit_address_img = 2131299083;

	public static final int wqb_crm_visit_business = 2131299084;

	public static final int wqb_crm_visit_contact_name = 2131299085;

	public static final int wqb_crm_visit_contact_phone = 2131299086;

	public static final int wqb_crm_visit_content = 2131299087;

	public static final int wqb_crm_visit_cus_name = 2131299088;

	public static final int wqb_crm_visit_date = 2131299089;

	public static final int wqb_crm_visit_del_txt = 2131299090;

	public static final int wqb_crm_visit_edit_txt = 2131299091;

	public static final int wqb_crm_visit_handler = 2131299092;

	public static final int wqb_crm_visit_now_phase = 2131299093;

	public static final int wqb_crm_visit_remindMothed_arrow = 2131299094;

	public static final int wqb_crm_visit_remindMothed_layout = 2131299095;

	public static final int wqb_crm_visit_remindMothed_txt = 2131299096;

	public static final int wqb_crm_visit_result = 2131299097;

	public static final int wqb_crm_visit_state_img = 2131299098;

	public static final int wqb_crm_visit_state_txt = 2131299099;

	public static final int wqb_crm_visit_title = 2131299100;

	/**
	 * wqb_cus_contract takes 2131299101 and 2131299102. wqb_cus_detail follows at 2131299103 to
	 * 2131299110.
	 */
	public static final int wqb_cus_contract_back_add_txt = 2131299101;

	public static final int wqb_cus_contract_execute_add_txt = 2131299102;

	public static final int wqb_cus_detail_constact_item_email_txt = 2131299103;

	public static final int wqb_cus_detail_constact_item_img = 2131299104;

	public static final int wqb_cus_detail_constact_item_name_txt = 2131299105;

	public static final int wqb_cus_detail_constact_item_phone_img = 2131299106;

	public static final int wqb_cus_detail_constact_item_phone_txt = 2131299107;

	public static final int wqb_cus_detail_constact_item_post_txt = 2131299108;

	public static final int wqb_cus_detail_contact_add_txt = 2131299109;

	public static final int wqb_cus_detail_contact_save_txt = 2131299110;

	/**
	 * wqb_photo_browser_img is 2131299111 and wqb_photo_browser_pb is 2131299112.
	 */
	public static final int wqb_photo_browser_img = 2131299111;

	public static final int wqb_photo_browser_pb = 2131299112;


	/**
	 * wrap is 2131299113, or 0x7f090b29. The last five inline constants run one apart up to
	 * zero_corner_chip.
	 */
	public static final int wrap = 2131299113;

	public static final int wrap_content = 2131299114;

	public static final int wrap_content_constrained = 2131299115;

	public static final int x_left = 2131299116;

	public static final int x_right = 2131299117;

	/**
	 * zero_corner_chip is 2131299118, the base plus 2862, or 0x7f090b2e. It is the highest number
	 * written inline, and every static-block value below it falls inside the range already counted
	 * above.
	 */
	public static final int zero_corner_chip = 2131299118;

	//订餐系统(order)
	/** 菜单类型 **/
	public static final int orderMenuTypeTitleTv;
	/** 菜单ListView **/
	public static final int orderMenuListview;
	/** 餐厅列表ListView **/
	public static final int orderRestaurantListview;
	/** 点餐图片 **/
	public static final int orderShoppingCartImg;
	/** 是否现在下单  **/
	public static final int orderPlaceAnOrderTv;
	
	/**日报汇总**/
	public static final int work_daily_day_list_layout;
	/**
	 * This field, like the other fields declared without an initializer here, is a blank final.
	 * The compiler requires exactly one assignment to it, which the static block makes. Because it
	 * is not a constant expression, it cannot serve as a switch case label, and other classes read
	 * it at run time instead of copying the number in at compile time.
	 */
	public static final int work_daily_day_type_rg;
	public static final int work_daily_day_plan_rb;
	public static final int work_daily_day_summary_rb;
	public static final int work_daily_day_list_hint_tv;
	public static final int work_daily_day_list_date_info_tv;
	public static final int work_daily_day_fb_layout;
	
	
	/**
	 * The eight workDailyEdit fields take values from 2131298401 to 2131298413. These fall in the
	 * 0x7f09085d to 0x7f09086d hole after withinBounds, interleaved with the ProContent and
	 * DayMonth fields declared below.
	 */
	public static final int workDailyEditDateTv;
	public static final int workDailyEditContentLayout;
	public static final int workDailyEditFirstProLayout;
	public static final int workDailyEditFirstProTv;
	public static final int workDailyEditSecondProLayout;
	public static final int workDailyEditSecondProTv;
	public static final int workDailyEditJiabanSwitch;
	public static final int workDailyEditProSubmitTv;
	
	/**
	 * The five workDailyEditProContent fields take 2131298406 to 2131298410 in the static block.
	 * That puts them between workDailyEditJiabanSwitch (2131298405) and workDailyEditProSubmitTv
	 * (2131298411).
	 */
	public static final int workDailyEditProContentLayout;
	public static final int workDailyEditProContentEditLayout;
	public static final int workDailyEditProContentEdit;
	public static final int workDailyEditProContentEditTv;
	public static final int workDailyEditProContentDelImg;

	
	/**
	 * The four workDailyDayMonth fields take the lowest values of that hole, 2131298397 to
	 * 2131298400. The content text view comes first at 2131298397.
	 */
	public static final int workDailyDayMonthFbLayout;
	public static final int workDailyDayMonthLayout;
	public static final int workDailyDayMonthTv;
	public static final int workDailyDayMonthContentTv;
	
	/**
	 * workDailyUserPostGradeGv gets 2131298417, or 0x7f090871, the single value between
	 * workDailyFbDialogTitleTv (2131298416) and work_adjust_dateinfo_dialog_month_tv (2131298418).
	 */
	public static final int workDailyUserPostGradeGv;

	
	/**
	 * Four of the five file-download fields get 2131297339 to 2131297342, the run between fade and
	 * file_brower_file_path_txt. The order is: the name edit box, its cancel button, the tip view,
	 * then the title.
	 */
	public static final int fileDownloadDialogTitleTv;
	public static final int fileDownloadDialogFileNameEdit;
	public static final int fileDownloadDialogFileNameEditCancelBtn;
	/**
	 * This field gets 2131297264 in the static block, which is not beside the other file-download
	 * values. It is the number between device_info_view_layout (2131297263) and dialog_button
	 * (2131297265).
	 */
	public static final int dfileDownloadDialogFileNameEditConfirmBtn;
	public static final int fileDownloadDialogFileNameTipTv;
	
	/**
	 * The fifteen dailyAdd fields fill the two holes around the dailyAddReportItem run. Ten take
	 * 2131297154 to 2131297163 and five take 2131297168 to 2131297172.
	 */
	public static final int dailyAddTitleTv;
	public static final int dailyAddPlanLayout;
	public static final int dailyAddReportLayout;
	public static final int dailyAddHasReportTv;
	public static final int dailyAddPlanImg;
	public static final int dailyAddPlanImportCb;
	public static final int dailyAddPlanJinjiCb;
	public static final int dailyAddCopyforSedit;
	public static final int dailyAddPlanContentEdt;
	public static final int dailyAddReportImg;
	public static final int dailyAddReportImportCb;
	public static final int dailyAddReportJinjiCb;
	public static final int dailyAddReportContentEdt;
	public static final int dailyAddSummaryEdt;
	public static final int dailyAddReportMoodRatingBar;
	
	
	/**
	 * base_list_indicator and base_list_viewpager fill the two single holes in the base_list run:
	 * 0x7f0901d0 (2131296720) and 0x7f0901d3 (2131296723).
	 */
	public static final int base_list_indicator;
	public static final int base_list_viewpager;

	static {
		// The static block runs once when the class is initialized. No assignment in it reads
		// another field, so the order of the lines does not change any result. The order fields
		// are listed here by name, while their values go 2131297778 (listview), 2131297779 (type
		// title), 2131297780 (place-an-order), 2131297781 (restaurant) and 2131297782 (shopping
		// cart).
		orderMenuTypeTitleTv = 2131297779;
		orderMenuListview = 2131297778;
		orderRestaurantListview = 2131297781;
		orderShoppingCartImg = 2131297782;
		orderPlaceAnOrderTv = 2131297780;

		// These seven values fill the holes in the work_daily_day run: 2131298598 to 2131298600,
		// 2131298605, 2131298606, 2131298608 and 2131298609. Each sits next to an inline
		// work_daily_day constant one above or below it.
		work_daily_day_list_layout = 2131298605;
		work_daily_day_type_rg = 2131298609;
		work_daily_day_plan_rb = 2131298606;
		work_daily_day_summary_rb = 2131298608;
		work_daily_day_list_hint_tv = 2131298600;
		work_daily_day_list_date_info_tv = 2131298599;
		work_daily_day_fb_layout = 2131298598;

		// The eight workDailyEdit assignments use 2131298401 to 2131298405 and 2131298411 to
		// 2131298413. The five ProContent fields below take the numbers between those two runs.
		workDailyEditDateTv = 2131298402;
		workDailyEditContentLayout = 2131298401;
		workDailyEditFirstProLayout = 2131298403;
		workDailyEditFirstProTv = 2131298404;
		workDailyEditSecondProLayout = 2131298412;
		workDailyEditSecondProTv = 2131298413;
		workDailyEditJiabanSwitch = 2131298405;
		workDailyEditProSubmitTv = 2131298411;

		// The five ProContent values 2131298406 to 2131298410 belong, in rising order, to the
		// delete image, the edit box, the edit layout, the edit text view and the content layout.
		workDailyEditProContentLayout = 2131298410;
		workDailyEditProContentEditLayout = 2131298408;
		workDailyEditProContentEdit = 2131298407;
		workDailyEditProContentEditTv = 2131298409;
		workDailyEditProContentDelImg = 2131298406;

		// The four DayMonth values 2131298397 to 2131298400 are the lowest in the 17-value hole
		// that starts right after withinBounds (2131298396).
		workDailyDayMonthFbLayout = 2131298398;
		workDailyDayMonthLayout = 2131298399;
		workDailyDayMonthTv = 2131298400;
		workDailyDayMonthContentTv = 2131298397;

		workDailyUserPostGradeGv = 2131298417;

		// The four values assigned here, 2131297339 to 2131297342, are exactly the numbers missing
		// between fade (2131297338) and file_brower_file_path_txt (2131297343).
		fileDownloadDialogTitleTv = 2131297342;
		fileDownloadDialogFileNameEdit = 2131297339;
		fileDownloadDialogFileNameEditCancelBtn = 2131297340;
		// 2131297264 is 0x7f0903f0, the one number missing between device_info_view_layout and
		// dialog_button in the inline list.
		dfileDownloadDialogFileNameEditConfirmBtn = 2131297264;
		fileDownloadDialogFileNameTipTv = 2131297341;

		// Together with the four dailyAddReportItem constants (2131297164 to 2131297167), these
		// fifteen values complete the run from cut (2131297153) to daily_add_reply_cancle_tv
		// (2131297173).
		dailyAddTitleTv = 2131297172;
		dailyAddPlanLayout = 2131297160;
		dailyAddReportLayout = 2131297169;
		dailyAddHasReportTv = 2131297155;
		dailyAddPlanImg = 2131297157;
		dailyAddPlanImportCb = 2131297158;
		dailyAddPlanJinjiCb = 2131297159;
		dailyAddCopyforSedit = 2131297154;
		dailyAddPlanContentEdt = 2131297156;
		dailyAddReportImg = 2131297162;
		dailyAddReportImportCb = 2131297163;
		dailyAddReportJinjiCb = 2131297168;
		dailyAddReportContentEdt = 2131297161;
		dailyAddSummaryEdt = 2131297171;
		dailyAddReportMoodRatingBar = 2131297170;

		// 2131296720 is 0x7f0901d0 and 2131296723 is 0x7f0901d3. They are the two numbers missing
		// around base_list_view (0x7f0901d1) and base_list_view_layout (0x7f0901d2) in the inline
		// list.
		base_list_indicator = 2131296720;
		base_list_viewpager = 2131296723;
	}
}
