/*
 * Holds two integer resource IDs as compile-time constants.
 */
package app.res;

/**
 * 资源ID
 */
public final class ResourceIds {

    public static final int activity_endisable_service = 2131492895;

    public static final int hwpush_trans_activity = 2131493088;
}
