package ui.styles;

// Attribute resource ids grouped into styleable arrays.
public abstract class AttrIds {
    /**
     * Ids stay in ascending order, because styled-attribute lookups expect sorted arrays.
     */
    public static final int[] primaryAttrs = {2130969879, 2130969885};
    public static final int[] secondaryAttrs = {2130969880, 2130969881};
    public static final int[] tertiaryAttrs = {2130968655, 2130969876, 2130969877, 2130969878, 2130969882, 2130969883, 2130969884};
}
