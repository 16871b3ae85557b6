/*
 * Holds two constant int arrays as public static fields: one with a single entry and one with
 * twelve entries.
 */
package app.ui.animation;

public abstract class ResourceAttrs {
    public static final int[] styleableSingle = new int[]{
            2130968645
    };
    public static final int[] styleableMulti = new int[]{
            2130968647, 2130968725, 2130968728, 2130968931, 2130969005, 2130969056, 2130969133, 2130969738, 2130969739, 2130969740, 2130969910, 2130969932
    };
}
