/*
 * Holds integer identifiers for boolean resources as static constants, with no methods or mutable
 * state.
 */
package app.resource.ids;

public final class BoolRes {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    /**
     * These two are set in the static block, so they are not compile-time constants and cannot
     * serve as switch case labels.
     */
    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int default_line_indicator_centered = 2131034116;
    public static final int default_title_indicator_selected_bold = 2131034117;
    public static final int default_underline_indicator_fades = 2131034118;
    public static final int mtrl_btn_textappearance_all_caps = 2131034119;

    static {
        default_circle_indicator_centered = 2131034114;
        default_circle_indicator_snap = 2131034115;
    }

}
