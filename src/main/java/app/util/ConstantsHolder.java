/*
 * Declares an empty final class with no constants or methods.
 */
package app.util;

public final class ConstantsHolder {
}
