package app.resource;

// Resource ID constants for views.
public final class ViewIds {

  public static final int notice_force_msg_files_sv = 0x7f0905d7;

  public static final int notice_force_msg_his_tv = 0x7f0905d8;

  public static final int notice_force_msg_info_layout = 0x7f0905d9;

  public static final int notice_force_msg_read_confirm_cb = 0x7f0905da;

  public static final int notice_force_msg_subtitle_tv = 0x7f0905db;

  public static final int notice_force_msg_title_tv = 0x7f0905dc;

  public static final int notice_force_msg_username_tv = 0x7f0905dd;

  public static final int notice_force_msg_watermark_img = 0x7f0905de;

  public static final int notice_list_content_layout = 0x7f0905df;

  public static final int notice_list_img = 0x7f0905e0;

  public static final int notice_list_name_txt = 0x7f0905e1;

  public static final int notice_list_read_txt = 0x7f0905e2;

  public static final int notice_list_title_tv = 0x7f0905e3;

  public static final int notice_list_title_txt = 0x7f0905e4;

  public static final int notification_background = 0x7f0905e5;

  public static final int notification_main_column = 0x7f0905e6;

  public static final int notification_main_column_container = 0x7f0905e7;

  public static final int numberpicker_input = 0x7f0905e8;

  public static final int off = 0x7f0905e9;

  public static final int on = 0x7f0905ea;

  public static final int onAttachStateChangeListener = 0x7f0905eb;

  public static final int onDateChanged = 0x7f0905ec;

  public static final int onDown = 0x7f0905ed;

  public static final int onInterceptTouchReturnSwipe = 0x7f0905ee;

  public static final int onLongPress = 0x7f0905ef;

  public static final int onMove = 0x7f0905f0;

  public static final int orderMenuBottomLayout = 0x7f0905f1;

  public static final int orderMenuListview;

  public static final int orderMenuTypeTitleTv;

  public static final int orderPlaceAnOrderTv;

  public static final int orderRestaurantListview;

  public static final int orderShoppingCartImg;

  public static final int order_double_spell_cancel_btn = 0x7f0905f7;

  public static final int order_double_spell_confirm_btn = 0x7f0905f8;

  public static final int order_double_spell_error_gv = 0x7f0905f9;

  public static final int order_double_spell_item_name_tv = 0x7f0905fa;

  public static final int order_double_spell_menu_gv = 0x7f0905fb;

  public static final int order_menu_item_menu_name_tv = 0x7f0905fc;

  public static final int order_menu_item_restaurant_name_tv = 0x7f0905fd;

  public static final int order_menu_item_status_tv = 0x7f0905fe;

  public static final int order_restaurant_item_name_tv = 0x7f0905ff;

  public static final int order_shopping_cart_bottom_popup_layout = 0x7f090600;

  public static final int order_shopping_cart_item_del_img = 0x7f090601;

  public static final int order_shopping_cart_item_name_tv = 0x7f090602;

  public static final int order_shopping_cart_item_selection_cb = 0x7f090603;

  public static final int order_shopping_cart_item_status_tv = 0x7f090604;

  public static final int order_shopping_cart_popup_img = 0x7f090605;

  public static final int order_shopping_cart_popup_listview = 0x7f090606;

  public static final int order_shopping_cart_popup_order_tv = 0x7f090607;

  public static final int org_selection_user_listview = 0x7f090608;

  public static final int org_tree_item_header_img = 0x7f090609;

  public static final int org_tree_item_name_tv = 0x7f09060a;

  public static final int org_tree_menu_id_save = 0x7f09060b;

  public static final int org_tree_selection_recyclerview = 0x7f09060c;

  public static final int org_tree_selection_tv = 0x7f09060d;

  public static final int org_tree_top_radiogroup = 0x7f09060e;

  public static final int org_tree_viewpager = 0x7f09060f;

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

  public static final int ork_shifts_takeover_header_name_tv = 0x7f09061b;

  public static final int ork_shifts_takeover_header_time_tv = 0x7f09061c;

  public static final int other_months = 0x7f09061d;

  public static final int otlong_dialog_add_txt = 0x7f09061e;

  public static final int otlong_dialog_cancle_txt = 0x7f09061f;

  public static final int otlong_dialog_num_txt = 0x7f090620;

  public static final int otlong_dialog_ok_txt = 0x7f090621;

  public static final int otlong_dialog_reduce_txt = 0x7f090622;

  public static final int otlong_dialog_title_txt = 0x7f090623;

  public static final int out_of_range = 0x7f090624;

  public static final int outline = 0x7f090625;

  public static final int overshoot = 0x7f090626;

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

  public static final int pdf_browser_page_tv = 0x7f090654;

  public static final int pdf_browser_pdf_view = 0x7f090655;

  public static final int pdf_browser_watermark_img = 0x7f090656;

  public static final int peekHeight = 0x7f090657;

  public static final int percent = 0x7f090658;

  public static final int performance = 0x7f090659;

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

  public static final int rb_doodle = 0x7f090684;

  public static final int rb_finish = 0x7f090685;

  public static final int rb_mosaic = 0x7f090686;

  public static final int rb_unfinish = 0x7f090687;

  public static final int rectangles = 0x7f090688;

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

  public static final int relate_item_arrow_img = 0x7f090696;

  public static final int relate_item_date = 0x7f090697;

  public static final int relate_item_img = 0x7f090698;

  public static final int relate_item_remark = 0x7f090699;

  public static final int relate_search_item_layout = 0x7f09069a;

  public static final int relate_search_item_title_txt = 0x7f09069b;

  public static final int relate_search_more_txt = 0x7f09069c;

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

  public static final int rg_finish_state = 0x7f0906ab;

  public static final int rg_modes = 0x7f0906ac;

  public static final int right = 0x7f0906ad;

  public static final int right_icon = 0x7f0906ae;

  public static final int right_side = 0x7f0906af;

  public static final int rotate = 0x7f0906b0;

  public static final int rounded = 0x7f0906b1;

  public static final int row_index_key = 0x7f0906b2;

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

  public static final int rs_single_selection_cb = 0x7f09070a;

  public static final int rs_single_selection_ll = 0x7f09070b;

  public static final int rs_single_selection_title = 0x7f09070c;

  public static final int same_level = 0x7f09070d;

  public static final int saturday = 0x7f09070e;

  public static final int save_non_transition_alpha = 0x7f09070f;

  public static final int save_overlay_view = 0x7f090710;

  public static final int sawtooth = 0x7f090711;

  public static final int scale = 0x7f090712;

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
}
