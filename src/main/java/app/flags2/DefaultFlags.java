/*
 * A concrete ExclusiveFlags subclass that adds nothing; ExclusiveFlags.NONE has this type.
 */
package app.flags2;

public final class DefaultFlags extends ExclusiveFlags {

    public DefaultFlags(int unused, boolean first, boolean second) {
        super(unused, first, second);
    }
}
