/*
 * Holds one shared BufferSpec, built with the argument 6 when the class loads.
 */
package app.reflect;

public final class Constants {
    public static final BufferSpec defaultSize;

    static {
        defaultSize = new BufferSpec(6);
    }
}
