/*
 * Reports a single success or failure flag when an operation ends.
 */
package sync;

/**
 * 结果回调
 */

public interface ResultCallback {
    void onResult(boolean ok);
}
