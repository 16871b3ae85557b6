package app.flags2;

/**
 * Concrete subtype used for ExclusiveFlags.NONE; it adds no state or behaviour.
 */
public final class DefaultFlags extends ExclusiveFlags {

    public DefaultFlags(int i, boolean z, boolean z2) {
        super(i, z, z2);
    }
}
