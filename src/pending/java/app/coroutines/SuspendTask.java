/*
 * Empty subclass that adds no members to BadgeClickListener.
 */
package app.coroutines;

public final class SuspendTask extends BadgeClickListener {
}
