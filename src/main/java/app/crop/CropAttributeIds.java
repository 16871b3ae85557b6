/*
 * Holds two fixed int arrays of attribute ids, thirteen and three entries long, as public
 * constants; the abstract class has no instance state.
 */
package app.crop;

public abstract class CropAttributeIds {
    public static final int[] aspectRatioAttrs = new int[]{
            2130970158,
            2130970159,
            2130970160,
            2130970161,
            2130970162,
            2130970163,
            2130970164,
            2130970165,
            2130970166,
            2130970167,
            2130970168,
            2130970169,
            2130970170
    };
    public static final int[] cropAttrs = new int[]{2130970155, 2130970156, 2130970157};

}
