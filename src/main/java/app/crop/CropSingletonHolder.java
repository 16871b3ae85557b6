/*
 * Offers one shared instance whose single mutable field holds any Cloneable.
 */
package app.crop;

public final class CropSingletonHolder {
    public static final CropSingletonHolder INSTANCE = new CropSingletonHolder();
    public Cloneable value;
}
