/*
 * Holds two immutable booleans that may never both be true; the constructor enforces this by
 * throwing IllegalArgumentException.
 */
package app.flags2;

public class ExclusiveFlags {

    public static final DefaultFlags NONE;
    public final boolean first;
    public final boolean second;

    static {
        // NONE has both flags false.
        NONE = new DefaultFlags(-1, false, false);
        new ExclusiveFlags(-1, true, false);
        new ExclusiveFlags(76, false, true);
        new ExclusiveFlags(64, false, true);
    }

    // The int argument is accepted but not stored.
    public ExclusiveFlags(int unused, boolean first, boolean second) {
        this.first = first;
        this.second = second;
        // Any combination except both true passes; for example (true, false) is accepted and
        // (true, true) throws.
        if (first && second) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
