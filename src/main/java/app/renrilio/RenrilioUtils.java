/*
 * Empty final class with no members.
 */
package app.renrilio;

public final class RenrilioUtils {
}
