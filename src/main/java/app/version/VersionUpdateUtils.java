/*
 * Declares an empty final class in the version package.
 */
package app.version;

public final class VersionUpdateUtils {
}
