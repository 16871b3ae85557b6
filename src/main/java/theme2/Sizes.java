/*
 * Holds one shared size constant, set to 24 in a static initializer.
 */
package theme2;

public abstract class Sizes {

    public static final float size24;

    static {
        size24 = 24f;
    }
}
