/*
 * Supplies the shared BannerClickListener instance as this type's serializer.
 */
package app.background;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return BannerClickListener.instance;
    }
}
