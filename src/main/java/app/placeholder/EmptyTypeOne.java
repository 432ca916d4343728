/*
 * A final class with no members; it cannot be subclassed and carries no state.
 */
package app.placeholder;

public final class EmptyTypeOne {
}
