package app.resource;

// View identifier constants for attendance, auth, contact, CRM and base layouts.
public final class ViewIds
{

  public static final int attend_main_kq_census_qingjia_tv = 0x7f09016a;
  public static final int attend_main_kq_census_queka_tv = 0x7f09016b;
  public static final int attend_main_kq_census_watermark_img = 0x7f09016c;
  public static final int attend_main_kq_census_zaotui_tv = 0x7f09016d;

  /***
   * 考勤信息
   */
  public static final int attend_main_kq_summary_layout = 0x7f09016e;
  public static final int attend_main_kq_summary_title_tv = 0x7f09016f;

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

  public static final int attend_out_range_dialog_cancel_tv = 0x7f09017e;
  public static final int attend_out_range_dialog_close_img = 0x7f09017f;
  public static final int attend_out_range_dialog_confirm_tv = 0x7f090180;
  public static final int attend_out_range_dialog_content_tv = 0x7f090181;
  public static final int attend_out_range_dialog_title_tv = 0x7f090182;
  public static final int attend_photograph_add_tv = 0x7f090183;
  public static final int attend_photograph_buttom_layout = 0x7f090184;
  public static final int attend_photograph_camera_change_img = 0x7f090185;

  /***
   * 拍照打卡
   */
  public static final int attend_photograph_camerax_add_tv = 0x7f090186;

  public static final int attend_photograph_camerax_buttom_layout = 0x7f090187;

  public static final int attend_photograph_camerax_camera_change_img = 0x7f090188;
  public static final int attend_photograph_camerax_cancel_tv = 0x7f090189;
  public static final int attend_photograph_camerax_confirm_tv = 0x7f09018a;
  public static final int attend_photograph_camerax_dk_btn = 0x7f09018b;
  public static final int attend_photograph_camerax_name_tv = 0x7f09018c;
  public static final int attend_photograph_camerax_photo_img = 0x7f09018d;

  public static final int attend_photograph_camerax_preview_view = 0x7f09018e;
  public static final int attend_photograph_camerax_root_view = 0x7f09018f;
  public static final int attend_photograph_cancel_tv = 0x7f090190;
  public static final int attend_photograph_confirm_tv = 0x7f090191;
  public static final int attend_photograph_dk_btn = 0x7f090192;
  public static final int attend_photograph_name_tv = 0x7f090193;
  public static final int attend_photograph_photo_img = 0x7f090194;
  public static final int attend_photograph_root_view = 0x7f090195;
  public static final int attend_photograph_surfaceview = 0x7f090196;

  public static final int attend_track_mapview = 0x7f090197;
  public static final int auth_login_base_bg_view = 0x7f090198;
  public static final int auth_login_base_cancel_tv = 0x7f090199;

  public static final int auth_login_base_confirm_tv = 0x7f09019a;
  public static final int auth_login_base_pc_img = 0x7f09019b;
  public static final int auth_login_base_source_tv = 0x7f09019c;
  public static final int auto = 0x7f09019d;
  public static final int autoComplete = 0x7f09019e;
  public static final int autoCompleteToEnd = 0x7f09019f;
  public static final int autoCompleteToStart = 0x7f0901a0;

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
  public static final int auto_focus = 0x7f0901b5;
  public static final int autotextview = 0x7f0901b6;
  public static final int backToToday = 0x7f0901b7;

  public static final int back_img_in = 0x7f0901b8;

  public static final int back_layout = 0x7f0901b9;
  public static final int back_layout_landscape = 0x7f0901ba;
  public static final int back_to_this_week = 0x7f0901bb;
  public static final int barrier = 0x7f0901bc;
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
  public static final int base_list_indicator;
  public static final int base_list_view = 0x7f0901d1;
  public static final int base_list_view_layout = 0x7f0901d2;
  // Assigned outside this part of the class.
  public static final int base_list_viewpager;
  public static final int base_photo_gridView = 0x7f0901d4;
  public static final int base_recyclerview = 0x7f0901d5;
  public static final int base_recyclerview_content_rv = 0x7f0901d6;
  public static final int base_recyclerview_layout = 0x7f0901d7;
  public static final int base_recyclerview_search_view = 0x7f0901d8;
  public static final int base_recyclerview_title_tv = 0x7f0901d9;
  public static final int base_single_edit_sedt = 0x7f0901da;
  public static final int base_title_txt = 0x7f0901db;
  public static final int base_underline_style = 0x7f0901dc;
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

  public static final int buttom_up_popup_bottom_layout = 0x7f0901ec;
  public static final int buttom_up_popup_cancle_tv = 0x7f0901ed;
  public static final int buttom_up_popup_confirm_tv = 0x7f0901ee;
  public static final int buttom_up_popup_listview = 0x7f0901ef;
  public static final int buttonPanel = 0x7f0901f0;
  public static final int button_feedback_save = 0x7f0901f1;
  public static final int cache_measures = 0x7f0901f2;

  /*--------------------------日历布局--------------------*/
  public static final int calendar_base_gridview = 0x7f0901f3;

  public static final int calendar_item_backgroup = 0x7f0901f4;
  public static final int calendar_item_day_txt = 0x7f0901f5;
  public static final int calendar_item_events_identity_img = 0x7f0901f6;
  public static final int calendar_week_expand_img = 0x7f0901f7;
  public static final int calendar_week_viewpager = 0x7f0901f8;
  public static final int calender_listview_drag_layout = 0x7f0901f9;

  public static final int calender_listview_expand_img = 0x7f0901fa;
  public static final int calender_listview_listview = 0x7f0901fb;
  public static final int calender_listview_month_layout = 0x7f0901fc;

  public static final int calender_listview_viewpager = 0x7f0901fd;
  public static final int calender_listview_week_frame_layout = 0x7f0901fe;
  public static final int calender_listview_week_label_layout = 0x7f0901ff;
  public static final int calender_scrollview_content_layout = 0x7f090200;
  public static final int calender_scrollview_drag_layout = 0x7f090201;
  public static final int calender_scrollview_expand_img = 0x7f090202;
  public static final int calender_scrollview_month_layout = 0x7f090203;
  public static final int calender_scrollview_scrollview = 0x7f090204;
  public static final int calender_scrollview_viewpager = 0x7f090205;
  public static final int calender_scrollview_week_frame_layout = 0x7f090206;
  public static final int calender_scrollview_week_label_layout = 0x7f090207;
  public static final int callMeasure = 0x7f090208;

  public static final int camera_flash_img = 0x7f090209;

  public static final int camera_pic_preview_img = 0x7f09020a;
  public static final int camera_surfac_view = 0x7f09020b;
  public static final int camera_take_pic_img = 0x7f09020c;
  public static final int cancel_action = 0x7f09020d;
  public static final int cancel_button = 0x7f09020e;
  public static final int capture_layout = 0x7f09020f;
  public static final int carryVelocity = 0x7f090210;

  public static final int cb_single_view = 0x7f090211;

  public static final int ccheck_result_detail_int_tv = 0x7f090212;
  public static final int center = 0x7f090213;

  public static final int center_horizontal = 0x7f090214;
  public static final int center_vertical = 0x7f090215;

  public static final int cg_colors = 0x7f090216;
  public static final int chain = 0x7f090217;
  public static final int chain2 = 0x7f090218;
  public static final int chains = 0x7f090219;

  public static final int changing = 0x7f09021a;

  public static final int check_duty_detail_camera_del_img = 0x7f09021b;
  public static final int check_duty_detail_camera_img = 0x7f09021c;
  public static final int check_duty_detail_location_tv = 0x7f09021d;

  public static final int check_duty_detail_refresh_img = 0x7f09021e;
  public static final int check_duty_detail_take_camera_img = 0x7f09021f;
  public static final int check_duty_detail_time_tv = 0x7f090220;
  public static final int check_duty_item_content_tv = 0x7f090221;
  public static final int check_duty_item_time_tv = 0x7f090222;
  public static final int check_duty_item_title_tv = 0x7f090223;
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
  public static final int checkbox = 0x7f090239;
  public static final int checked = 0x7f09023a;
  public static final int chip = 0x7f09023b;
  public static final int chip1 = 0x7f09023c;
  public static final int chip2 = 0x7f09023d;
  public static final int chip3 = 0x7f09023e;
  public static final int chip_group = 0x7f09023f;
  public static final int chronometer = 0x7f090240;
  public static final int city_list_blade_view = 0x7f090241;
  public static final int city_list_item_name_txt = 0x7f090242;

  /*--------------------------城市列表--------------------*/

  public static final int city_list_listview = 0x7f090243;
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
  public static final int contactTreeDeptLabelSv = 0x7f090250;
  public static final int contactTreeSearchTv = 0x7f090251;
  public static final int contactTreeSubDeptListLayout = 0x7f090252;
  public static final int contactTreeUserCountTv = 0x7f090253;
  public static final int contactTreeUserListLayout = 0x7f090254;

  /*--------------------------联系人--------------------*/
  public static final int contact_detail_header_img = 0x7f090255;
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
  public static final int contact_share_img_id_1 = 0x7f090270;
  public static final int contact_share_img_id_2 = 0x7f090271;
  public static final int contact_share_img_id_3 = 0x7f090272;
  public static final int contact_share_img_id_4 = 0x7f090273;

  /*--------------------------分享列表--------------------*/
  public static final int contact_share_list_header_img = 0x7f090274;

  public static final int contact_share_list_item_content_layout = 0x7f090275;
  public static final int contact_share_list_item_content_pic_tv = 0x7f090276;
  public static final int contact_share_list_item_content_tv = 0x7f090277;
  public static final int contact_share_list_item_date_tv = 0x7f090278;
  public static final int contact_share_list_item_pic_num_tv = 0x7f090279;
  public static final int contact_share_list_item_pics_img = 0x7f09027a;
  public static final int contact_share_list_name_tv = 0x7f09027b;
  public static final int contact_share_list_signature_tv = 0x7f09027c;
  public static final int contacts_tree_dept_item_arrow_img = 0x7f09027d;
  public static final int contacts_tree_dept_item_bottom_line = 0x7f09027e;
  public static final int contacts_tree_dept_item_name_tv = 0x7f09027f;
  public static final int contacts_understaff_item_dept_tv = 0x7f090280;
  public static final int contacts_understaff_item_header_img = 0x7f090281;
  public static final int contacts_understaff_item_name_tv = 0x7f090282;
  public static final int contacts_understaff_item_phone_tv = 0x7f090283;
  public static final int container = 0x7f090284;
  public static final int content = 0x7f090285;
  public static final int contentPanel = 0x7f090286;
  public static final int continuousVelocity = 0x7f090287;
  public static final int coordinator = 0x7f090288;
  public static final int cos = 0x7f090289;
  public static final int cr_red = 0x7f09028a;
  public static final int cr_white = 0x7f09028b;
  public static final int crm_business_item_findDate = 0x7f09028c;
  public static final int crm_business_item_findDate_txt = 0x7f09028d;
  public static final int crm_business_item_from = 0x7f09028e;
  public static final int crm_business_item_from_rl = 0x7f09028f;

  /*--------------------------CRM--------------------*/
  public static final int crm_business_item_from_txt = 0x7f090290;

  public static final int crm_business_item_money = 0x7f090291;
  public static final int crm_business_item_money_rl = 0x7f090292;
  public static final int crm_business_item_money_txt = 0x7f090293;
  public static final int crm_business_item_nowPhase = 0x7f090294;
  public static final int crm_business_item_nowPhase_txt = 0x7f090295;
  public static final int crm_business_item_opportunity = 0x7f090296;
  public static final int crm_business_item_opportunity_txt = 0x7f090297;
  public static final int crm_contract_item_begin_end = 0x7f090298;
  public static final int crm_contract_item_begin_end_txt = 0x7f090299;
  public static final int crm_contract_item_cus_name = 0x7f09029a;
  public static final int crm_contract_item_cus_name_txt = 0x7f09029b;
  public static final int crm_contract_item_layout = 0x7f09029c;
  public static final int crm_contract_item_money_rl = 0x7f09029d;
  public static final int crm_contract_item_paymode_rl = 0x7f09029e;
  public static final int crm_contract_item_state = 0x7f09029f;
  public static final int crm_contract_item_title = 0x7f0902a0;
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

  public static final int crm_customer_location_mapView = 0x7f0902ad;
  public static final int crm_customer_location_par = 0x7f0902ae;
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

  public static final int crm_invoiceinfo_item_provide_time_tv = 0x7f0902b9;
  public static final int crm_invoiceinfo_item_title_tv = 0x7f0902ba;
  public static final int crm_invoiceinfo_item_type_tv = 0x7f0902bb;
  public static final int crm_item_contacter_name = 0x7f0902bc;
  public static final int crm_item_contacter_name_txt = 0x7f0902bd;
  public static final int crm_item_phase = 0x7f0902be;
  public static final int crm_item_phase_txt = 0x7f0902bf;
  public static final int crm_item_visit_type = 0x7f0902c0;
  public static final int crm_item_visit_type_txt = 0x7f0902c1;
  public static final int crm_month_back_money_rb = 0x7f0902c2;
  public static final int crm_month_done_cb = 0x7f0902c3;
  public static final int crm_month_done_rb = 0x7f0902c4;

  /*--------------------------CRM目标列表--------------------*/
  public static final int crm_month_item = 0x7f0902c5;
  public static final int crm_month_progress_bar = 0x7f0902c6;
  public static final int crm_month_rest_day_txt = 0x7f0902c7;
  public static final int crm_month_target_money = 0x7f0902c8;
  public static final int crm_month_target_rb = 0x7f0902c9;
  public static final int crm_month_target_txt = 0x7f0902ca;
  public static final int crm_month_target_txt_rl = 0x7f0902cb;
  public static final int crm_month_target_yuan_txt = 0x7f0902cc;
  public static final int crm_relatefile_add_business_layout = 0x7f0902cd;
  public static final int crm_relatefile_add_cus_layout = 0x7f0902ce;
  public static final int crm_relatelist_item_create_time_tv = 0x7f0902cf;
  public static final int crm_relatelist_item_creator_tv = 0x7f0902d0;
  public static final int crm_relatelist_item_del_img = 0x7f0902d1;

  public static final int crm_relatelist_item_title_tv = 0x7f0902d2;
  public static final int crm_schedule_add_file_tv = 0x7f0902d3;

  /*--------------------------日程安排--------------------*/
  public static final int crm_schedule_affair_detail_etime_layout = 0x7f0902d4;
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

  public static final int crm_schedule_affair_handler_tv = 0x7f0902e3;
  public static final int crm_schedule_affair_plan_edit = 0x7f0902e4;
  public static final int crm_schedule_affair_relate_business_layout = 0x7f0902e5;
  public static final int crm_schedule_affair_relate_customer_layout = 0x7f0902e6;
}
