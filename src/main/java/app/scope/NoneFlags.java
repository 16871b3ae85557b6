/*
 * Singleton FlagSet2 whose flags() is 0, so no bit is set.
 */
package app.scope;

public final class NoneFlags extends FlagSet2 {
    public static final NoneFlags INSTANCE = new NoneFlags();

    @Override
    public final int flags() {
        return 0;
    }
}
