/*
 * Lists string resource ids as int constants, grouped by prefix, for code that needs an id rather
 * than the text itself; nothing here computes or stores anything else. Values rise strictly from
 * 2131820544 to 2131821364 in declaration order, and that order matches sorting the names
 * character by character, with '_' sorting before letters. Every field is a static final int set
 * from a literal, so it is a compile-time constant copied into each caller. Because no two values
 * repeat, any of them can be used together as case labels in one switch.
 */
package app.resource.ids;

/**
 * String resource ids.
 */
public final class StringRes2 {
    /**
     * The first prefix group has no gaps: 27 names from 2131820544 here to 2131820570 at
     * abc_toolbar_collapse_description, one id per name.
     */
    public static final int abc_action_bar_home_description           = 2131820544;
    public static final int abc_action_bar_up_description             = 2131820545;
    public static final int abc_action_menu_overflow_description      = 2131820546;
    public static final int abc_action_mode_done                      = 2131820547;
    public static final int abc_activity_chooser_view_see_all         = 2131820548;
    /**
     * Placed after abc_activity_chooser_view_see_all because '_' sorts before 'c', which keeps its
     * value one higher, at 2131820549.
     */
    public static final int abc_activitychooserview_choose_application= 2131820549;
    public static final int abc_capital_off                           = 2131820550;
    public static final int abc_capital_on                            = 2131820551;
    public static final int abc_menu_alt_shortcut_label               = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label              = 2131820553;
    public static final int abc_menu_delete_shortcut_label            = 2131820554;
    public static final int abc_menu_enter_shortcut_label             = 2131820555;
    public static final int abc_menu_function_shortcut_label          = 2131820556;
    public static final int abc_menu_meta_shortcut_label              = 2131820557;
    public static final int abc_menu_shift_shortcut_label             = 2131820558;
    public static final int abc_menu_space_shortcut_label             = 2131820559;
    public static final int abc_menu_sym_shortcut_label               = 2131820560;
    public static final int abc_prepend_shortcut_label                = 2131820561;
    public static final int abc_search_hint                           = 2131820562;
    public static final int abc_searchview_description_clear          = 2131820563;
    public static final int abc_searchview_description_query          = 2131820564;
    public static final int abc_searchview_description_search         = 2131820565;
    public static final int abc_searchview_description_submit         = 2131820566;
    public static final int abc_searchview_description_voice          = 2131820567;
    public static final int abc_shareactionprovider_share_with        = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description          = 2131820570;
    /**
     * Jumps from 2131820570 to 2131820705, so the 134 ids between the two groups are not declared
     * in this class.
     */
    public static final int app_name                                  = 2131820705;
    /**
     * Skips 2131820706; the next value after app_name is two higher, not one.
     */
    public static final int appbar_scrolling_view_behavior            = 2131820707;
    public static final int bottom_sheet_behavior                     = 2131820754;
    public static final int character_counter_content_description     = 2131820757;
    public static final int character_counter_overflowed_content_description = 2131820758;
    public static final int character_counter_pattern                 = 2131820759;
    public static final int chip_text                                 = 2131820761;
    public static final int clear_text_end_icon_content_description   = 2131820762;
    /**
     * The crop__ names use a double underscore, so they sort and number ahead of crop_image:
     * 2131820830 to 2131820832, then 2131820833.
     */
    public static final int crop__pick_error                          = 2131820830;
    public static final int crop__saving                              = 2131820831;
    public static final int crop__wait                                = 2131820832;
    public static final int crop_image                                = 2131820833;
    /**
     * After crop_image at 2131820833 the sequence resumes at 2131820842, so the eight ids from
     * 2131820834 to 2131820841 are not declared here.
     */
    public static final int error_icon_content_description            = 2131820842;
    public static final int exposed_dropdown_menu_content_description = 2131820843;
    public static final int fab_transformation_scrim_behavior         = 2131820844;
    public static final int fab_transformation_sheet_behavior         = 2131820845;
    public static final int hide_bottom_view_on_scroll_behavior       = 2131820854;
    /**
     * Sits 113 past hide_bottom_view_on_scroll_behavior at 2131820854, and the image names that
     * follow continue from it one by one.
     */
    public static final int icon_content_description                  = 2131820967;

    //图片选取和编辑
    public static final int image_all_photo   = 2131820968;
    public static final int image_cancel      = 2131820969;
    public static final int image_cancle      = 2131820970;

    /**
     * The blank line above does not break the numbering: image_clip is 2131820971, directly after
     * 2131820970, and the run carries on to image_undo at 2131820982.
     */
    public static final int image_clip        = 2131820971;
    public static final int image_done        = 2131820972;
    public static final int image_doodle      = 2131820973;
    public static final int image_mosaic      = 2131820974;
    public static final int image_mosaic_tip  = 2131820975;
    public static final int image_nodata      = 2131820976;
    public static final int image_original    = 2131820977;
    public static final int image_preview     = 2131820978;
    public static final int image_reset       = 2131820979;
    public static final int image_rotate      = 2131820980;
    public static final int image_text        = 2131820981;
    public static final int image_undo        = 2131820982;
    /**
     * Continues the run from image_undo at 2131820983 even though it has no image_ prefix;
     * placement follows the whole name, not the group comment.
     */
    public static final int item_view_role_description                = 2131820983;
    /**
     * Resumes sixteen above 2131820983, at 2131820999. The two slider names then sit side by side,
     * with end before start in letter order.
     */
    public static final int material_slider_range_end                 = 2131820999;
    public static final int material_slider_range_start               = 2131821000;

    /**
     * The mis_ names start 43 above material_slider_range_start (2131821000 to 2131821043), then
     * step by one to mis_tip_take_photo at 2131821065, 23 names in all.
     */
    public static final int mis_action_button_string                  = 2131821043;
    public static final int mis_action_done                           = 2131821044;

    /**
     * As in the image group, the blank line above leaves the numbering intact: mis_edit is
     * 2131821045, one after mis_action_done.
     */
    public static final int mis_edit                                  = 2131821045;
    public static final int mis_error_image_not_exist                 = 2131821046;
    public static final int mis_error_no_permission                   = 2131821047;
    public static final int mis_folder_all                            = 2131821048;
    public static final int mis_folder_count                          = 2131821049;
    public static final int mis_folder_image                          = 2131821050;
    public static final int mis_folder_video                          = 2131821051;
    public static final int mis_msg_amount_limit                      = 2131821052;
    public static final int mis_msg_no_camera                         = 2131821053;
    public static final int mis_original                              = 2131821054;
    public static final int mis_permission_dialog_cancel              = 2131821055;
    public static final int mis_permission_dialog_ok                  = 2131821056;
    public static final int mis_permission_dialog_title               = 2131821057;
    public static final int mis_permission_rationale                  = 2131821058;
    public static final int mis_permission_rationale_write_storage    = 2131821059;
    public static final int mis_photo_num_unit                        = 2131821060;
    public static final int mis_photo_position                        = 2131821061;
    public static final int mis_preview                               = 2131821062;
    public static final int mis_preview_count                         = 2131821063;
    public static final int mis_selection                             = 2131821064;
    public static final int mis_tip_take_photo                        = 2131821065;

    /**
     * The mtrl_ ids form one unbroken run of 35 values, 2131821079 to 2131821113, starting 14
     * above mis_tip_take_photo.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821079;
    public static final int mtrl_chip_close_icon_content_description  = 2131821080;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821081;
    public static final int mtrl_exceed_max_badge_number_suffix       = 2131821082;
    public static final int mtrl_picker_a11y_next_month               = 2131821083;
    public static final int mtrl_picker_a11y_prev_month               = 2131821084;
    public static final int mtrl_picker_announce_current_selection    = 2131821085;
    public static final int mtrl_picker_cancel                        = 2131821086;
    public static final int mtrl_picker_confirm                       = 2131821087;
    public static final int mtrl_picker_date_header_selected          = 2131821088;
    public static final int mtrl_picker_date_header_title             = 2131821089;
    public static final int mtrl_picker_date_header_unselected        = 2131821090;
    public static final int mtrl_picker_day_of_week_column_header     = 2131821091;
    /**
     * A name that is a prefix of another sorts first, so invalid_format takes 2131821092, followed
     * by _example at 2131821093 and _use at 2131821094.
     */
    public static final int mtrl_picker_invalid_format                 = 2131821092;
    public static final int mtrl_picker_invalid_format_example         = 2131821093;
    public static final int mtrl_picker_invalid_format_use             = 2131821094;
    public static final int mtrl_picker_invalid_range                  = 2131821095;
    public static final int mtrl_picker_navigate_to_year_description   = 2131821096;
    public static final int mtrl_picker_out_of_range                   = 2131821097;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821098;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821099;
    public static final int mtrl_picker_range_header_selected          = 2131821100;
    public static final int mtrl_picker_range_header_title             = 2131821101;
    public static final int mtrl_picker_range_header_unselected        = 2131821102;
    public static final int mtrl_picker_save                           = 2131821103;
    public static final int mtrl_picker_text_input_date_hint           = 2131821104;
    /**
     * text_input_date_hint comes before the date_range hints because 'h' sorts before 'r' at the
     * first character that differs, giving 2131821104 ahead of 2131821105 and 2131821106.
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821105;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821106;
    public static final int mtrl_picker_text_input_day_abbr            = 2131821107;
    public static final int mtrl_picker_text_input_month_abbr          = 2131821108;
    public static final int mtrl_picker_text_input_year_abbr           = 2131821109;
    public static final int mtrl_picker_toggle_to_calendar_input_mode  = 2131821110;
    public static final int mtrl_picker_toggle_to_day_selection        = 2131821111;
    public static final int mtrl_picker_toggle_to_text_input_mode      = 2131821112;
    public static final int mtrl_picker_toggle_to_year_selection       = 2131821113;
    /**
     * The password and path names resume at 2131821136, 23 above
     * mtrl_picker_toggle_to_year_selection, and run consecutively to 2131821140.
     */
    public static final int password_toggle_content_description        = 2131821136;
    public static final int path_password_eye                          = 2131821137;
    public static final int path_password_eye_mask_strike_through     = 2131821138;
    public static final int path_password_eye_mask_visible             = 2131821139;
    public static final int path_password_strike_through               = 2131821140;

    //权限Dialog
    public static final int permission_rationale_activity_recognition   = 2131821143;
    /**
     * The permission rationale group begins one line above at 2131821143, three past
     * path_password_strike_through. Its 15 names take consecutive ids up to
     * permission_rationale_write_storage at 2131821157.
     */
    public static final int permission_rationale_body_sensors           = 2131821144;
    public static final int permission_rationale_calendar               = 2131821145;
    public static final int permission_rationale_camera                 = 2131821146;
    public static final int permission_rationale_contacts               = 2131821147;
    public static final int permission_rationale_default                = 2131821148;
    public static final int permission_rationale_gallery                = 2131821149;
    public static final int permission_rationale_location               = 2131821150;
    public static final int permission_rationale_media_audio            = 2131821151;
    public static final int permission_rationale_nearby_devices         = 2131821152;
    public static final int permission_rationale_notifications          = 2131821153;
    public static final int permission_rationale_phone                  = 2131821154;
    public static final int permission_rationale_record_audio           = 2131821155;
    public static final int permission_rationale_sms                    = 2131821156;
    public static final int permission_rationale_write_storage          = 2131821157;

    //下拉
    public static final int pull_to_refresh_from_bottom_pull_label      = 2131821173;
    /**
     * The from_bottom labels come first, 2131821173 to 2131821175, because 'f' sorts before 'p';
     * the group starts 16 above 2131821157.
     */
    public static final int pull_to_refresh_from_bottom_refreshing_label= 2131821174;
    public static final int pull_to_refresh_from_bottom_release_label   = 2131821175;


    /**
     * Despite the two blank lines above, pull_to_refresh_pull_label is 2131821176, directly after
     * the last from_bottom label, so the six pull labels form one run.
     */
    public static final int pull_to_refresh_pull_label                  = 2131821176;
    public static final int pull_to_refresh_refreshing_label            = 2131821177;
    public static final int pull_to_refresh_release_label               = 2131821178;

    //通用按钮
    public static final int rs_base_add           = 2131821188;
    /**
     * The rs_base group starts at 2131821188 on the line above, ten past the last pull label, and
     * steps by one through rs_base_exit at 2131821198.
     */
    public static final int rs_base_agree         = 2131821189;
    public static final int rs_base_back          = 2131821190;
    public static final int rs_base_cancel        = 2131821191;
    public static final int rs_base_closed        = 2131821192;
    public static final int rs_base_confirm       = 2131821193;
    public static final int rs_base_delete        = 2131821194;
    public static final int rs_base_disagree      = 2131821195;
    public static final int rs_base_done          = 2131821196;
    public static final int rs_base_edit          = 2131821197;
    public static final int rs_base_exit          = 2131821198;
    /**
     * rs_base_remind_title at 2131821202 leaves 2131821199 to 2131821201 undeclared; after it,
     * 2131821203 to 2131821206 follow one by one up to rs_base_submit.
     */
    public static final int rs_base_remind_title  = 2131821202;
    public static final int rs_base_save          = 2131821203;
    public static final int rs_base_search        = 2131821204;
    public static final int rs_base_send          = 2131821205;
    public static final int rs_base_submit        = 2131821206;
    /**
     * The date-picker formats jump 80 past rs_base_submit, from 2131821206 to 2131821286, and take
     * four consecutive ids in day, hour, minute, month order.
     */
    public static final int rs_date_picker_day_format  = 2131821286;
    public static final int rs_date_picker_hour_format = 2131821287;
    public static final int rs_date_picker_minute_format = 2131821288;
    public static final int rs_date_picker_month_format  = 2131821289;
    /**
     * The image option and selector strings use 2131821296 to 2131821298; the next value,
     * 2131821309 for the rs_permisssion names, is eleven higher.
     */
    public static final int rs_image_option_file  = 2131821296;
    public static final int rs_image_option_picture = 2131821297;
    public static final int rs_image_selector       = 2131821298;
    public static final int rs_permisssion_base_txt             = 2131821309;
    public static final int rs_permisssion_camera_txt           = 2131821310;
    public static final int rs_permisssion_install_packages_txt = 2131821311;
    public static final int rs_permisssion_location_txt         = 2131821312;
    public static final int rs_permisssion_phone_txt            = 2131821313;
    public static final int rs_permisssion_storage_txt          = 2131821314;
    /**
     * After the six rs_permisssion ids end at 2131821314, search_menu_title resumes at 2131821329,
     * and the two silde_switch names take the next two values.
     */
    public static final int search_menu_title     = 2131821329;
    public static final int silde_switch_textoff = 2131821330;
    public static final int silde_switch_texton  = 2131821331;
    /**
     * The last and highest value in this class, 33 above silde_switch_texton at 2131821331.
     */
    public static final int status_bar_notification_info_overflow= 2131821364;
}
