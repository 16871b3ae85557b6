/*
 * Final class with no members, so it holds no state or behaviour.
 */
package app.pairing3;

public final class EmptyHolder {}
