/*
 * Holds no members and cannot be instantiated, as its only constructor is private.
 */
package app.concurrent;

public final class Utils {

    private Utils() {}
}
