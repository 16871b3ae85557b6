/*
 * Holds one shared spacing constant, set to 8 in a static initializer.
 */
package theme2;

public abstract class Spacing {

    public static final float spacing8;

    static {
        spacing8 = 8f;
    }
}
