/*
 * Shares one instance and a public, non-final static MethodPair slot.
 */
package app.reflect.meta;

public final class ReflectionCache {
    public static MethodPair cachedMethods;

    public static final ReflectionCache instance = new ReflectionCache();

}
