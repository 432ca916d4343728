package app.resource.ids;

/**
 * Menu resource ids.
 */
public final class MenuRes {
    /**
     * This is a compile-time constant, so every class that reads it holds its own copy of
     * 2131558416 until recompiled.
     */
    public static final int cropimage_menu = 2131558416;
}
