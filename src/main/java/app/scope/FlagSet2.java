/*
 * Abstract int flag source whose toString gives the concrete subclass's simple name.
 */
package app.scope;

public abstract class FlagSet2 {
    public abstract int flags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
