/*
 * Stateless singleton; ScopeProvider exposes its INSTANCE as the DEFAULT constant.
 */
package app.scope;

public final class Empty {
    public static final Empty INSTANCE = new Empty();
}
