/*
 * Singleton FlagSet2 whose flags() returns a mask computed once at class load.
 */
package app.scope;

public final class MaskAllFlags extends FlagSet2 {
    public static final MaskAllFlags INSTANCE = new MaskAllFlags();
    public static final int mask;

    @Override
    public final int flags() {
        return mask;
    }

    static {
        int n = DescriptorKindFilter.k;
        int n2 = DescriptorKindFilter.i;
        // Keeps the bits of k and clears any bit that is set in i or j.
        mask = ~(DescriptorKindFilter.j | n2) & n;
    }
}
