/*
 * Holds drawable resource ids as int literals for callers to pass on, with no logic or state of
 * its own. Each static final int is a compile-time constant copied into every class that reads it,
 * so a changed value reaches callers only after they are recompiled.
 */
package app.resource.ids;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2 {

    //图像编辑
    public static final int image_edit_adjust_icon         = 2131623948;
    public static final int image_edit_back_icon           = 2131623949;
    /**
     * Variants sort beside their plain name character by character: clip_checked at 2131623950
     * comes before clip at 2131623951, while reset_pressed comes after reset. The 17 image_edit
     * ids run with no gaps.
     */
    public static final int image_edit_clip_checked_icon   = 2131623950;
    public static final int image_edit_clip_icon           = 2131623951;
    public static final int image_edit_delete_icon         = 2131623952;
    public static final int image_edit_doodle_checked_icon = 2131623953;
    public static final int image_edit_doodle_icon         = 2131623954;
    public static final int image_edit_mosaic_checked_icon = 2131623955;
    public static final int image_edit_mosaic_icon         = 2131623956;
    public static final int image_edit_reset_icon          = 2131623957;
    public static final int image_edit_reset_pressed_icon  = 2131623958;
    public static final int image_edit_rotate_icon         = 2131623959;
    public static final int image_edit_rotate_pressed_icon = 2131623960;
    public static final int image_edit_text_checked_icon   = 2131623961;
    public static final int image_edit_text_icon           = 2131623962;
    public static final int image_edit_undo_disable_icon   = 2131623963;
    public static final int image_edit_undo_icon           = 2131623964;

    //图像选择器
    public static final int rs_image_selector_selected_bg   = 2131623967;
    /**
     * The selector pair resumes at 2131623967, three past image_edit_undo_icon, so 2131623965 and
     * 2131623966 are not declared here.
     */
    public static final int rs_image_selector_unselected_bg = 2131623968;
}
