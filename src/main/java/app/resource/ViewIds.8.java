package app.resource;

// Resource identifiers for views in the daily report, order, work adjustment, work circle and
// CRM screens. Some constants are assigned inline, the others in the static block at the end.
public final class ViewIds {
	public static final int workadjust_color_item_color_img = 2131298872;
	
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
	
	public static final int workadjust_mireto_insert_btn = 2131298888;
	
	public static final int workadjust_mireto_item_color_img = 2131298889;
	public static final int workadjust_mireto_item_header_img = 2131298890;
	public static final int workadjust_mireto_item_name_tv = 2131298891;
	public static final int workadjust_mireto_item_place_tv = 2131298892;
	
	public static final int workadjust_mireto_list_header_dateinfo_tv = 2131298893;
	public static final int workadjust_mireto_list_header_state_btn = 2131298894;
	
	public static final int workadjust_pb_bc_item_color_layout = 2131298895;
	public static final int workadjust_pb_bc_item_name_tv = 2131298896;
	public static final int workadjust_pb_bc_item_status_img = 2131298897;
	
	public static final int workadjust_pb_list_dateinfo_end_tv = 2131298898;
	public static final int workadjust_pb_list_dateinfo_start_tv = 2131298899;
	public static final int workadjust_pb_list_dateinfo_year_tv = 2131298900;
	
	public static final int workadjust_pb_list_empty_tv = 2131298901;
	public static final int workadjust_pb_list_listview = 2131298902;
	public static final int workadjust_pb_list_viewpager = 2131298903;
	
	public static final int workadjust_pbcalendar_item_backgroup = 2131298904;
	public static final int workadjust_pbcalendar_item_day_txt = 2131298905;
	public static final int workadjust_pbcalendar_item_status_txt = 2131298906;
	
	public static final int workadjust_place_edit_color_img = 2131298907;
	public static final int workadjust_place_edit_color_layout = 2131298908;
	public static final int workadjust_place_edit_color_selector_img = 2131298909;
	public static final int workadjust_place_edit_del_btn = 2131298910;
	public static final int workadjust_place_edit_del_layout = 2131298911;
	public static final int workadjust_place_edit_placename_sedit = 2131298912;
	
	public static final int workadjust_place_item_color_img = 2131298913;
	public static final int workadjust_place_item_name_tv = 2131298914;
	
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

	public static final int dradavo_comment_layout = 2131298933;

	public static final int dradavo_emotion_conntent_send_btn = 2131298934;

	public static final int dradavo_emotion_edit = 2131298935;

	public static final int dradavo_emotion_edit_layout = 2131298936;

	public static final int dradavo_emotion_img = 2131298937;

	public static final int dradavo_emotion_layout = 2131298938;

	public static final int dradavo_emotion_location_tv = 2131298939;

	public static final int dradavo_emotion_pic_gridview = 2131298940;

	public static final int dradavo_emotion_share_edit = 2131298941;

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

	public static final int wqb_base_remind_cancel_btn = 2131298956;

	public static final int wqb_base_remind_confirm_btn = 2131298957;

	public static final int wqb_base_remind_content_txt = 2131298958;

	public static final int wqb_base_remind_title_txt = 2131298959;

	public static final int wqb_common_menu_content_layout = 2131298960;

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

	public static final int wqb_crm_cus_detail_edit_txt = 2131299048;

	public static final int wqb_crm_cus_detail_manager_txt = 2131299049;

	public static final int wqb_crm_cus_detail_more_txt = 2131299050;

	public static final int wqb_crm_cus_detail_share_people_txt = 2131299051;

	public static final int wqb_crm_cus_detail_share_share_txt = 2131299052;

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

	public static final int wqb_crm_cus_manager_head_img = 2131299069;

	public static final int wqb_crm_cus_manager_ll = 2131299070;

	public static final int wqb_crm_cus_manager_name_txt = 2131299071;

	public static final int wqb_crm_cus_manager_post_txt = 2131299072;

	public static final int wqb_crm_del_txt = 2131299073;

	public static final int wqb_crm_edit_txt = 2131299074;

	
	public static final int wqb_crm_execute_period = 2131299075;

	public static final int wqb_crm_execute_period_title_rl = 2131299076;

	public static final int wqb_crm_execute_period_txt = 2131299077;

	public static final int wqb_crm_location_navigation_txt = 2131299078;

	public static final int wqb_crm_location_visit_add_txt = 2131299079;

	public static final int wqb_crm_location_visit_list_txt = 2131299080;

	public static final int wqb_crm_photo_gridview = 2131299081;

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

	public static final int wqb_photo_browser_img = 2131299111;

	public static final int wqb_photo_browser_pb = 2131299112;


	public static final int wrap = 2131299113;

	public static final int wrap_content = 2131299114;

	public static final int wrap_content_constrained = 2131299115;

	public static final int x_left = 2131299116;

	public static final int x_right = 2131299117;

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
	public static final int work_daily_day_type_rg;
	public static final int work_daily_day_plan_rb;
	public static final int work_daily_day_summary_rb;
	public static final int work_daily_day_list_hint_tv;
	public static final int work_daily_day_list_date_info_tv;
	public static final int work_daily_day_fb_layout;
	
	
	public static final int workDailyEditDateTv;
	public static final int workDailyEditContentLayout;
	public static final int workDailyEditFirstProLayout;
	public static final int workDailyEditFirstProTv;
	public static final int workDailyEditSecondProLayout;
	public static final int workDailyEditSecondProTv;
	public static final int workDailyEditJiabanSwitch;
	public static final int workDailyEditProSubmitTv;
	
	public static final int workDailyEditProContentLayout;
	public static final int workDailyEditProContentEditLayout;
	public static final int workDailyEditProContentEdit;
	public static final int workDailyEditProContentEditTv;
	public static final int workDailyEditProContentDelImg;

	
	public static final int workDailyDayMonthFbLayout;
	public static final int workDailyDayMonthLayout;
	public static final int workDailyDayMonthTv;
	public static final int workDailyDayMonthContentTv;
	
	public static final int workDailyUserPostGradeGv;

	
	public static final int fileDownloadDialogTitleTv;
	public static final int fileDownloadDialogFileNameEdit;
	public static final int fileDownloadDialogFileNameEditCancelBtn;
	public static final int dfileDownloadDialogFileNameEditConfirmBtn;
	public static final int fileDownloadDialogFileNameTipTv;
	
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
	
	
	public static final int base_list_indicator;
	public static final int base_list_viewpager;

	static {
		orderMenuTypeTitleTv = 2131297779;
		orderMenuListview = 2131297778;
		orderRestaurantListview = 2131297781;
		orderShoppingCartImg = 2131297782;
		orderPlaceAnOrderTv = 2131297780;

		work_daily_day_list_layout = 2131298605;
		work_daily_day_type_rg = 2131298609;
		work_daily_day_plan_rb = 2131298606;
		work_daily_day_summary_rb = 2131298608;
		work_daily_day_list_hint_tv = 2131298600;
		work_daily_day_list_date_info_tv = 2131298599;
		work_daily_day_fb_layout = 2131298598;

		workDailyEditDateTv = 2131298402;
		workDailyEditContentLayout = 2131298401;
		workDailyEditFirstProLayout = 2131298403;
		workDailyEditFirstProTv = 2131298404;
		workDailyEditSecondProLayout = 2131298412;
		workDailyEditSecondProTv = 2131298413;
		workDailyEditJiabanSwitch = 2131298405;
		workDailyEditProSubmitTv = 2131298411;

		workDailyEditProContentLayout = 2131298410;
		workDailyEditProContentEditLayout = 2131298408;
		workDailyEditProContentEdit = 2131298407;
		workDailyEditProContentEditTv = 2131298409;
		workDailyEditProContentDelImg = 2131298406;

		workDailyDayMonthFbLayout = 2131298398;
		workDailyDayMonthLayout = 2131298399;
		workDailyDayMonthTv = 2131298400;
		workDailyDayMonthContentTv = 2131298397;

		workDailyUserPostGradeGv = 2131298417;

		fileDownloadDialogTitleTv = 2131297342;
		fileDownloadDialogFileNameEdit = 2131297339;
		fileDownloadDialogFileNameEditCancelBtn = 2131297340;
		dfileDownloadDialogFileNameEditConfirmBtn = 2131297264;
		fileDownloadDialogFileNameTipTv = 2131297341;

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

		base_list_indicator = 2131296720;
		base_list_viewpager = 2131296723;
	}

}
