/*
 * Receives each entry Logger emits: Android priority, caller location, message and throwable.
 */
package app.log2;

public interface LogListener {

    void onLog(int level, String sourceTag, String message, Throwable throwable);

}
