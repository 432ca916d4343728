/*
 * An interface with no methods, used only as a type marker.
 */
package attendance.dialog;

public interface KqMarker {
}
